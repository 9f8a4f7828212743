/*
 * Checks the first start of MainActivity: the database file and preference defaults are set up,
 * stored bookmarks are rewritten, the chapter list is filled, and an intro dialog is shown once. A
 * second test types into the chapter filter field and counts adapter items after each change.
 */
package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.activities.MainActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartPreparesDataAndListsTheChapters() {
        // Bookmarks are stored before the first start so the start-up rewrite can be seen:
        // "{5:2}#{2}#" must come back as "{5}#{2}#".
        PreferenceUtil.setBookmarks(context, "{5:2}#{2}#");

        MainActivity main = App.start();

        assertTrue(context.getDatabasePath("tirmidhi").exists());
        assertEquals(Integer.valueOf(14), PreferenceUtil.getVersion(context));
        assertEquals("Mehr", PreferenceUtil.getUrduFont(context));
        assertEquals("AlQalam", PreferenceUtil.getArabicFont(context));
        assertEquals("Segeo UI", PreferenceUtil.getEnglishFont(context));
        assertEquals("{5}#{2}#", PreferenceUtil.getBookmarks(context));

        RecyclerView chapters = main.findViewById(R.id.recycler_view);
        assertEquals(3, chapters.getAdapter().getItemCount());
        TextView topic = chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_topic);
        assertTrue(topic.getText().toString().startsWith("Prayer"));

        // the intro shows on the first start only
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertTrue(PreferenceUtil.isIslamOneIntroShown(context));
        // A second MainActivity, started after the flag is stored, must show no new dialog, so the
        // latest dialog stays the same object.
        Robolectric.buildActivity(MainActivity.class).setup();
        App.idle();
        assertSame(intro, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chapterFilterIgnoresCase() {
        MainActivity main = App.start();
        RecyclerView chapters = main.findViewById(R.id.recycler_view);
        EditText search = main.findViewById(R.id.editTextSearch);

        search.setText("pRAY");
        // The count changes as soon as the text is set, before any idle; "pRAY" matches the Prayer
        // chapter regardless of case, and empty text restores all 3.
        assertEquals(1, chapters.getAdapter().getItemCount());
        App.idle();
        TextView topic = chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chapter_topic);
        assertTrue(topic.getText().toString().startsWith("Prayer"));

        search.setText("no such topic");
        assertEquals(0, chapters.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, chapters.getAdapter().getItemCount());
    }
}
