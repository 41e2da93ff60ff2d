package com.bralatec.module_im.session

import com.bralatec.lib_base.logger.LogUtils

/**
 * Debug log of the chat stream session.
 */
internal object XLog {

    @JvmStatic
    fun d(tag: String, msg: String) {
        LogUtils.d(tag, msg)
    }
}
