// Stand-in for the task library's task: already complete, so a success listener is called at once.
package c.d.a.b.l;

public class h {
    private final Object result;

    public h(Object result) {
        this.result = result;
    }

    /** Adds a success listener. */
    public h a(e_2 listener) {
        listener.a(result);
        return this;
    }
}
