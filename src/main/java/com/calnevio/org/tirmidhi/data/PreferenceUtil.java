/*
 * Reads and writes user settings as key-value pairs in one private SharedPreferences file named
 * properties. Each setting has a getter that returns a fixed default when the key was never
 * stored, and a setter that writes with apply. apply updates memory at once and saves to disk in
 * the background. Most values are strings, often a Settings enum's toString. Font sizes, version
 * and last-read number are ints, and the intro flag is a boolean. A key must be written with the
 * same type it is read with, or SharedPreferences throws on read.
 */
package com.calnevio.org.tirmidhi.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * Every method opens this same file, so all settings share one store. Changing the name would
     * leave values already saved in the old file unread.
     */
    private static final String PREFERENCE_FILE_NAME = "properties";
    /**
     * These key strings are what is saved on the device. Changing one makes existing installs fall
     * back to that setting's default.
     */
    private static final String SCREEN_ON_OPTION_KEY = "screenOnOption";
    private static final String THEME_KEY = "theme";
    private static final String VERSION_KEY = "version";
    private static final String BOOKMARKS_KEY = "bookmarks";
    private static final String URDU_TEXT_COLOR_KEY = "urduTextColor";
    private static final String LAST_READ_HADITH_KEY = "lastReadHadith";
    private static final String ARABIC_TEXT_FONT_SIZE = "arabicTextFontSize";
    private static final String URDU_TEXT_FONT_SIZE = "urduTextFontSize";
    private static final String ENGLISH_TEXT_FONT_SIZE = "englishTextFontSize";
    private static final String ARABIC_FONT_KEY = "arabicFont";
    private static final String ENGLISH_FONT_KEY = "englishFont";
    private static final String URDU_FONT_KEY = "urduTextFont";
    private static final String AUTO_SAVE_KEY = "autoSave";
    private static final String ARABIC_VIEW_OPTION_KEY = "arabicViewOption";
    private static final String URDU_VIEW_OPTION_KEY = "urduViewOption";
    private static final String ENGLISH_VIEW_OPTION_KEY = "englishViewOption";
    private static final String AUTO_SAVE_SEARCH_KEY = "autoSaveSearch";
    /**
     * The stored key is islamOneInfo, not the constant's name. Only the string value is matched
     * against saved data.
     */
    private static final String ISLAM_ONE_INTRO_KEY = "islamOneInfo";

    /**
     * Returns the ENABLED constant's string when nothing was saved, so callers must compare
     * against Settings.EnableDisable names.
     */
    public static String getScreenOnOption(final Context context) {

        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(SCREEN_ON_OPTION_KEY, Settings.EnableDisable.ENABLED.toString());

    }

    /**
     * Stores the string exactly as given, with no check against the enum. getScreenOnOption
     * returns whatever was written.
     */
    public static void setScreenOnOption(final Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SCREEN_ON_OPTION_KEY, option);
        editor.apply();
    }

    public static void setTheme(final Context context, String theme) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(THEME_KEY, theme);
        editor.apply();
    }

    /**
     * Falls back to the LIGHT theme's string when no theme was saved.
     */
    public static String getTheme(final Context context) {

        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(THEME_KEY, Settings.Theme.LIGHT.toString());
    }

    /**
     * Writes the fixed value 14, not a value passed in. getVersion returns 0 until this has run
     * once, so comparing the two shows whether it has been called.
     */
    public static void setVersion(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(VERSION_KEY, 14);
        editor.apply();
    }

    public static Integer getVersion(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(VERSION_KEY, 0);
    }

    /**
     * All bookmarks are held in one string, which is empty when none were saved. Its inner format
     * is decided by the callers that build it.
     */
    public static String getBookmarks(final Context context) {

        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(BOOKMARKS_KEY, "");
    }

    public static void setBookmarks(final Context context, String bookmarks) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(BOOKMARKS_KEY, bookmarks);
        editor.apply();
    }

    public static void setUrduTextColor(final Context context, String textColor) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(URDU_TEXT_COLOR_KEY, textColor);
        editor.apply();
    }

    /**
     * Falls back to Settings.TextColor.DEFAULT's string when no colour was chosen.
     */
    public static String getUrduTextColor(final Context context) {

        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(URDU_TEXT_COLOR_KEY, Settings.TextColor.DEFAULT.toString());
    }

    /**
     * Takes an Integer, so passing null fails when it is unboxed for putInt.
     */
    public static void setLastRead(final Context context, Integer hadithNumber) {

        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LAST_READ_HADITH_KEY, hadithNumber);
        editor.apply();
    }

    /**
     * Returns 1 when no last-read hadith has been stored yet.
     */
    public static Integer getLastRead(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(LAST_READ_HADITH_KEY, 1);
    }

    /**
     * The font-size setters take Integer, and a null argument fails on unboxing. The stored value
     * is read back unchanged by the matching getter.
     */
    public static void setArabicTextFontSize(final Context context, Integer fontSize) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ARABIC_TEXT_FONT_SIZE, fontSize);
        editor.apply();
    }

    public static void setUrduTextFontSize(final Context context, Integer fontSize) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(URDU_TEXT_FONT_SIZE, fontSize);
        editor.apply();
    }

    public static void setEnglishTextFontSize(final Context context, Integer fontSize) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ENGLISH_TEXT_FONT_SIZE, fontSize);
        editor.apply();
    }

    /**
     * Default Arabic size is 24 when none was saved.
     */
    public static Integer getArabicTextFontSize(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(ARABIC_TEXT_FONT_SIZE, 24);
    }

    /**
     * Default Urdu size is 22. SearchResultAdapter passes it straight to TextView.setTextSize,
     * which reads it as sp.
     */
    public static Integer getUrduTextFontSize(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(URDU_TEXT_FONT_SIZE, 22);
    }

    /**
     * Default English size is 18, also passed to setTextSize as sp by SearchResultAdapter.
     */
    public static Integer getEnglishTextFontSize(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(ENGLISH_TEXT_FONT_SIZE, 18);
    }

    public static void setArabicFont(final Context context, String fontName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ARABIC_FONT_KEY, fontName);
        editor.apply();
    }

    /**
     * The default is the name that Settings.ArabicFont.getDefaultFont() gives through toString.
     * Settings must be able to map that name back to a font.
     */
    public static String getArabicFont(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(ARABIC_FONT_KEY, Settings.ArabicFont.getDefaultFont().toString());
    }

    public static void setEnglishFont(final Context context, String fontName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ENGLISH_FONT_KEY, fontName);
        editor.apply();
    }

    /**
     * Default English font name comes from Settings.EnglishFont.getDefaultFont(), stored as its
     * toString.
     */
    public static String getEnglishFont(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(ENGLISH_FONT_KEY, Settings.EnglishFont.getDefaultFont().toString());
    }

    /**
     * Auto-save is on by default (the ENABLED string), unlike auto-save of searches below.
     */
    public static String getAutoSave(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(AUTO_SAVE_KEY, Settings.EnableDisable.ENABLED.toString());
    }

    public static void setAutoSave(Context context, String operation) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AUTO_SAVE_KEY, operation);
        editor.apply();
    }

    /**
     * Default Urdu font name comes from Settings.UrduFont.getDefaultFont(). SearchResultAdapter
     * uses the resulting typeface for hadith numbers and Urdu results.
     */
    public static String getUrduFont(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(URDU_FONT_KEY, Settings.UrduFont.getDefaultFont().toString());
    }

    public static void setUrduFont(Context context, String fontName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(URDU_FONT_KEY, fontName);
        editor.apply();
    }

    /**
     * Arabic view option defaults to the COLORED string of Settings.Arabic.
     */
    public static String getArabicViewOptions(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(ARABIC_VIEW_OPTION_KEY, Settings.Arabic.COLORED.toString());
    }

    public static void setArabicViewOptions(final Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ARABIC_VIEW_OPTION_KEY, option);
        editor.apply();
    }

    /**
     * Urdu view option defaults to the COLORED string of Settings.Translator, a different enum
     * from the Arabic one.
     */
    public static String getUrduViewOptions(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(URDU_VIEW_OPTION_KEY, Settings.Translator.COLORED.toString());
    }

    public static void setUrduViewOptions(final Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(URDU_VIEW_OPTION_KEY, option);
        editor.apply();
    }

    /**
     * English text defaults to the SHOW string, so it is shown until turned off.
     */
    public static String getEnglishViewOptions(final Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(ENGLISH_VIEW_OPTION_KEY, Settings.ShowHide.SHOW.toString());
    }

    public static void setEnglishViewOptions(final Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ENGLISH_VIEW_OPTION_KEY, option);
        editor.apply();
    }

    /**
     * Search auto-save is off by default (the DISABLED string).
     */
    public static String getAutoSaveSearch(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getString(AUTO_SAVE_SEARCH_KEY, Settings.EnableDisable.DISABLED.toString());
    }

    public static void setAutoSaveSearch(Context context, String operation) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AUTO_SAVE_SEARCH_KEY, operation);
        editor.apply();
    }

    /**
     * Returns false until setIslamOneIntroShown has run once.
     */
    public static Boolean isIslamOneIntroShown(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(ISLAM_ONE_INTRO_KEY, false);
    }

    /**
     * Only ever writes true. Nothing here sets the flag back to false.
     */
    public static void setIslamOneIntroShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ISLAM_ONE_INTRO_KEY, true);
        editor.apply();
    }

}
