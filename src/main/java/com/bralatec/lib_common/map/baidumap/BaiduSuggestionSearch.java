/*
 * Adapts Baidu's POI search to the app's ISuggestionSearch interface, turning SDK results into the
 * app's SuggestionResult objects and passing them to every registered listener. The constructor
 * creates one PoiSearch and registers this object as its callback. requestSuggestion (a nearby
 * keyword search) and searchByUid (a detail lookup) are therefore asynchronous, and their answers
 * arrive later in onGetPoiResult and in the PoiDetailSearchResult overload of
 * onGetPoiDetailResult. All callbacks share one listener list and notify its members in
 * registration order. onGetSuggestionResult converts SDK suggestion results in the same way and
 * nests each entry's POI children.
 */
package com.bralatec.lib_common.map.baidumap;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiChildrenInfo;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bralatec.lib_common.map.ISuggestionSearch;
import com.bralatec.lib_common.map.Location;

import java.util.ArrayList;

public class BaiduSuggestionSearch implements ISuggestionSearch, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {

    /**
     * Add does not check for duplicates, so a listener registered twice receives each result
     * twice; clear() empties the list and sets the field to null.
     */
    private ArrayList<IOnGetSuggestionResultListener> iOnGetSuggestionResultListeners;
    /**
     * This keyword is used when requestSuggestion gets a null or empty key; several category
     * keywords are joined by '$' into one search string.
     */
    private String defaultKey = "商场$广场$美食$超市$餐厅$教育$银行$酒店$小吃";
    private PoiSearch poiSearch;

    public BaiduSuggestionSearch() {
        iOnGetSuggestionResultListeners = new ArrayList<>();
        // There is one PoiSearch per instance, and this object is its listener, so results from
        // both requestSuggestion and searchByUid come back through the callbacks below.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void setOnGetSuggestionResultListener(IOnGetSuggestionResultListener iOnGetSuggestionResultListener) {
        iOnGetSuggestionResultListeners.add(iOnGetSuggestionResultListener);
    }

    @Override
    public void requestSuggestion(String cityStr, String keyStr, int page, int pageSize, Location location) {
        // cityStr is not read; the search is centred on location, which must be non-null, within
        // 5000 m and sorted by distance, and page is passed on unchanged as the page index.
        if (TextUtils.isEmpty(keyStr)) {
            keyStr = defaultKey;
        }
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(keyStr)
                .location(new LatLng(location.getLatitude(), location.getLongitude()))
                // 搜索半径，单位米
                .radius(5 * 1000)
                // 分页索引
                .pageNum(page)
                // 按距离由近到远排序
                .sortType(PoiSortType.distance_from_near_to_far)
                // 每页容量
                .pageCapacity(pageSize));
    }

    @Override
    public void searchByUid(String id) {
        // The answer arrives in onGetPoiDetailResult(PoiDetailSearchResult) and is reported
        // through onGetUIdResult rather than onGetSuggestionResult.
        poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                .poiUids(id));
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A missing result or list is reported as null rather than as an empty list, so listeners
        // can tell "no data" apart from "every entry was filtered out".
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            for (IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
                listener.onGetSuggestionResult(null);
            }
            return;
        }
        ArrayList<com.bralatec.lib_common.map.SuggestionResult> suggestionResults = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
            // Entries that lack a city, a key or a point are dropped silently, so the list sent
            // can be shorter than the SDK's list or empty.
            if (suggestionInfo.city != null && suggestionInfo.key != null && suggestionInfo.pt != null) {
                ArrayList<com.bralatec.lib_common.map.SuggestionResult> children = new ArrayList<>();
                if (suggestionInfo.poiChildrenInfoList != null && suggestionInfo.poiChildrenInfoList.size() > 0) {
                    for (PoiChildrenInfo poiChildrenInfo : suggestionInfo.getPoiChildrenInfoList()) {
                        // Each child reuses the parent's city and key, with the key placed where
                        // top-level entries put the district; children carry no Location and no
                        // nested children.
                        children.add(new com.bralatec.lib_common.map.SuggestionResult(
                                poiChildrenInfo.getShowName(),
                                suggestionInfo.city,
                                suggestionInfo.key,
                                null,
                                poiChildrenInfo.getUid(),
                                poiChildrenInfo.getTag(),
                                poiChildrenInfo.getAddress(),
                                null
                        ));
                    }
                }
                // Only the coordinates and the district are set on this Location.
                Location location = new Location(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude);
                location.setDistrict(suggestionInfo.district);
                suggestionResults.add(new com.bralatec.lib_common.map.SuggestionResult(
                        suggestionInfo.key,
                        suggestionInfo.city,
                        suggestionInfo.district,
                        location,
                        suggestionInfo.uid,
                        suggestionInfo.tag,
                        suggestionInfo.address,
                        children
                ));
            }
        }
        for (IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
            listener.onGetSuggestionResult(suggestionResults);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult == null || poiResult.getAllPoi() == null) {
            for (IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
                listener.onGetSuggestionResult(null);
            }
            return;
        }
        ArrayList<com.bralatec.lib_common.map.SuggestionResult> suggestionResults = new ArrayList<>();
        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
            // The Location starts at (0, 0), and real coordinates are copied in further down from
            // poiInfo.getLocation(), which is dereferenced without a null check.
            Location location = new Location(0, 0);
            location.setDistrict(poiInfo.getArea());
            location.setCity(poiInfo.getCity());
            location.setName(poiInfo.getName());
            if (!TextUtils.isEmpty(poiInfo.getAddress())) {
                location.setAddrStr(poiInfo.getAddress());
            } else {
                // The fallback address is province + city + area, and an empty city or area is
                // skipped; for example province "P", city "C" and an empty area give "PC".
                String str = poiInfo.getProvince();
                if (!TextUtils.isEmpty(poiInfo.getCity())) {
                    str += poiInfo.getCity();
                }
                if (!TextUtils.isEmpty(poiInfo.getArea())) {
                    str += poiInfo.getArea();
                }
                location.setAddrStr(str);
            }
            location.setLatitude(poiInfo.getLocation().latitude);
            location.setLongitude(poiInfo.getLocation().longitude);
            // The area code is turned into a string by concatenation with "".
            location.setAreaCode(poiInfo.getAdCode() + "");
            // The third argument is getDirection() here, where the other callbacks pass a
            // district; POI results carry no children.
            suggestionResults.add(new com.bralatec.lib_common.map.SuggestionResult(
                    poiInfo.getName(),
                    poiInfo.city,
                    poiInfo.getDirection(),
                    location,
                    poiInfo.uid,
                    poiInfo.tag,
                    poiInfo.address,
                    null
            ));
        }
        for (IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
            listener.onGetSuggestionResult(suggestionResults);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        // Only the first detail entry is used, and a null or empty result notifies nobody, unlike
        // the list callbacks above, which send null.
        if (poiDetailSearchResult != null && poiDetailSearchResult.getPoiDetailInfoList() != null && poiDetailSearchResult.getPoiDetailInfoList().size() > 0) {
            PoiDetailInfo poiDetailInfo = poiDetailSearchResult.getPoiDetailInfoList().get(0);
            Location location = new Location(poiDetailInfo.getLocation().latitude, poiDetailInfo.getLocation().longitude);
            location.setDistrict(poiDetailInfo.getArea());
            com.bralatec.lib_common.map.SuggestionResult suggestionResult = new com.bralatec.lib_common.map.SuggestionResult(
                    poiDetailInfo.getName(),
                    poiDetailInfo.getCity(),
                    poiDetailInfo.getArea(),
                    location,
                    poiDetailInfo.getUid(),
                    poiDetailInfo.tag,
                    poiDetailInfo.getAddress(),
                    null
            );
            for (IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
                listener.onGetUIdResult(suggestionResult);
            }
        }
    }

    /**
     * This overload and the indoor callback only satisfy the interface and do nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * Removes every listener and releases the list; the PoiSearch is left as it is.
     */
    public void clear() {
        iOnGetSuggestionResultListeners.clear();
        iOnGetSuggestionResultListeners = null;
    }
}
