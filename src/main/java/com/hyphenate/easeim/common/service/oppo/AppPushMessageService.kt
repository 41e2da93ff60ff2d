/*
 * Handles OPPO push data messages by letting the base service process them first and then logging
 * the message; nothing else is done with the payload.
 */
package com.hyphenate.easeim.common.service.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.bralatec.lib_base.logger.LogUtils

class AppPushMessageService : DataMessageCallbackService() {

    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context, message)

        LogUtils.debug("AppPushMessageService=$message")
    }
}
