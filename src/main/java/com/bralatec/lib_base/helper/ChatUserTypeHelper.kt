/*
 * Maps a user entity's raw userType and imId onto the IM user-type codes listed below, and answers
 * role questions about those codes. extractImUserType does the mapping. isMySelfManager applies it
 * to the logged-in user's profile from UserManager. The isValidImUserType and isTargetExact checks
 * take a code that has already been mapped.
 */
package com.bralatec.lib_base.helper

import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.UserEntity

class ChatUserTypeHelper {
    companion object {

        /**
         * eg:用于判断当前登录用户身份，是否运营和系统用户等
         */
        @JvmStatic
        fun isMySelfManager(): Boolean {
            // With no profile raw data the answer is false. Otherwise codes 11, 12 and 13 count as
            // manager, so userType 8 (code 13) gives true and userType 9 (code 14) gives false.
            val rawData = UserManager.getInstance().userProfile.rawData
            if (rawData != null) {
                val imUserType = extractImUserType(rawData.userInfo)
                if (13 == imUserType) {
                    return true
                }
                if (12 == imUserType) {
                    return true
                }
                if (11 == imUserType) {
                    return true
                }
            }
            return false
        }

        /**
         * IM 用户类型：0 未知，2 普通，11 客服，12 系统，13 运营，14 机器人
         */
        @JvmStatic
        fun extractImUserType(userEntity: UserEntity?): Int {
            if (userEntity == null) {
                return 0
            }

            if (userEntity.userType == -1) {
                return 0
            }

            // Branch order matters: userType 4 is tested before the imId check, so a userType 4
            // user whose imId is "system" gets 11, not 12. Any unlisted value, e.g. 5, falls
            // through to 2.
            return if (userEntity.userType == 4) 11
            else if (userEntity.userType == 7 || "system" == userEntity.imId)
                12
            else if (userEntity.userType == 8) //小黑板运营助手
                13
            else if (userEntity.userType == 9) //机器人
                14
            else
                2
        }

        @JvmStatic
        fun isValidImUserType(userType: Int): Boolean {

            // Code 0, returned for a null entity or userType -1, is rejected.
            return when (userType) {
                2,
                12,
                13,
                14,
                11 -> true

                else -> false
            }
        }

        /**
         * 该用户是否系统
         */
        @JvmStatic
        fun isTargetExactSystemUser(userType: Int): Boolean {
            return userType == 12
        }

        /**
         * 该消息是否客服
         */
        @JvmStatic
        fun isTargetExactCustomerService(userType: Int): Boolean {
            return userType == 11
        }

        /**
         * 该消息是否运营
         */
        @JvmStatic
        fun isTargetExactOperator(userType: Int): Boolean {
            return userType == 13
        }

        /**
         * 该消息是否机器人
         */
        @JvmStatic
        fun isTargetExactRobot(userType: Int): Boolean {
            return userType == 14
        }

        /**
         * 该消息是否普通用户
         */
        @JvmStatic
        fun isTargetExactNormalUser(userType: Int): Boolean {
            // Robots (14) count as normal users here as well.
            return userType == 2 || isTargetExactRobot(
                userType
            )
        }
    }
}
