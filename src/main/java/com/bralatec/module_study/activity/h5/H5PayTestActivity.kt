/*
 * Hosts a web payment page in BaseH5Activity. The launch intent carries an order id, and getWebUrl
 * formats it into the page URL. Navigation to non-http schemes is handed to outside apps. When the
 * page posts a "pay-result" message, its status and text are toasted and the activity closes.
 * createJsCallback supplies a DefaultJsCallbackInternal subclass that only defers to its parent.
 */
package com.bralatec.module_study.activity.h5

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_study.helper.h5.CommonH5Helper
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage

class H5PayTestActivity : BaseH5Activity<BaseViewModel>() {

    override fun getWebUrl(): String {
        // A missing extra gives an empty order id, so the page still loads, with an empty query
        // value.
        val orderId = intent?.getStringExtra("orderId") ?: ""
        val url =
            "http://192.168.101.117:5173/#/pages/alipay/alipay?orderId=%s".format(orderId)
        Log.e("onConsoleMessage", url)
        return url;
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Both http and https pass this prefix check and stay in the WebView. A null request turns
        // into the text "null", fails the check and falls through to the parent handling.
        if (request?.url.toString().startsWith("http")) return false
        request?.url?.let {
            // Non-http schemes are handed to an external app; on failure fall back to the default handling
            try {
                val intent = Intent(Intent.ACTION_VIEW, it)
                // NEW_TASK opens the target app in its own task; SINGLE_TOP reuses the target if
                // it is already on top.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                return true
            } catch (e: Exception) {
                Log.d(CommonH5Helper.TAG, "shouldOverrideUrlLoading: ${e.message}")
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun handleJsMessageReceived(msg: JsMessage) {
        if (msg.method == "pay-result") {
            // A null argsObj makes both values null, and the toast then shows them as "null".
            val status = msg.argsObj?.optInt("status")
            val msg = msg.argsObj?.optString("msg")
            ToastUtil.showCenter("$status $msg")
            // The activity closes after any reported result, whatever the status.
            finish()
        }
    }

    override fun createJsCallback(): JsCallbackInternal {
        return JsCallbackInternalImpl()
    }


    inner class JsCallbackInternalImpl : DefaultJsCallbackInternal() {
        override fun onReceiveJsMessage(msg: JsMessage) {
            super.onReceiveJsMessage(msg)
        }
    }

    companion object {
        const val TEST_H5_PAY = false

        /**
         * Static so that Java callers can build the intent; the extra key must match the one read
         * in getWebUrl.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, orderId: String): Intent {
            val intent =  Intent(context, H5PayTestActivity::class.java)
            intent.putExtra("orderId", orderId)
            return intent

        }
    }
}
