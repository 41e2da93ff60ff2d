// Stand-in for the map SDK's offline map manager (SDK not served here): there is no map service.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * Offline map downloads. There is no map service here: the city list is empty, nothing can be
 * downloaded (start and pause return false) and there is no download state.
 */
public class MKOfflineMap {

    private MKOfflineMapListener listener;
    private boolean initialized;

    public MKOfflineMap() {
    }

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        initialized = true;
        return true;
    }

    /** The cities that have offline maps: none here (an empty list). */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>();
    }

    /** Starts downloading a city; there is nothing to download, so false. */
    public boolean start(int cityId) {
        return false;
    }

    public boolean pause(int cityId) {
        return false;
    }

    /** The download state of every city downloaded or being downloaded: none here (null). */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    /** The download state of a city; none here (null). */
    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    public void destroy() {
        listener = null;
        initialized = false;
    }
}
