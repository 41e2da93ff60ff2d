/*
 * Start message from the page's onStart call; Gson sets navigateBackAsClose and JsInterface sets
 * argsObj afterwards.
 */
package com.bralatec.module_study.helper.h5

import org.json.JSONObject

class JsStartMessage {
    /**
     * js 传递的参数
     */
    var argsObj: JSONObject? = null

    var navigateBackAsClose: Boolean? = null

    override fun toString(): String {
        return "JsStartMessage(argsObj=$argsObj, navigateBackAsClose=$navigateBackAsClose)"
    }
}
