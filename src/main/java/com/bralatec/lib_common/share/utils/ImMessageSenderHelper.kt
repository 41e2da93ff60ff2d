/*
 * Sends custom chat messages through the Hyphenate chat manager and reports how the send turned
 * out. Both overloads first pass the message through SendMsgInterceptor.process. They then attach
 * the status callback to whatever message that call returns, and send that message rather than the
 * one passed in. Outcomes go to an optional MessageSendCallback. On both success and failure they
 * can also trigger CommonImHelper.notifyUserRefreshConversations: the overload that builds the
 * message always does so, while the overload that takes a ready message does so only when
 * refreshConversation is true.
 */
package com.bralatec.lib_common.share.utils

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.im.interceptor.SendMsgInterceptor
import kotlin.jvm.JvmStatic
import rxhttp.wrapper.utils.GsonUtil

object ImMessageSenderHelper {


    /**
     * This is the hook the caller receives results through; onSendFailure gets the SDK's error
     * text, which may be null.
     */
    interface MessageSendCallback {

        fun onSendSuccess()

        fun onSendFailure(data: String?)

    }

    @JvmStatic
    fun sendCustomMsg(
        chatType: EMMessage.ChatType, toId: Any?,
        event: String?, extKey: String?, callback: MessageSendCallback?, params: Any
    ) {
        // Builds the same custom-message shape as ImMessageCreator: a body named by the event with
        // an empty params map, plus the payload serialized to JSON under extKey.
        val replyMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        // A null event becomes an empty event name instead of failing.
        val eCustomBody =
            EMCustomMessageBody(event ?: "")
        eCustomBody.params = HashMap()
        replyMessage.addBody(eCustomBody)

        // 将参数添加到扩展字段里
        if (extKey != null) {
            replyMessage.setAttribute(extKey, GsonUtil.toJson(params))

        }


        // Only a String recipient is used, so any other toId, including null, leaves the recipient
        // set to an empty string.
        replyMessage.to = if (toId is String) toId else ""
        replyMessage.chatType = chatType
        // The status callback is set on the intercepted message before sendMessage runs, because
        // that intercepted object is the one the SDK sends and reports on.
        var messageToSend = SendMsgInterceptor.process(replyMessage)
        messageToSend
            .setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    LogUtils.log("onSuccess")
                    if (callback != null) {
                        callback.onSendSuccess()
                    }

                    CommonImHelper.notifyUserRefreshConversations()
                }

                override fun onError(
                    code: Int,
                    error: String?
                ) {
                    LogUtils.log("code=$code error=$error")
                    LogUtils.log("")
                    if (callback != null) {
                        callback.onSendFailure(error)
                    }
                    CommonImHelper.notifyUserRefreshConversations()
                }

                // Progress updates are ignored, and only the final success or error is passed on.
                override fun onProgress(
                    progress: Int,
                    status: String?
                ) {
                }
            })
        EMClient.getInstance().chatManager().sendMessage(messageToSend)
    }

    @JvmStatic
    fun sendCustomMsg(
        message: EMMessage, callback: MessageSendCallback?, refreshConversation: Boolean
    ) {
        var messageToSend = SendMsgInterceptor.process(message)
        messageToSend
            .setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    LogUtils.log("onSuccess")

                    if (callback != null) {
                        callback.onSendSuccess()
                    }

                    if (refreshConversation) {
                        CommonImHelper.notifyUserRefreshConversations()
                    }
                }

                override fun onError(
                    code: Int,
                    error: String?
                ) {
                    LogUtils.log("code=$code error=$error")
                    LogUtils.log("")
                    if (callback != null) {
                        callback.onSendFailure(error)
                    }

                    if (refreshConversation) {
                        CommonImHelper.notifyUserRefreshConversations()
                    }
                }

                override fun onProgress(
                    progress: Int,
                    status: String?
                ) {
                }
            })
        EMClient.getInstance().chatManager().sendMessage(messageToSend)
    }
}
