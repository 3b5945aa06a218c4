/*
 * Builds the user-agent string from two sources. The component's own library versions are
 * formatted once, at construction. The shared registrar's versions are formatted on each call and
 * appended after a space.
 */
package com.google.firebase.platforminfo;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
  public final String javaSDKVersionUserAgent;
  public final GlobalLibraryVersionRegistrar gamesSDKRegistrar;

  public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
    this.javaSDKVersionUserAgent = toUserAgent(libraryVersions);
    this.gamesSDKRegistrar = registrar;
  }

  public String getUserAgent() {
    // The separating space is added only when the registrar holds versions.
    if (this.gamesSDKRegistrar.getRegisteredVersions().isEmpty()) {
      return this.javaSDKVersionUserAgent;
    }
    StringBuilder builder = new StringBuilder(this.javaSDKVersionUserAgent);
    builder.append(' ');
    builder.append(toUserAgent(this.gamesSDKRegistrar.getRegisteredVersions()));
    return builder.toString();
  }

  /**
   * Joins the entries as name/version, one space apart, in the set's iteration order: {a 1, b 2}
   * gives "a/1 b/2". An empty set gives "". Each entry must be an AutoValue_LibraryVersion, or the
   * cast throws.
   */
  public static String toUserAgent(Set<LibraryVersion> set) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersion> it = set.iterator();
    while (it.hasNext()) {
      LibraryVersion next = it.next();
      sb.append(((AutoValue_LibraryVersion) next).libraryName);
      sb.append('/');
      sb.append(((AutoValue_LibraryVersion) next).version);
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
