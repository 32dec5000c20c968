/*
 * Robolectric tests drive MainActivity against the bundled movies.json. They cover the category
 * grid, entering a category, search filtering, Back, and the intents started by a tap or by a
 * card's overflow menu. The helper titles() flattens the visible cards into one "title /
 * subCategories; " string, so a whole grid compares as a single value. searchFor() polls, because
 * filter results arrive on the main looper after work elsewhere.
 */
package com.zenbetix.android.movies_time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenbetix.android.movies_time.adapters.MovieAdapter;
import com.zenbetix.android.movies_time.model.Movie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are the first category's two cards, in the format that titles() builds.
     */
    private static final String ANIMATION = "Big Buck Bunny / Animation, Comedy; Sintel / Animation, Fantasy; ";

    private MainActivity activity;
    private RecyclerView grid;
    private SearchView search;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        grid = activity.findViewById(R.id.recycler_view);
        search = activity.findViewById(R.id.search);
    }

    /**
     * This reads each child as one card, which holds because the stub RecyclerView keeps exactly
     * one child per item, in order.
     */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            titles.append(((TextView) card.findViewById(R.id.title)).getText()).append(" / ")
                    .append(((TextView) card.findViewById(R.id.subCategories)).getText()).append("; ");
        }
        return titles.toString();
    }

    /**
     * The method sets the query, then sleeps and idles the main looper until the text changes. It
     * gives up after 100 rounds of 20 ms, about 2 s, and returns whatever shows then.
     */
    private String searchFor(String query) throws InterruptedException {
        String before = titles();
        search.setQuery(query, false);
        for (int i = 0; i < 100 && titles().equals(before); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return titles();
    }

    /**
     * The method opens the first card's overflow popup and calls its listener directly with the
     * item of the given id. It returns the next started intent, or null if none was started.
     */
    private Intent menuItem(int id) {
        grid.getChildAt(0).findViewById(R.id.overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsCategoriesThenAChosenCategorysMovies() {
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, search.getVisibility());
        // Without a network the thumbnail falls back to the error image.
        assertEquals(R.drawable.movie, shadowOf(((ImageView) grid.getChildAt(0)).getDrawable()).getCreatedFromResId());

        grid.getChildAt(0).performClick();
        assertEquals(ANIMATION, titles());
        assertEquals(View.VISIBLE, search.getVisibility());

        activity.onBackPressed();
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, search.getVisibility());
        // Back from a category returns to the grid instead of finishing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchFiltersByTitle() throws InterruptedException {
        grid.getChildAt(0).performClick();
        // The query "sINTEL" still matches "Sintel", so the title match ignores case.
        assertEquals("Sintel / Animation, Fantasy; ", searchFor("sINTEL"));
        assertEquals(ANIMATION, searchFor(""));

        // A search leaves the category's own movies whole.
        searchFor("sINTEL");
        // Re-entering builds a fresh adapter from the category's list, which must still hold both
        // movies; this passes only because showMovies copies the list.
        activity.onBackPressed();
        grid.getChildAt(0).performClick();
        assertEquals(ANIMATION, titles());
    }

    @Test
    public void aTapOrPlayStartsThePlayerAndReportTheReport() {
        // The second category is Science Fiction, and its first movie is Tears of Steel; the
        // report checks below expect exactly these values.
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("Tears of Steel", ((Movie) played.getSerializableExtra("movie")).getTitle());

        assertEquals(PlayerActivity.class.getName(), menuItem(R.id.play).getComponent().getClassName());

        Intent report = menuItem(R.id.report);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("Tears of Steel", ((Movie) report.getSerializableExtra("movie")).getTitle());
        assertEquals("Science Fiction", report.getStringExtra("category"));
    }

    @Test
    public void hideReportHidesReportInTheMenu() {
        Movie movie = new Movie("Sintel", "Animation", "", "");
        // A null click listener is passed because only the popup menu is inspected, never a card
        // tap.
        grid.setAdapter(new MovieAdapter(activity, new ArrayList<>(Collections.singletonList(movie)), "Animation", true, null));
        grid.getChildAt(0).findViewById(R.id.overflow).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertTrue(menu.findItem(R.id.play).isVisible());
        assertFalse(menu.findItem(R.id.report).isVisible());
    }
}
