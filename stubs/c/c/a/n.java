// Stand-in for the job dispatcher's job: the service to run and its tag.
package c.c.a;

public class n {
    public final String b;
    public final String d;

    n(String service, String tag) {
        b = service;
        d = tag;
    }

    /** The job builder. */
    public static class a_2 {
        private final E validator;
        public String b;
        public String d;

        public a_2(E validator) {
            this.validator = validator;
        }

        public n h() {
            validator.a(b, d);
            return new n(b, d);
        }
    }
}
