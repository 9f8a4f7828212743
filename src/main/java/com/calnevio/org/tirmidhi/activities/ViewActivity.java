package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.adapters.TabsPagerAdapter;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.QueryDTO;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.data.Util;
import com.calnevio.org.tirmidhi.models.Hadith;

import java.util.List;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

/**
 * Shows the hadiths of one chapter as swipeable pages, opened at the hadith in the
 * "hadithNumber" extra; a "queryDTO" extra from a search highlights its terms on the pages.
 */
public class ViewActivity extends AppCompatActivity {

    private final Context context = this;
    private List<Hadith> hadithList;
    private QueryDTO queryDTO;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The one screen that lets the keep-screen-on setting take effect.
        Util.setupTheme(context, getWindow(), true);

        setContentView(R.layout.activity_view);

        final Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The extra is required and must be a decimal string; a missing or non-numeric value makes
        // parseInt throw.
        Integer hadithNumber = Integer.parseInt(getIntent().getStringExtra("hadithNumber"));
        // This is null unless the screen was opened from a search, and that null also decides the
        // auto-save rule below.
        queryDTO = (QueryDTO) getIntent().getSerializableExtra("queryDTO");

        TextService textService = new TextService();
        Hadith hadith = textService.getHadith(context, hadithNumber);
        String chapterId = hadith.getChapterId().toString();
        // The pager holds only the asked hadith's chapter, so swiping never leaves it.
        hadithList = textService.getHadithList(context, chapterId);
        String bookName = textService.getChapterName(context, chapterId);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), hadithList, context, queryDTO, bookName));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                autoSaveLastRead();
            }
        });

        // Pages run in reverse list order, so the asked hadith's page counts from the end.
        int index = 0;
        // A later duplicate wins. A number not in the list leaves index 0, which opens the last
        // page.
        for (int i = 0; i < hadithList.size(); i++) {
            if (hadithList.get(i).getHadithNumber().equals(hadith.getHadithNumber())) {
                index = i;
            }
        }
        // For example, a chapter of 3 with the asked hadith at list index 1 opens page 3 - 1 - 1 =
        // 1, shown without animation.
        viewPager.setCurrentItem(hadithList.size() - 1 - index, false);
        // This call is needed because landing on page 0, which is already current, fires no
        // onPageSelected.
        autoSaveLastRead();

        FloatingTextButton optionsButton = findViewById(R.id.options_fab);
        optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showOptions(context, getCurrentHadithNumber(), toolbar, getWindow());
            }
        });
    }

    /**
     * This must mirror the reversal in onCreate: page p holds list item size - 1 - p.
     */
    private Integer getCurrentHadithNumber() {
        return hadithList.get(hadithList.size() - 1 - viewPager.getCurrentItem()).getHadithNumber();
    }

    /**
     * With auto-save on, the hadith of each page shown becomes the last read; for a screen opened
     * from a search, only when auto-save-search is on too.
     */
    private void autoSaveLastRead() {
        if (Settings.EnableDisable.autoSaveEnabled(context)
                && (queryDTO == null || Settings.EnableDisable.autoSaveSearchEnabled(context))) {
            PreferenceUtil.setLastRead(context, getCurrentHadithNumber());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
