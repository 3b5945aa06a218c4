/*
 * Immutable value holding a library name and a version, both required to be non-null at
 * construction. Equality, hash code and the text form, such as LibraryVersion{libraryName=core,
 * version=1.0}, are all derived from these two fields.
 */
package com.google.firebase.platforminfo;

public final class AutoValue_LibraryVersion extends LibraryVersion {
  public final String libraryName;
  public final String version;

  /**
   * libraryName is checked before version, so when both are null the exception names libraryName.
   * Because neither field can be null afterwards, equals and hashCode call methods on them without
   * null checks.
   */
  public AutoValue_LibraryVersion(String libraryName, String version) {
    if (libraryName != null) {
      this.libraryName = libraryName;
      if (version != null) {
        this.version = version;
        return;
      }
      throw new NullPointerException("Null version");
    }
    throw new NullPointerException("Null libraryName");
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
    builder.append(this.libraryName);
    builder.append(", version=");
    builder.append(this.version);
    builder.append("}");
    return builder.toString();
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) obj;
      return this.libraryName.equals(((AutoValue_LibraryVersion) other).libraryName)
          && this.version.equals(((AutoValue_LibraryVersion) other).version);
    }
    return false;
  }

  @Override // java.lang.Object
  public int hashCode() {
    // Mixes both field hashes: the name hash is XORed with 1000003 and multiplied by 1000003,
    // wrapping on int overflow, then XORed with the version hash. Equal objects therefore always
    // get equal hashes.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }
}
