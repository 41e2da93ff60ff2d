/*
 * String keys, plus two integer codes, shared by publishers and subscribers of the in-app event
 * channels; an event only arrives if both sides use the same string.
 * EVENT_CATEGORY_KEY_MESSAGE_EVENT and EVENT_CATEGORY_KEY_GROUP_CHANGE_OR_LOADED_EVENT are the
 * channel keys used by ImEventHelperV1. Apart from two deprecated/V2 pairs, every string value
 * here is distinct, so editing one value separates that event from any code that spells the old
 * string literally.
 */
package com.hyphenate.easeui.constants;

/**
 * Every field is a constant expression, so Java copies its value into each class that reads it;
 * code built against an old value keeps using it until rebuilt.
 */
public class ImEventKeysInternal {


    //---------------------------handle self update event-----------------------------------

    public static final String EVENT_NOTIFY_EVENT_LOGIN_SUCCESS = "im_login_s";


    //---------------------------event channel key------------------------------------


    public static final String EVENT_CATEGORY_KEY_MESSAGE_EVENT = "message_change";

    /**
     * event key for account change category
     */
    public static final String EVENT_CATEGORY_KEY_ACCOUNT_CHANGE = "account_change";
    /**
     * Event keys filed under the account-change category; each value is distinct, so a receiver
     * can switch on them.
     */
    public static final String EVENT_KEY_ACCOUNT_CHANGE_ACCOUNT_REMOVED = "account_removed";
    public static final String EVENT_KEY_ACCOUNT_CHANGE_ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String EVENT_KEY_ACCOUNT_CHANGE_ACCOUNT_CONFLICT = "conflict";
    public static final String EVENT_KEY_ACCOUNT_CHANGE_ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    public static final String EVENT_KEY_ACCOUNT_CHANGE_ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";

    /**
     * event key for message event category
     */
    public static final String EVENT_KEY_MESSAGE_CHANGE_MSG_RECEIVED = "message_receive";
    /**
     * Command messages, group auto-accept, join acceptance and recall each get their own key,
     * separate from plain message_receive.
     */
    public static final String EVENT_KEY_MESSAGE_CHANGE_CMD_RECEIVED = "message_cmd_receive";
    public static final String EVENT_KEY_MESSAGE_CHANGE_GROUP_AUTO_ACCEPT = "message_auto_accept";
    public static final String EVENT_KEY_MESSAGE_CHANGE_GROUP_JOIN_ACCEPTED = "message_join_accepted";
    public static final String EVENT_KEY_MESSAGE_CHANGE_RECALL = "message_recall";


    /**
     * event key for contact change and notify_change
     */

    public static final String EVENT_CATEGORY_KEY_CONTACT_CHANGE = "contact_change";
    public static final String EVENT_CATEGORY_KEY_CONTACT_ADD = "contact_add";
    public static final String EVENT_CATEGORY_KEY_CONTACT_DELETE = "contact_delete";
    public static final String EVENT_CATEGORY_KEY_CONTACT_UPDATE = "contact_update";
    public static final String EVENT_CATEGORY_KEY_MESSAGE_FORWARD = "message_forward";
    public static final String EVENT_CATEGORY_KEY_NOTIFY_CHANGE = "notify_change";
    /**
     * The accept, decline, allow, ban and remove keys each map to a distinct contact_ value.
     */
    public static final String EVENT_CATEGORY_KEY_CONTACT_ACCEPT_DEVICE = "contact_accept";
    public static final String EVENT_CATEGORY_KEY_CONTACT_DECLINE_DEVICE = "contact_decline";
    public static final String EVENT_CATEGORY_KEY_CONTACT_ALLOW_DEVICE = "contact_allow";
    public static final String EVENT_CATEGORY_KEY_CONTACT_BAN_DEVICE = "contact_ban";
    public static final String EVENT_CATEGORY_KEY_CONTACT_REMOVE_DEVICE = "contact_remove";

    /**
     * event for notify change
     */
    public static final String EVENT_KEY_NOTIFY_CHANGE_INVITE_RECEIVE = "invite_receive";
    /**
     * Join-apply requests use invite_join_receive, kept apart from plain invite_receive so the two
     * can be told apart.
     */
    public static final String EVENT_KEY_NOTIFY_CHANGE_GROUP_JOIN_APPLY_RECEIVE = "invite_join_receive";
    public static final String EVENT_KEY_NOTIFY_CHANGE_INVITE_ACCEPTED = "invite_accepted";
    public static final String EVENT_KEY_NOTIFY_CHANGE_INVITE_DECLINED = "invite_declined";

    /**
     * event for chat group
     */
    public static final String EVENT_CATEGORY_KEY_GROUP_CHANGE_OR_LOADED_EVENT = "group_change";

    /**
     * event for chat room
     */
    public static final String EVENT_CATEGORY_KEY_CHAT_ROOM_CHANGE = "chat_room_change";

    /**
     * 群聊解散事件的 extraType 取值
     */
    public static final int IM_EVENT_CODE_SYSTEM_DISMISS_GROUP = 1;
    /**
     * 群聊冻结事件的 extraType 取值
     */
    public static final int IM_EVENT_CODE_SYSTEM_FREEZE_GROUP = 2;
    /**
     * 群主解散群聊事件 key
     */
    public static final String IM_EVENT_GROUP_DESTROYED = "im_group_destroyed";
    /**
     * 系统主动销毁聊天群事件 key
     */
    public static final String IM_EVENT_GROUP_DESTROY_BY_SYSTEM = "im_group_destroyed_by_system";
    /**
     * 群聊踢人event key
     */
    public static final String IM_EVENT_KICK_OUT_USER_FROM_GROUP = "im_kik_user_from_group";
    /**
     * Kicking another user and being kicked oneself use different keys, im_kik_user_from_group and
     * im_be_kik_from_group.
     */
    public static final String IM_EVENT_ME_WAS_KICK_OUT_FROM_GROUP = "im_be_kik_from_group";
    public static final String USER_EVENT_UPDATE_CHAT_GROUP = "chat_user_update_group";
    public static final String USER_EVENT_USER_QUIT_GROUP = "user_quit_group";
    /**
     * Differs from EVENT_KEY_GROUP_OWNER_TRANSFER below; the two keys are separate channels.
     */
    public static final String USER_EVENT_CHAT_GROUP_ADMIN_TRANSFER = "chat_group_admin_transfer";

    public static final String USER_EVENT_CONVERSATION_ORDER_UPDATED = "im_con_order_updated";
    /**
     * @deprecated To {@link #USER_EVENT_SEND_WELCOME_MESSAGE_V2}
     */
    @Deprecated
    public static final String USER_EVENT_SEND_WELCOME_MESSAGE = "im_send_welcome";
    /**
     * Same string as the deprecated USER_EVENT_SEND_WELCOME_MESSAGE, so moving to V2 keeps posts
     * and observers on one channel.
     */
    public static final String USER_EVENT_SEND_WELCOME_MESSAGE_V2 = "im_send_welcome";
    /**
     * Room and group join/leave events have four distinct keys, so a room observer never receives
     * group joins.
     */
    public static final String IM_EVENT_USER_JOIN_ROOM = "chat_room_user_joined";
    public static final String IM_EVENT_USER_LEAVE_ROOM = "chat_room_user_leave";
    public static final String IM_EVENT_USER_JOIN_GROUP = "chat_group_user_joined";
    public static final String IM_EVENT_USER_LEAVE_GROUP = "chat_group_user_leave";
    /**
     * @deprecated To {@link #USER_EVENT_REEDIT_CLICK_V2}
     * message alter
     */
    @Deprecated
    public static final String USER_EVENT_REEDIT_CLICK = "im_user_reedit";
    /**
     * Equal to USER_EVENT_REEDIT_CLICK, so old and new senders and observers meet on the same
     * channel.
     */
    public static final String USER_EVENT_REEDIT_CLICK_V2 = "im_user_reedit";

    public static final String USER_EVENT_CANCEL_SEND_VIDEO = "im_cancel_send_video";

    /**
     * search event
     */
    @Deprecated
    public static final String USER_EVENT_SEARCH_TEXT_UPDATED = "im_search_text_updated";

    //------------------------hide people you may know fragment----------------------------------
    public static final String EVENT_HIDE_FRAGMENT_PEOPLE_YOU_MAY_KNOW = "hide_people_you_may_know";

    /**
     * event key for group announcement received or read
     */
    public static final String IM_EVENT_GROUP_ANNOUNCEMENT_RECEIVED_OR_READ = "im_group_an_received";

    /**
     * message create and saved event
     */
    public static final String USER_EVENT_CREATE_AND_SAVE_CMD_MESSAGE = "chat_user_msg_saved";

    //----------------------------native group wrapped event-----------------------
    public static final String EVENT_KEY_GROUP_OWNER_TRANSFER = "group_owner_transfer";
    /**
     * group_leave is distinct from user_quit_group and chat_group_user_leave, so each is observed
     * separately.
     */
    public static final String EVENT_KEY_GROUP_GROUP_LEAVE = "group_leave";

    public static final String EVENT_KEY_GROUP_SHARE_FILE_CHANGE = "group_share_file_change";
}
