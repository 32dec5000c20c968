/*
 * One movie's title, its own genre text, image address and video URI, each set once. It is
 * Serializable so that a Movie can be passed as an Intent extra to PlayerActivity and
 * ReportActivity.
 */
package com.zenbetix.android.movies_time.model;

import java.io.Serializable;

public class Movie implements Serializable {

    private final String title;
    private final String category;
    private final String image;
    private final String video;

    public Movie(String title, String category, String image, String video) {
        this.title = title;
        this.category = category;
        this.image = image;
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
