/*
 * Registered listeners get each fix as a LocationResult carrying a location, a type and a time
 * string, or an error code and message.
 */
package com.bralatec.lib_common.map;

/**
 * Continuous location updates from the provider's SDK.
 */
public interface ILocationService {

    interface LocationResult {
        Location getLocation();

        int getType();

        String getTime();
    }

    interface LocationListener {
        void onReceiveLocation(LocationResult result);

        void onLocationError(int code, String msg);
    }

    void registerLocationListener(LocationListener locationListener);

    void unRegisterLocationListener(LocationListener locationListener);

    void start();

    void stop();
}
