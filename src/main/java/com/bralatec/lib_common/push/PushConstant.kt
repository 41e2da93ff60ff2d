/*
 * Names the jumpPath values that PushHelper.openActivity switches on to choose a destination
 * screen, plus keys used to store offline push messages.
 */
package com.bralatec.lib_common.push

object PushConstant {

    /**
     * These values must match the jumpPath strings parsed from push payloads exactly, because
     * openActivity compares them by equality.
     */
    const val NEWS_DETAIL = "NEWS_DETAIL"//新闻详情
    const val WEB_VIEW = "WEB_VIEW"//内嵌url
    /**
     * MMKV key holding the single pending push as PushModel JSON: transferPush writes it, and
     * readPushAndNavigate reads it and then blanks it.
     */
    const val OFFLINE_MESSAGE_KEY="msg"
    const val OFFLINE_MESSAGE_SP_FILE="office_msg"
    const val MESSAGE_COMMENT = "MESSAGE_COMMENT"//消息中心-评论
    const val MESSAGE_AT = "MESSAGE_AT"//消息中心-@了我
    const val MESSAGE_LIKE = "MESSAGE_LIKE"//消息中心-点赞
    const val MESSAGE_FOLLOW = "MESSAGE_FOLLOW"//消息中心-关注
    const val MESSAGE_VIEW = "MESSAGE_VIEW"//消息中心-查看
    const val MESSAGE_GROUP = "MESSAGE_GROUP"//消息中心-群组通知
    const val MESSAGE_CHAT = "MESSAGE_CHAT"//消息-单聊会话
    const val MESSAGE_CHAT_LIST = "MESSAGE_CHAT_LIST"//消息-会话列表
    const val MESSAGE_GROUP_CHAT = "MESSAGE_GROUP_CHAT"//消息-群聊
    const val MESSAGE_CHAT_ROOM = "MESSAGE_CHAT_ROOM"//消息-聊天室
    const val CHALLENGE_INDEX = "CHALLENGE_INDEX"//挑战赛
    const val CHALLENGE_HISTORY = "CHALLENGE_HISTORY"//挑战赛-历史记录
    const val COUPON_INDEX = "COUPON_INDEX" //优惠券 -> 优惠券主页
    const val WORD_INDEX = "WORD_INDEX";//单词首页
    const val COURSE_INDEX = "COURSE_INDEX";//正在学习首页

    const val COURSE_DETAIL_BACK_MESSAGE_KEY = "course_detail_back_message_key";
}
