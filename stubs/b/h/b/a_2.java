// Stand-in for the support library's context helpers: permission check and colour state list.
package b.h.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static ColorStateList b(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }
}
