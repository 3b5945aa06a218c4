// Stand-in for Firebase messaging: topic subscriptions kept in memory (the messaging service is not rebuilt).
package com.google.firebase.messaging;

import c.d.a.b.l.h;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /** The subscribed topics. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging a() {
        return instance;
    }

    /** Subscribes to the topic. */
    public h a(String topic) {
        topics.add(topic);
        return new h(null);
    }

    /** Unsubscribes from the topic. */
    public h b(String topic) {
        topics.remove(topic);
        return new h(null);
    }
}
