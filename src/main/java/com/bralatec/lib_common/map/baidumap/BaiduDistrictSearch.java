/*
 * Turns a place name into a district result in two asynchronous steps. searchDistrict asks the SDK
 * district search by city name, and onGetDistrictResult takes the returned center point and starts
 * a reverse geocode. onGetReverseGeoCodeResult then builds a BaiduDistrictResult and sends it to
 * every registered listener. A failure at either step sends null to all listeners instead.
 * Listeners should be registered before searching, because results go only to those in the list
 * when the callback runs.
 */
package com.bralatec.lib_common.map.baidumap;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bralatec.lib_common.map.IDistrictSearch;
import com.bralatec.lib_common.map.Location;

import java.util.ArrayList;

public class BaiduDistrictSearch
        implements IDistrictSearch, OnGetDistricSearchResultListener, OnGetGeoCoderResultListener {


    private DistrictSearch mDistrictSearch;
    /**
     * setOnDistrictSearchListener adds to this list rather than replacing it. A listener added
     * twice is called twice, and none is ever removed.
     */
    private ArrayList<IOnGetDistrictSearchResultListener> iOnGetDistrictSearchResultListeners;
    private GeoCoder geocoder;


    public BaiduDistrictSearch() {

        mDistrictSearch = DistrictSearch.newInstance();
        iOnGetDistrictSearchResultListeners = new ArrayList<>();
        // Both SDK objects report back to this instance, which is what moves the chain from
        // district search to reverse geocode to listeners.
        mDistrictSearch.setOnDistrictSearchListener(this);
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void setOnDistrictSearchListener(IOnGetDistrictSearchResultListener onLocationResultListener) {
        iOnGetDistrictSearchResultListeners.add(onLocationResultListener);
    }

    @Override
    public void searchDistrict(String district) {
        // Only the city name is set on the option. The answer arrives later in
        // onGetDistrictResult, not as a return value.
        mDistrictSearch.searchDistrict(new DistrictSearchOption().cityName(district));
    }


    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {

        if (districtResult == null || districtResult.error !=  SearchResult.ERRORNO.NO_ERROR) {
            for (IOnGetDistrictSearchResultListener iOnGetDistrictSearchResultListener : this.iOnGetDistrictSearchResultListeners) {
                iOnGetDistrictSearchResultListener.onGetDistrictResult(null);
            }
        } else {
            // The district's center point is reverse geocoded to get city code, adcode and POI
            // details. Boundary data from districtResult is not carried forward, so the final
            // result comes from onGetReverseGeoCodeResult.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(new LatLng(districtResult.centerPt.latitude, districtResult.centerPt.longitude));
            geocoder.reverseGeoCode(reverseGeoCodeOption);
            return;

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error !=  SearchResult.ERRORNO.NO_ERROR) {
            for (IOnGetDistrictSearchResultListener iOnGetDistrictSearchResultListener : this.iOnGetDistrictSearchResultListeners) {
                iOnGetDistrictSearchResultListener.onGetDistrictResult(null);
            }
            return;
        }

        reverseGeoCodeResult.getAddress();
        // These stay empty unless the first POI has a non-empty name. City and area come only from
        // that first POI and can still be null.
        String name = "";
        String city = "";
        String area = "";
        if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0 && ((PoiInfo) reverseGeoCodeResult.getPoiList().get(0)).name != null && !"".equals(((PoiInfo) reverseGeoCodeResult.getPoiList().get(0)).name)) {
            name = ((PoiInfo) reverseGeoCodeResult.getPoiList().get(0)).name;
            city = ((PoiInfo) reverseGeoCodeResult.getPoiList().get(0)).city;
            area = ((PoiInfo) reverseGeoCodeResult.getPoiList().get(0)).area;
        }
        // Concatenation turns the numeric code into text, for example 131 becomes "131".
        String cityCode = reverseGeoCodeResult.getCityCode() + "";
        LatLng latLng = reverseGeoCodeResult.getLocation();

        // The point comes from the reverse geocode result rather than directly from the district
        // center. The district field is set to the POI area, which may be empty.
        Location location = new Location(latLng.latitude, latLng.longitude);
        location.setAreaCode("" + reverseGeoCodeResult.getAdcode());
        location.setCityCode("" + reverseGeoCodeResult.getCityCode());
        location.setDistrict(area);

        // Boundary lines are null, and the city name is the POI city, which is empty when no POI
        // with a name was found.
        BaiduDistrictResult baiduDistrictResult =
                new BaiduDistrictResult(location, null, cityCode, city,
                        "" + reverseGeoCodeResult.getAdcode());
        for (IOnGetDistrictSearchResultListener iOnGetDistrictSearchResultListener : this.iOnGetDistrictSearchResultListeners) {
            iOnGetDistrictSearchResultListener.onGetDistrictResult(baiduDistrictResult);
        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }
}
