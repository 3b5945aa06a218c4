// Stand-in for the colour picker library: the OK button, which hands over the marked colour.
package e.a.a;

import android.view.View;

public class c_2 implements View.OnClickListener {
    public final e_2 a;

    public c_2(e_2 picker) {
        a = picker;
    }

    @Override
    public void onClick(View view) {
        int position = a.c.e_4;
        if (a.a != null && position >= 0 && position < a.c.d.size()) {
            a.a.a(position, a.c.d.get(position).a);
        }
        a.z.dismiss();
    }
}
