package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.bralatec.lib_common.map.ISuggestionSearch;
import com.bralatec.lib_common.map.Location;
import com.bralatec.lib_common.map.SuggestionResult;

import java.util.ArrayList;

public class GaoDeSuggestionSearch implements ISuggestionSearch, PoiSearch.OnPoiSearchListener {
    private PoiSearch poiSearch;
    private  ArrayList<IOnGetSuggestionResultListener> iOnGetSuggestionResultListeners=new ArrayList<>();
    private Context context;
    public GaoDeSuggestionSearch(Context context) {
        this.context=context;
    }

    @Override
    public void setOnGetSuggestionResultListener(IOnGetSuggestionResultListener listener) {
        iOnGetSuggestionResultListeners.add(listener);
    }

    @Override
    public void requestSuggestion(String city, String key, int reutrnNum,int pageSize, Location location) {
        try {
            // reutrnNum is used as the page number and pageSize as results per page. Results are
            // sorted by distance and not held to the city.
            PoiSearch.Query query = new PoiSearch.Query(key, "", city);
            query.setCityLimit(false);
            query.requireSubPois(false);
            query.setPageSize(pageSize);
            query.setDistanceSort(true);
            query.setPageNum(reutrnNum);
            // A fresh PoiSearch is made for each request, each with this object as its listener,
            // so answers to overlapping requests all reach the same listeners in arrival order.
            poiSearch = new PoiSearch(context, query);
            // Only when a location is given and the key is empty is the search bounded, to a 5000
            // meter circle around that point. key must not be null, since isEmpty is called on it.
            if (location!=null && key.isEmpty()){
                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                poiSearch.setBound((new PoiSearch.SearchBound(point,1000*5)));

            }else {
                poiSearch.setBound(null);
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }catch (AMapException e){
            for (IOnGetSuggestionResultListener listener:iOnGetSuggestionResultListeners){
                listener.onGetSuggestionResult(null);
            }
        }
    }

    /**
     * Drops the stored context. requestSuggestion reads that context for each new PoiSearch, so
     * this call belongs at the end of use.
     */
    public void clear() {
      context=null;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result or null list gives listeners null, while an empty list gives them an empty
        // list.
        if (poiResult==null || poiResult.getPois()==null){
            for (IOnGetSuggestionResultListener listener:iOnGetSuggestionResultListeners){
                listener.onGetSuggestionResult(null);
            }
            return;
        }
        ArrayList<SuggestionResult> suggestionResults=new ArrayList<>();
        for (PoiItem poiItem:poiResult.getPois()){
            // POIs without a city name are skipped along with their sub-POIs.
            if (poiItem.getCityName()!=null) {
                // Joins province, city, district and title with no separator. The same text is
                // shared by the POI and all its children, and a null part appears as the text
                // "null" through string concatenation.
                String keyWord = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle();
                ArrayList<SuggestionResult> childSuggestionResults = new ArrayList();
                if (poiItem.getSubPois() != null && poiItem.getSubPois().size() > 0) {
                    for (SubPoiItem subPoiItem : poiItem.getSubPois()) {
                        // Each child takes its coordinates, display name and id from the sub-POI;
                        // its city, name, address and codes come from the parent POI.
                        Location location = new Location(0, 0);
                        location.setGaoDeLatitude(subPoiItem.getLatLonPoint().getLatitude());
                        location.setGaoDeLongitude(subPoiItem.getLatLonPoint().getLongitude());
                        location.setCity(poiItem.getCityName());
                        location.setName(poiItem.getTitle());
                        // The address is the snippet when it is non-empty. Otherwise it is the
                        // province, followed by the city and district where each is non-empty. For
                        // example, province P, city C and an empty district give "PC".
                        if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                            location.setAddrStr(poiItem.getSnippet());
                        } else {
                            String address;
                            address = poiItem.getProvinceName();
                            if (!TextUtils.isEmpty(poiItem.getCityName())) {
                                address += poiItem.getCityName();
                            }
                            if (!TextUtils.isEmpty(poiItem.getAdName())) {
                                address += poiItem.getAdName();
                            }
                            location.setAddrStr(address);
                        }
                        location.setDistrict(poiItem.getAdName());
                        location.setCityCode(poiItem.getCityCode());
                        location.setAreaCode(poiItem.getAdCode());
                        String locationstr="";
                        // A child carries the parent's title in the third position and null
                        // children, whereas the parent carries its direction there and the child
                        // list.
                        childSuggestionResults.add(new SuggestionResult(subPoiItem.getSubName(), poiItem.getCityName(), poiItem.getTitle(), location, subPoiItem.getPoiId(),locationstr,keyWord,null));
                    }

                }
                Location location = new Location(0, 0);
                location.setDistrict(poiItem.getAdName());
                location.setCity(poiItem.getCityName());
                location.setName(poiItem.getTitle());
                String address;
                if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                    location.setAddrStr(poiItem.getSnippet());
                } else {
                    address = poiItem.getProvinceName();
                    if (!TextUtils.isEmpty(poiItem.getCityName())) {
                        address += poiItem.getCityName();
                    }
                    if (!TextUtils.isEmpty(poiItem.getAdName())) {
                        address += poiItem.getAdName();
                    }
                    location.setAddrStr(address);
                }
                // The parent uses its own coordinates, set through the GaoDe setters on a Location
                // that starts at (0,0).
                location.setGaoDeLatitude(poiItem.getLatLonPoint().getLatitude());
                location.setGaoDeLongitude(poiItem.getLatLonPoint().getLongitude());
                location.setAreaCode(poiItem.getAdCode());
                location.setCityCode(poiItem.getCityCode());
                String locationstr="";
                suggestionResults.add(new SuggestionResult(poiItem.getTitle(), poiItem.getCityName(), poiItem.getDirection(), location, poiItem.getPoiId(),locationstr,keyWord,childSuggestionResults));
            }

        }
        // Every listener receives the same list instance.
        for (IOnGetSuggestionResultListener listener:iOnGetSuggestionResultListeners){
            listener.onGetSuggestionResult(suggestionResults);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void searchByUid(String uuid) {

    }
}
