/*
 * NativeMessage variant that adds the method, caller and arguments of the page call it answers;
 * toString prints the method along with the base fields.
 */
package com.bralatec.module_study.helper.h5

class JsReplyMessage : NativeMessage() {
    /**
     * 方法
     */
    var originMethod: String? = ""

    var originalFrom: String? = ""
    /**
     * js 传递的参数
     */
    var originalArgs: Map<String, String>? = null


    /**
     * js 传递的参数
     */
    var originalArgsObj: String? = null

    override fun toString(): String {
        return "Message(method='$originMethod', type='$type', category='$category', target='$target', data=$data, token=$token)"
    }
}
