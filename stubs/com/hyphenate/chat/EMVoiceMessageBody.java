// Stand-in for Easemob IM's EMVoiceMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int durationSeconds) {
        super(voiceFile == null ? null : voiceFile.getAbsolutePath());
        this.length = durationSeconds;
    }

    public EMVoiceMessageBody(Uri voiceUri, int durationSeconds) {
        super(voiceUri);
        this.length = durationSeconds;
    }

    public int getLength() { return length; }

    @Override
    public String toString() {
        return "voice:" + fileName + ",length:" + length;
    }
}
