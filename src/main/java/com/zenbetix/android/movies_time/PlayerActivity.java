/*
 * Builds a VideoView in code as the activity's entire content, attaches a MediaController for
 * playback controls and starts playing at once, with the window titled after the movie.
 */
package com.zenbetix.android.movies_time;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenbetix.android.movies_time.model.Movie;

/**
 * Plays the video of the Movie handed over as the "movie" extra.
 */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply a Movie under "movie", because it is used unchecked on the next
        // line.
        Movie movie = (Movie) getIntent().getSerializableExtra("movie");
        setTitle(movie.getTitle());

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(movie.getVideo()));
        videoView.start();
    }
}
