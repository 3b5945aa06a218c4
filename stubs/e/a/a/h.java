// Stand-in for the colour picker library: the dialog that shows the picker's view.
package e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class h extends Dialog {
    public h(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
