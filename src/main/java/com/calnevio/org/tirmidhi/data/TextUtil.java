/*
 * Renders database text into TextViews as HTML, optionally highlighting the terms of a search
 * first. setText runs highlightSearchWords, which dispatches to multi-term or single-term
 * highlighting, and then setHtmlText, which turns newlines into line breaks, parses the HTML and
 * trims trailing whitespace. Highlighting builds markup by regex replacement: exact mode wraps
 * whole space-delimited words, partial mode any occurrence outside tags and entities, using a
 * styled span on Android N and later and a font tag colored by theme before that. The search
 * constants are shared with TextService, which compares lowercased user choices against them.
 */
package com.calnevio.org.tirmidhi.data;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

	/**
	 * Query separators: & means every term and + means any term; & is tested first wherever both
	 * could appear.
	 */
	public static final String SEARCH_TYPE_AND = "&";
	public static final String SEARCH_TYPE_OR = "+";

	/**
	 * Package-private; compared against the user's match mode after lowercasing or while ignoring
	 * case.
	 */
	final static String SEARCH_MATCH_EXACT = "exact match";
	final static String SEARCH_MATCH_PARTIAL = "partial match";

	public final static String SEARCH_SOURCE_URDU = "urdu translation";
	public final static String SEARCH_SOURCE_ENGLISH = "english";
	public final static String SEARCH_SOURCE_TOPIC = "topic";

	/**
	 * Evaluated once when the class loads and used to choose between span and font markup.
	 */
	private static final boolean ANDROID_VERSION_AT_LEAST_N = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

	public static void setText(Context context, QueryDTO query, String text, TextView tv) {
		text = highlightSearchWords(context, query, text);
		setHtmlText(tv, text);
	}

	/**
	 * Leaves the text unchanged when there is no query object or its source is null, as in
	 * ordinary reading outside search results.
	 */
	private static String highlightSearchWords(Context context, QueryDTO searchQuery, String text) {
		if (searchQuery != null && searchQuery.getSearchSource() != null) {
			// highlight search
			String query = searchQuery.getSearchQuery();
			if (query.contains(SEARCH_TYPE_AND) || query.contains(SEARCH_TYPE_OR)) {
				text = TextUtil.highlightSearchQueryWithAndOrCondition(context, text, query, searchQuery.getSearchMatch());
			} else {
				text = TextUtil.highlightSearchQuery(context, text, query, searchQuery.getSearchMatch());
			}
		}
		return text;
	}

	public static void setHtmlText(TextView textview, String text) {
		if (text == null)
			text = "";
		// Turns both real newlines and the two-character sequence backslash-n into line breaks,
		// since HTML parsing collapses plain newlines.
		String htmlText = text.replace("\n", "<br/>");
		htmlText = htmlText.replace("\\n", "<br/>");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Trailing whitespace, such as the newline produced by a final line break, is trimmed
			// from the parsed result.
			textview.setText(trimTrailingWhitespace(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)));
		} else {
			textview.setText(trimTrailingWhitespace(Html.fromHtml(htmlText)));
		}
	}

	public static void setTextWithFormattedNumbersWithSpaces(TextView tv, String inp) {
		String replaceWith = "<small><b>$0&nbsp;&nbsp;&nbsp;&nbsp;</b></small>";
		// Each run of digits, $0 being the whole match, is wrapped in small bold markup followed
		// by four non-breaking spaces; "12 Book" becomes
		// "<small><b>12&nbsp;&nbsp;&nbsp;&nbsp;</b></small> Book".
		inp = inp.replaceAll("\\d+", replaceWith);
		TextUtil.setHtmlText(tv, inp);
	}

	public static void setTextWithFormattedNumbers(TextView tv, String inp) {
		String replaceWith = "<small><b>$0&nbsp;</b></small>";
		// Same as above but with a single non-breaking space.
		inp = inp.replaceAll("\\d+", replaceWith);
		TextUtil.setHtmlText(tv, inp);
	}

	/**
	 * Highlights each term of a search query joined with & or +.
	 */
	public static String highlightSearchQueryWithAndOrCondition(Context context, String text, String searchQuery, String searchMatch) {
		if (searchQuery == null || searchMatch == null) {
			return text;
		}
		// In the & case every trimmed term is highlighted whether or not it occurs, while the +
		// case checks presence first; terms are applied in order to the text already marked up by
		// earlier ones.
		if (searchQuery.contains(SEARCH_TYPE_AND)) {
			for (String query : searchQuery.split("&")) {
				boolean exactMatch = SEARCH_MATCH_EXACT.equalsIgnoreCase(searchMatch);
				query = query.trim();
				if (exactMatch) {
					text = highlightExactWord(context, text, query);
				} else {
					text = highlightWordPartially(context, text, query);
				}
			}
		} else if (searchQuery.contains(SEARCH_TYPE_OR)) {
			for (String query : searchQuery.split("\\+")) {
				// Skips terms not in the text, ignoring case as the replacements below do.
				if (text.toLowerCase().contains(query.trim().toLowerCase())) {
					boolean exactMatch = SEARCH_MATCH_EXACT.equalsIgnoreCase(searchMatch);
					query = query.trim();
					if (exactMatch) {
						text = highlightExactWord(context, text, query);
					} else {
						text = highlightWordPartially(context, text, query);
					}
				}
			}
		}
		return text;
	}

	public static String highlightSearchQuery(Context context, String text, String searchQuery, String searchMatch) {
		if (searchQuery == null || searchMatch == null) {
			return text;
		}
		// Any match mode other than exact match, compared ignoring case, falls through to partial
		// highlighting.
		boolean exactMatch = SEARCH_MATCH_EXACT.equalsIgnoreCase(searchMatch);
		if (exactMatch) {
			text = highlightExactWord(context, text, searchQuery);
		} else {
			text = highlightWordPartially(context, text, searchQuery);
		}
		return text;
	}

	/**
	 * Handles three word positions separately: at the very start followed by a space, between two
	 * spaces, and at the very end after a space. For the text "faith is faith" and query faith,
	 * the first word is caught by the start case and the last by the end case. The start and end
	 * checks are case-sensitive while the replacements ignore case.
	 */
	private static String highlightExactWord(Context context, String text, String query) {
		// The query is quoted, so regex characters in it match themselves.
		if (text.startsWith(query + " ")) {
			if (ANDROID_VERSION_AT_LEAST_N) {
				text = text.replaceFirst("(?i)" + Pattern.quote(query) + " ", "<b><span style=\"background-color:#FFFF00; color:red;\">" + Matcher.quoteReplacement(query.trim()) + "</span></b>&nbsp;");
			} else {
				// Before N the highlight is only a text color, yellow on the dark theme and red
				// otherwise.
				String color = Settings.Theme.isDarkTheme(context) ? "#FFFF00" : "red";
				text = text.replaceFirst("(?i)" + Pattern.quote(query) + " ", "<b><font color='" + color + "'>" + Matcher.quoteReplacement(query.trim()) + "</font></b>&nbsp;");
			}

		}
		text = formatExactHighlight(context, text, " " + query + " ");
		if (text.endsWith(" " + query)) {
			text = formatExactHighlightFromEnd(context, text, query);
		}
		return text;
	}

	private static String highlightWordPartially(Context context, String text, String query) {
		if (ANDROID_VERSION_AT_LEAST_N) {
			// The first pass bolds terms standing alone between spaces; the second then wraps
			// every occurrence outside tags and entities, so the inserted markup stays whole.
			text = text.replaceAll(" (?i)(" + Pattern.quote(query) + ") ", "&nbsp;<b><span style=\"background-color:#FFFF00; color:red;\">$1</span></b>&nbsp;");
			// The lookbehind skips a match with & up to eight word characters before it, so nbsp
			// inside &nbsp; is untouched; the lookahead skips a match followed by > with no <
			// between, which lies inside a tag.
			text = text.replaceAll("(?i)(?<!&\\w{0,8})" + Pattern.quote(query) + "(?![^<>]*>)", "<span style=\"background-color:#FFFF00; color:red;\">$0</span>");
		} else {
			String color = Settings.Theme.isDarkTheme(context) ? "#FFFF00" : "red";
			text = text.replaceAll(" (?i)(" + Pattern.quote(query) + ") ", "&nbsp;<b><font color='" + color + "'>$1</font></b>&nbsp;");
			text = text.replaceAll("(?i)(?<!&\\w{0,8})" + Pattern.quote(query) + "(?![^<>]*>)", "<font color='" + color + "'>$0</font>");
		}
		return text;
	}

	/**
	 * Receives the query padded with spaces and trims it back; the spaces around each match are
	 * consumed and replaced by &nbsp;, and $1 keeps the text's original casing.
	 */
	private static String formatExactHighlight(Context context, String text, String query) {
		if (ANDROID_VERSION_AT_LEAST_N) {
			return text.replaceAll("(?i) (" + Pattern.quote(query.trim()) + ") ", "&nbsp;<b><span style=\"background-color:#FFFF00; color:red;\">$1</span></b>&nbsp;");
		} else {
			String color = Settings.Theme.isDarkTheme(context) ? "#FFFF00" : "red";
			return text.replaceAll("(?i) (" + Pattern.quote(query.trim()) + ") ", "&nbsp;<b><font color='" + color + "'>$1</font></b>&nbsp;");
		}
	}

	/**
	 * Called only when the text ends with a space and the query; the $ anchor limits the
	 * replacement to that last occurrence and adds a trailing &nbsp;.
	 */
	private static String formatExactHighlightFromEnd(Context context, String text, String query) {
		if (ANDROID_VERSION_AT_LEAST_N) {
			// Wraps the query that ends the text, all its words, in highlight markup.
			return text.replaceAll("(?i) (" + Pattern.quote(query) + ")$", "&nbsp;<b><span style=\"background-color:#FFFF00; color:red;\">$1</span></b>&nbsp;");
		} else {
			String color = Settings.Theme.isDarkTheme(context) ? "#FFFF00" : "red";
			return text.replaceAll("(?i) (" + Pattern.quote(query) + ")$", "&nbsp;<b><font color='" + color + "'>$1</font></b>&nbsp;");
		}
	}

	/**
	 * Walks back from the end past whitespace: for "ab\n\n" the index stops at 1 and "ab" is
	 * returned, while an all-whitespace input gives an empty sequence.
	 */
	private static CharSequence trimTrailingWhitespace(CharSequence source) {
		if (source == null)
			return "";

		int i = source.length();
		while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
		}
		return source.subSequence(0, i + 1);
	}

	/**
	 * Only null and "" count as empty; a string of spaces counts as valid.
	 */
	public static boolean isEmpty(String string) {
		return string == null || string.equals("");
	}

	public static boolean isValid(String s) {
		return !isEmpty(s);
	}

}
