/*
 * Shows voice line messages in the chat list and decodes the subtitle line they carry.
 * isForViewType claims row type code 21, getEaseChatRow builds a ChatRowVoiceLine, and
 * createViewHolder uses the generic EaseChatRowViewHolder. The static parseMessageObject turns a
 * message into a VideoSubtitleEntity through ChatMessageParser and returns null if that fails.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowVoiceLine;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.helper.ChatMessageParser;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.util.ToastUtil;

/**
 * Delegate for voice line messages.
 */

public class ChatVoiceLineAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 21 and returns false for any other code.
        return 21 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowVoiceLine(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // There is no dedicated holder, so the base EaseChatRowViewHolder is used with the given
        // listener.
        return new EaseChatRowViewHolder(view, itemClickListener);
    }

    /**
     * Parses the subtitle line carried by a received message.
     * @param message
     * @return the line, or null if it could not be parsed
     */
    public static VideoSubtitleEntity parseMessageObject(EMMessage message) {
        try {
            // Passes the event name "DT:lines" and the ext key "lines" to the shared parser, which
            // builds a VideoSubtitleEntity from that entry.
            return ChatMessageParser.parseMessageObject(message, "DT:lines", "lines", VideoSubtitleEntity.class);
        } catch (Exception e) {
            // Any exception from the parser is caught here and shown only as a centered toast.
            // Execution then falls through, and the caller receives null.
            ToastUtil.showCenter("数据异常");
        }
        return null;
    }
}
