package c.d.b.m;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The registrar of library versions that go into the user-agent beside the components' own.
 */
public class d_2 {
  private static d_2 c;
  private final Set<e_2> a = Collections.synchronizedSet(new HashSet<e_2>());

  public static synchronized d_2 a() {
    if (c == null) {
      c = new d_2();
    }
    return c;
  }

  public Set<e_2> b() {
    return this.a;
  }
}
