// Stand-in for the job dispatcher's job validator.
package c.c.a;

public class E {
    public final b_2 driver;

    public E(b_2 driver) {
        this.driver = driver;
    }

    public void a(String service, String tag) {
        if (service == null || service.isEmpty()) {
            throw new IllegalArgumentException("Job has no service");
        }
        if (tag == null || tag.isEmpty()) {
            throw new IllegalArgumentException("Job has no tag");
        }
    }
}
