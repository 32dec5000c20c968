/*
 * Lists Movie objects in a RecyclerView as movie_card rows showing title, category text and a
 * Glide-loaded image, and narrows them with a case-insensitive title search. Binding sends row and
 * image taps to the caller's OnItemClickListener, and sends overflow taps to a popup menu whose
 * play and report entries start PlayerActivity or ReportActivity with the movie as an extra.
 * Searches run through MoviesFilter, which matches against a copy of the list taken when getFilter
 * is first called. publishResults then rewrites the adapter's list in place and refreshes the
 * view. Because movieList and filteredMovieList are the same object, that rewrite changes what
 * getItemCount and onBindViewHolder read, and the caller's list as well.
 */
package com.zenbetix.android.movies_time.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetix.android.movies_time.GlideApp;
import com.zenbetix.android.movies_time.PlayerActivity;
import com.zenbetix.android.movies_time.R;
import com.zenbetix.android.movies_time.ReportActivity;
import com.zenbetix.android.movies_time.model.Movie;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * MovieAdapter extends the RecyclerView Adapter and can be used to
 * display data while recycling views.
 *
 * Also Filterable for searches.
 */
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = "MovieAdapter";

    private Context mContext;
    private final List<Movie> movieList;
    /**
     * Holds the same reference as movieList, not a copy, so clearing and refilling it in
     * publishResults is how filter results reach getItemCount and onBindViewHolder.
     */
    private final List<Movie> filteredMovieList;
    private final OnItemClickListener listener;
    private final String category;
    private MoviesFilter moviesFilter;
    /**
     * When true, the report entry is hidden in every popup this adapter shows.
     */
    private Boolean hideReport = false;

    public MovieAdapter(Context mContext, List<Movie> movieList, String category, Boolean hideReport,
                        OnItemClickListener listener) {
        this.mContext = mContext;
        this.movieList = movieList;
        this.filteredMovieList = movieList;
        this.listener = listener;
        this.category = category;
        this.hideReport = hideReport;
    }

    /**
     * Showing the menus.
     * @param view the selected menu view.
     * @param movie the selected Movie.
     */
    private void showMenu(View view, Movie movie, String category) {
        // The menu is inflated fresh on each tap and anchored to the tapped overflow icon, so
        // hiding the report entry affects only this popup.
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.movie_menu, popup.getMenu());
        if (hideReport)
            popup.getMenu().findItem(R.id.report).setVisible(false);

        // add click listener
        popup.setOnMenuItemClickListener(new MenuItemClickListener(movie, category));
        popup.show();
    }

    @Override
    public Filter getFilter() {
        // Created once. Its snapshot of movieList is taken at this moment, so movies added to the
        // list afterwards are never searched.
        if (moviesFilter == null)
            moviesFilter = new MoviesFilter(this, movieList);
        return moviesFilter;
    }

    @Override
    public int getItemCount() {
        // Because the list is shared with filteredMovieList, this is the size of the last
        // published filter result.
        return movieList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only builds the inner ViewHolder; failures are
        // logged and the recycled row keeps its old content.
        try {
            ((ViewHolder) holder).bind(movieList.get(position), category, listener);
        }catch (Exception e) {
            Log.e(TAG , e.toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        try {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_card, parent, false);
            viewHolder = new ViewHolder(itemView);
        }catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return viewHolder;
    }

    /**
     * View Holder Class to handle Recycler View.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, subCategories;
        ImageView thumbnail, overflow;

        private ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subCategories = view.findViewById(R.id.subCategories);
            thumbnail = view.findViewById(R.id.thumbnail);
            overflow = view.findViewById(R.id.overflow);
        }

        /**
         * The image is requested at 280 by 360 pixels, with the movie drawable shown on error. The
         * category is passed through to the menu so ReportActivity receives it.
         */
        private void bind(final Movie item, final String category, final OnItemClickListener itemListener) {
            title.setText(item.getTitle());
            subCategories.setText(item.getCategory());


            // loading movie image using Glide library
            GlideApp.with(mContext)
                    .load(item.getImage())
                    .error(R.drawable.movie)
                    .override(280, 360)
                    .into(thumbnail);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(item);
                }
            });

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(item);
                }
            });

            // The item and category are captured on each bind, so the menu acts on the movie the
            // row currently shows.
            overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenu(overflow, item, category);
                }
            });
        }
    }

    /**
     * Click listener for popup menu items
     */
    private class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        /**
         * Fixed when the popup is shown, so a later rebind of the row cannot change which movie
         * the menu acts on.
         */
        private Movie movie;
        private String category;

        MenuItemClickListener(Movie movie, String category) {
            this.movie = movie;
            this.category = category;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true only for play or report with a non-null movie, marking the tap as
            // handled; a null movie or any other item id returns false.
            if (movie != null) {
                switch (item.getItemId()) {
                    case R.id.play: {
                        Intent intent = new Intent(mContext, PlayerActivity.class);
                        intent.putExtra("movie", movie);
                        mContext.startActivity(intent);
                        return true;
                    }
                    case R.id.report: {
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("movie", movie);
                        intent.putExtra("category", category);
                        mContext.startActivity(intent);
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * Runs title searches against a snapshot of the movie list and writes each result back into
     * the adapter's shared list.
     */
    private static class MoviesFilter extends Filter {
        private final MovieAdapter adapter;
        private final List<Movie> originalList;

        private MoviesFilter(MovieAdapter adapter, List<Movie> originalList) {
            super();
            this.adapter = adapter;
            // A copy, so clearing the adapter's list in publishResults does not empty the list
            // being searched.
            this.originalList = new LinkedList<>(originalList);
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results;
            try {
                // Each run fills a new result list, so a newer run can't change one still being
                // published.
                List<Movie> filteredList = new ArrayList<>();
                results = new FilterResults();
                // An empty query restores the whole snapshot.
                if (charSequence.length() == 0) {
                    filteredList.addAll(originalList);
                } else {
                    // Only the query is trimmed, and both sides are lowercased. For example "
                    // Star " becomes "star" and matches "Lone Star". A query of only spaces trims
                    // to "", which every title contains.
                    final String filterPattern = charSequence.toString().toLowerCase().trim();
                    for (final Movie movie : originalList) {
                        if (movie.getTitle().toLowerCase().contains(filterPattern)) {
                            filteredList.add(movie);
                        }
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }catch(Exception e) {
                Log.e(TAG, e.toString());
                results = new FilterResults();
                results.values = originalList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is always a fresh list or the snapshot and never the adapter's own
            // list, so clearing first cannot erase the data about to be copied in.
            adapter.filteredMovieList.clear();
            adapter.filteredMovieList.addAll((List<Movie>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Movie item);
    }
}
