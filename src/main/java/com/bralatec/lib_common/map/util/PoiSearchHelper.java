/*
 * Runs keyword POI suggestion searches through AMap or Baidu, chosen by MapConfig, and hands each
 * page of results to a PoiSearchCallback as LbsLocationEntity objects. The constructor builds the
 * map, initialises its SDK and wires the suggestion listener to notifyCallback. search sends
 * requests, and the results arrive later on that listener. destroy drops the callback, the map and
 * the search object.
 */
package com.bralatec.lib_common.map.util;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_common.map.IMap;
import com.bralatec.lib_common.map.ISuggestionSearch;
import com.bralatec.lib_common.map.Location;
import com.bralatec.lib_common.map.SuggestionResult;
import com.bralatec.lib_common.map.baidumap.BaiduMap;
import com.bralatec.lib_common.map.gaodemap.GaoDeMap;
import com.bralatec.lib_common.map.interfacee.PoiSearchCallback;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchHelper {
    private ISuggestionSearch mSearch;
    private IMap mIMap;

    private PoiSearchCallback mCallback;

    public PoiSearchHelper(Context context) {
        mIMap = getMap(context.getApplicationContext());
        mIMap.initMapSdk();

        mSearch = mIMap.getSuggestionSearch();
        mSearch.setOnGetSuggestionResultListener(new ISuggestionSearch.IOnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(List<SuggestionResult> iSuggestionInfos) {
                notifyCallback(iSuggestionInfos);
            }

            @Override
            public void onGetUIdResult(SuggestionResult iSuggestionInfo) {

            }
        });
    }

    /**
     * 地址搜索
     */
    public void search(String city, String key , int page, int pageCount, LbsLocationEntity entity){
        // The entity's latitude and longitude are passed as the search's reference point; search
        // must not be called after destroy, because mSearch is then null.
        Location location = new Location(entity.latitude, entity.longitude);
        mSearch.requestSuggestion(city, key, page, pageCount, location);
    }

    public void setSearchCallBack(PoiSearchCallback callBack){
        mCallback = callBack;
    }

    public void destroy(){
        mCallback = null;
        mIMap = null;
        mSearch = null;
    }

    private void notifyCallback(List<SuggestionResult> list){
        // With no callback set, results are dropped.
        if (mCallback != null){
            List<LbsLocationEntity> locationList = new ArrayList<>();

            // A null list still produces a callback, with an empty list.
            if (list != null){
                for (SuggestionResult result : list){
                    Location location = result.getPt();

                    LbsLocationEntity entity = new LbsLocationEntity();
                    entity.name = location.getName();
                    // GaoDe results carry their position in the GaoDe fields, so which field is
                    // read follows the active provider.
                    if (mIMap instanceof GaoDeMap) {
                        entity.latitude = location.getGaoDeLatitude();
                        entity.longitude = location.getGaoDeLongitude();
                    } else {
                        entity.latitude = location.getLatitude();
                        entity.longitude = location.getLongitude();
                    }
                    entity.province = location.getProvince();
                    entity.city = location.getCity();
                    entity.area = location.getDistrict();
                    entity.address = location.getAddrStr();
                    // The suggestion's uid becomes the entity's POI id.
                    entity.setPoiId(result.getUid());

                    locationList.add(entity);
                }
            }

            mCallback.onPoiSearchResult(locationList);
        }
    }

    private IMap getMap(Context context) {
        if (MapConfig.isGaodeMap()) {
            return new GaoDeMap(context, 0, 0);
        } else {
            // Baidu's SDK privacy consent is set before the BaiduMap is built.
            SDKInitializer.setAgreePrivacy(context, true);
            return new BaiduMap(context);
        }
    }

}
