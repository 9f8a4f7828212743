/*
 * Home screen listing the book's chapters, loaded once through TextService into chapters and shown
 * through a MenuAdapter. Typing in the search box filters that full list by topic,
 * case-insensitively, and hands the matches to the adapter. Two floating buttons open the
 * last-read hadith in ViewActivity or the search screen, and every options item goes to
 * Util.handleMainMenuClick. onPause saves the first visible row; onResume installs a fresh
 * unfiltered adapter, scrolls there and re-binds the search box and buttons, and onRestart
 * relaunches the activity when the theme preference has changed.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.adapters.MenuAdapter;
import com.calnevio.org.tirmidhi.data.HidingScrollListener;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.data.Util;
import com.calnevio.org.tirmidhi.models.Chapter;

import java.util.ArrayList;
import java.util.List;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class MainActivity extends AppCompatActivity {
    private final Context context = this;
    /**
     * Theme in effect for this instance, refreshed in onResume, so onRestart can detect a change.
     */
    private String theme;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MenuAdapter adapter;
    private List<Chapter> chapters;
    private EditText editTextSearch;
    /**
     * Zero until the first onPause, so the first onResume leaves the list at the top.
     */
    private int lastFirstVisiblePosition;
    private FloatingTextButton lastReadButton, searchButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set theme from preference
        theme = PreferenceUtil.getTheme(context);
        Util.setupTheme(context, getWindow(), false);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        loadChapters();

        initializeSearchField();

        //set theme from preference
        theme = PreferenceUtil.getTheme(context);

        initiateFabButton();

        Util.showIslamOneIntro(context, false);
    }

    private void initiateFabButton() {
        lastReadButton = findViewById(R.id.lastread_fab);
        searchButton = findViewById(R.id.search_fab);
        lastReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLastRead();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSearch();
            }
        });

        adjustFabButtonColor();

    }

    private void gotoSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    private void adjustFabButtonColor() {
        // In the light theme the buttons keep the layout's colours.
        if (Settings.Theme.isDarkTheme(context)) {
            lastReadButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_Dark));
            searchButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_Dark));
        }
    }

    private void loadChapters() {
        //get list of chapters from text service
        TextService textService = new TextService();
        chapters = textService.getChapters(context);

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MenuAdapter(context, chapters);
        recyclerView.setAdapter(adapter);

        //clear the search box focus when the list is scrolled

        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Losing focus triggers the focus listener below, which restores the search hint.
                editTextSearch.clearFocus();
            }

            @Override
            public void onShow() {
            }
        });

    }

    private void initializeSearchField() {
        editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.setText("");
        editTextSearch.setHint("باب عنوان کے ذریعے تلاش کریں");

        editTextSearch.setTypeface(Settings.UrduFont.getSelectedFont(context));
        editTextSearch.clearFocus();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        editTextSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint is hidden while the box has focus and restored when focus leaves.
                if (hasFocus) {
                    editTextSearch.setHint("");
                } else {
                    editTextSearch.setHint("باب عنوان کے ذریعے تلاش کریں");
                }
            }
        });
    }

    /**
     * Lower-casing both sides makes the match case-insensitive, so "Prayer" and "prayer" pick the
     * same chapters. An empty query matches every topic, restoring the full list when the box is
     * cleared. chapters itself is never changed, so each keystroke filters from the full list.
     */
    private void filter(String text) {
        List<Chapter> filteredChapters = new ArrayList<>();
        for (Chapter chapter : chapters) {
            //if the existing elements contains the search input
            if (chapter.getTopic().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filteredChapters.add(chapter);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        adapter.filterList(filteredChapters);
    }

    private void gotoLastRead() {
        //first get the last read hadith preference
        Integer lastReadHadithNumber = PreferenceUtil.getLastRead(context);
        //then start activity with the hadith number
        Intent intent = new Intent(context, ViewActivity.class);
        // getLastRead's Integer is sent as a string under the "hadithNumber" key, the same form
        // openBookmark uses.
        intent.putExtra("hadithNumber", lastReadHadithNumber.toString());
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No up button is enabled here, so every item, home included, is routed to
        // Util.handleMainMenuClick and reported as handled.
        Util.handleMainMenuClick(context, item.getItemId());
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The theme is applied in onCreate, so a changed preference is picked up by finishing and
        // starting this activity again with its own intent.
        if (!PreferenceUtil.getTheme(context).equals(theme)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter over the full chapter list replaces any filtered one, matching the search
        // box that initializeSearchField empties below.
        adapter = new MenuAdapter(context, chapters);
        recyclerView.setAdapter(adapter);
        //scroll lastFirstVisiblePosition
        layoutManager.scrollToPosition(lastFirstVisiblePosition);
        // Recording the theme on each resume keeps onRestart's comparison current.
        theme = PreferenceUtil.getTheme(context);
        initializeSearchField();
        initiateFabButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //remember the scroll position to restore it on resume
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastFirstVisiblePosition = lm.findFirstVisibleItemPosition();
    }
}
