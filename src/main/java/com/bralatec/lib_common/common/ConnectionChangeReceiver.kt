/*
 * Listens for connectivity broadcasts and posts NET_YES or NET_NO to the LiveEventBus key
 * common_net_type.
 */
package com.bralatec.lib_common.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.jeremyliao.liveeventbus.LiveEventBus

class ConnectionChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        
        // Reports no network only when both mobile and Wi-Fi info are missing or disconnected; if
        // either one is connected, NET_YES is posted.
        if ((gprs == null || !gprs.isConnected) && (wifi == null || !wifi.isConnected)) {
            LiveEventBus.get<Int>("common_net_type").post(NET_NO)
        } else {
            LiveEventBus.get<Int>("common_net_type").post(NET_YES)
        }
    }

    companion object {
        const val NET_YES = 1
        const val NET_NO = 0
    }
}
