/*
 * Receives requests raised by page script: an expired token, going back, closing the page, general
 * and start messages, and sharing a URL.
 */
package com.bralatec.module_study.helper.h5

interface JsCallbackInternal {

    fun onTokenExpiredFromJs(message : String?)

    fun onApplyNavigateBackFromJs(message : String?, whenNoHistory : Boolean)

    fun onApplyClosePageFromJs(message : String?)

    fun onReceiveJsMessage(message : JsMessage)

    fun onJsStartMessageReceived(message : JsStartMessage)

    fun onShareH5Click(url : String)
}
