package com.zenbetix.android.movies_time;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetix.android.movies_time.model.Movie;

/**
 * Reports a problem with the Movie handed over as the "movie" extra, in the "category" extra's
 * category, by mail.
 */
public class ReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Movie movie = (Movie) getIntent().getSerializableExtra("movie");
        // The category comes from the extra, not the movie's own genres; the format gives e.g.
        // "Report: Sintel (Animation)".
        final String subject = getString(R.string.report_subject, movie.getTitle(),
                getIntent().getStringExtra("category"));
        final EditText message = findViewById(R.id.message);
        ((TextView) findViewById(R.id.movie)).setText(subject);

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail app takes it over and the user picks the address.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
                startActivity(intent);
                // Closes the form once the mail app has it, so Back from there skips it.
                finish();
            }
        });
    }
}
