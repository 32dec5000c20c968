/*
 * Stand-in for the support library's GridLayoutManager (see RecyclerView): it only gives the
 * RecyclerView its number of columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        // Unlike the library, a span count below 1 is accepted, not rejected.
        this.spanCount = spanCount;
    }
}
