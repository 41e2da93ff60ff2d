/*
 * Constants shared by the chat pages: integer chat kinds, string keys for page arguments,
 * study-mate invite states and integer row type codes.
 */
package com.hyphenate.easeui.constants;

public interface ImPageArgsConstants {
    /**
     * Chat kinds are numbered 1 to 3. CHAT_TYPE_SINGLE below repeats the value 1.
     */
    int CHATTYPE_SINGLE = 1;
    int CHATTYPE_GROUP = 2;
    int CHATTYPE_CHATROOM = 3;

    /**
     * This holds the same string as EXTRA_IS_ROAMING, so a value stored under either key can be
     * read back under the other.
     */
    String EXTRA_CHAT_ROAMING = "key_chat_roaming";

    String EXTRA_CHAT_OBJECT = "key_chat_object";

    String EXTRA_CHAT_OBJECT_LATEST = "key_is_latest_chat_object";

    /**
     * 单聊类型
     */
    int CHAT_TYPE_SINGLE = 1;

    String EXTRA_ROOM_STUDY = "key_room_study";
    String EXTRA_ROOM_STUDY_ADMIN = "key_room_study_admin";
    String EXTRA_HISTORY_MSG_ID = "history_msg_id";
    String EXTRA_IS_ROAMING = "key_chat_roaming";

    /**
     * Invite states are numbered 0, 1 and 2 in the order pending, accept, reject.
     */
    int STUDY_CHAT_MATE_INVITE_PENDING = 0;
    int STUDY_CHAT_MATE_INVITE_ACCEPT = 1;
    int STUDY_CHAT_MATE_INVITE_REJECT = 2;

    String EXTRA_CONVERSATION_ID = "key_conversation_id";

    String EXTRA_CHAT_TYPE = "key_chat_type";

    String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    String EXTRA_CONFERENCE_INVITER = "inviter";
    String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    String EXTRA_CONFERENCE_GROUP_EXIST_MEMBERS = "exist_members";

    /**
     * Row type codes run from 10 through 23 with no gaps or repeats. A new code needs a value
     * outside that run to stay distinct.
     */
    int IM_ROW_TYPE_READ_PARTNER_INVITE = 10;
    int IM_ROW_TYPE_READ_PARTNER_QUALIFICATION = 11;
    int IM_ROW_TYPE_SNIPPET = 12;

    int IM_ROW_TYPE_CUSTOMER_SERVICE = 13;
    int IM_ROW_TYPE_COURSE = 14;
    int IM_ROW_TYPE_FILM = 15;
    int IM_ROW_TYPE_COURSE_TEACHER = 16;

    int IM_ROW_TYPE_RECITE_WORD_FINISH = 17;
    int IM_ROW_TYPE_CHAT_GROUP_CARD = 18;
    int IM_ROW_TYPE_MOMENT = 19;
    int IM_ROW_TYPE_FILM_ROOM = 20;
    int IM_ROW_TYPE_VOICE_LINE = 21;
    int IM_ROW_TYPE_COUPON = 22;
    int IM_ROW_TYPE_INVITE_USER_MAG = 23;
}
