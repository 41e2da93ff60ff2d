/*
 * Takes an outgoing message and returns the message to pass on.
 */
package com.bralatec.lib_common.im.interceptor

import com.hyphenate.chat.EMMessage

interface IInterceptor {
    fun onIntercept(message: EMMessage): EMMessage
}
