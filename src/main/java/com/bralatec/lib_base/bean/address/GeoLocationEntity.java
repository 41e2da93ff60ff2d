/*
 * Adds a geo point to SimpleLocationEntity; both copy constructors copy the base fields through
 * super and then take over the source's geoPoint reference.
 */
package com.bralatec.lib_base.bean.address;

public class GeoLocationEntity extends SimpleLocationEntity {

    private GeoPointEntity geoPoint;

    public GeoLocationEntity() {
    }

    public GeoLocationEntity(SimpleLocationEntity l) {
        super(l);

        // Only a GeoLocationEntity source carries a point, so a plain SimpleLocationEntity leaves
        // geoPoint null.
        if (l instanceof GeoLocationEntity) {
            geoPoint = ((GeoLocationEntity) l).geoPoint;
        }
    }

    public GeoLocationEntity(GeoLocationEntity l) {
        super(l);

        // Copies the reference, so both entities share one GeoPointEntity object.
        geoPoint = l.geoPoint;
    }

    public GeoPointEntity getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPointEntity geoPoint) {
        this.geoPoint = geoPoint;
    }
}
