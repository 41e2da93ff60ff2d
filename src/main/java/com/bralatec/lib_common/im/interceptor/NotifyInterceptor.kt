/*
 * Builds the offline push extension for an outgoing message. It picks a title, a jump path and a
 * subject id depending on whether the recipient is a known group, a one-to-one chat or anything
 * else. It derives the push text from the body type. It stores all of this as a JSON object in the
 * message's em_apns_ext attribute.
 */
package com.bralatec.lib_common.im.interceptor

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMGroup
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVideoMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.logger.LogUtils
import org.json.JSONObject

class NotifyInterceptor : IInterceptor {
    override fun onIntercept(message: EMMessage): EMMessage {
        //设置离线推送扩展
        try {
            val json = JSONObject()
            // A group found for the recipient id takes precedence over the chat type check below.
            val group: EMGroup? = EMClient.getInstance().groupManager().getGroup(message.to)
            val content: String
            val jumpPath: String
            val subjectId: String
            // This default title survives only in the last branch, where the recipient is neither
            // a known group nor a one-to-one chat.
            var title = "您有一条新消息"
            if (group != null) {
                subjectId = message.to
                jumpPath = "MESSAGE_GROUP_CHAT"
                title = group.groupName
            } else if (message.chatType == EMMessage.ChatType.Chat) {
                //单聊
                subjectId = message.from
                jumpPath = "MESSAGE_CHAT"
                title = UserProfileUtils.getNickname()
            } else {
                subjectId = message.to
                jumpPath = "MESSAGE_CHAT_ROOM"
            }

            // Text bodies push their own text, and image, video and voice bodies push a fixed
            // notice. Any other body pushes the default notice.
            content = when (val messageBody = message.body) {
                is EMTextMessageBody -> {
                    val body: EMTextMessageBody? = if (messageBody is EMTextMessageBody) messageBody else null
                    body?.message ?: ""
                }
                is EMImageMessageBody -> {
                    "你收到一条图片消息"
                }
                is EMVideoMessageBody -> {
                    "你收到一条视频消息"
                }
                is EMVoiceMessageBody -> {
                    "你收到一条语音消息"
                }
                else -> {
                    "您有一条新消息"
                }
            }

            json.put("em_push_name", title)
            json.put("em_alert_title", title)
            json.put("em_push_content", content)
            json.put("em_alert_body", content)
            val extern = JSONObject()
            extern.put("jumpPath", jumpPath)
            extern.put("subjectId", subjectId)
            json.put(
                "extern", extern
            )
            // This is the last step, so if anything above throws, this call adds no em_apns_ext
            // attribute to the message.
            message.setAttribute("em_apns_ext", json)
        } catch (e: Exception) {
            LogUtils.e("NotifyInterceptor", "setAttribute=${e.message}")
        }
        return message
    }
}
