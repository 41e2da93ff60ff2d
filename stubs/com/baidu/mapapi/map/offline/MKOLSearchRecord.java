// Stand-in for the map SDK's offline city record (SDK not served here).
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/** A city that has an offline map, with its child cities (null when it has none). */
public class MKOLSearchRecord {

    public int cityID;
    public String cityName;
    /** Package size in bytes. */
    public long dataSize;
    public ArrayList<MKOLSearchRecord> childCities;

    public MKOLSearchRecord() {
    }
}
