/*
 * Defines the app's user-selectable settings as enums: themes, English, Arabic and Urdu fonts,
 * Arabic and translation display modes, text colors, copy and share modes, per-hadith actions and
 * show/hide and enable/disable switches. Each constant carries a display label that serves as both
 * the option shown in a list and the string saved as a preference. The static helpers read that
 * saved string from PreferenceUtil, scan values() for the constant whose label matches, and then
 * return a color, style, typeface, column name or flag. When nothing matches, most lookups fall
 * back to a fixed default, but two Arabic font lookups throw. Renaming a label therefore stops
 * earlier saved values from matching.
 */
package com.calnevio.org.tirmidhi.data;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.calnevio.org.tirmidhi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a namespace for the nested enums; it holds no fields, and every lookup goes through
 * PreferenceUtil on each call, so results always reflect the currently stored preferences.
 */
public class Settings {

    /**
     * Each theme constant pairs a primary color resource with a style resource; the label passed
     * to the constructor is what gets stored as the theme preference.
     */
    public enum Theme {
        LIGHT("Light") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme ;
            }
        }, DARK("Dark") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Dark) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Dark ;
            }
        }, NIGHT("Night") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_black) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Night ;
            }
        }, GREEN("Green") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Green2) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Green2 ;
            }
        }, BLUE("Blue") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Blue1) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Blue1 ;
            }
        }, NAVY("Navy") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Blue3) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Blue3 ;
            }
        }, PURPLE("Purple") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Purple) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Purple ;
            }
        }, PINK("Pink") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Pink) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Pink ;
            }
        }, TEAL("Teal") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Teal) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Teal ;
            }
        }, RED("Red") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Red) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Red ;
            }
        }, MAROON("Maroon") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Maroon) ;
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme_Maroon ;
            }
        };

        /**
         * Display label and stored preference value at once, so it must stay unique among the
         * constants and stable across releases for saved choices to keep matching.
         */
        private final String name;

        Theme(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * An overload, not an override of Object.equals: a call with a String argument resolves
         * here at compile time and does an exact, case-sensitive label match, while enum identity
         * comparison is unchanged; a null argument returns false.
         */
        public boolean equals(String other) {
            return name.equals(other);
        }

        public abstract int getThemeColor(Context context);

        public abstract int getTheme();

        /**
         * Scans the constants in declaration order for the one whose label equals the stored theme
         * name and resolves its color against the given context; for example, a stored "Navy"
         * returns the colorPrimary_Blue3 color.
         */
        public static int getSelectedThemeColor(Context context) {
            String name = PreferenceUtil.getTheme(context);
            for (Theme theme : values()) {
                if (theme.equals(name))
                    return theme.getThemeColor(context);
            }
            // Reached when the stored name is null, empty or no longer a label, so any unknown
            // value behaves like LIGHT.
            return LIGHT.getThemeColor(context);
        }

        /**
         * Same scan as getSelectedThemeColor but returns the style resource id, so the color and
         * the style always come from the same constant or from the same LIGHT fallback.
         */
        public static int getSelectedTheme(Context context) {
            String name = PreferenceUtil.getTheme(context);
            for (Theme theme : values()) {
                if (theme.equals(name))
                    return theme.getTheme();
            }
            return LIGHT.getTheme();
        }

        /**
         * True only for the DARK and NIGHT labels; every colored theme such as GREEN or MAROON
         * counts as light, and TextColor uses this to override text colors.
         */
        public static boolean isDarkTheme(Context context) {
            String name = PreferenceUtil.getTheme(context);
            return DARK.equals(name) || NIGHT.equals(name);
        }

        /**
         * Builds a fresh list of labels in declaration order, LIGHT first and MAROON last, so an
         * index chosen in a list maps back through values() in the same order.
         */
        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            for (Theme theme : values())
                options.add(theme.toString());
            return options;
        }
    }

    /**
     * Each constant loads its typeface from a TTF file in the app assets, reached through the
     * context's AssetManager.
     */
    public enum EnglishFont {
        CALIBRI("Calibri") {
            @Override
            public Typeface getFont(Context context) {
                // The path is relative to the assets root, and a new Typeface is requested each
                // time getFont is called.
                return Typeface.createFromAsset(context.getAssets(), "Calibri.ttf");
            }
        }, MONTSERRAT("Montserrat") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Montserrat.ttf");
            }
        }, OPENSANS("OpenSans") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "OpenSans.ttf");
            }
        }, ROBOTO("Roboto") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Roboto.ttf");
            }
        }, SEGEO("Segeo UI") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Segoe.ttf");
            }
        };

        private final String name;

        EnglishFont(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        public abstract Typeface getFont(Context context);

        /**
         * Matches the stored English font label the same way as Theme; an unset or unknown value
         * yields the SEGEO typeface returned by getDefaultFont.
         */
        public static Typeface getSelectedFont(Context context) {
            String name = PreferenceUtil.getEnglishFont(context);
            for (EnglishFont font : values()) {
                if (font.equals(name))
                    return font.getFont(context);
            }
            return getDefaultFont().getFont(context) ;
        }

        /**
         * This fixed default does not depend on the API level, unlike the Arabic and Urdu
         * defaults.
         */
        public static EnglishFont getDefaultFont() {
            return SEGEO;
        }

        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            for (EnglishFont font : values())
                options.add(font.toString());
            return options;
        }
    }

    /**
     * Each constant bundles a typeface, two text formatters and a column name; the formatters
     * append font-specific marker characters to verse text, one for a plain line and one for
     * continuous page-style layout with optional numbering.
     */
    public enum ArabicFont {
        /**
         * The second argument is the column string returned by getColumn; PDMS, NOOREHUDA and
         * NOOREHIRA share one column value, while MUHAMMADI and ALQALAM each have their own.
         */
        MUHAMMADI("Muhammadi", "AyahTextMuhammadi") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Muhammadi.ttf");
            }

            @Override
            public String format(String text, boolean marker, boolean ayahSymbol) {
                // Unlike the other fonts this version uses ayahSymbol and does not trim; with both
                // flags true, "abc" becomes "abc", six spaces, a symbol, four spaces and a second
                // symbol, and with both false the text is returned unchanged.
                text += ayahSymbol ? "      \u06de" : "";
                text += marker ? "    \u06e7" : "";
                return text;
            }

            @Override
            public String formatMushaf(Integer number, String text, boolean marker, boolean ayahSymbol) {
                // Adds the number between single spaces and a newline only when marker is set; for
                // example, number 5, text "abc" and both flags false give "abc 5 ".
                return format(text, marker, ayahSymbol) + " " + number + " " + (marker ? "\n" : "");
            }
        }, ALQALAM("AlQalam", "AyahTextQalam") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "AlQalam.ttf");
            }

            @Override
            public String format(String text, boolean marker, boolean ayahSymbol) {
                // ayahSymbol is ignored here; trim also strips any leading or trailing whitespace
                // already in the text, so " abc " with marker false returns "abc".
                text += marker ? "  \u06e7" : "";
                return text.trim();
            }

            @Override
            public String formatMushaf(Integer number, String text, boolean marker, boolean ayahSymbol) {
                // number and ayahSymbol are ignored, and a fixed symbol padded by two spaces on
                // each side stands in for the numbering; for "abc" with marker false the result is
                // "abc", two spaces, the symbol and two spaces.
                return format(text, marker, ayahSymbol) + "  \u06de  " + (marker ? "\n" : "") ;
            }
        }, PDMS("PDMS Saleem", "AyahTextPdms") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Pdms.ttf");
            }

            @Override
            public String format(String text, boolean marker, boolean ayahSymbol) {
                // Adds a single space and a marker character only when marker is set, then trims;
                // ayahSymbol has no effect for this font.
                text += marker ? " \ue022" : "";
                return text.trim();
            }

            @Override
            public String formatMushaf(Integer number, String text, boolean marker, boolean ayahSymbol) {
                // Like ALQALAM, it separates entries with a fixed symbol instead of the number,
                // but pads it with single spaces.
                return format(text, marker, ayahSymbol) + " \u06de " + (marker ? "\n" : "");
            }
        }, NOOREHUDA("NooreHuda", "AyahTextPdms") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "NooreHuda.ttf");
            }

            @Override
            public String format(String text, boolean marker, boolean ayahSymbol) {
                // Same shape as PDMS but with a different marker character; the result is trimmed,
                // so a text of only spaces with marker false becomes empty.
                text += marker ? " \u066a" : "";
                return text.trim();
            }

            @Override
            public String formatMushaf(Integer number, String text, boolean marker, boolean ayahSymbol) {
                // Numbers are padded by three spaces on each side; for example, number 12, text
                // "abc" and marker true give "abc" plus the marker, then "   12   " and a newline.
                return format(text, marker, ayahSymbol) + "   " + number + "   " + (marker ? "\n" : "");
            }
        }, NOOREHIRA("NooreHira", "AyahTextPdms") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "NooreHira.ttf");
            }

            @Override
            public String format(String text, boolean marker, boolean ayahSymbol) {
                // Differs from NOOREHUDA only in the five spaces placed before the marker;
                // formatMushaf is identical for both.
                text += marker ? "     \u066a" : "";
                return text.trim();
            }

            @Override
            public String formatMushaf(Integer number, String text, boolean marker, boolean ayahSymbol) {
                return format(text, marker, ayahSymbol) + "   " + number + "   " + (marker ? "\n" : "");
            }
        };

        public abstract Typeface getFont(Context context);
        public abstract String format(String text, boolean marker, boolean ayahSymbol);
        public abstract String formatMushaf(Integer number, String text, boolean marker, boolean ayahSymbol) ;

        private final String name;
        /**
         * Column string tied to the font, read back through getColumn and
         * getSelectedArabicTextColumn.
         */
        private final String column;

        ArabicFont(String name, String column) {
            this.name = name;
            this.column = column;
        }

        @Override
        public String toString() {
            return name;
        }

        public String getColumn() {
            return column;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        /**
         * Unlike the English and Urdu lookups this has no fallback, so callers need the stored
         * Arabic font to be one of the labels, such as "AlQalam" or "PDMS Saleem".
         */
        public static Typeface getSelectedFont(Context context) {
            String name = PreferenceUtil.getArabicFont(context);
            for (ArabicFont font : values()) {
                if (font.equals(name))
                    return font.getFont(context);
            }
            // The unmatched stored value, possibly null, becomes the exception message.
            throw new IllegalArgumentException(name);
        }

        /**
         * Returns the constant itself so callers can use format, formatMushaf or getColumn without
         * repeating the lookup, and it throws on an unknown value just as getSelectedFont does.
         */
        public static ArabicFont getSelectedArabicFontEnum(Context context) {
            String name = PreferenceUtil.getArabicFont(context);
            for (ArabicFont font : values()) {
                if (font.equals(name))
                    return font;
            }
            throw new IllegalArgumentException(name);
        }

        /**
         * Same scan, but an unmatched or unset name falls back to MUHAMMADI's column instead of
         * throwing.
         */
        public static String getSelectedArabicTextColumn(Context context) {
            String name = PreferenceUtil.getArabicFont(context);
            for (ArabicFont font : values()) {
                if (font.equals(name))
                    return font.getColumn();
            }
            return MUHAMMADI.getColumn() ;
        }

        /**
         * The check is SDK_INT > LOLLIPOP (21), so API 22 and later default to ALQALAM and API 21
         * and below default to MUHAMMADI.
         */
        public static ArabicFont getDefaultFont() {
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? ALQALAM : MUHAMMADI;
        }

        /**
         * Compares the MUHAMMADI label with the stored string through the equals overload, so a
         * null preference gives false.
         */
        public static boolean isMuhammadiFontSelected(Context context) {
            return MUHAMMADI.equals(PreferenceUtil.getArabicFont(context));
        }

        /**
         * Same exact label check against "AlQalam"; selecting any of the three PDMS-column fonts
         * makes both of these checks false.
         */
        public static boolean isQalamFontSelected(Context context) {
            return ALQALAM.equals(PreferenceUtil.getArabicFont(context));
        }

        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            for (ArabicFont font : values())
                options.add(font.toString());
            return options;
        }
    }

    /**
     * Urdu font choices, each loading its typeface from the app assets and matched by label the
     * same way as EnglishFont.
     */
    public enum UrduFont {
        MEHR("Mehr") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Mehr.ttf");
            }
        }, TYPESETTING("TypeSetting") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "UrduType.ttf");
            }
        }, NASTALEEQ("Nastaleeq") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Nastaleeq.ttf");
            }
        }, PDMS("PDMS Saleem") {
            @Override
            public Typeface getFont(Context context) {
                // Loads the same "Pdms.ttf" asset as ArabicFont.PDMS, and the two constants share
                // the label "PDMS Saleem".
                return Typeface.createFromAsset(context.getAssets(), "Pdms.ttf");
            }
        };

        private final String name;

        UrduFont(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        public abstract Typeface getFont(Context context);

        /**
         * An unknown or unset stored name falls back to getDefaultFont, which varies with the
         * device API level.
         */
        public static Typeface getSelectedFont(Context context) {
            String name = PreferenceUtil.getUrduFont(context);
            for (UrduFont font : values()) {
                if (font.equals(name))
                    return font.getFont(context);
            }
            return getDefaultFont().getFont(context);
        }

        /**
         * True only when the stored label is exactly "Nastaleeq" or "Mehr"; the check reads the
         * stored string alone, so a preference that was never set gives false even on devices
         * where MEHR is the default.
         */
        public static boolean applyLineSpacing(Context context) {
            String name = PreferenceUtil.getUrduFont(context);
            return NASTALEEQ.equals(name) || MEHR.equals(name) ;
        }

        public static boolean isNastaleeqFont(Context context) {
            return NASTALEEQ.equals(PreferenceUtil.getUrduFont(context));
        }

        /**
         * The check is SDK_INT > JELLY_BEAN_MR2 (18), so API 19 and later default to MEHR and API
         * 18 and below default to TYPESETTING.
         */
        public static UrduFont getDefaultFont() {
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 ? MEHR : TYPESETTING ;
        }

        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            for (UrduFont font : values())
                options.add(font.toString());
            return options;
        }
    }

    /**
     * Plain labels with no per-constant behavior; the static checks compare each label with the
     * stored Arabic view option.
     */
    public enum Arabic {
        COLORED("Arabic Colored"), SIMPLE("Arabic Simple"), HIDE("Hide") ;

        private final String name;

        Arabic(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        /**
         * Compares the constant's label with the stored string, so a null preference returns false
         * rather than throwing.
         */
        public static boolean isColoredArabicSelected(Context context) {
            return COLORED.toString().equals(PreferenceUtil.getArabicViewOptions(context));
        }

        public static boolean isSimpleArabicSelected(Context context) {
            return SIMPLE.toString().equals(PreferenceUtil.getArabicViewOptions(context));
        }

        public static boolean isArabicHidden(Context context) {
            return HIDE.toString().equals(PreferenceUtil.getArabicViewOptions(context));
        }

        /**
         * Lists the labels explicitly rather than through values(); the order still matches the
         * declaration order.
         */
        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            options.add(COLORED.toString());
            options.add(SIMPLE.toString());
            options.add(HIDE.toString());
            return options;
        }
    }

    /**
     * Labels for the Urdu translation view option; the checks below read the same stored value
     * that ShowHide.showUrduTranslation reads.
     */
    public enum Translator {
        COLORED("Dr. Abdur Rahman"), SIMPLE("Maulana Nazim ud Din"), HIDE("Hide") ;

        private final String name;

        Translator(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        /**
         * Matches either this constant's label exactly or the string "Translation Colored"
         * ignoring case, so both stored forms select the same mode.
         */
        public static boolean isColoredTranslationSelected(Context context) {
            String name = PreferenceUtil.getUrduViewOptions(context) ;
            return COLORED.toString().equals(name) || "Translation Colored".equalsIgnoreCase(name);
        }

        /**
         * Same two-way match as the check above: this constant's label exactly, or "Translation
         * Simple" ignoring case.
         */
        public static boolean isSimpleTranslationSelected(Context context) {
            String name = PreferenceUtil.getUrduViewOptions(context);
            return SIMPLE.toString().equals(name) || "Translation Simple".equalsIgnoreCase(name);
        }

        /**
         * Offers only the three current labels; the alternate strings accepted above never appear
         * as options.
         */
        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            options.add(COLORED.toString());
            options.add(SIMPLE.toString());
            options.add(HIDE.toString());
            return options;
        }
    }

    /**
     * Text color choices, each resolving a color resource against the given context.
     */
    public enum TextColor {
        DEFAULT("Default") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.text_color) ;
            }
        }, GREEN("Green") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.green_text_color);
            }
        }, BLUE("Blue") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.blue_text_color);
            }
        }, NAVY("Navy") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.navy_text_color);
            }
        }, PURPLE("Purple") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.purple_text_color);
            }
        }, PINK("Pink") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.pink_text_color);
            }
        }, TEAL("Teal") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.teal_text_color);
            }
        }, RED("Red") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.red_text_color);
            }
        }, MAROON("Maroon") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.maroon_text_color);
            }
        };

        private final String name;

        TextColor(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        public abstract int getColor(Context context);

        /**
         * In a dark or night theme this always returns the fixed dark_arabic_text_color resource
         * before any constant is consulted.
         */
        public static int getSelectedArabicTextColor(Context context) {
            if (Theme.isDarkTheme(context)) {
                return ContextCompat.getColor(context, R.color.dark_arabic_text_color);
            }
            for (TextColor color : values()) {
                if (color.equals(""))
                    return color.getColor(context) ;
            }
            return DEFAULT.getColor(context) ;
        }

        /**
         * Dark or night themes also override the Urdu choice; otherwise the stored Urdu text color
         * label picks the constant, and an unknown or unset value gives DEFAULT, so a stored
         * "Teal" under the LIGHT theme returns teal_text_color.
         */
        public static int getSelectedUrduTextColor(Context context) {
            if (Theme.isDarkTheme(context)) {
                return ContextCompat.getColor(context, R.color.text_colorDark);
            }
            String name = PreferenceUtil.getUrduTextColor(context);
            for (TextColor color : values()) {
                if (color.equals(name))
                    return color.getColor(context) ;
            }
            return DEFAULT.getColor(context) ;
        }

        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            for (TextColor textColor : values())
                options.add(textColor.toString()) ;
            return options;
        }
    }

    /**
     * Twelve labels in two groups: six share modes and six copy modes. The label is the value
     * passed back from a selection dialog.
     */
    public enum CopyShare {
        SHARE_ARABIC_WITH_URDU_TRANSLATION("Share Arabic & Urdu Translation"), SHARE_ARABIC_WITH_ENGLISH_TRANSLATION("Share Arabic & English Translation"),
        SHARE_ARABIC_ONLY("Share Arabic Hadith Only"), SHARE_URDU_ONLY("Share Urdu Translation Only"),
        SHARE_ENGLISH_ONLY("Share English Translation Only"), SHARE_All("Share Complete Hadith"),

        COPY_ARABIC_WITH_URDU_TRANSLATION("Copy Arabic & Urdu Translation"), COPY_ARABIC_WITH_ENGLISH_TRANSLATION("Copy Arabic & English Translation"),
        COPY_ARABIC_ONLY("Copy Arabic Hadith Only"), COPY_URDU_ONLY("Copy Urdu Translation Only"),
        COPY_ENGLISH_ONLY("Copy English Translation Only"), COPY_All("Copy Complete Hadith") ;

        private final String name;

        CopyShare(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }


        /**
         * An exact label lookup in which null or unknown input, copy labels included if
         * misspelled, falls back to sharing Arabic with the Urdu translation.
         */
        public static CopyShare getSelectedOption(String selectedName) {
            for (CopyShare mode : values()) {
                if (mode.equals(selectedName))
                    return mode;
            }
            return SHARE_ARABIC_WITH_URDU_TRANSLATION;
        }

        /**
         * Returns only the six share labels in fixed order, as an array sized to the list.
         */
        public static String[] getShareOptions() {
            List<String> options = new ArrayList<>();
            options.add(SHARE_ARABIC_WITH_URDU_TRANSLATION.toString());
            options.add(SHARE_ARABIC_WITH_ENGLISH_TRANSLATION.toString());
            options.add(SHARE_ARABIC_ONLY.toString());
            options.add(SHARE_URDU_ONLY.toString());
            options.add(SHARE_ENGLISH_ONLY.toString());
            options.add(SHARE_All.toString());
            return options.toArray(new String[options.size()]);
        }

        /**
         * Mirrors getShareOptions for the six copy labels, in the same relative order.
         */
        public static String[] getCopyOptions() {
            List<String> options = new ArrayList<>();
            options.add(COPY_ARABIC_WITH_URDU_TRANSLATION.toString());
            options.add(COPY_ARABIC_WITH_ENGLISH_TRANSLATION.toString());
            options.add(COPY_ARABIC_ONLY.toString());
            options.add(COPY_URDU_ONLY.toString());
            options.add(COPY_ENGLISH_ONLY.toString());
            options.add(COPY_All.toString());
            return options.toArray(new String[options.size()]);
        }
    }

    /**
     * Actions offered for a single hadith; the label is both the menu text and the key that
     * getSelectedOption maps back.
     */
    public enum HadithOptions {
        MARK_LAST_READ("Mark Last Read"),
        SAVE_BOOKMARK("Save as Bookmark"),
        SHARE_HADITH("Share Hadith"),
        COPY_HADITH("Copy Hadith"),
        TOGGLE_FULLSCREEN("Toggle Full Screen");


        private final String name;

        HadithOptions(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        /**
         * Leaves out "Mark Last Read" when auto-save is enabled, so the array holds four entries
         * then and five otherwise, and positions shift by one between the two cases.
         */
        public static String[] getOptions(Context context) {
            List<String> options = new ArrayList<>();
            if (!EnableDisable.autoSaveEnabled(context))
                options.add(MARK_LAST_READ.toString());
            options.add(SAVE_BOOKMARK.toString());
            options.add(SHARE_HADITH.toString());
            options.add(COPY_HADITH.toString());
            options.add(TOGGLE_FULLSCREEN.toString());
            return options.toArray(new String[options.size()]);
        }

        /**
         * Maps a chosen label back to its constant; null or unmatched input yields
         * TOGGLE_FULLSCREEN.
         */
        public static HadithOptions getSelectedOption(String name) {
            for (HadithOptions options : values()) {
                if (options.equals(name))
                    return options;
            }
            return TOGGLE_FULLSCREEN;
        }
    }

    /**
     * Has no equals(String) overload, so the checks below compare labels through toString
     * directly.
     */
    public enum ShowHide {
        SHOW("Show"),
        HIDE("Hide");

        private final String name;

        ShowHide(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * True only when the stored English view option is exactly "Show"; any other value,
         * including null, hides it.
         */
        public static boolean showEnglishTranslation(Context context) {
            return SHOW.toString().equals(PreferenceUtil.getEnglishViewOptions(context)) ;
        }

        /**
         * Reads the same stored Urdu view option that Translator inspects, so this is true only
         * when that value is exactly "Show".
         */
        public static boolean showUrduTranslation(Context context) {
            return SHOW.toString().equals(PreferenceUtil.getUrduViewOptions(context)) ;
        }

        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            options.add(SHOW.toString());
            options.add(HIDE.toString());
            return options;
        }
    }

    /**
     * Two-state switch for several preferences; only an exact "Enabled" counts as on.
     */
    public enum EnableDisable {
        ENABLED("Enabled"),
        DISABLED("Disabled") ;

        private final String name;

        EnableDisable(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return name.equals(other);
        }

        /**
         * Any stored value other than "Enabled", including null or a differently cased string, is
         * treated as disabled.
         */
        public static boolean screenOnEnabled(Context context) {
            return ENABLED.toString().equals(PreferenceUtil.getScreenOnOption(context));
        }

        /**
         * Also controls whether HadithOptions.getOptions offers the manual "Mark Last Read" entry.
         */
        public static boolean autoSaveEnabled(Context context) {
            return ENABLED.toString().equals(PreferenceUtil.getAutoSave(context));
        }

        /**
         * A separate preference from auto-save, so it is checked independently of it.
         */
        public static boolean autoSaveSearchEnabled(Context context) {
            return ENABLED.toString().equals(PreferenceUtil.getAutoSaveSearch(context));
        }

        /**
         * Returns ENABLED then DISABLED, matching the declaration order.
         */
        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            options.add(ENABLED.toString());
            options.add(DISABLED.toString());
            return options;
        }
    }
}
