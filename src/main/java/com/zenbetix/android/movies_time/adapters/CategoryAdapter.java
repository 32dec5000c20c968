/*
 * Shows a list of Category objects in a RecyclerView, one category_card row per category, with
 * each thumbnail loaded through GlideApp. onCreateViewHolder inflates the card and wraps it in the
 * inner ViewHolder. onBindViewHolder looks up the category by position and passes it, with the
 * shared OnItemClickListener, to ViewHolder.bind, which loads the image and wires the clicks.
 */
package com.zenbetix.android.movies_time.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbetix.android.movies_time.GlideApp;
import com.zenbetix.android.movies_time.R;
import com.zenbetix.android.movies_time.model.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CategoryAdapter";

    /**
     * Used by Glide in bind rather than the parent view's context.
     */
    private Context mContext;
    private final List<Category> categoryList;
    private final OnItemClickListener listener;

    public CategoryAdapter(Context mContext, List<Category> categoryList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly with no copy, so the caller's later edits change the
        // row count.
        return categoryList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only builds the inner ViewHolder; any failure,
        // such as an out-of-range position, is logged and the row keeps what it showed before.
        try {
            ((ViewHolder) holder).bind(categoryList.get(position), listener);
        }catch (Exception e) {
            Log.e(TAG , e.toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation throws, after the error is logged.
        ViewHolder viewHolder = null;
        try {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_card, parent, false);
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

        ImageView thumbnail;

        private ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }

        private void bind(final Category item, final OnItemClickListener listener) {
            try {
                // If the image fails to load, the movie drawable is shown instead.
                GlideApp.with(mContext)
                        .load(item.getThumbnail())
                        .error(R.drawable.movie)
                        .into(thumbnail);

                // Row and thumbnail both report the same category, so a tap on either gives one
                // callback; the item is captured on each bind, so a recycled row reports its
                // current category.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(item);
                    }
                });

                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(item);
                    }
                });
            }catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Category item);
    }

}
