/*
 * Compatible OPPO data-message callback that passes the application context, not the service
 * context, to the base handler and then logs the message content.
 */
package com.hyphenate.easeim.common.service.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.bralatec.lib_base.logger.LogUtils

class PushMessageService : CompatibleDataMessageCallbackService() {

    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context.applicationContext, message)

        LogUtils.e("MeiZuPushReceiver", "OPPOPushMessageService=${message.content}")

    }
}
