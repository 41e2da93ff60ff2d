/*
 * Defines route path strings for the user-center screens, all built on one "/user" prefix, plus
 * helpers that put arguments into a Bundle and pass them to RouteCenter.navigate. The user-center
 * helper works out a target id from a string id, a numeric id or the current user, and may skip
 * navigation. Its shorter overloads all pass doNothingWhenIsMe as false to the four-argument
 * version. The task and VIP helpers each put one Int into a new Bundle before navigating.
 */
package com.bralatec.lib_common.router

import android.content.Intent
import android.os.Bundle
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter
import kotlin.jvm.JvmStatic

/**
 * 用户中心
 */
object RouterUserCenter {

    /**
     * Every route below is built from this prefix through string templates, so changing it moves
     * all of them, e.g. USER_ME is "/user/me".
     */
    private const val MY = "/user"

    /**
     * 用户中心
     */
    const val USER_CENTER_ACTIVITY = "$MY/home"

    /**
     * 用户中心Fragment
     */
    const val USER_CENTER_FRAGMENT = "$MY/home-frag"

    /**
     * 个人中心
     */
    const val USER_ME = "$MY/me"

    /**
     * 用户信息
     */
    const val USER_INFORMATION = "$MY/info"

    const val FISSION = "$MY/fission"

    const val FISSION_DETAILS = "$MY/fission-details"

    /**
     * 个人信息中的个性签名
     */
    const val USER_SIGNATURE = "$MY/profile/signature"

    /**
     * 图片裁剪
     */
    const val USER_CENTER_AVATAR = "$MY/profile/avatar"

    const val USER_ARCHIVES = "$MY/profile/settings/archives"

    /**
     * 标签编辑
     */
    const val USER_PROFILE_LABEL = "$MY/profile/settings/labels"

    /**
     * 语音
     */
    const val USER_PROFILE_VOICE = "$MY/profile/voice"

    /**
     * 学校首页
     */
    const val USER_SCHOOL_HOME = "$MY/profile/school"

    /**
     * 学校列表
     */
    const val PICK_SCHOOL = "$MY/profile/settings/pick-school"

    /**
     * 用户积分任务列表
     */
    const val USER_POINTS_TASKS = "$MY/points/tasks"

    /**
     * 用户积分任务页
     */
    const val USER_POINTS_TASK_HOME = "$MY/points/task-home"

    /**
     * 清理缓存
     */
    const val CLEAR_CACHE = "$MY/clear-cache"

    /**
     * 用户发布
     */
    const val USER_PUBLISH = "$MY/publish"

    /**
     * 积分兑换首页
     */
    const val USER_POINTS_EXCHANGER_HOME = "$MY/points/exchanger-home"

    /**
     * 个人设置
     */
    const val PERSONAL_CENTER_SETTING = "$MY/setting"

    /**
     * 账号和安全
     */
    const val PERSONAL_CENTER_ACCOUNT_AND_SAFE = "$MY/account"

    /**
     * 个人中心VIP
     */
    const val CONTEXT_VIP = "$MY/context-vip"

    /**
     * 个人中心青少年模式弹窗
     */
    const val YOUTH_MODE_SCREEN = "$MY/youth/alert-dialog"

    /**
     * 个人中心优惠券页面
     */
    const val USER_COUPONS = "$MY/coupons/home"

    /**
     * 导航用户中心
     */
    @JvmStatic
    fun navigateUserCenterScreen(
        userIdString: String?,
        userId: Long,
        isMe: Boolean?,
        doNothingWhenIsMe: Boolean = false
    ) {
        // ID 为 10000 的用户不进入用户中心
        if ("10000" == userIdString || 10000L == userId) {
            // Both forms are checked because either one may carry the id, e.g. ("10000", -1, null)
            // returns here without navigating.
            return
        }

        // The string id wins over the numeric one, and a userId of zero or less, such as the -1
        // passed by the single-string overload, counts as no id.
        val idString = userIdString ?: if (userId > 0) userId.toString() else null
        // Only when isMe is true does the current user's id from UserManager fill in for a missing
        // id.
        val finalIdString = idString ?: if (isMe == true) UserManager.getInstance().getUserIdString() else null
        // Example: (null, 0, null) finds no id, and isMe is not true, so the call throws
        // IllegalArgumentException.
        if (finalIdString == null && (isMe == null || isMe == false)) {
            throw IllegalArgumentException("userIdString and userId is NULL")
        }

        // Only when the caller opts in does a resolved id belonging to the current user end the
        // call without navigating.
        if (doNothingWhenIsMe && UserManager.getInstance().isMe(finalIdString)) {
            return
        }

        RouteCenter.navigate(
            RouterUserCenter.USER_CENTER_ACTIVITY,
            PageArgsConstants.UserCenterConstants.buildBundle(finalIdString)
        )
    }

    @JvmStatic
    fun navigateUserCenterScreen(userIdString: String?, userId: Long, isMe: Boolean?) {
        // This is written out because Java callers of a @JvmStatic method do not get overloads for
        // default arguments.
        navigateUserCenterScreen(userIdString, userId, isMe, false)
    }

    @JvmStatic
    fun navigateUserCenterScreen(userIdString: String) {
        // -1 marks the numeric id as absent, so the string id is always the one resolved.
        navigateUserCenterScreen(userIdString, -1, null, false)
    }

    @JvmStatic
    fun navigateUserCenterScreen(userId: Long) {
        // A null string forces the numeric path, so a userId of zero or less with isMe null
        // throws.
        navigateUserCenterScreen(null, userId, null, false)
    }


    /**
     * navigateTaskScreen stores the task category under this Bundle key.
     */
    const val KEY_POINTS_TASKS_CATEGORY = "_tasks_cate_"

    const val KEY_FORCIBLE = "key_forcible"


    /**
     * 导航用户任务
     */
    @JvmStatic
    fun navigateTaskScreen(taskCategory: Int) {
        val bundle = Bundle()
        bundle.putInt(KEY_POINTS_TASKS_CATEGORY, taskCategory)

        // If the task screen is already in the back stack, FLAG_ACTIVITY_CLEAR_TOP removes the
        // activities above it instead of stacking a new copy on top.
        RouteCenter.navigate(
            USER_POINTS_TASKS,
            bundle,
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    @JvmStatic
    fun navigateContextVipPage(from: Int) {
        val bundle = Bundle()
        // The origin value is stored under the literal key "arg_action" and not under a constant
        // of this object.
        bundle.putInt("arg_action", from)
        RouteCenter.navigate(
            CONTEXT_VIP,
            bundle
        )
    }
}
