// Stand-in for the map SDK's suggestion search listener (SDK not served here).
package com.baidu.mapapi.search.sug;

/** Receives suggestion results on the main thread. */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
