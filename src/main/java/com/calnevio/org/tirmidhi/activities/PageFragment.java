/*
 * Builds one swipeable page that shows a single hadith as a stack of cards: a chapter header,
 * plain and colored Arabic, plain and colored Urdu, and English. newInstance packs the hadith,
 * search query and book name into the argument bundle, and onCreateView reads them back, looks up
 * every view and then fills the cards. Font sizes, typefaces, theme and which versions to show all
 * come from the user settings, and a card is hidden when its setting is off or its text is
 * missing. The context field is set before any text is filled, because every setter reads it.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.QueryDTO;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextUtil;
import com.calnevio.org.tirmidhi.models.Hadith;

public class PageFragment extends Fragment {
    private String bookName;
    private Hadith hadith;
    private QueryDTO queryDTO;
    private TextView english_text;
    private TextView arabic_text;
    private CardView arabic_text_card;
    private CardView arabic_text_color_card;
    private TextView chapter_name;
    private TextView chapter_title;
    private TextView arabic_text_color;
    private TextView urdu_text;
    private TextView urdu_text_color;
    private CardView urdu_text_card;
    private CardView urdu_text_color_card;
    private CardView english_text_card;
    private Context context;

    /**
     * Values travel through the argument bundle rather than through constructor parameters, so the
     * system can rebuild the page from its arguments using the empty constructor below. The keys
     * must match the ones initializeObjects reads.
     */
    public static PageFragment newInstance(Hadith hadith, QueryDTO queryDTO, String bookName) {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hadith", hadith);
        bundle.putSerializable("queryDTO", queryDTO);
        bundle.putString("bookName", bookName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.page_view_layout, container, false);
        // The arguments are read and the context stored before setHadithText runs, and
        // initializeComponents comes first because every setter writes into the views it finds.
        initializeObjects();
        context = getActivity();
        initializeComponents(rootView);
        setHadithText();
        return rootView;
    }

    private void initializeComponents(View rootView) {
        arabic_text_card = rootView.findViewById(R.id.arabic_card);
        arabic_text_color_card = rootView.findViewById(R.id.arabic_color_card);
        urdu_text_card = rootView.findViewById(R.id.urdu_card);
        urdu_text_color_card = rootView.findViewById(R.id.urdu_color_card);
        english_text_card = rootView.findViewById(R.id.english_card);
        chapter_name = rootView.findViewById(R.id.chapter_text);
        chapter_title = rootView.findViewById(R.id.chapter_title);
        arabic_text = rootView.findViewById(R.id.arabic_text);
        arabic_text_color = rootView.findViewById(R.id.arabic_color_text);
        urdu_text = rootView.findViewById(R.id.urdu_text);
        urdu_text_color = rootView.findViewById(R.id.urdu_color_text);
        english_text = rootView.findViewById(R.id.english_text);
    }

    /**
     * When no arguments are set, hadith, queryDTO and bookName keep their previous values, which
     * are null on a new instance.
     */
    private void initializeObjects() {
        Bundle fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            hadith = (Hadith) fragmentArgs.getSerializable("hadith");
            queryDTO = (QueryDTO) fragmentArgs.getSerializable("queryDTO");
            bookName = fragmentArgs.getString("bookName");
        }
    }

    /**
     * Sizes, typefaces, theme and Urdu color are read once here and passed down, so the header and
     * all cards of the same script share one setting.
     */
    private void setHadithText() {
        int urduTextSize = PreferenceUtil.getUrduTextFontSize(context);
        int arabicTextSize = PreferenceUtil.getArabicTextFontSize(context);
        Typeface urduTypeface = Settings.UrduFont.getSelectedFont(context);
        Typeface arabicTypeface = Settings.ArabicFont.getSelectedFont(context);
        boolean darkTheme = Settings.Theme.isDarkTheme(context);
        Integer urduTextColor = Settings.TextColor.getSelectedUrduTextColor(context);
        setChapter(context, urduTextSize, urduTypeface, darkTheme);
        setArabicText(arabicTextSize, arabicTypeface);
        setArabicColoredText(arabicTextSize, arabicTypeface, darkTheme);
        setUrduText(urduTextSize, urduTypeface, urduTextColor);
        setUrduColoredText(urduTextSize, urduTypeface, darkTheme);
        setEnglishText();
        setLineSpacing();
    }

    /**
     * TextView.setLineSpacing takes the extra spacing first and the multiplier second, so both
     * Urdu views get 1.08 px added and a 1.08 factor. The Arabic and English views keep their
     * default spacing.
     */
    private void setLineSpacing() {
        if (Settings.UrduFont.applyLineSpacing(context)) {

            float scale = 1.08f;
            urdu_text.setLineSpacing(scale, scale);
            urdu_text_color.setLineSpacing(scale, scale);

        }
    }

    private void setEnglishText() {
        String englishText = hadith.getEnglish();
        // The card is hidden if the English setting is off or the hadith has no English text.
        if (Settings.ShowHide.showEnglishTranslation(context) && !TextUtil.isEmpty(englishText)) {
            english_text.setText(hadith.getEnglish());
            TextUtil.setText(context, queryDTO, hadith.getEnglish(), english_text);
            english_text.setTextSize(PreferenceUtil.getEnglishTextFontSize(context));
            english_text.setTypeface(Settings.EnglishFont.getSelectedFont(context));
        } else {
            english_text_card.setVisibility(View.GONE);
        }
    }

    private void setUrduColoredText(int urduTextSize, Typeface urduTypeface, boolean darkTheme) {
        // The card is hidden if colored translation is not chosen or no colored Urdu exists.
        if (Settings.Translator.isColoredTranslationSelected(context) && !TextUtil.isEmpty(hadith.getUrduColored())) {
            String urduColoredText;
            // Colour markup is stripped in the dark theme
            if (darkTheme) {
                // The lazy pattern removes each tag on its own and keeps the text between tags, so
                // "<b>a</b>b" becomes "ab".
                urduColoredText = hadith.getUrduColored().replaceAll("<.*?>", "");
            } else {
                urduColoredText = hadith.getUrduColored();
            }
            TextUtil.setText(context, queryDTO, urduColoredText, urdu_text_color);
            urdu_text_color.setTextSize(urduTextSize);
            urdu_text_color.setTypeface(urduTypeface);
        } else {
            urdu_text_color_card.setVisibility(View.GONE);
        }

    }

    /**
     * The Urdu color comes in as an Integer and is unboxed when it is passed to this int
     * parameter.
     */
    private void setUrduText(int urduTextSize, Typeface urduTypeface, int urduTextColor) {
        String urduText = hadith.getUrdu();
        if (Settings.Translator.isSimpleTranslationSelected(context) && !TextUtil.isEmpty(urduText)) {
            TextUtil.setText(context, queryDTO, urduText, urdu_text);
            urdu_text.setTextSize(urduTextSize);
            urdu_text.setTypeface(urduTypeface);
            urdu_text.setTextColor(urduTextColor);
        } else {
            urdu_text_card.setVisibility(View.GONE);
        }

    }

    private void setArabicColoredText(int arabicTextSize, Typeface arabicTypeface, boolean darkTheme) {
        if (Settings.Arabic.isColoredArabicSelected(context)) {
            String arabic_colored_text;
            // If the colored Arabic is missing, the plain Arabic is shown in its place. The card
            // stays visible in that case, while setArabicText hides its card for empty text.
            if (TextUtil.isEmpty(hadith.getArabicColored()))
                arabic_colored_text = hadith.getArabic();
            else
                arabic_colored_text = hadith.getArabicColored();
            if (darkTheme) {
                arabic_colored_text = arabic_colored_text.replaceAll("<.*?>", "");
            } else {
                // Text without a "div" gets one font tag around all of it, so plain Arabic is
                // still shown in a fixed color on the light theme. Text that contains "div" keeps
                // its own markup.
                if (!arabic_colored_text.contains("div"))
                    arabic_colored_text = "<font  color=\"#0033FF\">" + arabic_colored_text + "</font>";
            }
            // Only this Arabic card is rendered as HTML, while setArabicText sets the raw string
            // directly.
            TextUtil.setHtmlText(arabic_text_color, arabic_colored_text);
            arabic_text_color.setTextSize(arabicTextSize);
            arabic_text_color.setTypeface(arabicTypeface);
        } else {
            arabic_text_color_card.setVisibility(View.GONE);
        }
    }

    private void setArabicText(int arabicTextSize, Typeface arabicTypeface) {
        String arabicText = hadith.getArabic();
        if (Settings.Arabic.isSimpleArabicSelected(context) && !TextUtil.isEmpty(arabicText)) {
            arabic_text.setText(arabicText);
            arabic_text.setTextSize(arabicTextSize);
            arabic_text.setTypeface(arabicTypeface);
        } else {
            arabic_text_card.setVisibility(View.GONE);
        }
    }

    /**
     * The book label is drawn 4 units smaller than the Urdu text size, so a size of 20 gives a
     * label of 16. It always shows, even when the chapter title is hidden.
     */
    private void setChapter(Context context, int urduTextSize, Typeface urduTypeface, boolean darkTheme) {
        TextUtil.setText(context, queryDTO, "کتاب: " + bookName, chapter_name);
        chapter_name.setTextSize(urduTextSize - 4);
        chapter_name.setTypeface(urduTypeface);

        String chapter = hadith.getChapter();
        // Whether the title shows is decided by TextUtil.isValid, not by the isEmpty check that
        // the other cards use.
        if (TextUtil.isValid(chapter)) {
            TextUtil.setText(context, queryDTO, chapter, chapter_title);
            chapter_title.setTextSize(urduTextSize);
            chapter_title.setTypeface(urduTypeface);
        } else {
            chapter_title.setVisibility(View.GONE);
        }
        // The theme picks one color resource, and both header views get the same color.
        int color;
        if (darkTheme) {
            color = ContextCompat.getColor(context, R.color.dark_arabic_text_color);
        } else {
            color = ContextCompat.getColor(context, R.color.teal_text_color);
        }

        chapter_name.setTextColor(color);
        chapter_title.setTextColor(color);
    }


}
