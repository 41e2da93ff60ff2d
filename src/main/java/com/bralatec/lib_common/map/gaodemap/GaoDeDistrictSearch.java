/*
 * Wraps the AMap district search behind IDistrictSearch. The constructor creates one
 * DistrictSearch with this object as its callback. searchDistrict starts an asynchronous keyword
 * query that also asks for boundaries. onDistrictSearched then turns the first returned district
 * into a GaoDeDistrictResult for every registered listener, or gives each of them null on failure.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.bralatec.lib_common.map.IDistrictSearch;
import com.bralatec.lib_common.map.Location;

import java.util.ArrayList;
import java.util.List;

public class GaoDeDistrictSearch implements IDistrictSearch, DistrictSearch.OnDistrictSearchListener{
    private DistrictSearch mDistrictSearch;
    /**
     * Listeners only accumulate: each setter call adds one and none is ever removed, so a listener
     * added twice gets every result twice.
     */
    private ArrayList<IOnGetDistrictSearchResultListener> iOnGetDistrictSearchResultListeners =new ArrayList<>();
    public GaoDeDistrictSearch(Context context) throws AMapException {
        mDistrictSearch = new DistrictSearch(context);
        mDistrictSearch.setOnDistrictSearchListener(this);
    }

    @Override
    public void setOnDistrictSearchListener(IOnGetDistrictSearchResultListener onDistrictSearchListener) {
        iOnGetDistrictSearchResultListeners.add(onDistrictSearchListener);
    }

    @Override
    public void searchDistrict(String city) {
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(city);
        districtSearchQuery.setShowBoundary(true);
        mDistrictSearch.setQuery(districtSearchQuery);
        mDistrictSearch.searchDistrictAnsy();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // A null result, an empty district list or a non-success error code all count as failure.
        // The null and size checks come first, so the later calls never run on a missing result.
        if (districtResult==null||districtResult.getDistrict()==null|| districtResult.getDistrict().size()==0 ||districtResult.getAMapException().getErrorCode()!= AMapException.CODE_AMAP_SUCCESS)   {
            for (IOnGetDistrictSearchResultListener listener:iOnGetDistrictSearchResultListeners){
                listener.onGetDistrictResult(null);
            }
            return;
        }

        List<List<Location>> polyLines=new ArrayList<>();
        // Only the first district is used. Its center is copied through the GaoDe coordinate
        // setters into a Location that starts at (0,0).
        DistrictItem districtItem= districtResult.getDistrict().get(0);
        Location centerPt=new Location(0,0);
        centerPt.setGaoDeLongitude(districtItem.getCenter().getLongitude());
        centerPt.setGaoDeLatitude(districtItem.getCenter().getLatitude());
        GaoDeDistrictResult gaoDeDistrictResult=new GaoDeDistrictResult(centerPt,polyLines,districtItem.getCitycode(),districtItem.getName(),districtItem.getAdcode());
        for (IOnGetDistrictSearchResultListener listener:iOnGetDistrictSearchResultListeners){
            listener.onGetDistrictResult(gaoDeDistrictResult);
        }


    }
}
