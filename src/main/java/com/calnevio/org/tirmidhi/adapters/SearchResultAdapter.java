package com.calnevio.org.tirmidhi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.QueryDTO;
import com.calnevio.org.tirmidhi.data.SearchDTO;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextUtil;

import java.util.List;

/**
 * Binds search hits to rows; all fonts, sizes and the number colour are read once here, so
 * preference changes only show up in a newly built adapter.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private final Context context;
    private final Typeface translationFont;
    private final int translationFontSize;
    private final Typeface englishFont;
    private final int englishFontSize;
    private final int numberColor;
    private final QueryDTO queryDTO;
    private List<SearchDTO> results = null;

    public SearchResultAdapter(Context context, List<SearchDTO> results, QueryDTO queryDTO) {

        this.context = context;
        this.results = results;
        this.queryDTO = queryDTO;

        this.translationFont = Settings.UrduFont.getSelectedFont(context);
        this.translationFontSize = PreferenceUtil.getUrduTextFontSize(context);

        this.englishFont = Settings.EnglishFont.getSelectedFont(context);
        this.englishFontSize = PreferenceUtil.getEnglishTextFontSize(context);

        // Dark theme uses the Arabic text colour for the hadith number, light theme uses teal.
        this.numberColor = ContextCompat.getColor(context, Settings.Theme.isDarkTheme(context) ? R.color.dark_arabic_text_color : R.color.teal_text_color);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_result_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // The row text is reduced to plain text before any snippet is cut, so the character
        // offsets below never land inside a tag.
        SearchDTO searchDTO = results.get(position);

        // strip all html tags from result
        String text = searchDTO.getText().replaceAll("<.*?>", "");

        // hadith number text
        String hadithNumberText = String.format("%s  %d", "حدیث نمبر", searchDTO.getHadithNumber());
        // Two spaces separate the label and the number; the helper formats the number part for
        // display.
        TextUtil.setTextWithFormattedNumbersWithSpaces(viewHolder.hadithNumber, hadithNumberText);

        viewHolder.hadithNumber.setTypeface(translationFont);
        viewHolder.hadithNumber.setTextColor(numberColor);
        viewHolder.hadithNumber.setTextSize(translationFontSize);

        // store hadith number in tag
        viewHolder.text.setTag(searchDTO.getHadithNumber());

        // Source is compared lower-cased, so "Urdu Translation" and "urdu translation" pick the
        // same branch; any other source, including topics, falls to the default.
        switch (queryDTO.getSearchSource().toLowerCase()) {
            case "urdu translation":
                showFormattedSearchResults(viewHolder, text, false);
                break;
            case "english":
                // The snippet is found ignoring case, so the English text is shown as written.
                showFormattedSearchResults(viewHolder, text, true);
                break;
            default:
                showTopicsSearchResults(viewHolder, text);
        }
    }

    /**
     * Topic results are highlighted over the full text without trimming to a snippet.
     */
    private void showTopicsSearchResults(@NonNull ViewHolder viewHolder, String text) {

        String searchQuery = queryDTO.getSearchQuery();
        String searchMatch = queryDTO.getSearchMatch();
        String formattedText;
        // "&" and "+" both route to the combined highlighter here, unlike the snippet code which
        // treats them separately.
        if (searchQuery.contains("&") || searchQuery.contains("+")) {
            formattedText = TextUtil.highlightSearchQueryWithAndOrCondition(context, text, searchQuery, searchMatch);
        } else {
            formattedText = TextUtil.highlightSearchQuery(context, text, searchQuery, searchMatch);
        }

        TextUtil.setHtmlText(viewHolder.text, formattedText);

        // in topics use Urdu translation font
        viewHolder.text.setTypeface(translationFont);
        viewHolder.text.setTextSize(translationFontSize);

    }

    /**
     * Cuts a window of at most 200 characters starting up to 100 before the first match, e.g.
     * match at 350 gives characters 250 to 449, then highlights and wraps it in "...".
     */
    private void showFormattedSearchResults(@NonNull ViewHolder viewHolder, String text, boolean isEnglishResult) {

        // Any failure in cutting or highlighting leaves the row empty rather than crashing the
        // list.
        try {
            String searchQuery = queryDTO.getSearchQuery();
            String searchMatch = queryDTO.getSearchMatch();
            // positions are found in this lower-cased copy, so case is ignored
            String lowerCaseText = text.toLowerCase();

            // to generate search result text that shows search text in the middle of text

            // if search query has "&" symbol in it means it has two or more words combination
            if (searchQuery.contains("&")) {
                // get first word in the search query & get its position to select hadith text from that position

                String[] eachWord = searchQuery.split("&");

                // take first word to start showing result from first word occurrence in the text
                int pos = lowerCaseText.indexOf(" " + eachWord[0].trim().toLowerCase() + " ");

                // start at most 100 characters before the search query
                int firstHalfStartIndex = Math.max(0, pos - 100);

                // get first half text
                String firstHalf = text.substring(firstHalfStartIndex);

                // to get at most 200 characters
                int secondHalfEndIndex = Math.min(firstHalf.length(), 200);

                // get final result of at most 200 characters
                text = firstHalf.substring(0, secondHalfEndIndex);

                // highlight search query in text
                text = TextUtil.highlightSearchQueryWithAndOrCondition(context, text, searchQuery, searchMatch);
                // Ellipses are added after highlighting in this branch, so they never take part in
                // matching.
                text = "..." + text + "...";

                TextUtil.setHtmlText(viewHolder.text, text);
            } else if (searchQuery.contains("+")) {
                // get first word of the search query found in the text & get its position to select hadith text from that position

                String[] eachWord = searchQuery.split("\\+");
                // Stays empty when no "+" word occurs; indexOf("") is then 0 and the snippet
                // starts at the beginning.
                String firstWord = "";
                for (String word : eachWord) {
                    if (lowerCaseText.contains(word.trim().toLowerCase())) {
                        firstWord = word.trim();
                        break;
                    }
                }

                // take first word to start showing result from first word occurrence in the text
                int pos = lowerCaseText.indexOf(firstWord.toLowerCase());

                // start at most 100 characters before the search query
                int firstHalfStartIndex = Math.max(0, pos - 100);

                // get first half text
                String firstHalf = text.substring(firstHalfStartIndex);

                // to get at most 200 characters
                int secondHalfEndIndex = Math.min(firstHalf.length(), 200);

                // get final result of at most 200 characters
                text = firstHalf.substring(0, secondHalfEndIndex);

                // highlight search query in text
                text = TextUtil.highlightSearchQueryWithAndOrCondition(context, text, searchQuery, searchMatch);
                // The ellipses are added both when the window starts at 0 and when the text is
                // shorter than 200.
                text = "..." + text + "...";

                TextUtil.setHtmlText(viewHolder.text, text);
            } else {
                // Show results in the middle of result by starting before search query

                // start showing result from search query occurrence in the text
                int pos = lowerCaseText.indexOf(searchQuery.toLowerCase());

                // start at most 100 characters before the search query
                int firstHalfStartIndex = Math.max(0, pos - 100);

                // get first half text
                String firstHalf = text.substring(firstHalfStartIndex);

                // to get at most 200 characters
                int secondHalfEndIndex = Math.min(firstHalf.length(), 200);

                // get final result of at most 200 characters
                text = firstHalf.substring(0, secondHalfEndIndex);

                // Here the ellipses are added before highlighting, unlike the other two branches.
                text = "..." + text + "...";

                // Only this branch trims the query before highlighting; a query not found gives
                // pos -1, clamped to a start of 0.
                text = TextUtil.highlightSearchQuery(context, text, searchQuery.trim(), searchMatch);
                TextUtil.setHtmlText(viewHolder.text, text);
            }

        } catch (Exception e) {
            // show empty text when the result cannot be formatted
            viewHolder.text.setText("");
        }

        // Gravity is only set on the English path, so a recycled row keeps LEFT when it is later
        // bound to Urdu text.
        if (isEnglishResult) {
            // show english translation text left aligned
            viewHolder.text.setGravity(Gravity.LEFT);
            viewHolder.text.setTypeface(englishFont);
            viewHolder.text.setTextSize(englishFontSize);
        } else {
            viewHolder.text.setTypeface(translationFont);
            viewHolder.text.setTextSize(translationFontSize);
        }

    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;
        final TextView hadithNumber;

        ViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.text);
            hadithNumber = view.findViewById(R.id.surahAyahNumber);

            // The listener is attached once per holder and looks the item up at click time, so
            // recycled rows open the hadith currently bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        final Context context = v.getContext();
                        // getAdapterPosition can be NO_POSITION during layout changes; the
                        // resulting exception is swallowed and the click ignored.
                        final SearchDTO searchDTO = results.get(getAdapterPosition());
                        Intent intent = new Intent(context, ViewActivity.class);
                        // The number is passed as a string, so the receiver has to read it back as
                        // a string extra.
                        intent.putExtra("hadithNumber", searchDTO.getHadithNumber().toString());
                        // QueryDTO is Serializable, so it can travel in the intent for
                        // highlighting on the detail screen.
                        intent.putExtra("queryDTO", queryDTO);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
