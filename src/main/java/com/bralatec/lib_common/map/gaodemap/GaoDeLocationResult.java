/*
 * Value holder for one location fix. The constructor stores a Location, an integer type and a time
 * string, and the getters return them unchanged to ILocationService callers.
 */
package com.bralatec.lib_common.map.gaodemap;

import com.bralatec.lib_common.map.ILocationService;
import com.bralatec.lib_common.map.Location;

public class GaoDeLocationResult implements ILocationService.LocationResult {

    private Location location;
    private int type;
    private String time;

    public GaoDeLocationResult(Location location, int type, String time) {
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
