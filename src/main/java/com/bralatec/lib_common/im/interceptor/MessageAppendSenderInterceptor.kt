/*
 * Stamps the current user's profile update time onto a message as the dtUserProfileUpdateTime
 * attribute, then returns the same message.
 */
package com.bralatec.lib_common.im.interceptor

import com.hyphenate.chat.EMMessage
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.logger.LogUtils

class MessageAppendSenderInterceptor : IInterceptor {
    override fun onIntercept(message: EMMessage): EMMessage {

        try {
            // A null profile throws here and is logged below. An entity updateTime of 0 or none
            // becomes -1, fails takeIf, and updateProfileUpdatedAt is used instead.
            val userProfile = UserManager.getInstance().userProfile!!

            // Prefer the profile entity's update time, fall back to the locally tracked one
            message.setAttribute("dtUserProfileUpdateTime",
                (userProfile.rawData?.userEntity?.updateTime ?: -1L).takeIf { it > 0 } ?: userProfile.updateProfileUpdatedAt
            )
        } catch (e: Exception) {
            LogUtils.debug("setAttribute=${e.message}")
        }


        return message
    }
}
