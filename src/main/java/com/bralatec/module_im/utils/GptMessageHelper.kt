/*
 * Sends text content as a one-to-one chat message to a fixed target through the EMClient chat
 * manager and reports the outcome to an optional Callback. On success the callback gets ok=true
 * and code 0. On failure, ImMessageHelper turns the error into a pair: its first part becomes
 * mayRetry and its second part the message. In both cases the conversation with the target is
 * deleted after the callback runs.
 */
package com.bralatec.module_im.utils

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeim.ImMessageHelper
import com.hyphenate.easeui.helper.ChatMessageCreator

class GptMessageHelper {
    interface Callback {
        fun onReceiveResult(ok: Boolean, code: Int, msg: String?, mayRetry: Boolean);
    }

    companion object {
        private const val target = "10001"

        fun sendMessage(content: String, callback: Callback?) {
            val message = ChatMessageCreator.createTextMessage(content, target, false)
            message.setChatType(EMMessage.ChatType.Chat)
            message.setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    callback?.onReceiveResult(true, 0, null, false)

                    EMClient.getInstance().chatManager()
                        .deleteConversation(target, true)
                }

                override fun onError(code: Int, error: String?) {
                    val result = ImMessageHelper.extractMessageErrorText(code, error, true);
                    callback?.onReceiveResult(false, code, result.second, result.first)

                    EMClient.getInstance().chatManager()
                        .deleteConversation(target, true)
                }

                override fun onProgress(progress: Int, status: String?) {

                }

            })
            // The status callback is attached before sending so that this send's result reaches
            // it.
            EMClient.getInstance().chatManager().sendMessage(message)
        }
    }
}
