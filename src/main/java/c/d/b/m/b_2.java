package c.d.b.m;

import c.d.b.b.k;

public final class b_2 implements k {
  /**
   * Holds no state, so this one shared instance serves every call.
   */
  public static final b_2 a = new b_2();

  @Override // c.d.b.b.k
  public Object a(c.d.b.b.f container) {
    return new c_2(container.d(e_2.class), d_2.a());
  }
}
