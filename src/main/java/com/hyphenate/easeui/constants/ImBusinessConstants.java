package com.hyphenate.easeui.constants;

public interface ImBusinessConstants {

    String IM_SILENT_LIST = "im_silent_list";
    String STATUS_GAG = "GAG";
    String STATUS_NORMAL = "NORMAL";
    /**
     * These keys travel with messages as attributes. Changing a value stops reading messages that
     * were sent with the old key.
     */
    String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /**
     * Unlike most keys here this one has no prefix, so any other attribute named "address" uses
     * the same key.
     */
    String MESSAGE_ATTR_LOCATION_ADDRESS = "address";
    /**
     * This will only be set in sent messages. And the value is {@code false} means the meta data of thumbnail is not uploaded to server or not uploaded success.
     * While the value is {@code true} means you don't need to refresh upload state.
     */
    String MESSAGE_ATTR_LOCATION_THUMBNAIL_IMAGE_UPLOADED_INTERNAL = "location_thumb_uploaded";
    String MESSAGE_ATTR_LOCATION_THUMBNAIL_IMAGE_LOCAL_INTERNAL = "location_thumb_local";

    /**
     * The name of the shared location.
     * The value is string.
     */
    String MESSAGE_ATTR_LOCATION_NAME = "dtLocationName";
    /**
     * This is only set in the received messages and will be treated as the image cache for location thumbnail.
     * The value is string.
     */
    String MESSAGE_ATTR_LOCATION_THUMBNAIL_IMAGE = "dtLocationThumbnailImage";

    /**
     * The value is string format and MUST be json object like {"ids":["u1","u2"]}
     */
    String MESSAGE_ATTR_AT_MSG = "dtAtUsers";
    String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "All";
    /**
     * The value is number
     * value is {@link #MESSAGE_ATTR_AT_MSG_INNER_ALL} means to @ all members
     * value is {@link #MESSAGE_ATTR_AT_MSG_INNER_ME} means to @ current user id
     */
    String MESSAGE_ATTR_AT_MSG_INNER = "at_user_type";
    /**
     * This is the value of key {@link #MESSAGE_ATTR_AT_MSG_INNER} meaning to @ all members
     */
    int MESSAGE_ATTR_AT_MSG_INNER_ALL = 1;
    /**
     * This is the value of key {@link #MESSAGE_ATTR_AT_MSG_INNER} meaning to @ current user id
     */
    int MESSAGE_ATTR_AT_MSG_INNER_ME = 2;

    String MESSAGE_ATTR_CONF_ID = "conferenceId";

    @Deprecated
    String NAME_CHAT_ROOM = "item_chatroom";

    @Deprecated
    String NAME_GROUP_USERNAME = "item_groups";
    @Deprecated
    String NAME_NEW_FRIENDS_USERNAME = "item_new_friends";
    @Deprecated
    String NAME_CHAT_ROBOT = "item_robots";
    @Deprecated
    String CAN_SPEAK = "CAN_SPEAK";
    @Deprecated
    String CAN_NOT_SPEAK = "CAN_NOT_SPEAK";
    @Deprecated
    String CAN_SPEAK_TO_INPUT_VIEW = "CAN_SPEAK_TO_INPUT_VIEW";
    @Deprecated
    String CAN_NOT_SPEAK_TO_INPUT_VIEW = "CAN_NOT_SPEAK_TO_INPUT_VIEW";
}
