/*
 * Shows the saved bookmarks in a vertical list and lets the user open or delete one. onCreate
 * applies the preferred theme, sets up a toolbar with an up button and calls loadBookmarks, which
 * fetches the list from Util and installs a fresh adapter. The same method runs again after a
 * confirmed delete and on every restart with an unchanged theme. The clicked view's tag carries
 * the bookmark key to both openBookmark and deleteBookmark.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.adapters.BookmarksRecyclerAdapter;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.Util;
import com.calnevio.org.tirmidhi.models.Bookmark;

import java.util.List;

public class BookmarksActivity extends AppCompatActivity {
    /**
     * The activity itself, held as a Context so the anonymous dialog listeners can reach it.
     */
    private final Context context = this;

    /**
     * Theme preference read in onCreate; onRestart compares the current preference against it.
     */
    private String theme;

    public BookmarksActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set theme from preference
        theme = PreferenceUtil.getTheme(context);
        Util.setupTheme(context,getWindow(),false);

        setContentView(R.layout.activity_bookmarks);

        loadToolbar();
        loadBookmarks();

    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Bookmarks");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    /**
     * Asks for confirmation before removing the bookmark whose key is the view's tag string. Any
     * exception, such as a view with no tag, is swallowed and no dialog appears.
     */
    public void deleteBookmark(View v) {
        try {
            //first get the hadith number from tag
            final String bookmark = v.getTag().toString();
            //build the dialog
            AlertDialog.Builder alertDialog = Util.getAlertDialog(context);
            alertDialog.setTitle("Delete Bookmark");
            alertDialog.setMessage("Are you sure?");
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //delete
                    Util.deleteBookmark(context, bookmark);
                    dialog.dismiss();
                    // Rebuilding the list after the delete removes the row and shows the empty
                    // message once the last bookmark is gone.
                    loadBookmarks();
                }
            });

            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (Exception e) {

        }
    }


    /**
     * Opens ViewActivity with the view's tag string as the "hadithNumber" extra; on any exception
     * nothing is started.
     */
    public void openBookmark(View v) {
        try {
            //first get the hadith number from tag
            String hadithNumberStr = v.getTag().toString();
            Intent intent = new Intent(context, ViewActivity.class);
            intent.putExtra("hadithNumber", hadithNumberStr);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The theme is applied in onCreate, so a changed preference is picked up by finishing and
        // relaunching with the same intent; otherwise the list is reloaded so changes made while
        // stopped appear.
        if (!PreferenceUtil.getTheme(context).equals(theme)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);

        } else {
            //reload bookmarks
            loadBookmarks();
        }
    }

    private void loadBookmarks() {
        List<Bookmark> bookmarks = Util.getBookmarkList(context);

        //set no bookmark font
        TextView noBookmarkTextview = findViewById(R.id.no_bookmarks);
        noBookmarkTextview.setTypeface(Settings.EnglishFont.ROBOTO.getFont(context));

        //if no bookmark show no bookmarks else hide
        if (bookmarks.size() == 0) {
            // An empty list shows the no-bookmarks message; otherwise the message is removed from
            // layout with GONE.
            findViewById(R.id.no_bookmarks).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.no_bookmarks).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_bookmark);
        // A new layout manager and adapter are set on each call, replacing the previous ones
        // rather than updating them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        BookmarksRecyclerAdapter adapter = new BookmarksRecyclerAdapter(context, bookmarks);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
