/*
 * Provides a density-aware dp-to-pixel conversion and a grid item decoration that spaces cells
 * evenly across a fixed number of columns.
 */
package com.zenbetix.android.movies_time.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class Decoration {

    private static final String TAG = "Decoration";

    /**
     * Scales dp by the screen density and rounds; at density 1.5, 5 dp gives 7.5 and rounds to 8
     * px. If the resources lookup throws, dp is returned unscaled.
     */
    public static int dpToPx(Context context, int dp) {
        int px = dp;
        try {
            Resources r = context.getResources();
            px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        }catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return px;
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes items fill columns left to right in adapter order, so position 4 with 3
            // spans is column 1.
            int column = position % spanCount; // item column
            if (includeEdge) {
                // With spacing 30 and 3 spans, columns get left/right 30/10, 20/20 and 10/30.
                // Every inner gap sums to 30, and so does each outer edge.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spacing 30 and 3 spans, columns get left/right 0/20, 10/10 and 20/0. Inner
                // gaps still sum to 30, and the outer edges get nothing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Only rows after the first get a top gap, so the grid has no space above its
                // first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
