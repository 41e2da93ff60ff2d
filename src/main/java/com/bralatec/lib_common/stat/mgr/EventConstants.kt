/*
 * Collects the event codes used for statistics tracking as string constants, grouped by screen or
 * feature with a short note on most of them. Related events share a code prefix: for example,
 * "BB-1-1", "BB-1-2", "BB-2", "BB-2-1" and "BB-3" all belong to the BB group. Some coupon codes
 * here have the same values as constants in CouponStatsHelper, so an event sent through either
 * class arrives under the same name.
 */
package com.bralatec.lib_common.stat.mgr

/**
 * 枚举所有可能用到的event的事件名称
 */
class EventConstants {
    /**
     * These are const vals, so their values are copied into each call site at compile time, and
     * changing a code means recompiling every module that uses it.
     */
    companion object {
        //  学程首页顶部banner点击
        const val EVENT_HOME_BANNER_CLICK = "HH-8-1"
        //  学程首页顶部banner曝光
        const val EVENT_HOME_BANNER_EXPOSE = "HH-8-2"
        //  学习页面
        const val EVENT_ENTER_STUDY_PAGE = "HH-1"
        //  学习页面时长
        const val EVENT_DURATION_STUDY_PAGE = "HH-2"
        /**
         * This is in the GGG group, which it shares with the study coupon click code "GGG-5".
         */
        const val EVENT_WORD_AD_COURSE_POPUP = "GGG-7"
        //  显示优惠券-新人注册弹窗
        const val EVENT_POINT_DISPLAY_COUPON_POPUP_FOR_NEWER = "PPP-1"
        //  点击并领取优惠券
        const val EVENT_CLICK_AND_TAKE_COUPON = "PPP-2"
        //  点击学习优惠券
        const val EVENT_CLICK_STUDY_COUPON = "GGG-5"
        //  显示优惠券-所有类型曝光
        const val EVENT_POINT_DISPLAY_COUPON_ALL_TYPE = "RRR-1"

        //  使用优惠券-开通课程页面点击
        const val EVENT_CLICK_USE_COUPON = "QQQ-3"
        //  优惠卷列表
        const val EVENT_DURATION_COUPON_LIST = "LLLL-1"
        //  使用优惠券-开通课程页面浏览时长
        const val EVENT_DURATION_COUPON_WEBVIEW = "QQQ-1-1"
        /**
         * This is in the JJ group; no other code in this class starts with "JJ-".
         */
        const val EVENT_CLICK_STUDY_ROOM_CART = "JJ-2"
        //  创建或加入会场
        const val EVENT_CREATE_OR_JOIN_ROOM = "DD-2"
        //  创建会场按钮
        const val EVENT_CREATE_ROOM = "DD-DD-2-1"
        //  点击建群按钮
        const val EVENT_CREATE_CHAT_GROUP = "FF-4-1"
        //  个人私聊
        const val EVENT_INTERACTION_CHAT_PRIVATE = "FF-3"
        /**
         * EE-1 sits next to the EE-2 and EE-3 codes below, and each of those has a pair of enter
         * and duration events.
         */
        const val EVENT_DURATION_CHAT_MATE = "EE-1"

        /**
         * "EE-2-1" is an enter event under the "EE-2" duration event on the next line.
         */
        const val EVENT_ENTER_CHAT_MATE_MORE = "EE-2-1"
        const val EVENT_DURATION_CHAT_MATE_MORE = "EE-2"
        //  英语角时长
        const val EVENT_DURATION_ENGLISH_CORNER = "EE-3"
        //  英语角详情
        const val EVENT_ENTER_ENGLISH_CORNER = "EE-3-1"
        //  课程详情浏览时长
        const val EVENT_DURATION_DRAMA_DETAIL = "BB-1-2"

        /**
         * "BB-1-1" is the list-level sibling of "BB-1-2", the course detail duration above.
         */
        const val EVENT_DURATION_DRAMA_LIST = "BB-1-1"
        //  点击课程列表进入课程
        const val EVENT_ENTER_DRAMA_DETAIL = "BB-2-1"
        /**
         * "BB-2" is the parent of "BB-2-1", which enters a detail from the list.
         */
        const val EVENT_ENTER_DRAMA_LIST_FULLSCREEN = "BB-2"
        //  观影时长
        const val EVENT_DURATION_SINGLE_DRAMA_PLAY = "BB-3"
        /**
         * Unlike the other BB codes, this one uses the AAA prefix.
         */
        const val EVENT_DURATION_DRAMA_AD = "AAA-5-3"
        //  Vlog 时长
        const val EVENT_DURATION_VLOG = "BBB-3"
        /**
         * "BBB-4" follows "BBB-3", the Vlog duration above.
         */
        const val EVENT_DURATION_VLOG_AD = "BBB-4"
        //  vlog 列表时长
        const val EVENT_DURATION_VLOG_LIST = "CC-1"
        //  横屏观看 vlog 列表
        const val EVENT_ENTER_VLOG_LIST_FULLSCREEN = "CC-2-1"
        //  会场详情时长
        const val EVENT_DURATION_ROOM_DETAIL = "DD-1-2"

        /**
         * "DD-1-1" is the sibling of "DD-1-2", the room detail duration above.
         */
        const val EVENT_DURATION_FILM_DETAIL = "DD-1-1"
        //  横屏列表
        const val EVENT_ENTER_FILM_FULLSCREEN = "DD-2-2"
        /**
         * "DD-3" follows the DD-2 codes and comes before "DD-4", the single film duration.
         */
        const val EVENT_PLAY_FILM = "DD-3"
        //  观影时长
        const val EVENT_DURATION_SINGLE_FILM = "DD-4"
        //  首次打开
        const val EVENT_POINT_FIRST_LAUNCH = "KK-1"
        //  应用内时长
        const val EVENT_INNER_APP_RUNNING_DURATION = "KK-7"
        /**
         * This is in the GG group, together with "GG-1", the user center duration below.
         */
        const val EVENT_FINISH_ALL_USER_INFO = "GG-2"
        //  用户中心时长
        const val EVENT_DURATION_USER_CENTER = "GG-1"
        //  复习生词
        const val EVENT_DURATION_REVIEW_WORD = "HH-4-2-1"
        //  背单词时长
        const val EVENT_DURATION_RECITE_WORD = "HH-4-2"
        //  课程详情页
        const val EVENT_ENTER_COURSE_DETAIL = "HH-7-9"
        //  已购课程章节时长
        const val EVENT_DURATION_COURSE_CHAPTER = "HH-7-11"
        //  普通课程课程时长
        const val EVENT_DURATION_NORMAL_COURSE = "HH-7-1-2"
        //  已购课程课程时长
        const val EVENT_DURATION_BOUGHT_COURSE = "HH-7-1-1"
        //  全部课程滑动
        const val EVENT_SCROLL_COURSE_LIST = "JJJ-1"
        //  设置每日背单词目标
        const val EVENT_SET_WORD_PLAN = "HH-4-1"
        //  背单词
        const val EVENT_ENTER_RECITE_WORD_SCREEN = "HH-4"

        //  自主学习
        const val EVENT_ENTER_SELF_STUDY = "AAAA-1"
        //  主修课快学卡片
        const val EVENT_ENTER_MAJOR_QUICK_STUDY = "BBBB-1"
        /**
         * "CCCC-1" follows the same pattern as the AAAA-1 and BBBB-1 enter events.
         */
        const val EVENT_ENTER_ORAL_CAMP = "CCCC-1"
        //  自主学习标签
        const val EVENT_SELF_STUDY_LABEL_CLICK = "AAAA-2"
        //  主修课标签
        const val EVENT_MAJOR_QUICK_STUDY_LABEL_CLICK = "BBBB-2"

        //  设定学习目标
        const val EVENT_ENTER_USER_STUDY_TARGET = "DDDD-1"
        //  学习目标标签
        const val EVENT_USER_STUDY_TARGET_LABEL_CLICK = "DDDD-2"
    }
}
