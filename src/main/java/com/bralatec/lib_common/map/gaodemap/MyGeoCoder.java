/*
 * Runs AMap reverse geocoding for a Location and hands the app a GeoCoderResult plus a short list
 * of nearby POIs. reverseGeoCode records the requested point and starts an asynchronous query. The
 * SDK later calls onRegeocodeSearched, which drops answers for any other point, shortens the
 * formatted address, builds up to two POI Locations and passes both to the single registered
 * listener. The forward-geocode callback and destroy do nothing.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.bralatec.lib_common.map.IGeoCoder;
import com.bralatec.lib_common.map.Location;

import java.util.ArrayList;
import java.util.List;

public class MyGeoCoder implements IGeoCoder, GeocodeSearch.OnGeocodeSearchListener {
    private GeocodeSearch geocoderSearch;
    /**
     * Holds the last point asked for; onRegeocodeSearched compares each answer against it, so only
     * the latest request is delivered.
     */
    private Location newLocation = null;
    /**
     * Only one listener is held, and a later set replaces the earlier one; while it is null,
     * results are dropped.
     */
    private OnGetGeoCoderResultListener onGetRoutePlanResultListener;

    public MyGeoCoder(Context context) {
        try {
            // If construction throws, geocoderSearch stays null and reverseGeoCode answers with
            // (null, null) at once.
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {

        }
    }

    @Override
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        onGetRoutePlanResultListener = listener;
    }


    @Override
    public void reverseGeoCode(Location cePoint) {
        // Stored before the null check, so the comparison in onRegeocodeSearched uses the newest
        // request.
        newLocation = cePoint;
        // Queries around the point's GaoDe coordinates with radius 200 and the "autonavi"
        // coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cePoint.getGaoDeLatitude(),
                cePoint.getGaoDeLongitude()), 200, "autonavi");
        if (geocoderSearch == null) {
            if (onGetRoutePlanResultListener != null) {
                onGetRoutePlanResultListener.onGetReverseGeoCodeResult(null, null);
            }
            return;
        }
        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A null result is reported as (null, null), the same as a missing search object.
        if (result == null) {
            if (onGetRoutePlanResultListener != null) {
                onGetRoutePlanResultListener.onGetReverseGeoCodeResult(null, null);
            }

            return;
        }
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        // Uses an exact double comparison: a response whose query point differs from the last
        // requested one, such as an earlier request answered late, is dropped without notifying
        // anyone.
        if (point == null || point.getLatitude() != newLocation.getGaoDeLatitude() || point.getLongitude() !=
                newLocation.getGaoDeLongitude()) {
            return;
        }
        String addr = result.getRegeocodeAddress().getFormatAddress();
        // Cuts off everything up to and including the last occurrence of the township. For
        // example, formatted "CityDistTownRoad 1" with township "Town" gives "Road 1". If nothing
        // follows the township, the first POI title is used; if there are no POIs, the full
        // address remains.
        if (!TextUtils.isEmpty(addr) && addr.contains(result.getRegeocodeAddress().getTownship()) &&
                !addr.equals(result.getRegeocodeAddress().getTownship())) {
            int size = addr.lastIndexOf(result.getRegeocodeAddress().getTownship()) +
                    result.getRegeocodeAddress().getTownship().length();
            String tmp = addr.substring(size, addr.length());
            if (!TextUtils.isEmpty(tmp)) {
                addr = tmp;
            } else {
                if (result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
                    addr = result.getRegeocodeAddress().getPois().get(0).getTitle();
                }
            }
        }
        List<Location> list = new ArrayList<>();
        if (result.getRegeocodeAddress().getPois() != null) {
            for (PoiItem poiItem : result.getRegeocodeAddress().getPois()) {
                // Stops once two entries exist, so the list holds at most the first two POIs.
                if (list.size() > 1) {
                    break;
                }
                // A POI with sub-POIs is represented by its first sub-POI's coordinates and title,
                // while the district and codes come from the parent POI.
                if (poiItem.getSubPois() != null && poiItem.getSubPois().size() > 0) {
                    SubPoiItem subPoiItems = poiItem.getSubPois().get(0);
                    Location poiLocation = new Location(0, 0);
                    poiLocation.setDistrict(poiItem.getAdName());
                    poiLocation.setCityCode(poiItem.getCityCode());
                    poiLocation.setAreaCode(poiItem.getAdCode());
                    poiLocation.setGaoDeLatitude(subPoiItems.getLatLonPoint().getLatitude());
                    poiLocation.setGaoDeLongitude(subPoiItems.getLatLonPoint().getLongitude());
                    poiLocation.setAddrStr(subPoiItems.getTitle());
                    poiLocation.setName(subPoiItems.getTitle());
                    list.add(poiLocation);
                } else {
                    Location poiLocation = new Location(0, 0);
                    poiLocation.setDistrict(poiItem.getAdName());
                    poiLocation.setCityCode(poiItem.getCityCode());
                    poiLocation.setAreaCode(poiItem.getAdCode());
                    poiLocation.setGaoDeLatitude(poiItem.getLatLonPoint().getLatitude());
                    poiLocation.setGaoDeLongitude(poiItem.getLatLonPoint().getLongitude());
                    poiLocation.setAddrStr(poiItem.getTitle());
                    poiLocation.setName(poiItem.getTitle());
                    list.add(poiLocation);
                }
            }
        }

        String cityName = result.getRegeocodeAddress().getCity();
        // The address label takes the neighborhood if present, else the building, else the trimmed
        // address from above.
        String address = result.getRegeocodeQuery() != null && !TextUtils.isEmpty(result.getRegeocodeAddress
                ().getBuilding()) ? result.getRegeocodeAddress().getBuilding() : addr;
        address = !TextUtils.isEmpty(result.getRegeocodeAddress().getNeighborhood()) ? result.getRegeocodeAddress()
                .getNeighborhood() : address;
        String cityCode = result.getRegeocodeAddress().getCityCode() + "";
        LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();


        // Only the district, the codes and the queried coordinates are set; the city name and
        // address travel separately in the GeoCoderResult.
        Location location = new Location(0, 0);
        location.setDistrict(result.getRegeocodeAddress().getDistrict());
        location.setCityCode(result.getRegeocodeAddress().getCityCode());
        location.setAreaCode(result.getRegeocodeAddress().getAdCode());
        location.setGaoDeLongitude(latLonPoint.getLongitude());
        location.setGaoDeLatitude(latLonPoint.getLatitude());

        GeoCoderResult geoCodeResult = new GeoCoderResult(address, location, cityName, cityCode);
        if (onGetRoutePlanResultListener != null) {
            onGetRoutePlanResultListener.onGetReverseGeoCodeResult(geoCodeResult, list);
        }


    }


}
