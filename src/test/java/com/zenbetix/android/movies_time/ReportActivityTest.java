/*
 * Runs ReportActivity with a Movie and a "category" extra. It checks the subject shown on screen.
 * It then checks that pressing send starts an ACTION_SENDTO "mailto:" intent carrying that subject
 * and the typed message, and finishes the activity.
 */
package com.zenbetix.android.movies_time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetix.android.movies_time.model.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void sendMailsTheReport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("movie", new Movie("Sintel", "Animation, Fantasy", "", ""));
        // The Movie's own category is "Animation, Fantasy" but the subject reads "(Animation)",
        // which shows the subject takes the "category" extra, not the Movie's field.
        intent.putExtra("category", "Animation");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("Report: Sintel (Animation)", ((TextView) activity.findViewById(R.id.movie)).getText().toString());

        ((EditText) activity.findViewById(R.id.message)).setText("No sound");
        activity.findViewById(R.id.send).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Report: Sintel (Animation)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("No sound", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The activity finishes itself right after handing the mail to another app.
        assertTrue(activity.isFinishing());
    }
}
