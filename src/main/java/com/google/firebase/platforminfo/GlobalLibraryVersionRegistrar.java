package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The registrar of library versions that go into the user-agent beside the components' own.
 */
public class GlobalLibraryVersionRegistrar {
  private static GlobalLibraryVersionRegistrar INSTANCE;
  private final Set<LibraryVersion> infos = Collections.synchronizedSet(new HashSet<LibraryVersion>());

  public static synchronized GlobalLibraryVersionRegistrar getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new GlobalLibraryVersionRegistrar();
    }
    return INSTANCE;
  }

  public Set<LibraryVersion> getRegisteredVersions() {
    return this.infos;
  }
}
