/*
 * Manages Baidu offline map downloads through one MKOfflineMap, which is initialised with this
 * object as its state listener. startDownloadCityMap resolves a city name to an id with getCityId
 * and passes it to startDownloadOfflineMapByCity, which starts a download only for a city that has
 * no local update record.
 */
package com.bralatec.lib_common.map.baidumap;

import android.util.Log;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.bralatec.lib_common.map.IOfflineMapService;

import java.util.ArrayList;

public class OfflineMapService implements MKOfflineMapListener, IOfflineMapService {

    private MKOfflineMap mkOfflineMap;

    public OfflineMapService() {
        mkOfflineMap = new MKOfflineMap();
        mkOfflineMap.init(this);
    }

    /**
     * Returns without starting when cityId matches any record in getAllUpdateInfo().
     */
    public void startDownloadOfflineMapByCity(int cityId) {
        // A city already present in getAllUpdateInfo() is not started again; a null or empty list
        // lets the download start.
        ArrayList<MKOLUpdateElement> records = mkOfflineMap.getAllUpdateInfo();
        if (records != null && records.size() > 0) {
            for (MKOLUpdateElement mkolSearchRecord : records) {
                if (mkolSearchRecord.cityID == cityId) {
                    return;
                }
            }
        }
        mkOfflineMap.start(cityId);
    }

    public void pauseDownload(int cityId) {
        mkOfflineMap.pause(cityId);
    }

    @Override
    public void destroy() {
        mkOfflineMap.destroy();
    }

    /**
     * 按城市名查找离线地图城市 id，未找到时返回 179
     */
    public int getCityId(String Name) {
        // For each top-level record its child cities are checked before the record itself, and a
        // name matches by substring, so the first city whose name contains Name wins; an empty
        // Name matches the first entry visited.
        if (mkOfflineMap.getOfflineCityList() != null) {
            for (MKOLSearchRecord mkolSearchRecord : mkOfflineMap.getOfflineCityList()) {
                if (mkolSearchRecord.childCities != null) {
                    for (MKOLSearchRecord child : mkolSearchRecord.childCities) {
                        if (child.cityName.contains(Name)) {
                            return child.cityID;
                        }
                    }
                }
                if (mkolSearchRecord.cityName.contains(Name)) {
                    return mkolSearchRecord.cityID;
                }
            }
        }

        return 179;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case 0:
                // 下载进度更新
                mkOfflineMap.getUpdateInfo(state);
                break;
            case 6:
                // 新增离线地图
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }
    }

    @Override
    public void startDownloadCityMap(String cityName) {
        // A name that matches nothing still starts a download, for the default id 179.
        startDownloadOfflineMapByCity(getCityId(cityName));
    }
}
