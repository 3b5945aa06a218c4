/*
 * Makes a DefaultUserAgentPublisher from every LibraryVersion the container holds, plus the
 * registrar's one shared instance. INSTANCE is the single factory object used.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class UserAgentPublisherFactory implements ComponentFactory {
  public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  @Override // com.google.firebase.components.ComponentFactory
  public Object create(ComponentContainer container) {
    return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
