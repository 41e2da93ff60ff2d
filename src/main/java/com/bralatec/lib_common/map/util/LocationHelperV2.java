/*
 * Gets locations through the app's map abstraction, choosing AMap or Baidu from MapConfig, and
 * passes each fix to one LocationCallBack as an LbsLocationEntity. The first startLocation builds
 * the map, takes its location service and registers one shared listener; later calls only restart
 * the service. destroy stops the service and unregisters the listener, so a later startLocation
 * builds everything again.
 */
package com.bralatec.lib_common.map.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.baidu.location.LocationClient;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_common.map.ILocationService;
import com.bralatec.lib_common.map.IMap;
import com.bralatec.lib_common.map.Location;
import com.bralatec.lib_common.map.baidumap.BaiduMap;
import com.bralatec.lib_common.map.gaodemap.GaoDeMap;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;

public class LocationHelperV2 {

    private String TAG = LocationHelperV2.class.getSimpleName();
    private IMap mIMap;
    private ILocationService mLocationService;
    /**
     * Holds a single callback: setLocationCallBack replaces it, and fixes that arrive while it is
     * null are dropped.
     */
    private LocationCallBack mCallBack;


    public void startLocation(Context context){
        if (mIMap == null){
            // Passes the application context, so the map does not keep the caller's context.
            mIMap = getMap(context.getApplicationContext());
            mLocationService = mIMap.getLocationService();
            mLocationService.registerLocationListener(locationListener);
        }
        mLocationService.start();

    }

    public void stopLocation(){
        if (mLocationService != null){
            mLocationService.stop();
        }
    }

    public void destroy(){
        mIMap = null;
        if (mLocationService != null){
            mLocationService.stop();
            mLocationService.unRegisterLocationListener(locationListener);
        }
        mLocationService = null;
        mCallBack = null;
    }

    public void setLocationCallBack(LocationCallBack callBack){
        mCallBack = callBack;
    }



    private ILocationService.LocationListener locationListener = new ILocationService.LocationListener() {
        @Override
        public void onReceiveLocation(ILocationService.LocationResult result) {
            if (result == null){
                return;
            }

            Location location = result.getLocation();

            if (mCallBack != null){
                LbsLocationEntity entity = new LbsLocationEntity();

                entity.name = location.getName();
                // The GaoDe location service fills only the GaoDe coordinate fields and leaves the
                // plain ones at 0, so those fields are read for AMap and the plain fields for
                // Baidu.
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

                mCallBack.onLocationUpdated(entity);
            }

        }

        @Override
        public void onLocationError(int code, String msg) {
            if (mCallBack != null){
                mCallBack.onLocationError(code, msg);
            }
        }
    };

    private IMap getMap(Context context) {
        if (MapConfig.isGaodeMap()) {

            // Privacy consent is set before the map is constructed, so its location client is
            // created after consent.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);

            return new GaoDeMap(context, 0, 0);
        } else {
            // Baidu's consent is likewise set before the BaiduMap is built.
            LocationClient.setAgreePrivacy(true);
            return new BaiduMap(context);
        }
    }

}
