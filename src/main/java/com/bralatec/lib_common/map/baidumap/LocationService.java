/*
 * Wraps Baidu's LocationClient behind ILocationService and passes each fix to the registered
 * LocationListener objects as an app Location. The constructor creates the client, applies the
 * cached default option and attaches one SDK listener. If creating the client throws, client stays
 * null and start() only reports error -1. Each SDK callback copies the listener list to an array
 * and then either reports an error code and description, or builds a Location with address fields
 * and a timestamp in seconds and wraps it in BaiduLocationResult. setLocationOption swaps in a
 * custom option, stopping a running client first, and start() must be called again to resume.
 */
package com.bralatec.lib_common.map.baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bralatec.lib_common.map.ILocationService;
import com.bralatec.lib_common.map.Location;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationService implements ILocationService {

    /**
     * Register and unregister work without the lock; callbacks iterate over an array copy, so a
     * listener that unregisters during a callback does not disturb the loop.
     */
    private List<LocationListener> locationListeners;
    private LocationClient client = null;
    /**
     * mOption is the lazily built default from getDefaultLocationClientOption; DIYoption holds the
     * last option passed to setLocationOption and is null until then.
     */
    private LocationClientOption mOption, DIYoption;
    /**
     * Guards client only in the constructor, start() and stop(); setLocationOption and
     * requestHotSpotState use client without it.
     */
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        locationListeners = new ArrayList<>();
        synchronized (objLock) {
            if(client == null){
                try {
                    client = new LocationClient(locationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here leaves client null and no SDK listener attached.
                    return;
                }
                client.setLocOption(getDefaultLocationClientOption());
                client.registerLocationListener(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        LocationListener[] listeners = new LocationListener[locationListeners.size()];
                        locationListeners.toArray(listeners);
                        // 只有 GPS、网络和离线定位结果视为成功
                        if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                            // A null location yields code -1 and an empty message; otherwise the
                            // SDK's location type and its description are passed on.
                            int errorCode = -1;
                            String errorMsg = "";
                            if (null != location) {
                                errorCode = location.getLocType();
                                errorMsg = location.getLocTypeDescription();
                            }
                            for (LocationListener locationListener : listeners) {
                                locationListener.onLocationError(errorCode, errorMsg);
                            }
                            return;
                        }
                        // The timestamp is in seconds, and an unparseable time string gives 0.
                        Location currentPosition = new Location(
                                location.getLatitude(),
                                location.getLongitude(),
                                location.getCity(),
                                location.getDirection(),
                                toTimeStamp(location.getTime())
                        );
                        // Name and address string both come from getAddrStr().
                        currentPosition.setName(location.getAddrStr());
                        currentPosition.setAddrStr(location.getAddrStr());
                        currentPosition.setRadius(location.getRadius());
                        currentPosition.setSpeed(location.getSpeed());
                        currentPosition.setCountry(location.getCountry());
                        currentPosition.setProvince(location.getProvince());
                        currentPosition.setDistrict(location.getDistrict());
                        currentPosition.setAreaCode(location.getAdCode());
                        currentPosition.setCityCode(location.getCityCode());
                        for (LocationListener locationListener : listeners) {
                            // Every listener gets its own BaiduLocationResult, but all of them
                            // share the same currentPosition object, so a change made by one
                            // listener is seen by the later ones.
                            locationListener.onReceiveLocation(new BaiduLocationResult(currentPosition, location.getLocType(), location.getTime()));
                        }
                    }
                });
            }
        }

    }

    @Override
    public void start() {
        synchronized (objLock) {
            if(client != null){
                // Stopping a running client first means each start() call is a fresh start.
                if(client.isStarted()){
                    client.stop();
                }
                client.start();
            } else {
                // The client could not be created: the listeners get code -1 and an empty message.
                for (LocationListener locationListener : locationListeners.toArray(new LocationListener[0])) {
                    locationListener.onLocationError(-1, "");
                }
            }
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


    /**
     * 将 "yyyy-MM-dd HH:mm:ss" 格式的时间转换为秒级时间戳，解析失败返回 0
     */
    public static long toTimeStamp (String dateStr){
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe;
        // parsing uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Milliseconds are divided by 1000 and truncated to whole seconds.
        return date.getTime() / 1000;
    }

    /**
     * 设置自定义定位参数，定位已启动时先停止
     * @param option 自定义定位参数
     * @return 始终返回 false
     */
    public boolean setLocationOption(LocationClientOption option){
        boolean isSuccess = false;
        if(option != null){
            // Requires the client to have been created by the constructor.
            if(client.isStarted()) {
                client.stop();
            }
            DIYoption = option;
            // The client is not restarted here; start() must be called again for the new option to
            // take effect on a stopped client.
            client.setLocOption(option);
        }
        return isSuccess;
    }



    /**
     * @return 自定义定位参数
     */
    public LocationClientOption getOption(){
        return DIYoption;
    }

    /**
     *
     * @return 默认定位参数
     */
    public LocationClientOption getDefaultLocationClientOption(){
        // Built once and cached, so every later call returns the same object, and any change to it
        // affects later callers.
        if(mOption == null){
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setOpenGps(true);
            // Coordinates come back in Baidu's bd09ll system, which matches the LatLng values the
            // other Baidu search classes in this package use.
            mOption.setCoorType("bd09ll");
            // 定位间隔，单位毫秒
            mOption.setScanSpan(2000);
            mOption.setIsNeedAddress(true);
            mOption.setNeedDeviceDirect(true);
            mOption.setLocationNotify(false);
            mOption.setIgnoreKillProcess(true);
            mOption.setIsNeedLocationDescribe(true);
            mOption.setIsNeedLocationPoiList(true);
            mOption.SetIgnoreCacheException(false);
            mOption.setIsNeedAltitude(false);
        }
        return mOption;
    }

    @Override
    public void stop() {
        synchronized (objLock) {
            if(client != null){
                client.stop();
            }
        }
    }

    public boolean requestHotSpotState() {
        // Delegates straight to the client, which must exist.
        return client.requestHotSpotState();
    }


}
