/*
 * Checks hadith search three ways under Robolectric: through the search screen's views, directly
 * through TextService with QueryDTO inputs, and through the TextUtil highlighters, whose HTML is
 * rendered back into spans. The search helper reduces results to hadith numbers in returned order,
 * and marks reduces HTML to the marked words in text order, so assertions compare plain lists. The
 * UI test runs its steps in sequence on one SearchActivity, reusing the same query field, button
 * and result list.
 */
package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.activities.SearchActivity;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.QueryDTO;
import com.calnevio.org.tirmidhi.data.SearchDTO;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.data.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps only the hadith numbers, in the order TextService returns them; expected lists are
     * compared with equals, so a reordering fails as surely as a missing hit.
     */
    private List<Integer> search(String query, String source, String match) {
        List<Integer> numbers = new ArrayList<>();
        for (SearchDTO hit : new TextService().getSearchResult(context, new QueryDTO(query, source, match))) {
            numbers.add(hit.getHadithNumber());
        }
        return numbers;
    }

    /** The marked words of the highlighted text as shown, in order; nested marks count once. */
    private static List<String> marks(String html) {
        Spanned shown = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        // Keyed by span start offset, so values come out in text order; a span starting at the
        // same offset as an earlier one replaces it, which is how nested marks sharing a start are
        // counted once.
        TreeMap<Integer, String> marked = new TreeMap<>();
        for (BackgroundColorSpan mark : shown.getSpans(0, shown.length(), BackgroundColorSpan.class)) {
            marked.put(shown.getSpanStart(mark), shown.subSequence(shown.getSpanStart(mark), shown.getSpanEnd(mark)).toString());
        }
        return new ArrayList<>(marked.values());
    }

    @Test
    public void searchListsMarkedHitsAndOpensThem() {
        App.start().findViewById(R.id.search_fab).performClick();
        SearchActivity search = App.follow(SearchActivity.class);
        EditText query = search.findViewById(R.id.search_text);
        View button = search.findViewById(R.id.search_button);
        RecyclerView results = search.findViewById(R.id.search_results);
        ((Spinner) search.findViewById(R.id.search_source_spinner)).setSelection(1);

        query.setText("Prayer");
        button.performClick();
        // The count is checked straight after the click; the idle before reading a row lets the
        // RecyclerView lay out, otherwise findViewHolderForAdapterPosition can return null.
        assertEquals(3, results.getAdapter().getItemCount());
        App.idle();
        View row = results.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) row.findViewById(R.id.surahAyahNumber)).getText().toString().contains("5"));
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.text)).getText();
        // Rows show an excerpt between ellipses; non-breaking spaces from rendering become plain
        // spaces before comparing.
        assertEquals("...Sample text on prayer in a group...", text.toString().replace('\u00a0', ' '));
        BackgroundColorSpan mark = text.getSpans(0, text.length(), BackgroundColorSpan.class)[0];
        assertEquals("prayer", text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString());

        App.clickRow(results, 1);
        Intent intent = App.nextIntent(ViewActivity.class);
        assertEquals("5", intent.getStringExtra("hadithNumber"));
        // The query object travels to ViewActivity as a serializable extra and keeps the casing
        // the user typed.
        assertEquals("Prayer", ((QueryDTO) intent.getSerializableExtra("queryDTO")).getSearchQuery());

        query.setText("nothing like this");
        button.performClick();
        assertEquals(0, results.getAdapter().getItemCount());

        query.setText(" ");
        button.performClick();
        assertEquals("Invalid Input: Enter Search Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectionFollowsMatchJoinAndSource() {
        App.start();
        // Partial match on the upper-case query finds everything exact finds plus 4. The lists fit
        // '&' needing both terms and '+' either: "prayer & charity" keeps only 6 of 1, 5, 6, while
        // "prayer + charity" adds 7.
        assertEquals(Arrays.asList(1, 5, 6), search("prayer", "English", "Exact Match"));
        assertEquals(Arrays.asList(1, 4, 5, 6), search("PRAYER", "English", "Partial Match"));
        assertEquals(Arrays.asList(6), search("prayer & charity", "English", "Exact Match"));
        assertEquals(Arrays.asList(1, 5, 6, 7), search("prayer + charity", "English", "Exact Match"));
        assertEquals(Arrays.asList(4, 5, 6), search("Prayer", "Topic", "Exact Match"));
        assertEquals(Arrays.asList(1, 4, 5, 6), search("نماز", "Urdu Translation", "Exact Match"));
        assertEquals(Arrays.asList(), search("hand's", "English", "Partial Match"));

        // the Urdu source searches the coloured text, markup included, or the plain one
        assertEquals(8, search("color", "Urdu Translation", "Partial Match").size());
        // The option is stored only after the first Urdu search, so the 8 hits come from the
        // default option; once it is set, the same search finds nothing.
        PreferenceUtil.setUrduViewOptions(context, "Maulana Nazim ud Din");
        assertEquals(Arrays.asList(), search("color", "Urdu Translation", "Partial Match"));
    }

    @Test
    public void highlightingMarksWholeWordsOrParts() {
        String text = "Prayers and prayer at the end prayer";
        // Exact marks only the two standalone lowercase words and skips "Prayers"; partial also
        // marks the "Prayer" inside "Prayers", keeping the text's own case.
        assertEquals(Arrays.asList("prayer", "prayer"), marks(TextUtil.highlightSearchQuery(context, text, "prayer", "Exact Match")));
        assertEquals(Arrays.asList("Prayer", "prayer", "prayer"), marks(TextUtil.highlightSearchQuery(context, text, "prayer", "Partial Match")));
        // Partial with '&' marks hits of both terms in text order; exact with '+' marks only
        // "prayer", since "fast" never occurs in the text.
        assertEquals(Arrays.asList("Prayer", "prayer", "end", "prayer"),
                marks(TextUtil.highlightSearchQueryWithAndOrCondition(context, text, "prayer & end", "Partial Match")));
        assertEquals(Arrays.asList("prayer", "prayer"),
                marks(TextUtil.highlightSearchQueryWithAndOrCondition(context, text, "fast + prayer", "Exact Match")));
        // Without a hit the input comes back unchanged, with no markup added.
        assertEquals(text, TextUtil.highlightSearchQuery(context, text, "fast", "Exact Match"));

        // regex characters are plain text, and a short term leaves the inserted markup whole
        assertEquals(Arrays.asList("(in"), marks(TextUtil.highlightSearchQuery(context, "text (in a group)", "(in", "Partial Match")));
        assertEquals(Arrays.asList("(in"), marks(TextUtil.highlightSearchQuery(context, "text (in a group)", "(in", "Exact Match")));
        String shortTerm = TextUtil.highlightSearchQuery(context, "text in a group", "a", "Partial Match");
        // The rendered plain text must equal the input, so an inserted tag split by a later
        // replacement would show up as visible characters.
        assertEquals("text in a group", Html.fromHtml(shortTerm, Html.FROM_HTML_MODE_COMPACT).toString().replace('\u00a0', ' '));
    }
}
