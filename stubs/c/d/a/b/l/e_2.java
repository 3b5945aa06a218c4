// Stand-in for the task library's success listener.
package c.d.a.b.l;

public interface e_2 {
    void a(Object result);
}
