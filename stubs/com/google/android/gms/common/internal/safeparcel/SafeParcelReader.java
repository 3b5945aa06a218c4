// Stand-in for the field-tagged parcel reader: reads what SafeParcelWriter writes (the length in the high
// 16 bits of the header, or 0xffff there and the length in the next int).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public class SafeParcelReader {

    private static int size(Parcel parcel, int header) {
        return (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads an object header; returns the object's end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != SafeParcelWriter.OBJECT_HEADER || size < 0 || start + size > parcel.dataSize()) {
            throw new RuntimeException("Bad object header at " + start);
        }
        return start + size;
    }

    /** Skips a field. */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() > end) {
            throw new RuntimeException("Read past the object's end " + end);
        }
        parcel.setDataPosition(end);
    }
}
