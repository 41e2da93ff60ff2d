/*
 * Collects the chatmate module's navigation paths as compile-time constants, each formed by
 * appending one segment to a single private prefix, so callers hand these strings to the router
 * instead of typing paths.
 */
package com.bralatec.lib_common.router

/**
 * 同学跳转URL
 */
object RouterChatmate {

    private const val CHATMATE = "/chatmate"

    /**
     * 同学主页
     */
    const val CHATMATE_MAIN = "$CHATMATE/home-frag"

    /**
     * 匹配同学页面
     */
    const val CHATMATE_FIND_MATE = "$CHATMATE/find"


    /**
     * 时间线
     */
    const val CHATMATE_TIME_LINE = "$CHATMATE/time_line"

    /**
     * 自己的群组列表页面
     */
    const val CHATMATE_MY_CHAT_GROUP_ACTIVITY = "$CHATMATE/my-chat-group"

    /**
     * 漂流瓶城市页面
     */
    const val CHATMATE_DRIFT_CITY_ACTIVITY = "$CHATMATE/city"

    /**
     * 时刻城市列表页面
     */
    const val CHATMATE_MOMENT_CITY = "$CHATMATE/moment_city"
}
