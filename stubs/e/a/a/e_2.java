// Stand-in for the colour picker library: the picker, its settings and the parts of its dialog.
package e.a.a;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class e_2 {
    public interface a_2 {
        void a(int position, int color);

        void onCancel();
    }

    public final Activity f;
    public ArrayList<e.a.a.a_2> b;
    public TypedArray e_4;
    public int g = 5;
    public String h;
    public int C;
    public boolean d, w, y, I;
    public a_2 a;
    public int t;
    public String u = "OK";
    public String v = "Cancel";
    // Title padding (left, top, right, bottom) in dp.
    public int D = 16, G = 16, E = 16, F = 8;
    // Swatch margins, mark colour, swatch padding (dp) and size (dp); 0 keeps the adapter's own.
    public int l_2, i, j, k_3, m_2, n, o, p, q, r, s;
    public View H;
    public RecyclerView A;
    public View B;
    public Button J, K;
    public h z;
    public g c;

    public e_2(Activity activity) {
        f = activity;
        B = new View(activity);
    }

    public int a(int dp) {
        return (int) (dp * f.getResources().getDisplayMetrics().density);
    }

    // Builds H: the title, the grid A, the view B and a row with the buttons J and K.
    public void a() {
        RelativeLayout layout = new RelativeLayout(f);
        TextView title = new TextView(f);
        title.setId(k.title);
        title.setTextSize(20);
        layout.addView(title);

        A = new RecyclerView(f);
        A.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, k.title);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(A, params);

        B.setId(View.generateViewId());
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, a(1));
        params.addRule(RelativeLayout.BELOW, A.getId());
        layout.addView(B, params);

        LinearLayout buttons = new LinearLayout(f);
        buttons.setGravity(Gravity.END);
        J = new Button(f);
        K = new Button(f);
        buttons.addView(J);
        buttons.addView(K);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, B.getId());
        layout.addView(buttons, params);
        H = layout;
    }
}
