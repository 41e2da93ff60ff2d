/*
 * Static helpers for the player views. scanForActivity walks a context's wrapper chain to its
 * Activity, the stringForTime methods format clock labels, and getNetworkType maps the active
 * connection onto this class's network constants. The class holds no state, and its private
 * constructor blocks instances.
 */
package com.bralatec.lib_player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Helpers of the player views: the activity behind a view's context, time labels, network type.
 */
public final class PlayerUtils {

    public static final int NO_NETWORK = 0;
    public static final int NETWORK_CLOSED = 1;
    public static final int NETWORK_ETHERNET = 2;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_MOBILE = 4;
    public static final int NETWORK_UNKNOWN = -1;

    private PlayerUtils() {
    }

    public static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers recursively until an Activity turns up; a context that is
        // neither, or a null at any step, gives null.
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour. */
    public static String stringForTime(long timeMs) {
        // Milliseconds are cut to whole seconds first, so 59999 shows as 00:59.
        return stringForTimeSecond(timeMs / 1000);
    }

    public static String stringForTime(int timeMs) {
        return stringForTime((long) timeMs);
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour. */
    public static String stringForTimeSecond(long totalSeconds) {
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours do not wrap, so 90000 seconds gives 25:00:00; under one hour the minutes are
        // zero-padded, so 75 seconds gives 01:15.
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // Hours use plain %d, so one hour reads 1:00:00, not 01:00:00.
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    public static String stringForTimeSecond(int totalSeconds) {
        return stringForTimeSecond((long) totalSeconds);
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return NO_NETWORK;
        }
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return NO_NETWORK;
        }
        // An active network that is not connected is kept apart from having no network at all.
        if (!networkInfo.isConnected()) {
            return NETWORK_CLOSED;
        }
        // Only ethernet, wifi and mobile are mapped; any other type gives NETWORK_UNKNOWN.
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_UNKNOWN;
        }
    }
}
