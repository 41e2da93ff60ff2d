// Stand-in for the map SDK's map view options (SDK not served here).
package com.baidu.mapapi.map;

/** Options for a new map view; the callers use the defaults only. */
public class BaiduMapOptions {

    public BaiduMapOptions() {
    }
}
