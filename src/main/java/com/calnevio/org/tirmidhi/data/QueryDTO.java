/*
 * Holds one search's query text, source and match mode as a mutable Serializable bean, so it can
 * travel as an Intent extra. Any field may be null, and no method here checks them.
 */
package com.calnevio.org.tirmidhi.data;

import java.io.Serializable;

public class QueryDTO implements Serializable {

    /**
     * SearchResultAdapter lower-cases searchSource to pick a display path and splits searchQuery
     * on & or +.
     */
    private String searchQuery;
    private String searchSource;
    private String searchMatch;

    public QueryDTO(String searchQuery, String searchSource, String searchMatch) {
        this.searchQuery = searchQuery;
        this.searchSource = searchSource;
        this.searchMatch = searchMatch;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(String searchSource) {
        this.searchSource = searchSource;
    }

    public String getSearchMatch() {
        return searchMatch;
    }

    public void setSearchMatch(String searchMatch) {
        this.searchMatch = searchMatch;
    }
}
