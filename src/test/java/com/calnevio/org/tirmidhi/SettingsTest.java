/*
 * Drives the settings screen, the chapter list menu and the reading screen to show that choices
 * are stored in PreferenceUtil, applied to the demo text and toolbar, and read back by other
 * screens. The settings test must run its steps in order: the theme change finishes
 * SettingsActivity and, on restart, MainActivity, so later checks use the replacement activities.
 * The menu test covers the jump dialog's number checks and the About, share and rate entries.
 */
package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calnevio.org.tirmidhi.activities.AboutActivity;
import com.calnevio.org.tirmidhi.activities.MainActivity;
import com.calnevio.org.tirmidhi.activities.SettingsActivity;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Picks the spinner entry whose shown label equals label, then idles so the selection listener
     * runs before the caller checks preferences. A missing label throws AssertionError, so a
     * renamed entry fails the test instead of silently leaving the old choice.
     */
    private static void select(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                App.idle();
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    private static int background(View view) {
        // Throws ClassCastException when the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Enters a number in the jump dialog opened from the menu and jumps. */
    private static void jump(MainActivity main, String number) {
        shadowOf(main).clickMenuItem(R.id.action_goto);
        AlertDialog dialog = App.latestDialog();
        // The number goes into the first EditText under the dialog's decor view, then the positive
        // button submits it.
        App.find(dialog.getWindow().getDecorView(), EditText.class).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    @Test
    public void settingsAreStoredShownAndReadBack() {
        MainActivity main = App.start();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = App.follow(SettingsActivity.class);
        TextView englishDemo = settings.findViewById(R.id.english_text_demo);
        TextView urduDemo = settings.findViewById(R.id.urdu_text_demo);

        Typeface before = englishDemo.getTypeface();
        select(settings, R.id.english_font_spinner, "Roboto");
        assertEquals("Roboto", PreferenceUtil.getEnglishFont(context));
        assertNotSame(before, englishDemo.getTypeface());
        select(settings, R.id.urdu_font_size_spinner, "30");
        assertEquals(Integer.valueOf(30), PreferenceUtil.getUrduTextFontSize(context));
        // The stored size is in sp, so the demo's pixel size is 30 times scaledDensity, checked to
        // within 0.01.
        assertEquals(30 * context.getResources().getDisplayMetrics().scaledDensity, urduDemo.getTextSize(), 0.01);
        select(settings, R.id.urdu_text_color_spinner, "Red");
        assertEquals(ContextCompat.getColor(context, R.color.red_text_color), urduDemo.getCurrentTextColor());
        // These three choices are not checked here; the reading screen opened later must reflect
        // them.
        select(settings, R.id.english_text_spinner, "Hide");
        select(settings, R.id.screen_options_spinner, "Disabled");
        select(settings, R.id.auto_save_spinner, "Disabled");

        select(settings, R.id.theme_spinner, "Dark");
        assertEquals("Dark", PreferenceUtil.getTheme(context));
        // Choosing a theme finishes this SettingsActivity and starts a fresh one, whose toolbar
        // must carry the dark primary colour.
        assertTrue(settings.isFinishing());
        SettingsActivity dark = App.follow(SettingsActivity.class);
        int darkColor = ContextCompat.getColor(context, R.color.colorPrimary_Dark);
        assertEquals(darkColor, background(dark.findViewById(R.id.tool_bar)));

        // back on the chapter list, it restarts in the new theme
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        // Restarting the old MainActivity makes it finish itself; the replacement's two buttons
        // must use the dark colour.
        assertTrue(main.isFinishing());
        main = App.follow(MainActivity.class);
        assertEquals(darkColor, background(main.findViewById(R.id.lastread_fab)));
        assertEquals(darkColor, background(main.findViewById(R.id.search_fab)));

        // the reading screen reads the stored choices
        main.findViewById(R.id.lastread_fab).performClick();
        ViewActivity view = App.follow(ViewActivity.class);
        // Screen option Disabled leaves FLAG_KEEP_SCREEN_ON clear on the window.
        assertEquals(0, view.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View page = view.findViewById(R.id.view_pager);
        // English text set to Hide leaves the English card gone.
        assertEquals(View.GONE, page.findViewById(R.id.english_card).getVisibility());
        // with auto-save off the options offer to mark the last read
        view.findViewById(R.id.options_fab).performClick();
        App.choose("Mark Last Read");
    }

    @Test
    public void menuJumpsSharesAndShowsAbout() {
        MainActivity main = App.start();

        jump(main, "3");
        // Worked cases: 3 opens hadith 3, 9 opens hadith 8, 10 gives a not-found toast and empty
        // input an invalid-input toast, so not every typed number is passed through unchanged.
        assertEquals("3", App.nextIntent(ViewActivity.class).getStringExtra("hadithNumber"));
        jump(main, "9");
        assertEquals("8", App.nextIntent(ViewActivity.class).getStringExtra("hadithNumber"));
        jump(main, "10");
        assertEquals("Hadith not Found", ShadowToast.getTextOfLatestToast());
        jump(main, "");
        assertEquals("Invalid Input: Enter Hadith Number", ShadowToast.getTextOfLatestToast());
        // After the empty entry a dialog is still showing, and the next menu item must open a
        // different one.
        Dialog again = App.latestDialog();
        assertTrue(again.isShowing());

        shadowOf(main).clickMenuItem(R.id.action_islamone);
        assertNotSame(again, App.latestDialog());
        assertTrue(App.latestDialog().isShowing());

        shadowOf(main).clickMenuItem(R.id.action_about);
        AboutActivity about = App.follow(AboutActivity.class);
        // About and author both open AboutActivity; only the string resource shown in about_text
        // tells them apart.
        assertEquals(context.getString(R.string.about_app), ((TextView) about.findViewById(R.id.about_text)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.action_author);
        about = App.follow(AboutActivity.class);
        assertEquals(context.getString(R.string.about_author), ((TextView) about.findViewById(R.id.about_text)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_share_app);
        // The started intent carries the share intent in EXTRA_INTENT, the shape
        // Intent.createChooser gives; its text must name the app and end with the store path for
        // this package.
        String shared = ((Intent) App.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("'Tirmidhi'"));
        assertTrue(shared.endsWith("/store/apps/details?id=com.calnevio.org.tirmidhi"));
        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        Intent rate = App.nextStarted();
        // Rating opens an ACTION_VIEW intent on a market URI for this package; more apps is
        // checked only by its action.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.calnevio.org.tirmidhi", rate.getDataString());
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        assertEquals(Intent.ACTION_VIEW, App.nextStarted().getAction());
    }
}
