/*
 * Fetches the HMS push token on a new background thread, since getToken blocks. A non-null token
 * is handed to EMClient to register with the chat server. Any exception is only logged.
 */
package com.hyphenate.easeim.common.manager

import android.content.Context
import com.huawei.hms.aaid.HmsInstanceId
import com.hyphenate.chat.EMClient
import com.bralatec.lib_base.logger.LogUtils

object HMSPushHelper {

    private const val appId = "YOUR_HMS_APP_ID"

    @JvmStatic
    fun sendHMSPushTokenToServer(context: Context) {
        Thread {
            try {
                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                // A null token means nothing is sent and nothing is logged.
                if (token != null) {
                    LogUtils.debug("token=$token")
                    LogUtils.debug("currentUser=${EMClient.getInstance().currentUser}")
                    EMClient.getInstance().sendHMSPushTokenToServer(token)
                }
            } catch (e: Exception) {
                LogUtils.debug("sendHMSPushTokenToServer=${e.message}")
            }
        }.start()
    }

}
