/*
 * Passes each message through the notify interceptor and then the sender-time interceptor, handing
 * each result to the next and returning the last one.
 */
package com.bralatec.lib_common.im.interceptor

import com.hyphenate.chat.EMMessage

object SendMsgInterceptor {
    private val interceptorList : List<IInterceptor> by lazy { listOf(NotifyInterceptor(), MessageAppendSenderInterceptor()) }
    
    @JvmStatic
    fun process(message: EMMessage) : EMMessage {
        var tempEmMessage = message
        interceptorList.forEach { 
            tempEmMessage = it.onIntercept(tempEmMessage)
        }
        return tempEmMessage
    }
}
