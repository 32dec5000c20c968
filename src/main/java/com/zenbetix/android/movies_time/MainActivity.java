/*
 * Shows a two-column grid of the categories read from the raw JSON resource. Tapping a category
 * swaps the grid's adapter for a new MovieAdapter over that category's movies and reveals the
 * search field. Tapping a movie starts PlayerActivity with the Movie as the "movie" extra.
 * movieAdapter is the shared state: it is non-null exactly while movies show. The search listener
 * and onBackPressed both check it to decide whether to filter, or whether to step back to the
 * categories or leave.
 */
package com.zenbetix.android.movies_time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;

import com.zenbetix.android.movies_time.adapters.CategoryAdapter;
import com.zenbetix.android.movies_time.adapters.MovieAdapter;
import com.zenbetix.android.movies_time.decoration.Decoration;
import com.zenbetix.android.movies_time.model.Category;
import com.zenbetix.android.movies_time.model.Movie;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    private RecyclerView recyclerView;
    private SearchView searchView;
    private CategoryAdapter categoryAdapter;
    /**
     * The adapter of the category whose movies show, or null while the categories show.
     */
    private MovieAdapter movieAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        searchView = findViewById(R.id.search);

        // The decoration is given the same 2 columns as the layout manager, so both agree on each
        // item's column; the spacing is 10 dp with the outer edges included.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new Decoration.GridSpacingItemDecoration(2, Decoration.dpToPx(this, 10), true));
        categoryAdapter = new CategoryAdapter(this, readCategories(), new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Category item) {
                showMovies(item);
            }
        });
        recyclerView.setAdapter(categoryAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // The field is hidden while categories show, so a change with no movie adapter
                // comes from the clear in onBackPressed and is ignored.
                if (movieAdapter != null)
                    movieAdapter.getFilter().filter(text);
                return true;
            }
        });
    }

    private void showMovies(Category category) {
        // The adapter gets a copy, since its filter rewrites the list it is given.
        movieAdapter = new MovieAdapter(this, new ArrayList<>(category.getMovies()), category.getName(), false,
                new MovieAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Movie item) {
                        Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
                        // Movie is Serializable, so the whole object travels in the intent under
                        // the key that PlayerActivity reads back.
                        intent.putExtra("movie", item);
                        startActivity(intent);
                    }
                });
        recyclerView.setAdapter(movieAdapter);
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From the category grid, Back leaves the activity as usual.
        if (movieAdapter == null) {
            super.onBackPressed();
            return;
        }
        // This is nulled before the query is cleared, because setQuery fires onQueryTextChange,
        // and the listener must then find no adapter to filter.
        movieAdapter = null;
        // The clear keeps old text from showing over the next category, whose new adapter starts
        // unfiltered.
        searchView.setQuery("", false);
        searchView.setVisibility(View.GONE);
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Reads the categories and their movies from res/raw/movies.json. A failure is logged and
     * leaves the categories read so far.
     */
    private List<Category> readCategories() {
        List<Category> categories = new ArrayList<>();
        try (InputStream in = getResources().openRawResource(R.raw.movies)) {
            // The "\A" delimiter makes the whole stream one token. An empty resource throws here
            // and is caught below, which gives an empty list.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.getJSONObject(i);
                JSONArray items = category.getJSONArray("movies");
                List<Movie> movies = new ArrayList<>();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // A missing key in any movie throws before its category is added, so that
                    // category and every later one are lost.
                    movies.add(new Movie(item.getString("title"), item.getString("category"),
                            item.getString("image"), item.getString("video")));
                }
                categories.add(new Category(category.getString("name"), category.getString("thumbnail"), movies));
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return categories;
    }
}
