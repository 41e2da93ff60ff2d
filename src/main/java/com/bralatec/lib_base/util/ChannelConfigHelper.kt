/*
 * Decides from the running package name and the internal channel name whether one-tap login,
 * third-party sharing and third-party login should be turned off. All three are off when the app
 * is not the expected package or when the channel is oppo, compared ignoring case. The Weibo
 * platform code is exempt for sharing and login.
 */
package com.bralatec.lib_base.util

import com.blankj.utilcode.util.Utils

import kotlin.jvm.JvmStatic

class ChannelConfigHelper {
    companion object {
        const val THIRD_PLATFORM_QQ = 11
        const val THIRD_PLATFORM_WECHAT = 12
        const val THIRD_PLATFORM_WEIBO = 13

        private fun isPackageMatch(): Boolean {
            return "com.bralatec.flo_app" == Utils.getApp().packageName
        }

        @JvmStatic
        fun isOppoChannel(): Boolean {
            return "oppo".equals(DeviceIdUtils.getInternalChannelName(),true)
        }

        /**
         * 去一键登录
         */
        @JvmStatic
        fun shouldDisableOneKey():Boolean {
            return !isPackageMatch() || isOppoChannel()
        }

        @JvmStatic
        fun shouldDisableThirdShare(platform:Int) : Boolean {
            // Weibo is never disabled here, whatever the package or channel.
            if(platform == THIRD_PLATFORM_WEIBO) {
                return false
            }
            return !isPackageMatch() || isOppoChannel()
        }

        @JvmStatic
        fun shouldDisableThirdLogin(platform:Int) : Boolean {
            if(platform == THIRD_PLATFORM_WEIBO) {
                return false
            }
            return !isPackageMatch() || isOppoChannel()
        }
    }
}
