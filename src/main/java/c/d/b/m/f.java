package c.d.b.m;

import android.content.Context;

import c.d.b.b.k;

public final class f implements k {
  public final String a;
  public final g b;

  @Override // c.d.b.b.k
  public Object a(c.d.b.b.f container) {
    // The version is derived from the container's Context on each call, not stored.
    return e_2.a(this.a, this.b.a((Context) container.a(Context.class)));
  }

  public f(String libraryName, g versionExtractor) {
    this.a = libraryName;
    this.b = versionExtractor;
  }
}
