/*
 * Shows one of two fixed texts, picked once in onCreate by whether the starting intent carries an
 * "aboutAuthor" string extra. The toolbar title follows the same choice, and the up arrow closes
 * the screen.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.data.Util;

/**
 * The about page, or the section on the compiler of the collection when started with the
 * "aboutAuthor" extra.
 */
public class AboutActivity extends AppCompatActivity {

    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False here, against ViewActivity's true, keeps the keep-screen-on setting from taking
        // effect on this screen.
        Util.setupTheme(context, getWindow(), false);
        setContentView(R.layout.activity_about);

        // Only the extra's presence counts: any value, even an empty string, picks the author
        // text, and a missing extra picks the app text.
        boolean aboutAuthor = getIntent().getStringExtra("aboutAuthor") != null;
        setSupportActionBar(findViewById(R.id.tool_bar));
        ActionBar actionBar = getSupportActionBar();
        // With no action bar the title and up arrow are skipped, but the text below is still set.
        if (actionBar != null) {
            actionBar.setTitle(aboutAuthor ? "About Author" : "About");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        TextView aboutText = findViewById(R.id.about_text);
        aboutText.setText(aboutAuthor ? R.string.about_author : R.string.about_app);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing returns to whichever screen started this one, not to a fixed parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
