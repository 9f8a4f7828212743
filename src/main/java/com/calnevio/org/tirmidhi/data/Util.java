/*
 * Collects static helpers that the app's screens call for menu actions, theming, dialogs and
 * per-hadith actions, all driven by a passed-in Context. Bookmarks live in one preference string
 * of "{number}#" entries; create, delete, restore and list each read it from PreferenceUtil, edit
 * or parse it as text, and write it back. Hadith lookups go through a new TextService per call,
 * and share and copy both build their text with getContentForShare and then addReferenceToContent.
 * Every dialog starts from getAlertDialog, so dark-theme styling is applied in one place.
 */
package com.calnevio.org.tirmidhi.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.activities.AboutActivity;
import com.calnevio.org.tirmidhi.activities.BookmarksActivity;
import com.calnevio.org.tirmidhi.activities.SettingsActivity;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.Settings.EnableDisable;
import com.calnevio.org.tirmidhi.data.Settings.Theme;
import com.calnevio.org.tirmidhi.data.Settings.Translator;
import com.calnevio.org.tirmidhi.data.Settings.UrduFont;
import com.calnevio.org.tirmidhi.models.Bookmark;
import com.calnevio.org.tirmidhi.models.Hadith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Util {

    /**
     * Dispatches an options-menu item id to its action; unknown ids do nothing. The Integer is
     * unboxed by the switch, so a null item throws a NullPointerException.
     */
    public static void handleMainMenuClick(final Context context, Integer item) {
        switch (item) {
            case R.id.action_islamone:
                showIslamOneIntro(context, true);
                return;
            case R.id.action_goto:
                showJumpToHadithDialog(context);
                return;
            case R.id.action_bookmark:
                context.startActivity(new Intent(context, BookmarksActivity.class));
                return;
            case R.id.action_settings:
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            // Both store entries first try the store app's market: scheme and fall back to the web
            // page in a browser only when no activity can handle that intent.
            case R.id.action_more_apps:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                }
                return;
            case R.id.action_rate_app:
                final String appName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                }
                return;
            // The share text embeds the web store link for this package, and the chooser lets the
            // user pick the target app.
            case R.id.action_share_app:
                String link = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
                String shareMessage = "Read Beautiful Ahadith of Messenger of Allah (pbuh) with this App - Install '" + getApplicationName(context) + "' App from following Play Store Link:\n\n" + link;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                context.startActivity(Intent.createChooser(sendIntent, "Share App"));
                return;
            case R.id.action_about:
                context.startActivity(new Intent(context, AboutActivity.class));
                return;
            // Opens the same About screen as action_about, but with an "aboutAuthor" extra that
            // the receiving activity can check.
            case R.id.action_author:
                Intent i = new Intent(context, AboutActivity.class);
                i.putExtra("aboutAuthor", "aboutAuthor");
                context.startActivity(i);
                return;
            default:
                return;
        }
    }

    /**
     * A labelRes of 0 means the manifest label was given as a literal rather than a string
     * resource, so nonLocalizedLabel holds the text; otherwise the resource is resolved for the
     * current locale.
     */
    private static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Builds a vertical layout of note, prompt and number field in code and shows it in a themed
     * dialog; the Jump button validates the input, looks the hadith up and opens ViewActivity.
     */
    private static void showJumpToHadithDialog(final Context context) {
        AlertDialog.Builder alert = getAlertDialog(context);
        final TextService textService = new TextService();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText hadithNumberInput = new EditText(context);
        TextView note = new TextView(context);
        note.setText("\nNote: The hadith numbering in this app is NOT according to International hadith numbering. We'll fix it in future updates in sha' Allah.");
        // The dialog colour depends on the theme, so the text stays readable on both dark and
        // light dialog backgrounds.
        int color = getDialogColor(context);
        note.setTextColor(color);
        note.setPadding(40, 0, 40, 0);
        layout.addView(note);
        // A 4-digit limit plus a number-only input keeps the value at most 9999, so
        // Integer.parseInt below cannot overflow and gets digits only.
        hadithNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        hadithNumberInput.setHintTextColor(Color.GRAY);
        hadithNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        hadithNumberInput.setHint("4222");

        TextView promptTextView = new TextView(context);
        promptTextView.setText("\n   Enter Hadith Number");

        hadithNumberInput.setTextColor(color);
        promptTextView.setTextColor(color);
        layout.addView(promptTextView);
        layout.addView(hadithNumberInput);

        alert.setView(layout);
        alert.setTitle("Jump to Hadith");
        alert.setPositiveButton("Jump", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // An empty field shows a toast and reopens a fresh copy of the dialog, because the
                // button has already dismissed this one.
                if (hadithNumberInput.getText().toString().equals("")) {
                    Toast.makeText(context, "Invalid Input: Enter Hadith Number", Toast.LENGTH_LONG).show();
                    showJumpToHadithDialog(context);
                    return;
                }

                Integer hadithNumber = Integer.parseInt(hadithNumberInput.getText().toString().trim());
                Hadith hadith = textService.getHadith(context, hadithNumber);
                // If the exact number is missing, the previous number is tried once; e.g. typing
                // 4223 with no such hadith falls back to 4222. The > 1 check keeps the fallback
                // from asking for hadith 0.
                if (hadith == null && hadithNumber > 1)
                    hadith = textService.getHadith(context, hadithNumber - 1);

                if (hadith != null) {
                    Intent intent = new Intent(context, ViewActivity.class);
                    // Passes the number of the hadith actually found, which may be one less than
                    // the number typed, as a String extra.
                    intent.putExtra("hadithNumber", hadith.getHadithNumber().toString());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Hadith not Found", Toast.LENGTH_LONG).show();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Before Honeycomb only the older text ClipboardManager exists; from Honeycomb on, text goes
     * in as a labelled ClipData primary clip.
     */
    @SuppressWarnings("deprecation")
    private static void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    //Call it in onCreate before call to setContentView
    public static void setupTheme(Context context, Window window, Boolean handleKeepScreenOn) {
        context.setTheme(Theme.getSelectedTheme(context));
        // Navigation bar colouring exists only from Lollipop on, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Theme.getSelectedThemeColor(context));
        }

        // The flag is set or cleared explicitly, so turning the preference off takes effect on the
        // next setup instead of leaving an earlier flag in place.
        if (handleKeepScreenOn) {
            if (EnableDisable.screenOnEnabled(context))
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            else
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Shows the per-hadith action list; each tapped label is mapped back to its HadithOptions
     * value by its text, so labels and enum must stay in step. The toolbar and window are needed
     * only for the fullscreen toggle.
     */
    public static void showOptions(final Context context, final Integer hadithNumber, final Toolbar toolbar, final Window window) {
        final CharSequence[] options = Settings.HadithOptions.getOptions(context);

        AlertDialog.Builder builder = getAlertDialog(context);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String choice = options[which].toString();
                Settings.HadithOptions selectedOption = Settings.HadithOptions.getSelectedOption(choice);
                switch (selectedOption) {
                    case MARK_LAST_READ:
                        PreferenceUtil.setLastRead(context, hadithNumber);
                        Toast.makeText(context, "Last Read - Updated", Toast.LENGTH_SHORT).show();
                        return;
                    case SHARE_HADITH:
                        shareHadith(context, hadithNumber);
                        return;
                    case COPY_HADITH:
                        copyHadith(context, hadithNumber);
                        return;
                    case TOGGLE_FULLSCREEN:
                        toggleFullScreen(toolbar, window);
                        return;
                    case SAVE_BOOKMARK:
                        createBookmark(context, hadithNumber);
                        return;
                    default:
                        return;
                }
            }
        });
        builder.show();
    }

    /**
     * Rewrites the stored bookmark string into the "{number}#" form, keeping only the text before
     * any ':' inside each entry; e.g. "{12:x}#{5}#" becomes "{12}#{5}#".
     */
    public static void restoreBookmarks(Context context) {
        try {
            String bookmark = PreferenceUtil.getBookmarks(context);
            String[] items = bookmark.split("#");
            List<Bookmark> bookmarks = new ArrayList<>();
            // Every entry is parsed before anything is written, so one unparseable entry,
            // including the single "" entry an empty string splits into, throws and leaves the
            // stored value untouched.
            for (String item : items) {
                item = item.replace("{", "");
                item = item.replace("}", "");
                bookmarks.add(new Bookmark((Integer.parseInt(item.split(":")[0]))));
            }
            // The string is cleared and then rebuilt entry by entry, each step reading the
            // previous value back from preferences, which keeps the original order.
            PreferenceUtil.setBookmarks(context, "");
            for (Bookmark bookmarkText : bookmarks) {
                String item = "{" + bookmarkText.getHadithNumber() + "}";
                PreferenceUtil.setBookmarks(context, PreferenceUtil.getBookmarks(context) + item + "#");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends "{number}#" only when the exact entry is not already stored, so the same hadith is
     * never bookmarked twice through this path.
     */
    private static void createBookmark(final Context context, Integer hadithNumber) {
        String bookmark = PreferenceUtil.getBookmarks(context);
        String item = "{" + hadithNumber + "}";
        boolean bookmarkExist = checkBookmarkExist(context, item, bookmark);
        if (!bookmarkExist) {
            PreferenceUtil.setBookmarks(context, bookmark + item + "#");
            Toast.makeText(context, "Bookmark created", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares whole entries after splitting on '#', so "{12}" does not match "{112}"; it also
     * shows the duplicate toast itself, so callers need not.
     */
    private static boolean checkBookmarkExist(Context context, String item, String bookmark) {
        String[] items = bookmark.split("#");
        for (String b : items) {
            if (b.equals(item)) {
                Toast.makeText(context, "Bookmark already exist", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every occurrence of "{number}#"; the braces keep a plain substring replace from
     * touching other numbers, e.g. deleting 12 leaves "{112}#" intact. A number not present leaves
     * the string unchanged.
     */
    public static void deleteBookmark(Context context, String hadithNumber) {
        try {
            hadithNumber = "{" + hadithNumber + "}#";
            String bookmark = PreferenceUtil.getBookmarks(context);
            String newBookmark = bookmark.replace(hadithNumber, "");
            PreferenceUtil.setBookmarks(context, newBookmark);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the stored string into Bookmark objects with chapter text by looking each number up,
     * sorted by ascending hadith number; it returns an empty list if anything outside the per-item
     * loop fails.
     */
    public static List<Bookmark> getBookmarkList(Context context) {
        try {
            String bookmark = PreferenceUtil.getBookmarks(context);
            // Braces are stripped before splitting, so "{5}#{12}#" yields the items "5" and "12".
            bookmark = bookmark.replace("{", "");
            bookmark = bookmark.replace("}", "");
            String[] items = bookmark.split("#");
            List<Bookmark> bookmarks = new ArrayList<>();
            TextService textService  = new TextService();
            for (String item : items) {
                // Entries that do not parse, such as the lone "" from an empty store, or whose
                // hadith is not found, are skipped rather than ending the whole list.
                try {
                    Hadith hadith = textService.getHadith(context, Integer.parseInt(item));
                    if (hadith != null) {
                        bookmarks.add(new Bookmark(hadith.getHadithNumber(), hadith.getChapter()));
                    }
                } catch (Exception ignored) {
                }
            }

            Collections.sort(bookmarks, new Comparator<Bookmark>() {
                public int compare(Bookmark bookmark1, Bookmark bookmark2) {
                    return (bookmark1.getHadithNumber() - bookmark2.getHadithNumber());
                }
            });

            return bookmarks;
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * Loads the hadith once, shows the share formats, then sends the chosen text through an
     * ACTION_SEND chooser. If the hadith is not found, no dialog appears.
     */
    private static void shareHadith(final Context context, Integer hadithNumber) {
        final TextService textService = new TextService();
        final Hadith hadith = textService.getHadith(context, hadithNumber);
        if (hadith != null) {
            final CharSequence[] options = Settings.CopyShare.getShareOptions();
            AlertDialog.Builder builder = getAlertDialog(context);
            builder.setTitle("Select Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String choice = options[which].toString();
                    Settings.CopyShare selectedOption = Settings.CopyShare.getSelectedOption(choice);
                    String hadithShare = getContentForShare(context, selectedOption, hadith);

                    // getContentForShare returns "" for an option it does not map, which is
                    // reported as an error instead of sending an empty share.
                    if (!hadithShare.equals("")) {
                        // The chapter name is looked up by the hadith's chapter id as a String and
                        // goes into the header's book line.
                        String chapterName = textService.getChapterName(context, hadith.getChapterId().toString());
                        String final_text = addReferenceToContent(hadith, hadithShare, chapterName);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hadith");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, final_text);
                        // The chooser title is the application name with the hadith number
                        // appended directly, with no separator.
                        context.startActivity(Intent.createChooser(sendIntent, getApplicationName(context) + hadith.getHadithNumber()));
                    } else {
                        Toast.makeText(context, "An unexpected error occured while sharing Hadith", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Follows the same steps as shareHadith, but offers the copy option set and puts the final
     * text on the clipboard instead of starting a share.
     */
    private static void copyHadith(final Context context, final Integer hadithNumber) {
        final TextService textService = new TextService();
        final Hadith hadith = textService.getHadith(context, hadithNumber);
        if (hadith != null) {
            final CharSequence[] options = Settings.CopyShare.getCopyOptions();
            AlertDialog.Builder builder = getAlertDialog(context);
            builder.setTitle("Select Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String choice = options[which].toString();
                    Settings.CopyShare selectedOption = Settings.CopyShare.getSelectedOption(choice);
                    String hadithCopy = getContentForShare(context, selectedOption, hadith);

                    if (!hadithCopy.equals("")) {
                        String chapterName = textService.getChapterName(context, hadith.getChapterId().toString());
                        String final_text = addReferenceToContent(hadith, hadithCopy, chapterName);
                        setClipboard(context, final_text);
                        Toast.makeText(context, "Hadith copied", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "An unexpected error occured while copying Hadith", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Prefixes the body with a header: the Urdu app name, a book line carrying chapterName, and a
     * chapter line carrying hadith.getChapter(), then a blank line before the body.
     */
    private static String addReferenceToContent(Hadith hadith, String hadithCopy, String chapterName) {
        String book = String.format("%s %s", "کتاب:", chapterName);
        String chapter = String.format("%s %s", "باب:", hadith.getChapter());
        String title = getApplicationNameUrdu() + "\n" + book + "\n" + chapter;
        return title + "\n\n" + hadithCopy;
    }

    /**
     * Each SHARE_ and COPY_ pair yields the same text, so share and copy differ only in where the
     * result goes; any value not listed leaves the result as "".
     */
    private static String getContentForShare(Context context, Settings.CopyShare selectedOption, Hadith hadith) {
        String hadithShare = "";
        switch (selectedOption) {
            case SHARE_ARABIC_ONLY:
            case COPY_ARABIC_ONLY:
                hadithShare = hadith.getArabic();
                break;
            case SHARE_URDU_ONLY:
            case COPY_URDU_ONLY:
                // The coloured Urdu translation carries inline markup, so the non-greedy "<.*?>"
                // removes each tag on its own; e.g. "<b>a</b>b" becomes "ab", while a greedy match
                // would have dropped the text between the tags as well.
                hadithShare = "ترجمہ:\n" + (Translator.isColoredTranslationSelected(context) ? hadith.getUrduColored().replaceAll("<.*?>", "") : hadith.getUrdu());
                break;
            case SHARE_ENGLISH_ONLY:
            case COPY_ENGLISH_ONLY:
                hadithShare = "Translation:\n" + hadith.getEnglish();
                break;
            case SHARE_ARABIC_WITH_URDU_TRANSLATION:
            case COPY_ARABIC_WITH_URDU_TRANSLATION:
                hadithShare = hadith.getArabic() + "\n\n" + "ترجمہ:\n" + (Translator.isColoredTranslationSelected(context) ? hadith.getUrduColored().replaceAll("<.*?>", "") : hadith.getUrdu());
                break;
            case SHARE_ARABIC_WITH_ENGLISH_TRANSLATION:
            case COPY_ARABIC_WITH_ENGLISH_TRANSLATION:
                hadithShare = hadith.getArabic() + "\n\n" + "Translation:\n" + hadith.getEnglish();
                break;
            // Joins Arabic, Urdu and English with blank lines between them, stripping coloured
            // markup the same way as the Urdu-only case.
            case SHARE_All:
            case COPY_All:
                hadithShare = hadith.getArabic() + "\n\n" + "ترجمہ:\n" + (Translator.isColoredTranslationSelected(context) ? hadith.getUrduColored().replaceAll("<.*?>", "") : hadith.getUrdu()) + "\n\n" + "Translation:\n" + hadith.getEnglish();
                break;
        }
        return hadithShare;
    }

    /**
     * The toolbar's visibility serves as the fullscreen state, so the two always change together
     * and never drift apart.
     */
    private static void toggleFullScreen(Toolbar toolbar, Window window) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            setFullscreen(window, true);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(window, false);
        }
    }

    /**
     * Edits a copy of the window's attributes and then writes it back with setAttributes; changing
     * the flags alone would not update the window.
     */
    private static void setFullscreen(Window window, boolean fullscreen) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            // Clears only the fullscreen bit, keeping other window flags such as keep-screen-on.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(attrs);
    }

    /**
     * Dialog text uses white on the dark theme and the dark primary colour otherwise, matching the
     * backgrounds that getAlertDialog chooses.
     */
    public static int getDialogColor(Context context) {
        return Theme.isDarkTheme(context) ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.colorPrimary_black);
    }

    /**
     * Only the dark theme needs the custom dialog style; the light theme uses the builder's
     * default.
     */
    public static AlertDialog.Builder getAlertDialog(Context context) {
        return Theme.isDarkTheme(context) ? new AlertDialog.Builder(context, R.style.AlertDialogStyle) : new AlertDialog.Builder(context);
    }

    /**
     * Shows the promotional intro once per install unless force is true; the menu item passes
     * true, so it can always be reopened from there.
     */
    public static void showIslamOneIntro(Context context, boolean force) {
        if (!force && PreferenceUtil.isIslamOneIntroShown(context)) {
            return;
        }

        AlertDialog alertDialog = getAlertDialog(context).create();
        alertDialog.setMessage(

                "السلام علیکم،\n" +
                "الحمدللہ ہم نے IslamOne کے نام سے ایک جامع اور مستند ایپلیکیشن تیار کی ہے جس میں ایک ہی ایپ میں آپ استفادہ کر سکتے ہیں:\n" +
                "* اردو کی 9 اور انگلش کی 2 مستند ترین تفاسیر\n" +
                "* اردو کے 13 اور انگلش کے 8 مستند تراجم قرآن\n" +
                "* اردو کے 2 اور انگلش کا 1 رنگین لفظی ترجمہ\n" +
                "* احادیث کی 11 مستند اور مشہور کتب\n" +
                "* آسان اور مکمل سیرت النبی ﷺ\n" +
                "* جلیل القدر صحابہ کرام کی سیرت مبارکہ\n" +
                "* 38 قراء کی خوبصورت آواز میں تلاوت قرآن\n" +
                "* صبح و شام کے اذکار اور دعائیں\n" +
                "* روزمرہ کے فقہی مسائل سے متعلق رہنمائی\n" +
                "* تفاسیر اور احادیث میں تیز اور سمارٹ سرچ\n" +
                "* خوبصورت اور دیدہ زیب عربی اور اردو فونٹس\n" +
                "* آسان کاپی اور شیئر مختلف آپشنز کے ساتھ\n" +
                "* ایپ customize کرنے کے وسیع اختیارات\n" +
                "* اس کے علاوہ اور بھی بہت کچھ۔۔۔\n\n" +
                "الحمدللہ ہم نے IslamOne ایپ کو فی سبیل اللہ شائع کیا ہے۔ ہماری دوسری تمام ایپس کی طرح یہ بھی ایک مکمل Non-profit ایپ ہے جس میں کسی قسم کے اشتہارات نہیں دکھائے جاتے اور نہ ہی عطیات وغیرہ کا مطالبہ کیا جاتا ہے۔ آپ سے گزارش ہے کہ خود بھی IslamOne ایپ انسٹال کر کے اس سے استفادہ کریں اور اپنے عزیز و اقارب اور دوست احباب کے ساتھ شیئر بھی کریں۔\n\n" +
                "ایپ انسٹال کرنے کے لئے Google یا PlayStore پر جا کر IslamOne سرچ کریں۔\n" +
                "جزاک اللہ خیر");

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
        // The message TextView exists only after show(), so font, size and right alignment for
        // Urdu are applied afterwards; the shown flag is stored only when the window was
        // available.
        if(alertDialog.getWindow() != null) {
            TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
            textView.setTypeface(UrduFont.getSelectedFont(context));
            textView.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
            textView.setGravity(Gravity.RIGHT);
            PreferenceUtil.setIslamOneIntroShown(context);
        }
    }

    /**
     * Gives the Urdu app title placed on the first line of every shared or copied hadith.
     */
    private static String getApplicationNameUrdu() {
        return "سنن الترمذی";
    }

    /**
     * Public Urdu text constants; nothing in this class reads them.
     */
    public static final String SEARCH_CHAPTER_TEXT = "باب عنوان کے ذریعے تلاش کریں";
    public static final String SEARCH_HADITH_TEXT = "حدیث نمبر یا عنوان کے ذریعے تلاش کریں";
}
