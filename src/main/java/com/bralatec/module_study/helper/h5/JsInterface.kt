/*
 * Exposes the native methods that the web page calls through the object MessagePortHelper.initPort
 * registers, and turns each call into work for that helper. The two calls that carry JSON, onStart
 * and callApp, are parsed here into JsStartMessage or JsMessage, each with a JSONObject copy of
 * the "args" field, before the helper gets them; the other calls pass their plain strings on.
 * Answers reach the page either as the return value of the three getters or through
 * helper.postMessage. Six entry points catch every exception, so a failure inside them ends the
 * call quietly.
 */
package com.bralatec.module_study.helper.h5

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.net.TokenProvider
import org.json.JSONException
import org.json.JSONObject
import rxhttp.wrapper.utils.GsonUtil

class JsInterface internal constructor(
    private val webView: WebView, private var jsCallback: JsCallbackInternal?,
    private val helper: MessagePortHelper
) {
    /**
     * Returns null for null input or for any parse failure. Gson fills the declared fields, then
     * argsObj is set from the "args" key; it stays null when that key is missing or is not a JSON
     * object. For example {"navigateBackAsClose":true} gives navigateBackAsClose true and argsObj
     * null.
     */
    private fun parseJsStartMessage(args: String?): JsStartMessage? {
        if (args == null) {
            return null
        }
        try {
            val msg = GsonUtil.fromJson<JsStartMessage>(args, JsStartMessage::class.java)
            msg.argsObj = JSONObject(args).optJSONObject("args")
            return msg
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Handles the page's start signal. The parsed start message, if any, is posted to the callback
     * first. Then an h5_start message is posted, carrying the current token (empty when there is
     * none), the device properties string and a greeting. Both go through the helper's single
     * main-thread handler, so the callback runs before the message is sent.
     */
    @JavascriptInterface
    fun onStart(args: String?) {
        try {
            val jsStartMessage = parseJsStartMessage(args)
            if (jsStartMessage != null) {
                helper.handleOnJsStartMessageReceived(jsStartMessage)
            }

            val msg = NativeMessage()
            val pro = Device.getDevicePropertiesInternal(Utils.getApp())
            msg.type = "h5_start"
            msg.category = "default"
            msg.token = TokenProvider.getTokenProvider().token ?: ""

            val data = Data()
            data.msg = "HELLO world OnStart[from Native]"
            msg.data = data
            msg.device = pro.toString()
            helper.postMessage(msg)
        } catch (e: Exception) {
        }
    }

    /**
     * Answers each page-start call with a page_start message whose text includes the given page
     * value; a null page shows up as the text null.
     */
    @JavascriptInterface
    fun onPageStart(page: String?) {
        try {
            val msg = NativeMessage()
            msg.type = "page_start"
            msg.category = "default"
            val data = Data()
            data.msg = "HELLO world onPageStart" + page + " [from Native]"
            msg.data = data
            helper.postMessage(msg)
        } catch (e: Exception) {
        }
    }

    /**
     * Ignores null or empty urls; any other value goes to the helper, which posts it to the
     * callback.
     */
    @JavascriptInterface
    fun onShareClick(shareUrl: String?) {
        try {
            if (shareUrl.isNullOrEmpty()) {
                return
            }
            helper?.onShareClickFromJs(shareUrl)
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun getAppToken(from: String?): String? {
        // Only the app's own pages get the user's token, not another site's page opened in the view.
        return if (helper.isAppPage()) TokenProvider.getTokenProvider().token ?: "" else ""
    }

    /**
     * Returns the stored user id, or an empty string when there is none, so the script never
     * receives null.
     */
    @JavascriptInterface
    fun getUserId(from: String?): String? {
        return UserManager.getInstance().getUserIdString() ?: ""
    }

    /**
     * This call and the next two only forward to the helper. The helper drops each one when no
     * callback is set and otherwise runs the callback on the main thread.
     */
    @JavascriptInterface
    fun applyClosePage(from: String?) {
        try {
            helper?.onApplyClosePageFromJs(from)
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun applyNavigateBack(from: String?, closePageWhenNoHistory: Boolean) {
        try {
            helper?.onApplyNavigateBackFromJs(from, closePageWhenNoHistory)
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun onTokenExpired(from: String?) {
        try {
            helper?.onTokenExpiredFromJs(from)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns straight to the script the same device properties string that onStart puts into
     * h5_start.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getDeviceInfomation(): String {
        val pro = Device.getDevicePropertiesInternal(Utils.getApp())
        return pro.toString()
    }

    /**
     * Forwards a generic call from the page. The message is dropped when parsing fails or its
     * method is null. The from argument fills msg.from only when the JSON gave none, and the raw
     * JSON is kept in originalArgsString before the helper posts the message to the callback.
     */
    @JavascriptInterface
    fun callApp(from: String?, args: String?) {
        val msg = parseJsMessage(args)
        if (msg?.method != null) {
            msg.method
            if (msg.from == null) {
                msg.from = from
            }
            msg.originalArgsString = args
            helper?.handleOnJsMessageReceived(msg)
        }
    }

    /**
     * Parses the page's JSON into a JsMessage and fills argsObj from "args". A JSON object there
     * is used as is. When optJSONObject gives null, a non-empty string value is parsed as JSON,
     * and an empty or missing value leaves argsObj null. Any exception, including a string that is
     * not valid JSON, makes the result null.
     */
    private fun parseJsMessage(args: String?): JsMessage? {
        if (args == null) {
            return null
        }
        try {
            val msg = GsonUtil.fromJson<JsMessage>(args, JsMessage::class.java)
            val jsonObject = JSONObject(args)
            var argsObject: JSONObject? = null
            if (jsonObject.has("args")) {
                var obj: JSONObject? = null
                try {
                    obj = jsonObject.optJSONObject("args")
                } catch (e: java.lang.Exception) {
                }
                if (obj == null) {
                    // "args" may also arrive as a JSON-encoded string
                    val str = jsonObject.optString("args", "")
                    if (str.isNotEmpty()) {
                        argsObject = JSONObject(str)
                    }
                } else {
                    argsObject = obj
                }
            }
            msg.argsObj = argsObject
            return msg
        } catch (e: Exception) {
        }
        return null
    }
}
