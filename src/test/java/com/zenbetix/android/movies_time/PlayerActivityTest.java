/*
 * Starts PlayerActivity with a Movie extra. It checks that the sole content child is a VideoView
 * pointed at the movie's video URI and playing, and that the window title is the movie's title.
 */
package com.zenbetix.android.movies_time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zenbetix.android.movies_time.model.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void playsTheMoviesVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("movie", new Movie("Sintel", "Animation", "", "https://example.com/sintel.mp4"));
        // setup() drives the activity through create, start and resume, so onCreate has run before
        // the checks.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        // PlayerActivity passes the VideoView itself to setContentView, so it is the first child
        // of the android.R.id.content container.
        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/sintel.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals("Sintel", activity.getTitle());
    }
}
