/*
 * Supplies a FragmentStatePagerAdapter with one page per hadith in the given list, in reverse list
 * order. Each page is a PageFragment built from the hadith that TextService loads by number,
 * together with the shared query and book name.
 */
package com.calnevio.org.tirmidhi.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnevio.org.tirmidhi.activities.PageFragment;
import com.calnevio.org.tirmidhi.data.QueryDTO;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.models.Hadith;

import java.util.List;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Hadith> hadithList;
    /**
     * Captured once from the list size. The index mapping below assumes the list keeps this size.
     */
    private final Integer hadithCount;
    private final Context context;
    private final QueryDTO queryDTO;
    private final TextService textService = new TextService();
    private final String bookName;

    public TabsPagerAdapter(FragmentManager fm, List<Hadith> hadithList, Context context, QueryDTO queryDTO, String bookName) {
        super(fm);

        this.hadithList = hadithList;
        this.hadithCount = hadithList.size();
        this.context = context;
        this.queryDTO = queryDTO;
        this.bookName = bookName;
    }

    public Fragment getItem(int position) {

        // Pages run backwards through the list. With 5 hadiths, position 0 reads index 4 and
        // position 4 reads index 0.
        Hadith hadith = hadithList.get(hadithCount - position - 1);

        return PageFragment.newInstance(textService.getHadith(this.context, hadith.getHadithNumber()), this.queryDTO, this.bookName);
    }

    public int getCount() {
        return hadithList.size();
    }

    public CharSequence getPageTitle(int position) {
        // Uses the same reversed index as getItem, so each tab's title names the hadith shown on
        // that page.
        return "حدیث  نمبر  " + hadithList.get(hadithCount - position - 1).getHadithNumber();
    }
}
