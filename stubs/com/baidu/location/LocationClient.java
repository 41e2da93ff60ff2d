// Stand-in for the location SDK's client (SDK not served here): the location comes from settings.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reports a location to its listeners on the main thread after {@link #start()}, and again every
 * scan span (when it is at least 1000 ms) until {@link #stop()}.
 * <p>
 * There is no positioning here. The location is read, at each report, from the Java system
 * properties {@code stub.location.lat} and {@code stub.location.lng} (decimal degrees), with
 * {@code stub.location.city}, {@code stub.location.address}, {@code stub.location.province} and
 * {@code stub.location.district} as optional address fields (given only when the option asks for
 * the address). Without a valid lat/lng the report is a failure with
 * {@link BDLocation#TypeCriteriaException}.
 */
public class LocationClient {

    public static final String PROP_LAT = "stub.location.lat";
    public static final String PROP_LNG = "stub.location.lng";
    public static final String PROP_CITY = "stub.location.city";
    public static final String PROP_ADDRESS = "stub.location.address";
    public static final String PROP_PROVINCE = "stub.location.province";
    public static final String PROP_DISTRICT = "stub.location.district";

    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(currentLocation());
            int span = option.getScanSpan();
            if (span >= 1000) {
                handler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Records the user's privacy consent. The stand-in does not require it. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts reporting; the first report is posted to the main thread at once. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for the hot-spot state. There is no network service here, so nothing is sent: false. */
    public boolean requestHotSpotState() {
        return false;
    }

    private void deliver(BDLocation location) {
        BDAbstractLocationListener[] copy = listeners.toArray(new BDAbstractLocationListener[0]);
        for (BDAbstractLocationListener l : copy) {
            l.onReceiveLocation(location);
        }
    }

    /** Builds the report from the system properties (see the class comment). */
    BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        Double lat = parse(System.getProperty(PROP_LAT));
        Double lng = parse(System.getProperty(PROP_LNG));
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            location.setLocType(BDLocation.TypeCriteriaException);
            location.setLocTypeDescription("No location: set " + PROP_LAT + " and " + PROP_LNG);
            return location;
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLocTypeDescription("Location from settings");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setRadius(10f);
        location.setSpeed(0f);
        location.setDirection(-1f);
        if (option.isNeedAddress()) {
            location.setCity(System.getProperty(PROP_CITY));
            location.setAddrStr(System.getProperty(PROP_ADDRESS));
            location.setProvince(System.getProperty(PROP_PROVINCE));
            location.setDistrict(System.getProperty(PROP_DISTRICT));
        }
        return location;
    }

    private static Double parse(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
