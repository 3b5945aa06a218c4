/*
 * Turns a RemoteMessage into one field-tagged parcel object whose single field, id 2, holds its
 * bundle, and rebuilds a message from such an object. RemoteMessage.writeToParcel hands its work
 * to writeToParcel here, and RemoteMessage.CREATOR is an instance of this class.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RemoteMessageCreator implements Parcelable.Creator {
    public static void writeToParcel(RemoteMessage message, Parcel parcel, int flags) {
        // The returned content start must be passed to finishObjectHeader so that the object's
        // length can be written back.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null bundle writes no field, so a message read back from it gets a null
        // bundle.
        SafeParcelWriter.writeBundle(parcel, 2, message.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits are compared as the field id; other ids are skipped, and bundle
            // stays null if none is 2.
            if ((65535 & readInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RemoteMessage(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
