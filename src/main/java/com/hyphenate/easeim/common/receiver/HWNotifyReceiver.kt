/*
 * HMS message service that logs incoming push payloads. It forwards each new non-empty token to
 * EMClient for registration. The remaining callbacks either delegate to the base service or do
 * nothing.
 */
package com.hyphenate.easeim.common.receiver

import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.hyphenate.chat.EMClient
import com.hyphenate.util.EMLog
import com.bralatec.lib_base.logger.LogUtils

class HWNotifyReceiver : HmsMessageService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        // A null message is logged and dropped.
        if (null == remoteMessage) {
            LogUtils.e("HWNotifyReceiver", "1 Received message entity is null!")
            return
        }
        // The payload is only logged here; no further handling happens.
        LogUtils.e("HWNotifyReceiver", "1 remoteMessage=${remoteMessage.data}")
    }

    override fun onMessageSent(msgId: String) {
    }

    override fun onNewToken(token: String?) {
        LogUtils.e("HWNotifyReceiver", "1 onNewToken=$token")
        // A null or empty token is logged as a failure and not sent.
        if (token != null && token.isNotEmpty()) {
            refreshTokenToServer(token)
        } else {
            EMLog.e("1 HWHMSPush", "service register huawei hms push token failure!")
        }
    }

    /**
     * Delegates only to the base service and does not call refreshTokenToServer.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
    }

    override fun onSendError(msgId: String, exception: java.lang.Exception) {
    }

    override fun onTokenError(e: java.lang.Exception?) {
        super.onTokenError(e)
    }

    /**
     * Called only from onNewToken with a non-empty token.
     */
    private fun refreshTokenToServer(token: String) {
        EMLog.e(" 1 HWHMSPush", "service register huawei hms push token success token:$token")
        EMClient.getInstance().sendHMSPushTokenToServer(token)
    }
}
