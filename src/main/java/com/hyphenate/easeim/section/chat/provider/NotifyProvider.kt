/*
 * Supplies the notification title, text and tap intent for chat messages from the message's push
 * extension attribute. init must run first for each message: it caches that extension in
 * notifyExt, which every later call reads. The tap intent carries a JSON object with jumpPath and
 * id in its data query parameter.
 */
package com.hyphenate.easeim.section.chat.provider

import android.content.Intent
import android.net.Uri
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseNotifier
import com.bralatec.lib_base.logger.LogUtils
import org.json.JSONObject

class NotifyProvider : EaseNotifier.EaseNotificationInfoProvider {
    private var notifyExt: JSONObject? = null
    override fun init(message: EMMessage?) {
        // A missing or unreadable attribute throws; the exception is turned into null, so the
        // title and text fall back to the defaults.
        notifyExt = try {
            message?.getJSONObjectAttribute("em_apns_ext")
        } catch (ignore: Exception) {
            null
        }
    }

    override fun getDisplayedText(message: EMMessage?): String? {
        return null
    }

    override fun getLatestText(message: EMMessage?, fromUsersNum: Int, messageNum: Int): String {
        return notifyExt?.optString("em_push_content", DEFAULT_CONTENT) ?: DEFAULT_CONTENT
    }

    override fun getTitle(message: EMMessage?): String {
        return notifyExt?.optString("em_push_name", DEFAULT_TITLE) ?: DEFAULT_TITLE
    }

    override fun getSmallIcon(message: EMMessage?): Int {
        return 0
    }

    companion object {
        const val TAG = "NotifyProvider_Notifier"
        private const val DEFAULT_TITLE = "您有一条新消息"
        private const val DEFAULT_CONTENT = "您有一条新消息"
    }

    override fun getLaunchIntent(message: EMMessage?): Intent? {
        if (message == null) {
            return null
        }
        // Without an extension, the tap opens the message's conversation, for example id abc gives
        // {"jumpPath":"MESSAGE_CHAT","id":"abc"}.
        if (notifyExt == null) {
            return Intent().apply {
                val id = message.conversationId()
                action = Intent.ACTION_VIEW
                data = Uri.parse("diptok${"://"}com.bralatec.flo_app${"/push"}${"?"}data=" + "{" + "\"jumpPath\":\"MESSAGE_CHAT\"," + "\"id\":\"${id}\"" + "}")
                LogUtils.e(TAG, "data.toString=${data}")
            }
        }
        // With an extension, jumpPath and subjectId come from its extern object; if that object is
        // absent, the method returns null.
        notifyExt?.optJSONObject("extern")?.let { notify ->
            return Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("diptok${"://"}com.bralatec.flo_app${"/push"}${"?"}data=" + "{" + "\"jumpPath\":\"${notify.optString("jumpPath") ?: ""}\"," + "\"id\":\"${notify.optString("subjectId") ?: ""}\"" + "}")
                LogUtils.e(TAG, "data.toString=${data}")
            }
        }
        return null
    }
}
