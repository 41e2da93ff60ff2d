// Stand-in for the map SDK's district search listener (SDK not served here; the name is spelled as the callers use it).
package com.baidu.mapapi.search.district;

/** Receives district search results on the main thread. */
public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
