/*
 * Holds a category's name, thumbnail and movies in final fields. getMovies returns the very list
 * given to the constructor, so MainActivity copies it before handing it to an adapter that
 * rewrites it.
 */
package com.zenbetix.android.movies_time.model;

import java.util.List;

public class Category {

    private final String name;
    private final String thumbnail;
    private final List<Movie> movies;

    public Category(String name, String thumbnail, List<Movie> movies) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.movies = movies;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
