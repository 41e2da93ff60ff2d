// Stand-in for the map SDK's offline download state (SDK not served here).
package com.baidu.mapapi.map.offline;

/** The download state of one city's offline map. */
public class MKOLUpdateElement {

    public int cityID;
    public String cityName;
    /** Percent done, 0..100. */
    public int ratio;
    public int status;

    public MKOLUpdateElement() {
    }
}
