/*
 * Lists the message module's route paths under the private /message prefix, the integer page types
 * for the message center's child pages, and two helpers that open the message center and the GPT
 * member page through RouteCenter.navigate.
 */
package com.bralatec.lib_common.router

import android.os.Bundle

import com.bralatec.lib_base.route.RouteCenter

/**
 * 消息跳转URL
 */
object RouterMessage {

    private const val IM = "/message"

    /**
     * 消息中心
     */
    const val IM_MESSAGE_ACTIVITY = "$IM/messages"

    /**
     * 首页消息Fragment
     */
    const val IM_MAIN_FRAGMENT = "$IM/home-frag"

    /**
     * 所有好友
     */
    const val IM_ALL_FRIENDS_ACTIVITY = "$IM/all-friends"

    /**
     * 所有好友定位页面
     */
    const val IM_ALL_FRIENDS_FRAGMENT = "$IM/friends-frag"

    const val IM_ALL_FRIENDS_FRAGMENT_V2 = "$IM/friends-frag-v2"

    /**
     * 聊天页面
     */
    const val IM_CHAT_ACTIVITY = "$IM/chat-page"

    /**
     * 推荐聊天用户
     */
    const val IM_RECOMMENDED_CHAT_USER_FRAGMENT = "$IM/recommended-chat-user-frag"

    /**
     * 推荐聊天群
     */
    const val IM_RECOMMENDED_CHAT_GROUP_FRAGMENT = "$IM/recommended-chat-group-frag"

    const val IM_MORE_RECOMMENDED_CHAT_USER_ACTIVITY = "$IM/chat-user/more"

    /**
     * 聊天群组详情页
     */
    const val IM_CHAT_GROUP_DETAIL_ACTIVITY = "$IM/chat-group-detail"

    /**
     * 聊天群消息通知页面
     */
    const val IM_CHAT_GROUP_NOTIFICATION_ACTIVITY = "$IM/chat-group-notification"

    /**
     * 单聊设置页面
     */
    const val SINGLE_CHAT_SETTING_ACTIVITY = "$IM/single-chat-setting"

    /**
     * 消息中心的点赞页面
     */
    const val MESSAGE_PAGE_TYPE_LIKE = 0

    /**
     * 消息中心的评论页面
     */
    const val MESSAGE_PAGE_TYPE_COMMENT = 1

    /**
     * 消息中心的关注页面
     */
    const val MESSAGE_PAGE_TYPE_FOLLOW = 2

    /**
     * 消息中心@我页面
     */
    const val MESSAGE_PAGE_TYPE_AT = 3

    /**
     * 消息中心的浏览页面
     */
    const val MESSAGE_PAGE_TYPE_VIEW = 4

    /**
     * 聊天群组
     */
    const val IM_CHAT_ROOM_FRAGMENT = "$IM/chat-room-frag"

    const val IM_CONTACTS = "$IM/contacts"

    /**
     * 英语角聊天窗口
     */
    const val IM_ENGLISH_CORNER = "$IM/english_corner"

    /**
     * gpt聊天窗口
     */
    const val IM_GPT_CONVERSATION = "$IM/gpt-conversation"

    /**
     * gpt聊天会员信息
     */
    const val IM_GPT_MEMBER = "$IM/gpt-member"

    /**
     * Turns a page type into the child index sent as arg_child_index: like, comment, follow, at
     * and view map to 0 through 4.
     */
    fun navigateMessagePage(pageType: Int){
        // Starts at 0, so MESSAGE_PAGE_TYPE_LIKE and any value outside the when branches fall back
        // to the first child; for example, pageType 7 yields index 0 and pageType 3 yields 3.
        var index = 0

        when(pageType){
            MESSAGE_PAGE_TYPE_COMMENT -> index = 1
            MESSAGE_PAGE_TYPE_FOLLOW -> index = 2
            MESSAGE_PAGE_TYPE_AT -> index = 3
            MESSAGE_PAGE_TYPE_VIEW -> index = 4
        }

        // The index reaches the page only through the arg_child_index Bundle key.
        RouteCenter.navigate(IM_MESSAGE_ACTIVITY, Bundle().also {
            it.putInt("arg_child_index", index)
        })
    }

    /**
     * Opens IM_GPT_MEMBER with a one-entry Bundle and can be called from Java as a static method.
     */
    @JvmStatic
    fun navigateGptMemberPage(from: Int){
        // from is passed to the member page as its order source page.
        RouteCenter.navigate(IM_GPT_MEMBER, Bundle().also { bundle -> bundle.putInt("extra_study_order_source_page", from) })
    }
}
