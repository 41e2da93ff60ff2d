/*
 * Call from the page as parsed by JsInterface.callApp: Gson fills method and args, then argsObj,
 * originalArgsString and from are set by hand.
 */
package com.bralatec.module_study.helper.h5

import org.json.JSONObject

class JsMessage : BaseMessage() {
    /**
     * 方法
     */
    var method: String? = ""
    /**
     * js 传递的参数
     */
    var args: Map<String, String>? = null

    var argsObj: JSONObject? = null
    /**
     * js 传递的参数
     */
    var originalArgsString: String? = null

    var from: String? = null

    override fun toString(): String {
        return "Message(method='$method', args='$args', type='$type', category='$category', target='$target',)"
    }
}
