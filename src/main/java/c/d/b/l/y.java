package c.d.b.l;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its extras Bundle a holds the sender, the data keys and the notification keys.
 */
public final class y implements Parcelable {
    public static final Parcelable.Creator<y> CREATOR = new z();

    public Bundle a;

    public y(Bundle bundle) {
        this.a = bundle;
    }

    /**
     * The data payload: every String extra but the sender and the messaging service's own keys.
     */
    public Map<String, String> d() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.")
                    && !key.startsWith("gcm.") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * The notification part, or null when the message carries none.
     */
    public a_2 e() {
        String body = a.getString("gcm.notification.body");
        return body == null ? null : new a_2(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        z.a(this, parcel, flags);
    }

    public static class a_2 {
        public final String a;

        public a_2(String body) {
            this.a = body;
        }
    }
}
