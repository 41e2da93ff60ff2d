/*
 * Holds one location fix with a type code and a time string, returned through
 * ILocationService.LocationResult. The constructor sets all three, and no setters exist.
 */
package com.bralatec.lib_common.map.baidumap;

import com.bralatec.lib_common.map.ILocationService;
import com.bralatec.lib_common.map.Location;

public class BaiduLocationResult implements ILocationService.LocationResult {

    private Location location;
    private int type;
    private String time;

    public BaiduLocationResult(Location location, int type, String time) {
        this.location = location;
        this.type = type;
        this.time = time;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getTime() {
        return time;
    }
}
