package com.bralatec.flo_app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks of the older app.
 */
public class NetworkUtils {
    /** Whether the device has a connected network. */
    public static boolean isConn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the user there is no network. */
    public static void showNoNetWorkDlg(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("当前无网络连接")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
