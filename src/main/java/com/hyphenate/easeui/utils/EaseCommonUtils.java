package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.ImPageArgsConstants;

/**
 * Conversation and message helpers of the chat kit. Chat types as ints: 1 single chat, 2 group, 3 chat room.
 */
public class EaseCommonUtils {

    /**
     * First letter of a name, upper case; "#" for one that starts with no letter.
     */
    public static String getLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = Character.toUpperCase(name.trim().isEmpty() ? '#' : name.trim().charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    public static int getChatType(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            return ImPageArgsConstants.CHATTYPE_GROUP;
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            return ImPageArgsConstants.CHATTYPE_CHATROOM;
        }
        return ImPageArgsConstants.CHATTYPE_SINGLE;
    }

    /**
     * True for a string of digits only (a time in milliseconds).
     */
    public static boolean isTimestamp(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    /**
     * Short text of a message for a list: its text, or a word for its kind.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return context.getString(R.string.ease_picture);
            case VOICE:
                return context.getString(R.string.ease_voice);
            case VIDEO:
                return context.getString(R.string.ease_video);
            case CUSTOM:
                return context.getString(R.string.ease_custom);
            case LOCATION:
                return message.getBody() instanceof EMLocationMessageBody ? ((EMLocationMessageBody) message.getBody()).getAddress() : "";
            default:
                return "";
        }
    }
}
