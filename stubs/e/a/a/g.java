// Stand-in for the colour picker library: the adapter that shows the palette as swatches.
package e.a.a;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class g extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public ArrayList<a_2> d;
    public int e_4 = -1;
    // g, h, i, j: swatch margins (px); k_3: mark colour; l_2, m, n, o: padding (px);
    // p, q: width and height (px); r: swatch background drawable.
    public int g, h, i, j, k_3, l_2, m, n, o, p, q, r;
    private e_2.a_2 a;
    private h b;

    public g(ArrayList<a_2> colors) {
        d = colors;
    }

    public g(ArrayList<a_2> colors, e_2.a_2 listener, h dialog) {
        this(colors);
        a = listener;
        b = dialog;
    }

    public void c(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView swatch = new TextView(parent.getContext());
        swatch.setGravity(Gravity.CENTER);
        swatch.setOnClickListener(this);
        return new RecyclerView.ViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView swatch = (TextView) holder.itemView;
        int color = d.get(position).a;
        float density = swatch.getResources().getDisplayMetrics().density;
        int margin = (int) (4 * density);
        boolean margins = g != 0 || h != 0 || i != 0 || j != 0;
        // Once the swatch is in the grid its own layout params are kept and only changed.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) swatch.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        params.width = p != 0 ? p : (int) (40 * density);
        params.height = q != 0 ? q : (int) (40 * density);
        params.setMargins(margins ? g : margin, margins ? h : margin, margins ? i : margin, margins ? j : margin);
        swatch.setLayoutParams(params);
        swatch.setPadding(l_2, m, n, o);
        swatch.setTag(position);
        if (r != 0) {
            Drawable background = swatch.getContext().getDrawable(r).mutate();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            } else {
                background.setTint(color);
            }
            swatch.setBackground(background);
        } else {
            swatch.setBackgroundColor(color);
        }
        // The mark is black on light colours and white on dark ones unless k_3 sets it.
        int light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
        swatch.setTextColor(k_3 != 0 ? k_3 : light > 160000 ? Color.BLACK : Color.WHITE);
        swatch.setText(d.get(position).b ? "\u2713" : "");
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        for (int index = 0; index < d.size(); index++) {
            if (d.get(index).b) {
                d.get(index).b = false;
                c(index);
            }
        }
        d.get(position).b = true;
        e_4 = position;
        c(position);
        if (a != null) {
            a.a(position, d.get(position).a);
            b.dismiss();
        }
    }
}
