/*
 * Reads chapters, hadith rows and search results from the local SQLite database into model
 * objects. Each public method opens its own DatabaseHelper, runs one query, copies cursor columns
 * by index and closes both cursor and helper in a finally block. Chapter lookups and searches go
 * through getDatabaseHelper, which calls createDataBase before opening; hadith reads go through
 * openDatabaseHelper, which only opens. A search first maps the chosen source to a column with
 * getSourceColumn, then builds a WHERE clause from the query's & or + terms with getSelection, and
 * skips the database entirely when no clause results.
 */
package com.calnevio.org.tirmidhi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.calnevio.org.tirmidhi.models.Chapter;
import com.calnevio.org.tirmidhi.models.Hadith;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextService {

	/**
	 * Returns null, not an empty list, when the table has no rows or the read fails before the
	 * first row; columns 0 to 2 are read as id, topic and hadith count.
	 */
	public List<Chapter> getChapters(Context context) {
		DatabaseHelper dbHelper = getDatabaseHelper(context);
		Cursor cursor = dbHelper.query("chapters", null, null, null);
		List<Chapter> chapterList = null;
		try {
			if (cursor.moveToFirst()) {
				chapterList = new ArrayList<Chapter>();
				do {
					Chapter chapterVO = new Chapter();
					chapterVO.setId(cursor.getInt(0));
					chapterVO.setTopic(cursor.getString(1));
					chapterVO.setHadithCount(cursor.getInt(2));
					chapterList.add(chapterVO);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed before the helper that produced it, on both success and
			// failure.
			cursor.close();
			dbHelper.close();
		}

		return chapterList;
	}

	/**
	 * The chapterId string is placed into the WHERE clause unquoted; if several rows match, the
	 * loop leaves the last row's topic, and null is returned when none match.
	 */
	public String getChapterName(Context context, String chapterId) {
		DatabaseHelper dbHelper = getDatabaseHelper(context);
		String where = "id = " + chapterId;
		Cursor cursor = dbHelper.query("chapters", null, where, null);
		String name = null;
		try {
			if (cursor.moveToFirst()) {
				do {
					name = cursor.getString(1);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			dbHelper.close();
		}

		return name;
	}

	/**
	 * Returns an empty list when no rows match or the read fails; only the number and chapter text
	 * columns are fetched, sorted by number.
	 */
	public List<Hadith> getHadithList(Context context, String chapterId) {

		DatabaseHelper dbHelper = openDatabaseHelper(context);
		String[] whatColumns = new String[]{"hadithnumber", "chapter"};
		String where = "chapterid = " + chapterId;
		String orderBy = "hadithnumber ASC";
		Cursor cursor = dbHelper.query("hadith", whatColumns, where, orderBy);

		List<Hadith> hadithList = new ArrayList<Hadith>();
		try {
			if (cursor.moveToFirst()) {
				hadithList = new ArrayList<Hadith>();
				do {
					Hadith hadith = new Hadith();
					hadith.setHadithNumber(cursor.getInt(0));
					hadith.setChapter(cursor.getString(1));
					hadithList.add(hadith);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			dbHelper.close();
		}

		return hadithList;
	}

	/**
	 * Reads only the first matching row with all its columns; index 0 is not read, and columns 1
	 * to 8 must keep the order number, chapter id, chapter, Arabic, Urdu, English, colored Arabic,
	 * colored Urdu. Returns null if no row matches.
	 */
	public Hadith getHadith(Context context, Integer hadithNumber) {

		DatabaseHelper dbHelper = openDatabaseHelper(context);
		String where = "hadithnumber = " + hadithNumber;
		Cursor cursor = dbHelper.query("hadith", null, where, null);

		Hadith hadith = null;
		try {
			if (cursor.moveToFirst()) {
				hadith = new Hadith();
				hadith.setHadithNumber(cursor.getInt(1));
				hadith.setChapterId(cursor.getInt(2));
				hadith.setChapter(cursor.getString(3));
				hadith.setArabic(cursor.getString(4));
				hadith.setUrdu(cursor.getString(5));
				hadith.setEnglish(cursor.getString(6));
				hadith.setArabicColored(cursor.getString(7));
				hadith.setUrduColored(cursor.getString(8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			dbHelper.close();
		}

		return hadith;
	}

	/**
	 * Unlike getDatabaseHelper it never calls createDataBase; an SQLException from opening reaches
	 * the caller unchanged.
	 */
	private DatabaseHelper openDatabaseHelper(Context context) {
		DatabaseHelper dbHelper = new DatabaseHelper(context.getApplicationContext());
		try {
			dbHelper.openDataBase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
		return dbHelper;
	}

	private DatabaseHelper getDatabaseHelper(Context context) {
		DatabaseHelper dbHelper = new DatabaseHelper(context.getApplicationContext());
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			// An IOException from createDataBase becomes an unchecked Error, so callers of
			// getChapters, getChapterName and getSearchResult have no checked exception to handle.
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDataBase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
		return dbHelper;
	}

	/**
	 * An empty clause, for instance from a blank query or an unknown match mode, returns an empty
	 * list without opening the database.
	 */
	public List<SearchDTO> getSearchResult(Context context, QueryDTO query) {

		String searchColumn = getSourceColumn(context, query.getSearchSource());
		String where = getSelection(query.getSearchMatch(), query.getSearchQuery(), searchColumn);

		if (where.equals("")) {
			return new ArrayList<SearchDTO>();
		}

		DatabaseHelper dbHelper = getDatabaseHelper(context);
		// Stays null if the query throws, which is why the finally block checks it before closing.
		Cursor cursor = null;
		List<SearchDTO> searchList = new ArrayList<SearchDTO>();
		try {
			// The second selected column is the searched one, so each result's text comes from the
			// same source the user searched, for example english.
			String[] whatColumns = new String[]{"hadithnumber", searchColumn};
			String orderBy = " hadithnumber ASC ";
			cursor = dbHelper.query("hadith", whatColumns, where, orderBy);
			if (cursor.moveToFirst()) {
				do {
					SearchDTO searchDTO = new SearchDTO();
					searchDTO.setHadithNumber(cursor.getInt(0));
					searchDTO.setText(cursor.getString(1));
					searchList.add(searchDTO);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return searchList;
	}

	/**
	 * Lowercases the source before matching; topic maps to chapter, english to english, and every
	 * other value, including the Urdu source, to urdu or urducolored depending on the translator
	 * setting. A null source throws before any column is chosen.
	 */
	private String getSourceColumn(Context context, String selectedSearchSource) {
		String column;
		switch (selectedSearchSource.toLowerCase()) {
			case TextUtil.SEARCH_SOURCE_TOPIC:
				column = "chapter";
				break;
			case TextUtil.SEARCH_SOURCE_ENGLISH:
				column = "english";
				break;
			default:
				column = Settings.Translator.isColoredTranslationSelected(context) ? "urducolored" : "urdu";
				break;
		}
		return column;
	}

	/**
	 * Checks & before +, so "a&b+c" is split only on & and "b+c" stays one term. Exact mode
	 * accepts a term at the start, end or middle of the column between spaces, or as the whole
	 * value: for term ab, the values "ab x", "x ab", "x ab y" and "ab" match but "xaby" does not.
	 * Partial mode matches ab anywhere. A match mode other than the two constants adds nothing, so
	 * the clause stays empty.
	 */
	private String getSelection(String searchMatch, String searchQuery, String column) {
		String where = "";
		try {
			// escape single quotes for the SQL string literals
			searchQuery = searchQuery.replace("'", "''");
			if (searchQuery.contains(TextUtil.SEARCH_TYPE_AND)) {
				String[] queries = searchQuery.split("&");
				for (int i = 0; i < queries.length; i++) {
					String query = queries[i].trim();
					// Empty terms are skipped and each later term is joined to those before it, so
					// a&&b gives a AND b.
					if ("".equals(query)) {
						continue;
					}
					if (!"".equals(where)) {
						where += " AND ";
					}
					switch (searchMatch.toLowerCase()) {
						case TextUtil.SEARCH_MATCH_EXACT:
							where += "( " + column + " LIKE '" + query + " %' OR "
								+ column + " LIKE '% " + query + "' OR "
								+ column + " LIKE '% " + query + " %' OR "
								+ column + " = '" + query + "') ";
							break;
						case TextUtil.SEARCH_MATCH_PARTIAL:
							where += "( " + column + " LIKE '%" + query + "%')";
							break;
					}
				}
			} else if (searchQuery.contains(TextUtil.SEARCH_TYPE_OR)) {
				// + is a regex metacharacter, hence the escaped split.
				String[] queries = searchQuery.split("\\+");
				for (int i = 0; i < queries.length; i++) {
					String query = queries[i].trim();
					if ("".equals(query)) {
						continue;
					}
					if (!"".equals(where)) {
						where += " OR ";
					}
					switch (searchMatch.toLowerCase()) {
						case TextUtil.SEARCH_MATCH_EXACT:
							where += "( " + column + " LIKE '" + query + " %' OR "
								+ column + " LIKE '% " + query + "' OR "
								+ column + " LIKE '% " + query + " %' OR "
								+ column + " = '" + query + "') ";
							break;
						case TextUtil.SEARCH_MATCH_PARTIAL:
							where += "( " + column + " LIKE '%" + query + "%') ";
							break;
					}
				}
			} else {
				// A single term is not parenthesised because it forms the whole clause.
				switch (searchMatch.toLowerCase()) {
					case TextUtil.SEARCH_MATCH_EXACT:
						where += column + " LIKE '" + searchQuery + " %' OR "
							+ column + " LIKE '% " + searchQuery + "' OR "
							+ column + " LIKE '% " + searchQuery + " %' OR "
							+ column + " = '" + searchQuery + "'";
						break;
					case TextUtil.SEARCH_MATCH_PARTIAL:
						where += column + " LIKE '%" + searchQuery + "%'";
						break;
				}
			}
		} catch (Exception e) {
			// return whatever was built so far
		}
		return where;
	}

}
