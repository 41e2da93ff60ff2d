/*
 * Wraps a voice EMMessage as a Playable. Its path is the voice body's local file, its duration is
 * always 0, and two wrappers count as the same audio when their message ids match.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class AudioMessagePlayable implements Playable {
    public EMMessage getMessage() {
        return message;
    }

    private EMMessage message;
    public AudioMessagePlayable(EMMessage playableMessage) {
        message = playableMessage;
    }

    @Override
    public String getPath() {
        // The message body is cast to EMVoiceMessageBody, so any other body type throws
        // ClassCastException.
        return ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isAudioEqual(Playable audio) {
        if (audio instanceof  AudioMessagePlayable) {
            // Only ids are compared, so two distinct wrappers of the same message match.
            return message.getMsgId().equals(((AudioMessagePlayable) audio).getMessage().getMsgId());
        }
        return false;
    }
}
