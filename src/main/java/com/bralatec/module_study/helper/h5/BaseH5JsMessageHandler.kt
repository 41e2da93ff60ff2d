/*
 * Dispatches messages from a web page's script bridge by method name. It can hide the title bar
 * through the helper, forward tracking events to the stats manager, or ask a registered callback
 * to switch page mode. Unknown methods are ignored. Subclasses can override the dispatch and use
 * reply to answer through the same helper. The reply carries the original method, sender and
 * arguments together with the response payload.
 */
package com.bralatec.module_study.helper.h5

import com.blankj.utilcode.util.Utils
import com.bralatec.lib_common.stat.mgr.StatManager
import org.json.JSONObject

open class BaseH5JsMessageHandler(private val helper: CommonH5Helper) {

    interface BaseCallback {
        fun onRequestUpdatePageMode(isFullscreen : Boolean)
    }

    interface CompleteListener {

        fun finishWork(res : Map<String, *>?);
    }

    private var callback : BaseCallback? = null

    companion object {

        private const val METHOD_HIDE_TITLE_BAR = "hide-title-bar"
        private const val METHOD_TRACK_STATS = "track-stats"
        private const val METHOD_UPDATE_PAGE_MODE = "update-page-mode"
    }

    /**
     * Only subclasses can register the callback. Until one does, page-mode requests are dropped.
     */
    protected open fun setCallback(callback: BaseCallback?) {
        this.callback = callback
    }

    open fun handleMessageReceived(msg: JsMessage) {
        when (msg.method) {
            METHOD_HIDE_TITLE_BAR -> {
                val args = msg.argsObj

                // The false fallback applies when args is null or the key is missing or
                // not a boolean.
                val hide: Boolean =
                    args?.optBoolean("hideTitleBar", false) ?: false
                helper.hideTitleBar(hide)
            }
            METHOD_TRACK_STATS -> {
                val args = msg.argsObj
                val from = msg.from ?: ""

                val eventArgs = args?.optJSONObject("event_args")
                val eventName = args?.optString("event_name") ?: ""

                // A message with an empty or missing event name is dropped. The event args are
                // optional.
                if (eventName.isNotEmpty()) {
                    if (eventArgs != null) {
                        val tMap: Map<String, String> = objToMap(eventArgs)
                        StatManager.getInstance(Utils.getApp())
                            .trackEvent(eventName, true, from, tMap);
                    } else {
                        StatManager.getInstance(Utils.getApp())
                            .trackEvent(eventName, true, from, null);
                    }
                }
            }
            METHOD_UPDATE_PAGE_MODE -> {
                val args = msg.argsObj
                val from = msg.from
                args?.let { argsObj ->
                    if (argsObj.has("fullscreen")) {
                        // The key must be present, so a message without it leaves the page mode
                        // unchanged instead of forcing non-fullscreen.
                        val fullscreen = argsObj.optBoolean("fullscreen", false)
                        this.callback?.onRequestUpdatePageMode(fullscreen);
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Flattens one level of JSON into strings, so {"a":1,"b":true} becomes a="1" and b="true".
     * Nested objects and arrays become their JSON text.
     */
    private fun objToMap(`object`: JSONObject): Map<String, String> {
        val targetMap: MutableMap<String, String> = mutableMapOf();
        val keys: Iterator<String> = `object`.keys();
        while (keys.hasNext()) {
            val key = keys.next();
            val value = `object`.opt(key)
            val nValue: String = value?.toString() ?: "";
            targetMap[key] = nValue;
        }

        return targetMap;
    }

    protected fun reply(msg: JsMessage, resp: JSONObject?) {
        val replyMessage = JsReplyMessage();
        replyMessage.originMethod = msg.method;
        replyMessage.originalFrom = msg.from
        replyMessage.originalArgs = msg.args;
        replyMessage.originalArgsObj = msg.argsObj?.toString()
        // A null response leaves the extra data null.
        replyMessage.extData = resp?.toString();

        helper.postMessage(replyMessage);
    }

}
