package c.d.b.m;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements h {
  public final String a;
  public final d_2 b;

  public c_2(Set<e_2> libraryVersions, d_2 registrar) {
    this.a = a(libraryVersions);
    this.b = registrar;
  }

  public String a() {
    // The separating space is added only when b.b() is non-empty.
    if (this.b.b().isEmpty()) {
      return this.a;
    }
    StringBuilder builder = new StringBuilder(this.a);
    builder.append(' ');
    builder.append(a(this.b.b()));
    return builder.toString();
  }

  /**
   * Example: versions (x,1) and (y,2) give "x/1 y/2", in the set's iteration order, with no
   * trailing space.
   */
  public static String a(Set<e_2> set) {
    StringBuilder sb = new StringBuilder();
    Iterator<e_2> it = set.iterator();
    while (it.hasNext()) {
      e_2 next = it.next();
      sb.append(((a_2) next).a);
      sb.append('/');
      sb.append(((a_2) next).b);
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
