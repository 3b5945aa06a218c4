package c.d.b.m;

public final class a_2 extends e_2 {
  public final String a;
  public final String b;

  /**
   * Both values must be non-null; libraryName is checked first, so two nulls report "Null
   * libraryName".
   */
  public a_2(String libraryName, String version) {
    if (libraryName != null) {
      this.a = libraryName;
      if (version != null) {
        this.b = version;
        return;
      }
      throw new NullPointerException("Null version");
    }
    throw new NullPointerException("Null libraryName");
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
    builder.append(this.a);
    builder.append(", version=");
    builder.append(this.b);
    builder.append("}");
    return builder.toString();
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof e_2) {
      e_2 other = (e_2) obj;
      return this.a.equals(((a_2) other).a) && this.b.equals(((a_2) other).b);
    }
    return false;
  }

  @Override // java.lang.Object
  public int hashCode() {
    // Uses the same two fields as equals, mixed with the multiplier 1000003; the int product may
    // overflow and wrap.
    return ((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode();
  }
}
