package c.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import c.d.a.b.e.b.o;
import c.d.b.l.y;
import c.d.b.l.z;
import c.d.b.m.a_2;
import c.d.b.m.b_2;
import c.d.b.m.c_2;
import c.d.b.m.d_2;
import c.d.b.m.e_2;
import c.d.b.m.f;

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
        new y(bundle("notAction", "4")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("4", y.CREATOR.createFromParcel(parcel).a.getString("notAction"));

        parcel = Parcel.obtain();
        int start = o.a(parcel);
        o.a(parcel, 7, bundle("other", "x"), false);
        o.a(parcel, 2, bundle("notAction", "6"), false);
        o.l(parcel, start);
        parcel.setDataPosition(0);
        Bundle read = ((y) new z().createFromParcel(parcel)).a;
        assertEquals("6", read.getString("notAction"));
        assertNull(read.getString("other"));
    }

    @Test
    public void libraryVersionsAndUserAgent() {
        Context context = RuntimeEnvironment.getApplication();
        Object version = new f("name", c -> c == context ? "1.2" : null).a(new c.d.b.b.f(context));
        assertEquals(e_2.a("name", "1.2"), version);
        assertEquals(e_2.a("name", "1.2").hashCode(), version.hashCode());
        assertNotEquals(e_2.a("name", "1.3"), version);
        assertNullMessage("Null libraryName", null, null);
        assertNullMessage("Null version", "name", null);

        c.d.b.b.f container = new c.d.b.b.f(e_2.a("x", "1"), e_2.a("y", "2"));
        assertEquals("x/1 y/2", ((c_2) b_2.a.a(container)).a());
        e_2 registered = e_2.a("z", "3");
        d_2.a().b().add(registered);
        try {
            assertEquals("x/1 y/2 z/3", ((c_2) b_2.a.a(container)).a());
        } finally {
            d_2.a().b().remove(registered);
        }
    }

    private static void assertNullMessage(String message, String name, String version) {
        try {
            new a_2(name, version);
        } catch (NullPointerException e) {
            assertEquals(message, e.getMessage());
            return;
        }
        throw new AssertionError("no " + message);
    }
}
