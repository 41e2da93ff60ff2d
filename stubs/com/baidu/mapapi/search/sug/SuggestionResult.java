// Stand-in for the map SDK's suggestion result (SDK not served here).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiChildrenInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Suggested places for a keyword; null list when nothing was found. */
public class SuggestionResult extends SearchResult {

    private List<SuggestionInfo> allSuggestions;

    public SuggestionResult() {
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public void setAllSuggestions(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    /** One suggested place. */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;
        public String tag;
        public String address;
        public List<PoiChildrenInfo> poiChildrenInfoList;

        public SuggestionInfo() {
        }

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public LatLng getPt() {
            return pt;
        }

        public String getUid() {
            return uid;
        }

        public String getTag() {
            return tag;
        }

        public String getAddress() {
            return address;
        }

        public List<PoiChildrenInfo> getPoiChildrenInfoList() {
            return poiChildrenInfoList;
        }
    }
}
