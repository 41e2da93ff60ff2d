// Stand-in for the map SDK's offline map listener (SDK not served here).
package com.baidu.mapapi.map.offline;

/** Offline map events: type is the event kind, state its detail (for example a city id). */
public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
