/*
 * Wraps an AMap location client behind the app's location-service interface and sends each fix to
 * every registered listener. The constructor builds the client, points its callbacks at this
 * object and asks for high-accuracy transport-mode fixes with addresses. start and stop drive the
 * client, and onLocationChanged turns each answer into a Location inside a GaoDeLocationResult or
 * reports an error. One listener list is shared: register and unregister change it, and each
 * callback reads it.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bralatec.lib_common.map.ILocationService;
import com.bralatec.lib_common.map.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationService implements ILocationService, AMapLocationListener {
    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * A plain ArrayList, so a listener registered twice is called twice per result.
     */
    private List<LocationListener> locationListeners = new ArrayList<>();

    public LocationService(Context context) {
        try {
            mLocationClient = new com.amap.api.location.AMapLocationClient(context);
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {

        }
    }

    @Override
    public void start() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        } else {
            // With no client, a null result goes through the normal callback, so every listener
            // gets error code -1 and an empty message.
            onLocationChanged(null);
        }

    }

    @Override
    public void registerLocationListener(LocationListener locationListener) {
        locationListeners.add(locationListener);
    }

    @Override
    public void unRegisterLocationListener(LocationListener locationListener) {
        locationListeners.remove(locationListener);
    }

    @Override
    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Listeners are copied to an array first, so a listener that registers or unregisters
        // during these callbacks does not disturb the current pass.
        int size = locationListeners.size();
        LocationListener[] listeners = new LocationListener[size];
        locationListeners.toArray(listeners);
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Plain latitude and longitude are set to 0 and the AMap coordinates go only into the
            // GaoDe fields below, so consumers must read getGaoDeLatitude and getGaoDeLongitude.
            Location location = new Location(0, 0, amapLocation.getCity(), amapLocation.getBearing(), amapLocation.getTime());
            location.setGaoDeLatitude(amapLocation.getLatitude());
            location.setGaoDeLongitude(amapLocation.getLongitude());
            location.setName(amapLocation.getPoiName());
            location.setAddrStr(amapLocation.getAddress());
            location.setDistrict(amapLocation.getDistrict());
            location.setCityCode(amapLocation.getCityCode());
            location.setAreaCode(amapLocation.getAdCode());
            location.setProvince(amapLocation.getProvince());
            location.setCountry(amapLocation.getCountry());
            location.setSpeed(amapLocation.getSpeed());
            for (int i = 0; i < size; i++) {
                // Each listener receives its own result object wrapping the same Location, with
                // the AMap location type and an empty string.
                listeners[i].onReceiveLocation(new com.bralatec.lib_common.map.gaodemap.GaoDeLocationResult(location, amapLocation.getLocationType(), ""));
            }
        } else {
            // A null result maps to code -1 with an empty message; otherwise the AMap error code
            // and info pass through unchanged.
            int errorCode = -1;
            String info = "";
            if (amapLocation != null) {
                errorCode = amapLocation.getErrorCode();
                info = amapLocation.getErrorInfo();
            }
            for (int i = 0; i < size; i++) {
                listeners[i].onLocationError(errorCode, info);
            }

        }
    }
}
