// Stand-in for the component library's factory.
package c.d.b.b;

public interface k {
    Object a(f container);
}
