/*
 * Answers whether the device has network access, using Android's ConnectivityManager or the blankj
 * utility library. When ACCESS_NETWORK_STATE is not granted, or a lookup throws, most checks
 * answer true rather than false. isPermissionGranted underlies checkPermission, which the
 * remaining checks, except isNetworkAvailableV2 and isAvailable, consult against the app from
 * Utils.getApp() before touching connectivity. isAvailable instead tests reachability, by DNS
 * lookup of the host in a system property when one is set.
 */
package com.bralatec.lib_base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

public class FixedNetworkUtils {

    public static boolean isPermissionGranted(Context context, final String permission) {
        // Before API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean checkPermission(Context context){
        boolean granted = isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE);

        return granted;
    }

    /**
     * Skips the permission pre-check. A missing service gives false, while any exception gives
     * true. A network that is still connecting counts as ready, unlike in
     * isNetworkAvailable(Context).
     */
    public static boolean isNetworkAvailableV2(Context context) {
        boolean ready = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(connMgr == null) {
                return ready;
            } else {
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                ready = (networkInfo != null && networkInfo.isConnectedOrConnecting());
                return ready;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Check network is available
     *
     * @return {@code true}: yes<br>
     * {@code false}: no
     */
    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkAvailable() {

        // Without the permission, state cannot be read, so network access is assumed.
        if(!checkPermission(Utils.getApp())){
            return true;
        }

        try {
            @SuppressLint("MissingPermission")
            ConnectivityManager cm = (ConnectivityManager) Utils.getApp()
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // Scans every network known to the system and returns true on the first one in
            // CONNECTED state; a null or empty array gives false.
            @SuppressLint("MissingPermission") NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null && infos.length > 0) {
                for (NetworkInfo info : infos) {
                    @SuppressLint("MissingPermission")
                    NetworkInfo.State state = info.getState();

                    if (state == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;

        } catch (Exception e) {
            return true;
        }
    }

    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkAvailable(Context context) {
        // Permission is checked on the app from Utils.getApp(), not on the passed context, which
        // is used only for the lookup.
        if(!checkPermission(Utils.getApp())){
            return true;
        }
        try {
            ConnectivityManager cmgr = (ConnectivityManager)context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr == null) {
                return false;
            }
            @SuppressLint("MissingPermission") NetworkInfo info = cmgr.getActiveNetworkInfo();
            // Requires the active network to report both isConnected and the CONNECTED state.
            return info != null && info.isConnected()&& info.getState() == NetworkInfo.State.CONNECTED;

        } catch (Exception e) {
            Log.e("FixedNetworkUtils" ,"isNetworkAvailable", e);
            return true;

        }
    }

    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isMobileConnected(Context context) {

        if(!checkPermission(Utils.getApp())){
            return true;
        }

        // With the permission granted, a null context or a device with no mobile network info
        // gives false.
        if (context != null) {
            try {
                //获取手机的连接服务管理器，这里是连接管理器类
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                @SuppressLint("MissingPermission") NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetworkInfo != null) {
                    // isAvailable reports whether a mobile connection is possible, not whether one
                    // is active.
                    return mobileNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                Log.e("FixedNetworkUtils" ,"isMobileConnected", e);
                return true;
            }
        }
        return false;
    }

    public static boolean isConnected() {
        if(!checkPermission(Utils.getApp())){
            return true;
        }
        return NetworkUtils.isConnected();
    }

    /**
     * The host whose name lookup proves the network usable: the Java system property
     * "flo.net_check_host" (the tests and runs point it at this machine); without it, the
     * utility library's own lookup and ping.
     */
    public static final String NET_CHECK_HOST_PROPERTY = "flo.net_check_host";

    public static boolean isAvailable() {
        String host = System.getProperty(NET_CHECK_HOST_PROPERTY);
        // Whenever the property is set, whatever its value, the DNS lookup of that host is used.
        return host == null ? NetworkUtils.isAvailable() : NetworkUtils.isAvailableByDns(host);
    }
}
