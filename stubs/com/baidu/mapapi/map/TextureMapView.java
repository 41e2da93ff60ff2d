// Stand-in for the map SDK's TextureMapView (SDK not served here): a plain FrameLayout holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** A map view; see {@link MapViewBase} for its children and drawing. */
public class TextureMapView extends MapViewBase {

    private static volatile boolean mapCustomEnable;
    private static volatile String customMapStylePath;

    public TextureMapView(Context context) {
        super(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context, null);
    }

    /** Turns the custom style on or off for every TextureMapView; the stand-in only records it. */
    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public static boolean isMapCustomEnable() {
        return mapCustomEnable;
    }

    /** The style file for every TextureMapView; the stand-in only records the path. */
    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public static String getCustomMapStylePath() {
        return customMapStylePath;
    }
}
