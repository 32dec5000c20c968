/*
 * Checks GridSpacingItemDecoration's offsets for a 3-column grid with 30 px spacing, with and
 * without outer edges, and checks dpToPx at xhdpi density.
 */
package com.zenbetix.android.movies_time.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DecorationTest {

    /**
     * The loop adds position + 1 views so that the measured child sits at that index, which the
     * stub RecyclerView reports as its adapter position.
     */
    private static Rect offsets(boolean includeEdge, int position) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(context);
        for (int i = 0; i <= position; i++)
            parent.addView(new View(context));
        Rect rect = new Rect();
        new Decoration.GridSpacingItemDecoration(3, 30, includeEdge)
                .getItemOffsets(rect, parent.getChildAt(position), parent, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSpacingSplitsTheGapsEvenly() {
        // Position 1 is column 1 of row 0, and position 5 is column 2 of row 1. With edges, left
        // plus right is always 40 (four 30 px gaps over 3 items) and only row 0 gets a top.
        // Without edges the sum is 20 (two gaps over 3) and only later rows get a top.
        assertEquals(new Rect(20, 30, 20, 30), offsets(true, 1));
        assertEquals(new Rect(10, 0, 30, 30), offsets(true, 5));
        assertEquals(new Rect(10, 0, 10, 0), offsets(false, 1));
        assertEquals(new Rect(20, 30, 0, 0), offsets(false, 5));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxUsesTheDensity() {
        // xhdpi is density 2, so 8 dp gives 16 px.
        assertEquals(16, Decoration.dpToPx(RuntimeEnvironment.getApplication(), 8));
    }
}
