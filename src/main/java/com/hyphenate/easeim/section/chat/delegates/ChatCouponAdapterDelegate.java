/*
 * Shows coupon messages in the chat list and decodes the coupon they carry. isForViewType claims
 * messages whose row type code is 22, getEaseChatRow builds a ChatRowCoupon, and createViewHolder
 * pairs it with the generic EaseChatRowViewHolder. The static parseMessageObject needs no delegate
 * instance and turns a message into a CouponEntity through ChatMessageParser.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowCoupon;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.helper.ChatMessageParser;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.util.ToastUtil;

/**
 * Delegate for coupon messages.
 */

public class ChatCouponAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 22 from MessageRowTypeUtils. Any other code returns false.
        return 22 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowCoupon(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // There is no coupon-specific holder here, so the base EaseChatRowViewHolder receives the
        // view and the click listener directly.
        return new EaseChatRowViewHolder(view, itemClickListener);
    }

    /**
     * Parses the coupon carried by a received message.
     *
     * @param message
     * @return the coupon, or null if it could not be parsed
     */
    public static CouponEntity parseMessageObject(EMMessage message) {
        try {
            // Passes the event name "DT:coupon" and the ext key "coupon" to ChatMessageParser, and
            // asks it to build a CouponEntity from that entry.
            return ChatMessageParser.parseMessageObject(message, "DT:coupon", "coupon", CouponEntity.class);
        } catch (Exception e) {
            // Any exception thrown while parsing is caught here and shown only as a centered
            // toast. The caller never sees the exception and gets null instead.
            ToastUtil.showCenter("数据异常");
        }
        return null;
    }
}
