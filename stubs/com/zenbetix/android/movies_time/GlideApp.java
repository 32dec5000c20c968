/*
 * Stand-in for GlideApp, which Glide's annotation processor generates; Glide for the support
 * library can neither compile nor run here. It loads at once: it opens the model as a URL,
 * decodes it, scales it to the override size if one was given and shows it, or shows the error
 * drawable when that fails.
 */
package com.zenbetix.android.movies_time;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class GlideApp {

    private String model;
    private int error;
    private int width;
    private int height;

    public static GlideApp with(Context context) {
        return new GlideApp();
    }

    public GlideApp load(String model) {
        this.model = model;
        return this;
    }

    public GlideApp error(int resourceId) {
        error = resourceId;
        return this;
    }

    public GlideApp override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = null;
        try (InputStream in = new URL(model).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Shown below as the error drawable.
        }
        if (bitmap == null) {
            view.setImageResource(error);
        } else {
            view.setImageBitmap(width > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap);
        }
    }
}
