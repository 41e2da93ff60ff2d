// Stand-in for the map SDK's MapView (SDK not served here): a plain FrameLayout holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** A map view; see {@link MapViewBase} for its children and drawing. */
public class MapView extends MapViewBase {

    private static volatile boolean mapCustomEnable;
    private static volatile String customMapStylePath;

    public MapView(Context context) {
        super(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context, null);
    }

    /** Turns the custom style on or off for every MapView; the stand-in only records it. */
    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public static boolean isMapCustomEnable() {
        return mapCustomEnable;
    }

    /** The style file for every MapView; the stand-in only records the path. */
    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public static String getCustomMapStylePath() {
        return customMapStylePath;
    }
}
