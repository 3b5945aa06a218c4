/*
 * A component factory that builds a LibraryVersion for one fixed library name, asking its
 * VersionExtractor for the version from the container's Context on each create call.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {
  public final String libraryName;
  public final VersionExtractor versionExtractor;

  @Override // com.google.firebase.components.ComponentFactory
  public Object create(ComponentContainer container) {
    // The version is derived from the container's Context on each call, not stored.
    return LibraryVersion.create(this.libraryName, this.versionExtractor.extract(container.get(Context.class)));
  }

  /**
   * A null name, or a null version returned by the extractor, makes create throw
   * NullPointerException.
   */
  public LibraryVersionFactory(String libraryName, VersionExtractor versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }
}
