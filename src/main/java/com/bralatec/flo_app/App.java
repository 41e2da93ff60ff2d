/*
 * Holds a static handle to the running application and the most recent good location fix. Account
 * id and uid are read from PreferenceUtil on every call rather than cached here. startLocaion
 * builds a fresh AMapLocationClient for each request and asks for a single fix. The fix becomes
 * lastLocation, and so what getLatitudeAndLongitude returns, only when the fix reports no error.
 */
package com.bralatec.flo_app;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bralatec.flo_app.utils.PreferenceUtil;

/**
 * The older app's Application: the signed-in account and the last location. Nothing in the
 * manifest names it.
 */
public class App extends Application {
    /**
     * Assigned in onCreate, so context() returns null if called before the application has been
     * created.
     */
    private static App instance;

    private AMapLocation lastLocation;

    public static App context() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getAccountId() {
        return PreferenceUtil.getInstance().getString("account_id");
    }

    public String getUuid() {
        return PreferenceUtil.getInstance().getString("uid");
    }

    /** Latitude and longitude of the last location, as text; empty before the first one. */
    public String[] getLatitudeAndLongitude() {
        if (lastLocation == null) return new String[]{"", ""};
        return new String[]{String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude())};
    }

    /** Asks for one location and hands it to the listener. */
    public void startLocaion(final LocaltionListener listener) {
        try {
            final AMapLocationClient client = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                // The client is stopped on its first callback, so each request ends after one
                // delivery.
                client.stopLocation();
                if (location != null && location.getErrorCode() == 0) {
                    // Only a fix with error code 0 replaces the stored one, so a failed request
                    // leaves the previous coordinates in place.
                    lastLocation = location;
                }
                // The listener hears every outcome, including a null or failed location, so it
                // must check for null and the error code itself.
                if (listener != null) listener.onLocaltionListener(location);
            });
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // If the client cannot be created or started, the listener still gets one callback: a
            // location carrying ERROR_CODE_FAILURE_INIT. Callers therefore handle success and
            // failure on the same path.
            if (listener != null) {
                AMapLocation failed = new AMapLocation("");
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
                listener.onLocaltionListener(failed);
            }
        }
    }

    public interface LocaltionListener {
        void onLocaltionListener(AMapLocation location);
    }
}
