/*
 * Maps server follow-state fields to one of four relation codes, and checks whether a user profile
 * has study target labels. Both are static helpers on the companion object. @JvmStatic lets Java
 * callers reach them without the Companion reference.
 */
package com.bralatec.lib_base.util

import com.bralatec.lib_base.bean.user.UserProfileEntity

class UserEntityHelper {
    companion object {
        /**
         * 原始字段直接映射
         */
        //我的关注：我关注的人 MUTUAL_CONCERN isFollowedByMe    FOLLOW(已关注) FOLLOW_CANCEL(已关注)
        //我的粉丝：我的粉丝 FOLLOW isMyFan    FOLLOW_CANCEL 互相关注
        //互相关注：N/A MUTUAL_CONCERN isMyFriend   MUTUAL_CONCERN N/A
        const val BUTTON_STATUS_FOLLOW = "FOLLOW"
        const val BUTTON_STATUS_FOLLOW_CANCEL = "FOLLOW_CANCEL"
        const val BUTTON_STATUS_MUTUAL_CONCERN = "MUTUAL_CONCERN"

        /**
         * 我和当前对象的关系
         */
        //没关注
        const val USER_RELATION_EMPTY = 0

        //我关注了他
        const val USER_RELATION_FOLLOW_HIM = 2

        //他关注了我
        const val USER_RELATION_HE_FOLLOW_ME = 3

        //和他互相关注
        const val USER_RELATION_FOLLOW_EACH_OTHER = 4

        /**
         * Checks run in order and the first match wins: a mutual flag outranks my-follow, which
         * outranks fan. For example, buttonStatus FOLLOW with isMyFan true yields
         * USER_RELATION_HE_FOLLOW_ME. Null flags count as false.
         */
        @JvmStatic
        fun getUserRelation(
            buttonStatus: String?, isMyFriend: Boolean?, isFollowedByMe: Boolean?,
            isMyFan: Boolean?
        ): Int {
            return when {
                BUTTON_STATUS_MUTUAL_CONCERN == buttonStatus || isMyFriend == true -> {
                    // 如果是相互关注，直接认为关注
                    USER_RELATION_FOLLOW_EACH_OTHER
                }

                BUTTON_STATUS_FOLLOW_CANCEL == buttonStatus || isFollowedByMe == true -> {
                    // 如果是我关注他
                    USER_RELATION_FOLLOW_HIM
                }

                isMyFan == true -> {
                    //他关注了我
                    USER_RELATION_HE_FOLLOW_ME
                }

                // FOLLOW, and any other or null status, both end at USER_RELATION_EMPTY.
                BUTTON_STATUS_FOLLOW == buttonStatus -> {
                    USER_RELATION_EMPTY
                }

                else -> {
                    USER_RELATION_EMPTY
                }
            }
        }

        /**
         * Returns false for a null user, and true only when studyTargetLabels is non-null and
         * non-empty.
         */
        @JvmStatic
        fun hasStudyArchive(user: UserProfileEntity?): Boolean {
            if (user == null) {
                return false
            }
            return user.studyTargetLabels != null && !user.studyTargetLabels.isNullOrEmpty()
        }
    }
}
