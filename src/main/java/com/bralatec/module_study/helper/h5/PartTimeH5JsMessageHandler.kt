/*
 * Extends the base handler with one page method, bindThird. It starts binding Alipay or WeChat
 * through the Callback and answers the same message once the callback reports that it is done.
 */
package com.bralatec.module_study.helper.h5

import org.json.JSONObject

class PartTimeH5JsMessageHandler(private var helper: CommonH5Helper) : BaseH5JsMessageHandler(helper) {

    companion object {
        private const val METHOD_BIND_THIRD = "bindThird"
        private const val BIND_THIRD_CHANNEL_ALIPAY = "1"
        private const val BIND_THIRD_CHANNEL_WECHAT = "2"
    }

    interface Callback : BaseH5JsMessageHandler.BaseCallback {

        /**
         * 绑定支付宝
         */
        fun onBindAlipay(completeListener: BaseH5JsMessageHandler.CompleteListener?)

        /**
         * 绑定微信
         */
        fun onBindWechat(completeListener: BaseH5JsMessageHandler.CompleteListener?)
    }

    private var callback: Callback? = null

    /**
     * Keeps the typed callback only when the given one implements Callback.
     */
    override fun setCallback(callback: BaseH5JsMessageHandler.BaseCallback?) {
        super.setCallback(callback)
        if (callback is Callback) {
            this.callback = callback
        }
    }

    fun setCallback(callback: Callback) {
        super.setCallback(callback)
        this.callback = callback
    }

    override fun handleMessageReceived(msg: JsMessage) {
        super.handleMessageReceived(msg)
        if (msg.method == METHOD_BIND_THIRD) {
            // Reads the channel from the Gson-filled args map, not from argsObj: {"third":"1"}
            // selects Alipay, "2" selects WeChat, and any other or missing value does nothing.
            val channel = msg.args?.get("third")
            when (channel) {
                BIND_THIRD_CHANNEL_ALIPAY -> {
                    callback?.onBindAlipay(object : BaseH5JsMessageHandler.CompleteListener {
                        // The result map becomes a JSON object with success set to true, replacing
                        // any success key already in it, and is passed with the original msg to
                        // reply; a null map gives just {"success":true}.
                        override fun finishWork(res: Map<String, *>?) {
                            reply(msg, (if (res == null) JSONObject() else JSONObject(res)).apply { put("success", true) })
                        }
                    })
                }
                BIND_THIRD_CHANNEL_WECHAT -> {
                    callback?.onBindWechat(object : BaseH5JsMessageHandler.CompleteListener {
                        override fun finishWork(res: Map<String, *>?) {
                            reply(msg, (if (res == null) JSONObject() else JSONObject(res)).apply { put("success", true) })
                        }
                    })
                }
            }
        }
    }
}
