package com.bralatec.lib_common.share

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Umeng analytics and social login. preInit runs in Application.onCreate (no data is sent before
 * the user agrees to the terms); initSdk runs after that agreement.
 */
class UmHelper {

    companion object {
        /** Same app key for preInit and init; the real one is not in the tree. */
        private const val APP_KEY = ""
        private const val CHANNEL = "Umeng"

        /** Ids of the bound accounts; Alipay is 18 as StandaloneSocialBinder reports it. */
        private const val SOCIAL_ID_WECHAT = 15
        private const val SOCIAL_ID_QQ = 16
        private const val SOCIAL_ID_SINA = 17
        private const val SOCIAL_ID_ALIPAY = 18

        @Volatile
        private var sdkInitialized = false

        @JvmStatic
        fun preInit(context: Context) {
            UMConfigure.preInit(context, APP_KEY, CHANNEL)
        }

        @JvmStatic
        fun initSdk(context: Context) {
            if (sdkInitialized) {
                return
            }
            UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
            sdkInitialized = true
        }

        @JvmStatic
        fun isSdkInitialized(): Boolean {
            return sdkInitialized
        }

        @JvmStatic
        fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }

        /**
         * QQ gives "access_token"; WeChat and Weibo give "accessToken".
         */
        @JvmStatic
        fun extractUserAccessToken(media: SHARE_MEDIA, data: Map<String, String?>?): String? {
            if (data == null) {
                return null
            }
            return data["accessToken"] ?: data["access_token"]
        }

        /**
         * WeChat is bound by its unionid, the others by their uid.
         */
        @JvmStatic
        fun extractUid(media: SHARE_MEDIA, data: Map<String, String?>?): String? {
            if (data == null) {
                return null
            }
            return when (media) {
                SHARE_MEDIA.WEIXIN -> data["unionid"] ?: data["uid"]
                else -> data["uid"] ?: data["openid"]
            }
        }

        @JvmStatic
        fun convertStringToSocialMediaEnum(oauthType: String?): SHARE_MEDIA? {
            return when (oauthType) {
                "qq" -> SHARE_MEDIA.QQ
                "wechat" -> SHARE_MEDIA.WEIXIN
                "weibo" -> SHARE_MEDIA.SINA
                "alipay" -> SHARE_MEDIA.ALIPAY
                else -> null
            }
        }

        @JvmStatic
        fun convertSocialMediaToString(media: SHARE_MEDIA?): String? {
            return when (media) {
                SHARE_MEDIA.QQ -> "qq"
                SHARE_MEDIA.WEIXIN -> "wechat"
                SHARE_MEDIA.SINA -> "weibo"
                SHARE_MEDIA.ALIPAY -> "alipay"
                else -> null
            }
        }

        @JvmStatic
        fun convertSocialMediaToInt(media: SHARE_MEDIA?): Int {
            return when (media) {
                SHARE_MEDIA.WEIXIN -> SOCIAL_ID_WECHAT
                SHARE_MEDIA.QQ -> SOCIAL_ID_QQ
                SHARE_MEDIA.SINA -> SOCIAL_ID_SINA
                SHARE_MEDIA.ALIPAY -> SOCIAL_ID_ALIPAY
                else -> -1
            }
        }

        @JvmStatic
        fun convertIntToSocialMediaEnum(id: Int): SHARE_MEDIA? {
            return when (id) {
                SOCIAL_ID_WECHAT -> SHARE_MEDIA.WEIXIN
                SOCIAL_ID_QQ -> SHARE_MEDIA.QQ
                SOCIAL_ID_SINA -> SHARE_MEDIA.SINA
                SOCIAL_ID_ALIPAY -> SHARE_MEDIA.ALIPAY
                else -> null
            }
        }
    }

    private var shareAPI: UMShareAPI? = null

    /**
     * Starts the platform's authorization; the listener gets the account data.
     */
    fun getThirdAccount(activity: Activity, media: SHARE_MEDIA, listener: UMAuthListener) {
        val api = UMShareAPI.get(activity)
        shareAPI = api
        api.getPlatformInfo(activity, media, listener)
    }

    /**
     * Drops the local authorization once the server has unbound the account.
     */
    fun removeThirdAccountSuccess(activity: Activity, media: SHARE_MEDIA) {
        val api = UMShareAPI.get(activity)
        shareAPI = api
        api.deleteOauth(activity, media, null)
    }

    fun releaseAll() {
        shareAPI?.release()
        shareAPI = null
    }
}
