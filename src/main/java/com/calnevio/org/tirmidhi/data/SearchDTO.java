package com.calnevio.org.tirmidhi.data;

/**
 * One search hit: the hadith number and the text of the searched column.
 */
public class SearchDTO {
    /**
     * Both fields stay null until their setters run.
     */
    private Integer hadithNumber;
    private String text;

    public Integer getHadithNumber() {
        return hadithNumber;
    }

    public void setHadithNumber(Integer hadithNumber) {
        this.hadithNumber = hadithNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
