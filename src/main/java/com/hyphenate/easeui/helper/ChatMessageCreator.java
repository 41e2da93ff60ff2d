/*
 * Static helpers that pass voice-line and text message creation straight to ImMessageCreator,
 * returning its message unchanged.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_common.share.utils.ImMessageCreator;

public class ChatMessageCreator {

    public static EMMessage createVoiceLineMessage(String roomId, EMMessage.ChatType chatType, VideoSubtitleEntity videoSubtitleEntity) {
        return ImMessageCreator.createVoiceLineMessage(roomId, chatType, videoSubtitleEntity);
    }

    public static EMMessage createTextMessage(String content, String toChatUsername, boolean hasAtMe) {
        return ImMessageCreator.createTextMessage(content, toChatUsername, hasAtMe);
    }
}
