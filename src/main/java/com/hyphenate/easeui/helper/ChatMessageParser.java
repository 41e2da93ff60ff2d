package com.hyphenate.easeui.helper;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Reads the object a custom message carries as JSON in one ext key.
 */
public class ChatMessageParser {

    /**
     * The object under ext[key] when the message's custom event is [event], else null.
     */
    public static <T> T parseMessageObject(EMMessage message, String event, String key, Class<T> type) {
        if (!(message.getBody() instanceof EMCustomMessageBody)) {
            return null;
        }
        if (!event.equals(((EMCustomMessageBody) message.getBody()).event())) {
            return null;
        }
        Object json = message.ext().get(key);
        if (json == null) {
            return null;
        }
        return GsonUtil.fromJson(String.valueOf(json), type);
    }
}
