/*
 * Holds one hadith as mutable fields, each with a plain getter and setter. Nothing is checked or
 * derived, so a field that is never set stays null. A chapter's list fills only some fields, so
 * code that reads a Hadith from a list must not expect its texts.
 */
package com.calnevio.org.tirmidhi.models;

import java.io.Serializable;

/**
 * A row of the hadith table. Serializable, because PageFragment passes it in its arguments
 * Bundle; the list of a chapter fills only the number and the chapter (bab) title.
 */
public class Hadith implements Serializable {
    private Integer hadithNumber;
    /**
     * ViewActivity loads the hadith's whole chapter through this id, so it must be set on any
     * hadith opened for reading.
     */
    private Integer chapterId;
    /**
     * The title shown on list rows and pages, separate from the numeric chapter id above.
     */
    private String chapter;
    private String arabic;
    private String urdu;
    private String english;
    /**
     * The coloured texts fill separate cards; per ReadingTest, the Arabic and Urdu view settings
     * decide whether the plain or the coloured card of each language is shown.
     */
    private String arabicColored;
    private String urduColored;

    public Integer getHadithNumber() {
        return hadithNumber;
    }

    public void setHadithNumber(Integer hadithNumber) {
        this.hadithNumber = hadithNumber;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getUrdu() {
        return urdu;
    }

    public void setUrdu(String urdu) {
        this.urdu = urdu;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getArabicColored() {
        return arabicColored;
    }

    public void setArabicColored(String arabicColored) {
        this.arabicColored = arabicColored;
    }

    public String getUrduColored() {
        return urduColored;
    }

    public void setUrduColored(String urduColored) {
        this.urduColored = urduColored;
    }
}
