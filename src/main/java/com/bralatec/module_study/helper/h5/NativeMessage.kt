package com.bralatec.module_study.helper.h5

/**
 * Payload that postMessage serializes with Gson and posts to the page.
 */
open class NativeMessage : BaseMessage() {
    var data: Data? = null


    var token: String? = null
    var device: String? = null

    var extData:String? = null


}
