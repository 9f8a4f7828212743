/*
 * Tests the reading screen end to end: reaching it through the chapter and hadith lists, the
 * reversed page order and auto-save of the last read, the settings that pick which text cards and
 * window flags apply, search-term highlighting, and the options dialog's mark, bookmark, share,
 * copy and full-screen actions. Each test starts from fresh app state under Robolectric.
 */
package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.activities.HadithListActivity;
import com.calnevio.org.tirmidhi.activities.MainActivity;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.QueryDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Shared with the app, so preferences written here are the ones ViewActivity reads in
     * onCreate.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the hadith list of the chapter at the given row and the hadith at the given row. */
    private ViewActivity open(MainActivity main, int chapterRow, int hadithRow) {
        // Both arguments are row positions in the current lists, not chapter or hadith numbers.
        App.clickRow((RecyclerView) main.findViewById(R.id.recycler_view), chapterRow);
        HadithListActivity list = App.follow(HadithListActivity.class);
        App.clickRow((RecyclerView) list.findViewById(R.id.recycler_view), hadithRow);
        return App.follow(ViewActivity.class);
    }

    /**
     * Gets the fragment shown at the pager's current item from the adapter and returns its root
     * view, where the cards and texts live.
     */
    private static View page(ViewActivity view) {
        ViewPager pager = view.findViewById(R.id.view_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * True when the given bit is set in the window's flags.
     */
    private static boolean flag(ViewActivity view, int flag) {
        return (view.getWindow().getAttributes().flags & flag) != 0;
    }

    @Test
    public void readsAChapterFromTheAskedHadithAndSwipes() {
        // Chapter row 0 and hadith row 1 open hadith 2 in a chapter of three.
        ViewActivity view = open(App.start(), 0, 1);
        ViewPager pager = view.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        View page = page(view);
        assertEquals("کتاب: Purification - طہارت کے مسائل", text(page, R.id.chapter_text));
        assertEquals("Clean water", text(page, R.id.chapter_title));
        // By default the plain Arabic and Urdu cards are hidden and their coloured versions are
        // shown.
        assertFalse(shown(page, R.id.arabic_card));
        assertEquals("نص تجريبي ثان عن الماء الطاهر", text(page, R.id.arabic_color_text));
        assertFalse(shown(page, R.id.urdu_card));
        assertEquals("دوسرا نمونہ متن: صاف پانی کا بیان", text(page, R.id.urdu_color_text));
        assertEquals("Sample text on clean water for washing", text(page, R.id.english_text));
        assertTrue(shown(page, R.id.english_card));
        // auto-save and screen-on are enabled by default
        assertEquals(Integer.valueOf(2), PreferenceUtil.getLastRead(context));
        // Keep-screen-on is on by default, and only ViewActivity passes true to setupTheme to
        // allow it.
        assertTrue(flag(view, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        // page 0 is the last hadith of the chapter
        pager.setCurrentItem(0);
        // Idling runs the page-change listener and builds the new page's fragment.
        App.idle();
        page = page(view);
        assertEquals("Ablution", text(page, R.id.chapter_title));
        assertFalse(shown(page, R.id.english_card));
        // Page 0 maps to list index 3 - 1 - 0 = 2, the third hadith, number 3. The page-change
        // listener stored it.
        assertEquals(Integer.valueOf(3), PreferenceUtil.getLastRead(context));
    }

    @Test
    public void settingsChooseTheCardsAndASearchMarksItsTerms() {
        // The app starts first, and the settings are written before ViewActivity is built, because
        // it reads them in onCreate.
        App.start();
        PreferenceUtil.setArabicViewOptions(context, "Arabic Simple");
        PreferenceUtil.setUrduViewOptions(context, "Maulana Nazim ud Din");
        PreferenceUtil.setScreenOnOption(context, "Disabled");
        // Built by hand to skip the lists: the number goes as a String, as the adapters send it,
        // and the QueryDTO is a Serializable extra.
        Intent intent = new Intent(context, ViewActivity.class)
                .putExtra("hadithNumber", "5")
                .putExtra("queryDTO", new QueryDTO("prayer", "English", "Exact Match"));
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        App.idle();

        View page = page(view);
        // With these options the plain cards show and the coloured ones are hidden, the reverse of
        // the defaults.
        assertEquals("نص تجريبي خامس عن الجماعة", text(page, R.id.arabic_text));
        assertFalse(shown(page, R.id.arabic_color_card));
        assertEquals("پانچواں نمونہ متن: جماعت کے ساتھ نماز کا بیان", text(page, R.id.urdu_text));
        assertFalse(shown(page, R.id.urdu_color_card));
        // The "Disabled" screen-on option leaves the flag off even on this screen.
        assertFalse(flag(view, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        Spanned english = (Spanned) ((TextView) page.findViewById(R.id.english_text)).getText();
        BackgroundColorSpan[] marks = english.getSpans(0, english.length(), BackgroundColorSpan.class);
        // Exactly one highlight, and it covers just the term "prayer" in the English text.
        assertEquals(1, marks.length);
        assertEquals("prayer", english.subSequence(english.getSpanStart(marks[0]), english.getSpanEnd(marks[0])).toString());

        // opened from a search, auto-save stores the hadith only with auto-save-search enabled
        assertEquals(Integer.valueOf(1), PreferenceUtil.getLastRead(context));
        PreferenceUtil.setAutoSaveSearch(context, "Enabled");
        // A second activity from the same intent runs onCreate's auto-save again, now allowed for
        // a search-opened screen, and stores 5.
        Robolectric.buildActivity(ViewActivity.class, intent).setup();
        assertEquals(Integer.valueOf(5), PreferenceUtil.getLastRead(context));
    }

    @Test
    public void optionsMarkBookmarkShareCopyAndToggleFullScreen() {
        MainActivity main = App.start();
        // Auto-save is turned off before opening so that showing pages leaves last read alone and
        // only the menu action sets it.
        PreferenceUtil.setAutoSave(context, "Disabled");
        // Chapter row 1 and hadith row 0 open hadith 4.
        ViewActivity view = open(main, 1, 0);
        View options = view.findViewById(R.id.options_fab);

        options.performClick();
        App.choose("Mark Last Read");
        assertEquals(Integer.valueOf(4), PreferenceUtil.getLastRead(context));
        // The main screen's last-read button now opens the marked hadith 4.
        main.findViewById(R.id.lastread_fab).performClick();
        assertEquals("4", App.nextIntent(ViewActivity.class).getStringExtra("hadithNumber"));

        options.performClick();
        App.choose("Save as Bookmark");
        options.performClick();
        // The second save leaves the stored string at one entry and shows a toast instead.
        App.choose("Save as Bookmark");
        assertEquals("{4}#", PreferenceUtil.getBookmarks(context));
        assertEquals("Bookmark already exist", ShadowToast.getTextOfLatestToast());

        options.performClick();
        App.choose("Share Hadith");
        // The share item opens a second list dialog, and choose then taps its item.
        App.choose("Share Complete Hadith");
        // Sharing starts a chooser, and the text sits on the intent wrapped in its EXTRA_INTENT.
        Intent chooser = App.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Header lines common to shared and copied text: collection name, book line, chapter (bab)
        // title, then a blank line.
        String reference = "سنن الترمذی\nکتاب: Prayer - نماز کے مسائل\nباب: Times of Prayer\n\n";
        assertEquals(reference + "نص تجريبي رابع عن الأوقات\n\nترجمہ:\nچوتھا نمونہ متن: نماز کے اوقات مقرر ہیں"
                + "\n\nTranslation:\nSample text saying the prayers have fixed times", shared);

        options.performClick();
        App.choose("Copy Hadith");
        // The English-only copy keeps the header and drops the Arabic and Urdu parts.
        App.choose("Copy English Translation Only");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(reference + "Translation:\nSample text saying the prayers have fixed times",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View toolbar = view.findViewById(R.id.tool_bar);
        options.performClick();
        // The first toggle hides the toolbar and sets the fullscreen flag; the second undoes both.
        App.choose("Toggle Full Screen");
        assertEquals(View.GONE, toolbar.getVisibility());
        assertTrue(flag(view, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        options.performClick();
        App.choose("Toggle Full Screen");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(flag(view, WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }
}
