// Stand-in for the map SDK's my-location data (SDK not served here).
package com.baidu.mapapi.map;

/** The position shown by the my-location layer. */
public class MyLocationData {

    /**
     * This stub keeps only the position, heading and accuracy, while the SDK's location data also
     * holds speed and satellite count, which have no builder methods here.
     */
    public final double latitude;
    public final double longitude;
    /** Heading in degrees. */
    public final float direction;
    /** Accuracy radius in metres. */
    public final float accuracy;

    MyLocationData(double latitude, double longitude, float direction, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.accuracy = accuracy;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float direction;
        private float accuracy;

        public Builder() {
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, direction, accuracy);
        }
    }
}
