// Stand-in for the map SDK's layout params for views on the map (SDK not served here).
package com.baidu.mapapi.map;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Places a child view of a map view. In {@link ELayoutMode#mapMode} the view is centred
 * horizontally on the point's screen position with its bottom yOffset pixels above it; in
 * absoluteMode it is laid out as a plain FrameLayout child.
 */
public final class MapViewLayoutParams extends FrameLayout.LayoutParams {

    public enum ELayoutMode {
        mapMode,
        absoluteMode
    }

    public final ELayoutMode layoutMode;
    public final LatLng position;
    public final int yOffset;

    MapViewLayoutParams(int width, int height, ELayoutMode mode, LatLng position, int yOffset) {
        super(width, height);
        this.layoutMode = mode;
        this.position = position;
        this.yOffset = yOffset;
    }

    public static final class Builder {
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ELayoutMode mode = ELayoutMode.absoluteMode;
        private LatLng position;
        private int yOffset;

        public Builder() {
        }

        public Builder layoutMode(ELayoutMode mode) {
            this.mode = mode == null ? ELayoutMode.absoluteMode : mode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            if (mode == ELayoutMode.mapMode && position == null) {
                throw new IllegalStateException("mapMode needs a position");
            }
            return new MapViewLayoutParams(width, height, mode, position, yOffset);
        }
    }
}
