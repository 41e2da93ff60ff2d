/*
 * Collects the string keys that identify app-wide events: payment, coupons, search, sharing,
 * publishing progress and drafts, study rooms, IM and location. Both the sending and the receiving
 * code must use the same key, and matching is done on the string value, not on the constant's
 * name. Every value is const, so the Kotlin compiler inlines it at each use site, and changing a
 * value means recompiling its users. Values must stay unique, because two constants with the same
 * string would make code listening for one also receive the other.
 */
package com.bralatec.lib_base.constant

object GlobalEventKeys {
    const val EVENT_CONTEXT_VIP_CARD_ORDER_PAYMENT_FINISHED = "context_vip_card_order_payment_finish"
    const val EVENT_VIP_CARD_ORDER_PAYMENT_FINISHED = "vip_card_order_payment_finish"
    const val EVENT_GPT_VIP_CARD_ORDER_PAYMENT_FINISHED = "gpt_vip_card_order_payment_finish"
    const val ORDER_PAYMENT_FINISHED = "order_payment_finish"
    const val EVENT_REAL_NAME_VERIFIED = "real_name_verified"
    const val EVENT_ZERO_COURSE_COUPON_DIALOG_CLOSE = "zero_course_coupon_dialog_close"
    const val EVENT_NEWER_COUPON_DIALOG_CLOSE = "newer_coupon_dialog_close"
    const val EVENT_SCHOLARSHIP_WITHDRAW_SUCCESS = "scholarship_withdraw_success"
    /**
     * The value differs from the constant's name, so any code keyed by the raw string must use
     * this exact text.
     */
    const val EVENT_SEARCH_GATHER_NAME = "search_darama_name"
    const val EVENT_SEARCH_RESULT_CHANGE_FRAGMENT = "search_result_change_fragment"
    const val EVENT_COURSE_SEARCH = "course_search_action"
    const val EVENT_SHARE_DIALOG_FRAGMENT = "share_dialog_fragment"
    const val EVENT_SHARE_H5_DATA = "share_h5_data"
    const val EVENT_DELETE_PICKER_COURSE = "delete_picker_course"
    const val EVENT_PUBLISH_DRAFT_REFRESHED = "publish_draft_refresh"
    const val EVENT_PUBLISH_UPDATE_DRAFT = "publish_update_draft_success"
    const val EVENT_PUBLISH_FINISHED = "publish_finished"
    const val EVENT_PUBLISH_SHOW_IMAGE = "publish_show_img"
    const val EVENT_PUBLISH_NOTIFICATION_AFTER_PROGRESS = "publish_noti_after_progress"
    const val EVENT_PUBLISH_NOTIFICATION_KEY_FOR_TEXT = "publish_noti_for_text"
    /**
     * Not every value in the publish group starts with publish_, since several start with noti_.
     * Search by constant, not by string prefix.
     */
    const val EVENT_PUBLISH_BACKGROUND_CHANGED = "noti_background_changed"
    const val EVENT_PUBLISH_DRAFT_COUNT_CHANGED = "publish_draft_count"
    const val EVENT_PUBLISH_MAIN_CHANGED = "noti_main_changed"
    const val EVENT_PUBLISH_PROGRESS_CHANGED = "noti_progress"
    const val EVENT_PUBLISH_IN_PROGRESS = "noti_in_progress"
    const val EVENT_PUBLISH_HIDE_PROGRESS = "publish_hidden_progress_key"
    const val EVENT_DELETE_MOMENT_SUCCESS = "delete_moment_success"
    const val EVENT_AD_REL = "ad_url"
    const val EVENT_DAILY_TASK_FINISH = "daily_task_finish"
    const val EVENT_SHARE_FINISH = "share_finish"
    const val EVENT_SIGN_IN = "sign_in"
    /**
     * net_type and common_net_type are separate keys, so a listener on one does not receive events
     * sent under the other.
     */
    const val EVENT_NET_TYPE_CHANGED = "net_type"
    const val EVENT_COMMON_NET_TYPE = "common_net_type"
    const val EVENT_SHARE_SEARCH = "share_search"
    const val EVENT_PUBLISH_DRAFT_CLOSED = "publish_draft_finish"

    /// 学习教室事件
    /**
     * 变更道具
     */
    const val EVENT_STUDY_ROOM_CHANGE_GOODS = "study_room_change_good"

    /**
     * 变更公告
     */
    const val EVENT_STUDY_ROOM_CHANGE_NOTICE = "study_room_change_notice"

    /// 学习教室事件 end

    /**
     * IM 相关
     */
    const val EVENT_IM_COUPON = "im_coupon"
    const val EVENT_IM_REWARD = "im_reward"
    const val EVENT_IM_ROOM_CMD_RECEIVED = "im_room_cmd_received"
    const val EVENT_IM_TASK_FINISH = "im_task_finish"
    const val EVENT_IM_CHALLENGE_TASK_FINISH = "im_challenge_task_finish"

    /**
     * Lbs 相关
     */
    const val EVENT_LBS_LOCATION_LOADED = "lbs_loc_loaded"
}
