package c.d.b.l;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.b.e.b.o;

public class z implements Parcelable.Creator {
    public static void a(y message, Parcel parcel, int flags) {
        int start = o.a(parcel);
        // Field id 2 here must match the id the reader keeps.
        o.a(parcel, 2, message.a, false);
        o.l(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = o.b(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits are compared as the field id; other ids go to o.j, and bundle
            // stays null if none is 2.
            if ((65535 & readInt) != 2) {
                o.j(parcel, readInt);
            } else {
                bundle = o.a(parcel, readInt);
            }
        }
        o.d(parcel, end);
        return new y(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        return new y[size];
    }
}
