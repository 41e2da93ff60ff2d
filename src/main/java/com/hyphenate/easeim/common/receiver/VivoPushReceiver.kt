/*
 * Vivo push receiver that logs the registration id. On a notification tap, after the base
 * receiver's handling, it passes the message's skipContent to PushHelper.
 */
package com.hyphenate.easeim.common.receiver

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.hyphenate.push.platform.vivo.EMVivoMsgReceiver
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.push.PushHelper
import com.vivo.push.model.UPSNotificationMessage

class VivoPushReceiver : EMVivoMsgReceiver() {

    override fun onReceiveRegId(context: Context?, regId: String?) {
        super.onReceiveRegId(context, regId)
        LogUtils.e("VivoPushReceiver", "注册Vivo推送结果=$regId")
    }

    override fun onNotificationMessageClicked(context: Context?, extras: UPSNotificationMessage?) {
        super.onNotificationMessageClicked(context, extras)
        LogUtils.e("VivoPushReceiver", "点击Vivo推送的消息 GsonUtils =${GsonUtils.toJson(extras)}")

        // When extras is null, null is passed; unlike the Meizu receiver, no content check happens
        // before the call.
        PushHelper.handlePushMsg(extras?.skipContent)
    }
}
