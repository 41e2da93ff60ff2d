/*
 * Handles taps on Meizu push notifications. After the base handling, it logs the whole message as
 * JSON. It then parses the self-defined content string and passes it to PushHelper only when that
 * content has a non-empty jumpPath.
 */
package com.hyphenate.easeim.common.receiver

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.hyphenate.push.platform.meizu.EMMzMsgReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.push.PushHelper
import org.json.JSONObject

class MeiZuPushReceiver : EMMzMsgReceiver() {
    override fun onNotificationClicked(context: Context?, mzPushMessage: MzPushMessage?) {
        super.onNotificationClicked(context, mzPushMessage)
        LogUtils.e(
            "MeiZuPushReceiver",
            "点击魅族推送的消息 GsonUtils =${GsonUtils.toJson(mzPushMessage)}"
        )
        mzPushMessage?.let {
            val selfDefineContentString = mzPushMessage.selfDefineContentString
            try {
                // Null or empty content ends the let block without handing anything to PushHelper.
                if(selfDefineContentString == null || selfDefineContentString.isEmpty()) return@let

                // Content that is not valid JSON throws here, and the catch below ignores it.
                val extraObj = JSONObject(selfDefineContentString)
                // optString gives an empty string when the key is absent, so content without
                // jumpPath is skipped.
                val jumpPath = extraObj.optString("jumpPath")


                if (jumpPath.isNotEmpty()) {

                    // Passes the whole raw content string, not only jumpPath.
                    PushHelper.handlePushMsg(selfDefineContentString)
                }
            } catch (e: Exception) {
            }
        }
    }
}
