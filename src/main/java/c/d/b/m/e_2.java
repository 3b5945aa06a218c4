package c.d.b.m;

public abstract class e_2 {
  /**
   * Every instance built here is an a_2, so both arguments must be non-null.
   */
  public static e_2 a(String libraryName, String version) {
    return new a_2(libraryName, version);
  }
}
