/*
 * Receives Huawei HMS push callbacks. Incoming message payloads are only logged. Each new device
 * token that is non-empty is forwarded to the chat client so the server can route pushes to this
 * device.
 */
package com.hyphenate.easeim.common.service

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.hyphenate.chat.EMClient
import com.hyphenate.util.EMLog
import com.bralatec.lib_base.logger.LogUtils

class HMSPushService : HmsMessageService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage == null) {
            LogUtils.debug("Received message entity is null!")
            return
        }

        LogUtils.debug("remoteMessage=${remoteMessage.data}")
    }

    // 当系统在华为终端上成功获得了一个与应用服务配对的Token的，这个Token将通过这个回调方法回调给配套的应用用于推送里面.
    override fun onNewToken(token: String?) {
        // HMS core 的 service 初始化注册到环信
        LogUtils.debug("onNewToken=${token}")
        // Both null and empty tokens count as a failed registration, so nothing is sent to the
        // server.
        if (token == null || token.isEmpty()) {
            EMLog.e("HWHMSPush", "service register huawei hms push token failure!")
        } else {
            EMLog.d("HWHMSPush", "service register huawei hms push token success token:$token")
            EMClient.getInstance().sendHMSPushTokenToServer(token)
        }
    }
}
