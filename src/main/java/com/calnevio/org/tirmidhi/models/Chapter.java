package com.calnevio.org.tirmidhi.models;

/**
 * A row of the chapters table: a book of the collection with its topic and number of hadiths.
 */
public class Chapter {
    /**
     * All fields are null until set. MenuAdapter calls toString on id and hadithCount, so every
     * row needs both.
     */
    private Integer id;
    private String topic;
    private Integer hadithCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getHadithCount() {
        return hadithCount;
    }

    public void setHadithCount(Integer hadithCount) {
        this.hadithCount = hadithCount;
    }
}
