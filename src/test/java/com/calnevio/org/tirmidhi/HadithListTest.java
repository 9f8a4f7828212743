/*
 * Walks from the chapter list into one chapter's hadith list. It checks the rows, the text filter,
 * a row tap after filtering, and the last-read and search buttons, each by the intent it starts.
 */
package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.activities.HadithListActivity;
import com.calnevio.org.tirmidhi.activities.MainActivity;
import com.calnevio.org.tirmidhi.activities.SearchActivity;
import com.calnevio.org.tirmidhi.activities.ViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HadithListTest {

    @Test
    public void chapterListsItsHadithsFiltersAndOpensThem() {
        MainActivity main = App.start();
        // Row 1 is the second chapter, which in the test data holds hadiths 4, 5 and 6.
        App.clickRow((RecyclerView) main.findViewById(R.id.recycler_view), 1);
        HadithListActivity list = App.follow(HadithListActivity.class);

        RecyclerView hadiths = list.findViewById(R.id.recycler_view);
        assertEquals(3, hadiths.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            TextView number = hadiths.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.surahAyahNumber);
            // The label also has the Urdu prefix and number formatting, so only the digit's
            // presence is checked.
            assertTrue(number.getText().toString().contains(String.valueOf(4 + i)));
        }
        TextView title = hadiths.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text);
        assertEquals("Prayer in a group", title.getText().toString());

        EditText search = list.findViewById(R.id.editTextSearch);
        // Each setText filters at once, since the count is read right after: "6" matches one
        // number, "in " two titles and "9" nothing.
        search.setText("6");
        assertEquals(1, hadiths.getAdapter().getItemCount());
        search.setText("in ");
        assertEquals(2, hadiths.getAdapter().getItemCount());
        search.setText("9");
        assertEquals(0, hadiths.getAdapter().getItemCount());

        // Only hadith 5 matches "group", and it sits at row 0. Its opening shows the click reads
        // the filtered list.
        search.setText("group");
        App.clickRow(hadiths, 0);
        assertEquals("5", App.nextIntent(ViewActivity.class).getStringExtra("hadithNumber"));

        list.findViewById(R.id.lastread_fab).performClick();
        // With nothing read yet in this test, the last-read button opens hadith 1.
        assertEquals("1", App.nextIntent(ViewActivity.class).getStringExtra("hadithNumber"));
        list.findViewById(R.id.search_fab).performClick();
        App.nextIntent(SearchActivity.class);
    }
}
