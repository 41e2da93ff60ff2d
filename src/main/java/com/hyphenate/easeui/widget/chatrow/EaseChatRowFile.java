/*
 * Adds transfer progress to the base row's status display: in progress shows the message's
 * percentage, while success or failure hides it. In each case the base spinner and error-icon
 * handling runs first. Neither class here looks up percentageView, so a subclass must assign it
 * for the percentage to show.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.ViewGroup;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

/**
 * Row of a message with an attachment (file, image): its transfer progress shows in the percentage view.
 */
public abstract class EaseChatRowFile extends EaseChatRow {

    public EaseChatRowFile(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onMessageStatusInProgressInternal() {
        super.onMessageStatusInProgressInternal();
        if (percentageView != null) {
            percentageView.setVisibility(VISIBLE);
            // progress() as a plain percentage; for example, 42 shows "42%".
            percentageView.setText(message.progress() + "%");
        }
    }

    @Override
    protected void onMessageStatusSuccessInternal() {
        super.onMessageStatusSuccessInternal();
        if (percentageView != null) {
            // INVISIBLE rather than GONE keeps the row's layout from shifting when progress ends.
            percentageView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onMessageStatusErrorInternal() {
        super.onMessageStatusErrorInternal();
        if (percentageView != null) {
            percentageView.setVisibility(INVISIBLE);
        }
    }

    protected static void logImageMessage(String tag, Context context, EMMessage message) {
        // Logs only when the body is a file body; null and other messages are ignored.
        if (message != null && message.getBody() instanceof EMFileMessageBody) {
            EMLog.d(tag, "msg " + message.getMsgId() + " status " + message.status() + " progress " + message.progress());
        }
    }
}
