/*
 * Stand-in for the support library's RecyclerView, which is served only from Google's own
 * repository. It lays one view per item out in the layout manager's columns, with each
 * decoration's offsets as the item's margins. No recycling, no scrolling.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridLayout {

    private final List<ItemDecoration> decorations = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        setColumnCount(layout.spanCount);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    /**
     * A null adapter throws here, unlike the support library's RecyclerView, which accepts null
     * and clears its views.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        layoutItems();
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    private void layoutItems() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = holder.itemView.getLayoutParams().height;
            addView(holder.itemView, params);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations)
                decoration.getItemOffsets(offsets, holder.itemView, this, new State());
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Each call drops all views and creates and binds a new holder per item, whereas the
         * support library rebinds existing holders.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null)
                recyclerView.layoutItems();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    public static class State {
    }
}
