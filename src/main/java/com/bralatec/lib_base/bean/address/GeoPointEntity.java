/*
 * A serializable latitude/longitude pair of doubles; both are 0.0 until set, so an unset point
 * reads as 0, 0.
 */
package com.bralatec.lib_base.bean.address;

public class GeoPointEntity implements java.io.Serializable {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
