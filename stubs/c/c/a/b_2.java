// Stand-in for the job dispatcher's driver (the scheduler in Google Play services, a host not rebuilt here).
package c.c.a;

import android.content.Context;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }
}
