package com.bralatec.lib_common.map;

import android.view.View;

/**
 * A view to show above a point of the map, lifted by height pixels.
 */
public class ShowInfoWindowData {
    private View view;
    private Location location;
    private int height;

    public ShowInfoWindowData(View view, Location location, int height) {
        this.view = view;
        this.location = location;
        this.height = height;
    }

    public View getView() {
        return view;
    }

    public Location getLocation() {
        return location;
    }

    public int getHeight() {
        return height;
    }
}
