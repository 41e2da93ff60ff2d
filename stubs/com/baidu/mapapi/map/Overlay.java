// Stand-in for the map SDK's overlay base (SDK not served here).
package com.baidu.mapapi.map;

/** Something drawn on a {@link BaiduMap}; it stays there until removed or the map is cleared. */
public abstract class Overlay {

    BaiduMap map;

    Overlay() {
    }

    /** Takes this overlay off its map; calling it again does nothing. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    /** True while the overlay is on a map. */
    public boolean isAdded() {
        return map != null;
    }

    void changed() {
        if (map != null) {
            map.overlaysChanged();
        }
    }
}
