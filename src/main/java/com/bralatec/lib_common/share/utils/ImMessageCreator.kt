/*
 * Builds Hyphenate chat messages without sending them: either a plain text message, or a custom
 * message whose event name goes in the custom body and whose payload is serialized to JSON into a
 * single message attribute. The three-argument createCommonCustomMessage checks the payload's
 * runtime type and passes it to the voice-line builder. That builder supplies a fixed event name
 * and attribute key, then hands off to the five-argument overload, which assembles the message.
 */
package com.bralatec.lib_common.share.utils

import android.text.TextUtils
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.bralatec.lib_base.bean.media.SubtitleInterface
import kotlin.jvm.JvmStatic
import rxhttp.wrapper.utils.GsonUtil

class ImMessageCreator {

    companion object {

        @JvmStatic
        fun createCommonCustomMessage(
            conversationId: String,
            chatType: EMMessage.ChatType,
            data: Any
        ): EMMessage? {
            // SubtitleInterface is the only payload type recognized here, and any other type
            // yields null instead of a message, so callers must handle a null result.
            if (data is SubtitleInterface) {
                return createVoiceLineMessage(conversationId, chatType, data)
            }
            return null
        }

        @JvmStatic
        fun createVoiceLineMessage(
            target: String,
            chatType: EMMessage.ChatType,
            line: SubtitleInterface
        ): EMMessage? {
            return createCommonCustomMessage(target, chatType, "DT:lines", "lines", line)
        }

        @JvmStatic
        fun createTextMessage(
            content: String?,
            target: String?,
            isNeedGroupAck: Boolean
        ): EMMessage? {
            // Both null and empty content return null before any SDK call, so no empty text
            // message is ever created.
            if (TextUtils.isEmpty(content)) {
                return null
            }
            val message = EMMessage.createTxtSendMessage(content, target)
            message.setIsNeedGroupAck(isNeedGroupAck)
            return message
        }

        @JvmStatic
        fun createCommonCustomMessage(
            conversationId: String?,
            chatType: EMMessage.ChatType,
            event: String,
            extKey: String,
            data: Any
        ): EMMessage {
            val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            val body = EMCustomMessageBody(event)
            // The body's params map is left empty on purpose, because the payload is carried in
            // the extKey attribute instead.
            body.params = HashMap()
            message.addBody(body)
            message.setAttribute(extKey, GsonUtil.toJson(data))
            message.to = conversationId
            message.chatType = chatType
            return message
        }
    }
}
