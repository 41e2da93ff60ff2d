/*
 * Starts continuous AMap location updates and delivers each fix, converted to an
 * LbsLocationEntity, to every registered callback. The constructor prepares the default options.
 * The first startLocation creates the client with those options, installs one listener and starts
 * it, while later calls only add callbacks. start, stopLocation and destroyLocation act on the
 * same client, and destroyLocation also drops all callbacks.
 */
package com.bralatec.lib_common.map.util;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位帮助类
 *
 */
public class LocationHelper {
    private String TAG = LocationHelper.class.getSimpleName();
    private AMapLocationClientOption option;
    private List<LocationCallBack> callBacks = new ArrayList<>();

    /**
     * Returns a fresh instance on every call, so instances share no client or callbacks.
     */
    public static LocationHelper getInstance() {

        return new LocationHelper();
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    public LocationHelper() {
        option = getDefaultOption();
    }

    public void startLocation(LocationCallBack callBack) {
        // The callback is added before any check, so the same callback passed twice is notified
        // twice per fix.
        callBacks.add(callBack);
        // Only the first call builds and starts the client; later calls join the running updates
        // without restarting them.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(Utils.getApp());

                mLocationClient.setLocationOption(option);
                mLocationClient.setLocationListener(location -> {
                    // A null fix is reported with code 0 and a fixed message.
                    if (location == null) {

                        for (int i = 0; i < callBacks.size(); i++) {
                            callBacks.get(i).onLocationError(0, "定位信息异常!");
                        }

                        return;
                    }

                    if (location != null && location.getErrorCode() != 0) {

                        for (int i = 0; i < callBacks.size(); i++) {
                            // The message is the code, a space, and the SDK error info; for
                            // example, code 12 with info "X" gives "12 X".
                            callBacks.get(i).onLocationError(location.getErrorCode(), location.getErrorCode() + " " + location.getErrorInfo());
                        }

                        return;
                    }

                    LbsLocationEntity entity = new LbsLocationEntity();
                    entity.name = location.getPoiName();
                    entity.latitude = location.getLatitude();
                    entity.longitude = location.getLongitude();
                    entity.province = location.getProvince();
                    entity.city = location.getCity();
                    entity.area = location.getDistrict();
                    entity.address = location.getAddress();

                    for (int i = 0; i < callBacks.size(); i++) {
                        callBacks.get(i).onLocationUpdated(entity);
                    }

                });
                start();
            }catch (Exception e){
                // A creation failure is reported with code 0 to every callback registered so far,
                // including the one just added; if the constructor threw, the client stays null
                // and the next call tries again.
                for (int i = 0; i < callBacks.size(); i++) {
                    callBacks.get(i).onLocationError(0, "定位失败!");
                }
            }


        }
    }

    public void removeCallback(LocationCallBack callBack) {
        callBacks.remove(callBack);
    }

    /**
     * 开始定位
     *
     */
    public void start() {
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     *
     */
    public void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (null != mLocationClient) {
            // Callbacks are cleared only when a client exists.
            callBacks.clear();
            mLocationClient.onDestroy();
            mLocationClient = null;
            // With the option gone, setOnceLocation has no effect afterwards.
            option = null;
        }
    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        // Sets continuous high-accuracy updates every 2000 ms with a 30000 ms request timeout;
        // setLocationProtocol is static, so it applies to every AMap client in the process.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * 设置是否是单次定位
     */
    public void setOnceLocation(boolean isOnceLocation) {
        // The option is handed to the client when startLocation creates it, so this takes effect
        // when called before the first startLocation.
        if (null != option) {
            option.setOnceLocation(isOnceLocation);
        }
    }
}
