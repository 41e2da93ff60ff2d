// Stand-in for the map SDK's search result base (SDK not served here).
package com.baidu.mapapi.search.core;

/** Base of every search result; {@link #error} is NO_ERROR only when the search found something. */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }

    public ERRORNO getError() {
        return error;
    }
}
