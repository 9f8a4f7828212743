/*
 * Lists the hadiths of one chapter, whose number arrives as the "chapterNumber" intent extra, and
 * filters them as the user types in the search box. onCreate loads the list through TextService
 * into hadithList, which stays the full source for every filter pass and for restoring the scroll
 * position, while the adapter may show a subset. Two floating buttons open the last-read hadith in
 * ViewActivity or the search screen. onPause records the first visible hadith as an index into the
 * full list, and onResume installs a fresh unfiltered adapter, scrolls there and re-binds the
 * search box and buttons.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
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
import com.calnevio.org.tirmidhi.adapters.HadithListRecyclerAdapter;
import com.calnevio.org.tirmidhi.data.HidingScrollListener;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.data.Util;
import com.calnevio.org.tirmidhi.models.Hadith;

import java.util.ArrayList;
import java.util.List;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class HadithListActivity extends AppCompatActivity {

    private final Context context = this;
    private String theme;
    /**
     * Chapter key from the launching intent; onRestart relaunches with that same intent, so it
     * survives a theme change.
     */
    private String chapterNumber;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private HadithListRecyclerAdapter adapter;
    private List<Hadith> hadithList;
    private EditText editTextSearch;
    /**
     * Index into hadithList, not into the filtered view; zero until the first onPause, so the
     * first onResume stays at the top.
     */
    private int lastFirstVisiblePosition;
    private FloatingTextButton lastReadButton, searchButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set theme from preference
        theme = PreferenceUtil.getTheme(context);
        Util.setupTheme(context, getWindow(), false);

        setContentView(R.layout.activity_hadith_list);

        //get the chapterNumber from intent
        chapterNumber = getIntent().getStringExtra("chapterNumber");

        //load toolbars
        loadToolbar();

        loadHadithList();

        initializeSearchField();

        //set theme from preference
        theme = PreferenceUtil.getTheme(context);

        initiateFabButton();

    }

    private void initiateFabButton() {
        lastReadButton = findViewById(R.id.lastread_fab);
        searchButton = findViewById(R.id.search_fab);
        lastReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoLastRead();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSearch(view);
            }
        });

        adjustFabButtonColor();

    }

    private void gotoSearch(View v) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the dark theme recolours the buttons; otherwise they keep the layout's colours.
     */
    private void adjustFabButtonColor() {
        if (Settings.Theme.isDarkTheme(context)) {
            lastReadButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary_Dark));
            searchButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_Dark));
        }
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void loadHadithList() {


        //get list of hadiths of the chapter from text service
        TextService textService = new TextService();
        hadithList = textService.getHadithList(context, this.chapterNumber);

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HadithListRecyclerAdapter(context, hadithList);
        recyclerView.setAdapter(adapter);

        //clear the search box focus when the list is scrolled
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Dropping focus here also fires the focus listener below, which puts the search
                // hint back.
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
        editTextSearch.setHint("حدیث نمبر یا عنوان کے ذریعے تلاش کریں");

        editTextSearch.setTypeface(Settings.UrduFont.getSelectedFont(context));
        editTextSearch.clearFocus();

        // Every edit re-runs filter against the full list, so deleting characters widens the
        // result again.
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
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden while the box has focus and restored when focus leaves.
                if (hasFocus) {
                    editTextSearch.setHint("");
                } else {
                    editTextSearch.setHint("حدیث نمبر یا عنوان کے ذریعے تلاش کریں");
                }
            }
        });
    }

    /**
     * Keeps the hadiths whose chapter text or number contains the query, case-sensitively, and
     * hands them to the adapter. An empty query matches every entry, since any string contains the
     * empty string. The number is compared as text, so "12" matches 12, 112 and 120.
     */
    private void filter(String text) {
        List<Hadith> filteredHadiths = new ArrayList<>();
        for (Hadith hadith : hadithList) {
            // A check that throws on one entry, for example on a null field, drops only that entry
            // instead of aborting the whole filter.
            try {
                //if the existing elements contains the search input
                if (hadith.getChapter().contains(text)
                        || hadith.getHadithNumber().toString().contains(text)) {
                    filteredHadiths.add(hadith);
                }
            } catch (Exception e) {

            }

        }

        adapter.filterList(filteredHadiths);


    }

    private void gotoLastRead() {
        //first get the last read hadith preference
        Integer lastReadHadithNumber = PreferenceUtil.getLastRead(context);
        //then start activity with the hadith number
        Intent intent = new Intent(context, ViewActivity.class);
        // The stored Integer is sent as a string under the same "hadithNumber" key that
        // BookmarksActivity uses to open ViewActivity.
        intent.putExtra("hadithNumber", lastReadHadithNumber.toString());
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back; every other item goes to Util.handleMainMenuClick and is reported
        // as handled.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            Util.handleMainMenuClick(context, item.getItemId());
            return true;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A theme changed elsewhere is applied by finishing and relaunching with the original
        // intent, which still holds the chapter number; onCreate then reads the new theme.
        if (!PreferenceUtil.getTheme(context).equals(theme)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter drops any earlier filter; the scroll position saved in onPause, taken
        // in the whole list, is then applied to it.
        adapter = new HadithListRecyclerAdapter(context, hadithList);
        recyclerView.setAdapter(adapter);
        //scroll lastFirstVisiblePosition
        layoutManager.scrollToPosition(lastFirstVisiblePosition);
        // Recording the theme here keeps onRestart comparing against the theme now on screen.
        theme = PreferenceUtil.getTheme(context);
        // The search box is emptied and the buttons re-bound, so the empty query matches the
        // unfiltered adapter set above.
        initializeSearchField();
        initiateFabButton();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //remember the scroll position to restore it on resume
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The row shown there, filtered or not, is looked up in the whole list.
        lastFirstVisiblePosition = lm.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 when no row is shown, and the bound check keeps
        // getItem inside the adapter's current, possibly filtered, rows; out-of-range values are
        // stored unchanged.
        if (lastFirstVisiblePosition >= 0 && lastFirstVisiblePosition < adapter.getItemCount()) {
            // Example: with a filter showing full-list entries 4 and 9 and row 1 on top, this
            // stores 9, which onResume scrolls to in the unfiltered adapter.
            lastFirstVisiblePosition = hadithList.indexOf(adapter.getItem(lastFirstVisiblePosition));
        }
    }

}
