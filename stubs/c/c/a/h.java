// Stand-in for the job dispatcher: writes a job into a schedule request for the scheduler (Google Play
// services, a host not rebuilt here).
package c.c.a;

import android.os.Bundle;

public class h {
    public static final String TAG = "tag";
    public static final String SERVICE = "service";

    public void a(n job, Bundle extras) {
        extras.putString(TAG, job.d);
        extras.putString(SERVICE, job.b);
    }
}
