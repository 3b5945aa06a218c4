// Stand-in for the colour picker library: the cancel button.
package e.a.a;

import android.view.View;

public class b_2 implements View.OnClickListener {
    public final e_2 a;

    public b_2(e_2 picker) {
        a = picker;
    }

    @Override
    public void onClick(View view) {
        if (a.a != null) {
            a.a.onCancel();
        }
        a.z.dismiss();
    }
}
