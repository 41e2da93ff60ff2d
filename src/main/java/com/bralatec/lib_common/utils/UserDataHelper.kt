/*
 * Reads a phone number, signature, avatar URL or user id from profile objects. When the given data
 * is null or empty, it falls back to the logged-in user's profile from UserManager or to a default
 * string. The UserManager fallbacks apply !! to the stored profile, so they throw when no profile
 * is loaded.
 */
package com.bralatec.lib_common.utils

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.R
import kotlin.jvm.JvmStatic

class UserDataHelper {

    companion object {

        @JvmStatic
        fun retrieveUserPhoneNumber(userData: UserProfileEntity?): String? {
            // Any exception while reading the nested fields yields null.
            return try {
                userData?.account?.phoneNumber
            } catch (ignore: Exception) {
                null
            }
        }

        @JvmStatic
        fun retrieveUserPhoneNumber(userData: UserProfileWrapperEntity): String? {
            // A null userInfo gives null without calling the other overload.
            return userData.userInfo?.let { retrieveUserPhoneNumber(it) }
        }

        @JvmStatic
        fun retrieveCurrentUserPhoneNumber(userData: UserProfileWrapperEntity?): String? {
            val userPhone = try {
                userData?.userEntity?.account?.phoneNumber
            } catch (ignore: Exception) {
                null
            }

            // A null or empty phone from the wrapper falls back to the mobile field of the stored
            // profile.
            return if (TextUtils.isEmpty(userPhone)) {
                UserManager.getInstance().getUserProfile()!!.mobile
            }else {
                userPhone
            }
        }

        @JvmStatic
        fun retrieveUserSignature(context: Context, profile: UserProfileEntity?): String? {
            // A null profile or an empty signature both give the default signature string
            // resource.
            return if (profile == null || TextUtils.isEmpty(profile.signature)) {
                context.getString(R.string.user_default_signature)
            } else {
                profile.signature
            }
        }

        @JvmStatic
        fun retrieveUserSignature(profile: UserProfileEntity): String? {
            return retrieveUserSignature(Utils.getApp(), profile)
        }

        /**
         * 获取头像的url
         *
         * @param resize 是否以Resize的形式返回URL
         * @return String
         */
        @JvmStatic
        fun extractUserAvatar(userProfileEntity: UserProfileEntity?, resize: Boolean = false): String? {
            // A null entity means the current user's avatar, which then goes through
            // UrlUtils.fixUrl like any other.
            val avatar = if (userProfileEntity != null) {
                userProfileEntity.avatar
            } else {
                val userProfile = UserManager.getInstance().getUserProfile()
                userProfile!!.avatar
            }

            return UrlUtils.fixUrl(avatar, resize)
        }

        /**
         * 获取用户的id
         * @return String
         */
        @JvmStatic
        fun extractUserIdString(userProfileEntity: UserProfileEntity?): String? {
            // A null entity means the id of the stored current profile.
            return if (userProfileEntity != null) {
                userProfileEntity.userIdString
            } else {
                val userProfile = UserManager.getInstance().getUserProfile()
                userProfile!!.id
            }
        }
    }
}
