package com.google.firebase.platforminfo;

/**
 * The user-agent: the registered library versions joined as "name/version" pairs.
 */
public interface UserAgentPublisher {
  String getUserAgent();
}
