/*
 * Shows moment messages in the chat list and decodes the moment they carry. isForViewType claims
 * messages with row type code 19, and getEaseChatRow and createViewHolder build a ChatRowMoment
 * with a ChatMomentViewHolder. The static parseMessageObject reads the "moment" ext entry of a
 * "DT:momentMsg" custom message and maps its JSON onto SimpleMomentEntity with GsonUtil. It
 * returns null whenever the event does not match, the entry is missing or parsing fails.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowMoment;
import com.hyphenate.easeim.section.chat.viewholder.ChatMomentViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Delegate for moment messages.
 */
public class ChatMomentAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 19 from MessageRowTypeUtils and returns false for any other code.
        return 19 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowMoment(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the moment-specific holder subclass and gives it the same click listener.
        return new ChatMomentViewHolder(view, itemClickListener);
    }

    /**
     * Parses the moment carried by a received message.
     *
     * @param message
     * @return the moment, or null if it could not be parsed
     */
    public static SimpleMomentEntity parseMessageObject(EMMessage message) {
        // Starts as null and is returned unchanged on every path that does not reach a Gson call.
        SimpleMomentEntity exposeContentEntity = null;
        try {
            // The body is cast to EMCustomMessageBody without checking the type. For a non-custom
            // message the cast throws, and the catch below turns that into a toast and a null
            // result.
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            Map<String, Object> ext = message.ext();
            String event = body.event();
            // Only the "DT:momentMsg" event is decoded. Any other event skips parsing and returns
            // null without a toast.
            if ("DT:momentMsg".equals(event)) {
                // The ext value must be a String. A value of any other type throws
                // ClassCastException, which is caught below.
                String momentContent = (String) ext.get("moment");
                if (momentContent != null) {
                    // optString returns an empty string when the key is absent. If momentContent
                    // is not a JSON object, JSONException is thrown and caught. For example,
                    // {"moment":"{...}"} yields the inner text, while a flat {"id":1} yields ""
                    // and falls back to the whole string.
                    String moment = new JSONObject(momentContent).optString("moment");
                    // The entity is either nested under "moment" or is the whole content
                    if (!TextUtils.isEmpty(moment)) {
                        exposeContentEntity = GsonUtil.fromJson(moment, SimpleMomentEntity.class);
                    } else {
                        exposeContentEntity = GsonUtil.fromJson(momentContent, SimpleMomentEntity.class);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure in this method ends here with a centered toast, and the method still
            // returns null.
            ToastUtil.showCenter("数据异常");
        }
        return exposeContentEntity;
    }
}
