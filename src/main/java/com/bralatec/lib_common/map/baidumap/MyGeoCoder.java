/*
 * Wraps Baidu's GeoCoder for two flows that both end in a reverse geocode. searchAddress stores a
 * list of suggestion listeners and forward-geocodes city plus address; when a point comes back,
 * onGetGeoCodeResult reverse-geocodes it at once, and the reverse result reaches those listeners
 * as a one-item SuggestionResult list. reverseGeoCode clears the stored list first, so its result
 * goes to the single IGeoCoder listener as a GeoCoderResult instead. One field selects the route,
 * so when the two flows overlap, whichever call ran last decides where the next reverse result
 * goes.
 */
package com.bralatec.lib_common.map.baidumap;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bralatec.lib_common.map.IGeoCoder;
import com.bralatec.lib_common.map.ISuggestionSearch;
import com.bralatec.lib_common.map.Location;
import com.bralatec.lib_common.map.SuggestionResult;

import java.util.ArrayList;

public class MyGeoCoder implements IGeoCoder, com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener {

    private GeoCoder geocoder;
    /**
     * Only one IGeoCoder listener is kept and setting it replaces the previous one; it receives
     * null when a reverse geocode fails.
     */
    private IGeoCoder.OnGetGeoCoderResultListener onGetRoutePlanResultListener;

    /**
     * Null until searchAddress runs. It is cleared by reverseGeoCode, so it takes priority over
     * the IGeoCoder listener only for reverse results that follow a searchAddress.
     */
    private ArrayList<ISuggestionSearch.IOnGetSuggestionResultListener> iOnGetSuggestionResultListeners;

    public MyGeoCoder() {
        // There is one GeoCoder per instance with this object as its callback, and destroy()
        // releases it.
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(this);
    }

    public void searchAddress(String city, String address, ArrayList<ISuggestionSearch.IOnGetSuggestionResultListener> iOnGetSuggestionResultListeners) {
        // The caller's list is kept by reference, so listeners added to it later also receive the
        // result.
        this.iOnGetSuggestionResultListeners = iOnGetSuggestionResultListeners;
        geocoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    @Override
    public void setOnGetGeoCodeResultListener(IGeoCoder.OnGetGeoCoderResultListener onGetGeoCoderResultListener) {
        this.onGetRoutePlanResultListener = onGetGeoCoderResultListener;
    }

    @Override
    public void reverseGeoCode(Location location) {
        // Clearing the list before the request sends the reverse result to the IGeoCoder listener.
        this.iOnGetSuggestionResultListeners = null;
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(new LatLng(location.getLatitude(), location.getLongitude()));
        geocoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void destroy() {
        geocoder.destroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // geoCodeResult must be non-null. When no location is found the suggestion listeners
        // receive an empty list.
        if (geoCodeResult.getLocation() != null) {
            // The forward point is not reported on its own; only the reverse result for that point
            // reaches the suggestion listeners.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude));
            geocoder.reverseGeoCode(reverseGeoCodeOption);
        } else if (iOnGetSuggestionResultListeners != null) {
            for (ISuggestionSearch.IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
                listener.onGetSuggestionResult(new ArrayList<SuggestionResult>());
            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On failure only the IGeoCoder listener is told, with null; suggestion listeners receive
        // nothing, even within a searchAddress flow.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (iOnGetSuggestionResultListeners != null) {
                ArrayList<SuggestionResult> suggestionResults = new ArrayList<>();
                String addressName;
                String addressDetail;
                String city = "";
                String district = "";
                // The name defaults to the full address and is replaced by the first POI's name
                // when that name is non-empty, and that POI then also supplies city and district;
                // for example address "X Road 1" and first POI "Y Mall" give name "Y Mall" with
                // detail "X Road 1". Without such a POI, city and district stay "".
                addressName = reverseGeoCodeResult.getAddress();
                addressDetail = reverseGeoCodeResult.getAddress();
                if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0 && reverseGeoCodeResult.getPoiList().get(0).name != null && !"".equals(reverseGeoCodeResult.getPoiList().get(0).name)) {
                    addressName = reverseGeoCodeResult.getPoiList().get(0).name;
                    city = reverseGeoCodeResult.getPoiList().get(0).city;
                    district = reverseGeoCodeResult.getPoiList().get(0).area;
                }
                String code = "" + reverseGeoCodeResult.getCityCode();
                // getLocation() is dereferenced without a null check.
                LatLng locationLL = reverseGeoCodeResult.getLocation();
                Location location = new Location(locationLL.latitude, locationLL.longitude);
                location.setAreaCode(reverseGeoCodeResult.getAdcode() + "");
                location.setCityCode(reverseGeoCodeResult.getCityCode() + "");
                location.setDistrict(district);
                // The single entry has no uid, tag or children, and its detail is always the full
                // address.
                suggestionResults.add(new SuggestionResult(
                        addressName,
                        city,
                        district,
                        location,
                        null,
                        null,
                        addressDetail,
                        null
                ));
                for (ISuggestionSearch.IOnGetSuggestionResultListener listener : iOnGetSuggestionResultListeners) {
                    listener.onGetSuggestionResult(suggestionResults);
                }
            } else if (onGetRoutePlanResultListener != null) {
                // This branch fills name, city and district by the same POI rule as above.
                String addressName;
                String city = "";
                String district = "";
                addressName = reverseGeoCodeResult.getAddress();
                if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0 && reverseGeoCodeResult.getPoiList().get(0).name != null && !"".equals(reverseGeoCodeResult.getPoiList().get(0).name)) {
                    addressName = reverseGeoCodeResult.getPoiList().get(0).name;
                    city = reverseGeoCodeResult.getPoiList().get(0).city;
                    district = reverseGeoCodeResult.getPoiList().get(0).area;
                }
                String code = "" + reverseGeoCodeResult.getCityCode();
                LatLng locationLL = reverseGeoCodeResult.getLocation();
                Location location = new Location(locationLL.latitude, locationLL.longitude);
                location.setAreaCode(reverseGeoCodeResult.getAdcode() + "");
                location.setCityCode(reverseGeoCodeResult.getCityCode() + "");
                location.setDistrict(district);
                // The GeoCoderResult carries the name, location, city and city code as a string,
                // and the callback's second argument is always null.
                GeoCoderResult geoCoderResult = new GeoCoderResult(addressName, location, city, code);
                onGetRoutePlanResultListener.onGetReverseGeoCodeResult(geoCoderResult, null);
            }
        } else {
            if (onGetRoutePlanResultListener != null) {
                onGetRoutePlanResultListener.onGetReverseGeoCodeResult(null, null);
            }
        }
    }
}
