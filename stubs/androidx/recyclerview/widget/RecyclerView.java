// Stand-in for AndroidX RecyclerView: a grid that shows every item of its adapter at once.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridLayout {
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            setColumnCount(((GridLayoutManager) layout).spanCount);
        }
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            adapter.view = this;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Settings made after setAdapter reach the items here, as a real layout pass would bind them.
        if (adapter != null) {
            adapter.rebind();
        }
    }

    public static abstract class LayoutManager {
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        RecyclerView view;
        private final List<VH> holders = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyItemChanged(int position) {
            if (position >= 0 && position < holders.size()) {
                onBindViewHolder(holders.get(position), position);
            }
        }

        public final void notifyDataSetChanged() {
            holders.clear();
            if (view == null) {
                return;
            }
            view.removeAllViews();
            for (int position = 0; position < getItemCount(); position++) {
                // Every item gets its own holder, built and bound at once with view type 0;
                // AndroidX instead binds lazily during layout, reuses holders and asks
                // getItemViewType.
                VH holder = onCreateViewHolder(view, 0);
                holders.add(holder);
                onBindViewHolder(holder, position);
                view.addView(holder.itemView);
            }
        }

        void rebind() {
            for (int position = 0; position < holders.size(); position++) {
                onBindViewHolder(holders.get(position), position);
            }
        }
    }
}
