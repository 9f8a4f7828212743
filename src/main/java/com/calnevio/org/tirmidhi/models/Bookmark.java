package com.calnevio.org.tirmidhi.models;

/**
 * A saved hadith number, with its chapter (bab) title when read back for the bookmarks list.
 */
public class Bookmark {
    private final Integer hadithNumber;
    private final String chapter;

    /**
     * A number alone is enough for saving; the chapter stays null, and the bookmarks row then
     * shows no title.
     */
    public Bookmark(Integer hadithNumber) {
        this(hadithNumber, null);
    }

    public Bookmark(Integer hadithNumber, String chapter) {
        this.hadithNumber = hadithNumber;
        this.chapter = chapter;
    }

    public Integer getHadithNumber() {
        return hadithNumber;
    }

    public String getChapter() {
        return chapter;
    }
}
