/*
 * Shows a splash layout while a background task prepares data, then opens MainActivity and closes
 * itself. When the stored version does not equal 14, the task deletes the database, rebuilds
 * chapter data through TextService, records the version, resets all three font preferences to
 * their defaults and restores bookmarks, in that order.
 */
package com.calnevio.org.tirmidhi.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.data.DatabaseHelper;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.data.Util;

public class Splash extends Activity {

    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        startHeavyProcessing();
    }

    private void startHeavyProcessing() {
        // The single empty-string argument is never read by doInBackground.
        new LongOperation().execute("");
    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, so the database and preference work does not block the
            // splash screen.
            if(!PreferenceUtil.getVersion(context).equals(14)) {
                DatabaseHelper.deleteDatabase(context);
                new TextService().getChapters(context);
                // The version is recorded only after the chapter data is rebuilt, so work that
                // stops earlier is repeated on the next launch.
                PreferenceUtil.setVersion(context);
                PreferenceUtil.setUrduFont(context, Settings.UrduFont.getDefaultFont().toString());
                PreferenceUtil.setArabicFont(context, Settings.ArabicFont.getDefaultFont().toString());
                PreferenceUtil.setEnglishFont(context, Settings.EnglishFont.getDefaultFont().toString());
                Util.restoreBookmarks(context);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the background work; finish() removes the splash so Back
            // from MainActivity does not return to it.
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        protected void onPreExecute() { }

        @Override
        protected void onProgressUpdate(Void... values) { }
    }
}
