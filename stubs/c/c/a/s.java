// Stand-in for the job dispatcher's job parameters.
package c.c.a;

public class s {
    public final String tag;

    public s(String tag) {
        this.tag = tag;
    }
}
