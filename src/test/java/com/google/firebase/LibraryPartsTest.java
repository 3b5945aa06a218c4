/*
 * Robolectric tests for the parcel form of RemoteMessage and for library versions and the
 * user-agent string built from them. The parcel test writes a message and reads it back, then
 * builds a parcel by hand with an extra field to show that the reader keeps only field 2. The
 * version test checks the factory, equality, hashing and null checks of LibraryVersion, then the
 * user-agent with and without a version in the global registrar.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.RemoteMessageCreator;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.platforminfo.UserAgentPublisherFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void messageParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new RemoteMessage(bundle("notAction", "4")).writeToParcel(parcel, 0);
        // Rewinds so the reader starts at the object header that the writer put at position 0.
        parcel.setDataPosition(0);
        assertEquals("4", RemoteMessage.CREATOR.createFromParcel(parcel).bundle.getString("notAction"));

        parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 7 comes before field 2, so the reader must skip an unknown field before it reaches
        // the bundle.
        SafeParcelWriter.writeBundle(parcel, 7, bundle("other", "x"), false);
        SafeParcelWriter.writeBundle(parcel, 2, bundle("notAction", "6"), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        Bundle read = ((RemoteMessage) new RemoteMessageCreator().createFromParcel(parcel)).bundle;
        assertEquals("6", read.getString("notAction"));
        // The skipped field's contents never reach the bundle that is read back.
        assertNull(read.getString("other"));
    }

    @Test
    public void libraryVersionsAndUserAgent() {
        Context context = RuntimeEnvironment.getApplication();
        // The extractor returns 1.2 only for the application Context, so the expected value shows
        // that the factory passed the container's Context through.
        Object version = new LibraryVersionFactory("name", c -> c == context ? "1.2" : null)
                .create(new ComponentContainer(context));
        assertEquals(LibraryVersion.create("name", "1.2"), version);
        assertEquals(LibraryVersion.create("name", "1.2").hashCode(), version.hashCode());
        assertNotEquals(LibraryVersion.create("name", "1.3"), version);
        // With both values null the name is checked first, so its message is the one expected.
        assertNullMessage("Null libraryName", null, null);
        assertNullMessage("Null version", "name", null);

        ComponentContainer container = new ComponentContainer(LibraryVersion.create("x", "1"),
                LibraryVersion.create("y", "2"));
        assertEquals("x/1 y/2", userAgent(container));
        LibraryVersion registered = LibraryVersion.create("z", "3");
        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(registered);
        try {
            // The registered version is appended after the container's versions, with a single
            // space between them.
            assertEquals("x/1 y/2 z/3", userAgent(container));
        } finally {
            // Removing it in finally keeps the shared singleton registrar unchanged for other
            // tests, even when the assertion fails.
            GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().remove(registered);
        }
    }

    private static String userAgent(ComponentContainer container) {
        return ((UserAgentPublisher) UserAgentPublisherFactory.INSTANCE.create(container)).getUserAgent();
    }

    /**
     * Fails with AssertionError when the constructor throws nothing; a NullPointerException with
     * another message fails the assertEquals instead.
     */
    private static void assertNullMessage(String message, String name, String version) {
        try {
            new AutoValue_LibraryVersion(name, version);
        } catch (NullPointerException e) {
            assertEquals(message, e.getMessage());
            return;
        }
        throw new AssertionError("no " + message);
    }
}
