// Stand-in for the field-tagged parcel reader and writer: each field is a header int (field id in the
// low 16 bits, then the length in the high 16 bits, or 0xffff there and the length in the next int).
package c.d.a.b.e.b;

import android.os.Bundle;
import android.os.Parcel;

public class o {
    private static final int OBJECT = 0x4f42;

    // Writes a header with a placeholder length; returns where the content starts.
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : header >>> 16;
    }

    /** Begins an object; returns its start. */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT);
    }

    public static void a(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(bundle);
        l(parcel, start);
    }

    /** Ends the field or object begun at start, patching its length. */
    public static void l(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Reads an object header; returns the object's end. */
    public static int b(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != OBJECT || size < 0 || start + size > parcel.dataSize()) {
            throw new RuntimeException("Bad object header at " + start);
        }
        return start + size;
    }

    /** Skips a field. */
    public static void j(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static Bundle a(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    public static void d(Parcel parcel, int end) {
        if (parcel.dataPosition() > end) {
            throw new RuntimeException("Read past the object's end " + end);
        }
        parcel.setDataPosition(end);
    }
}
