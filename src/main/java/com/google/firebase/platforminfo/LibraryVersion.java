package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
  /**
   * Every instance built here is an AutoValue_LibraryVersion, so both arguments must be non-null.
   */
  public static LibraryVersion create(String libraryName, String version) {
    return new AutoValue_LibraryVersion(libraryName, version);
  }
}
