/*
 * Conversation-list delegate for the system-message conversation. It claims items that the system
 * message manager marks as system conversations, then binds them with a fixed avatar and title, a
 * pinned background, the unread badge and a digest of the latest message. Payload updates simply
 * repeat the full bind.
 */
package com.hyphenate.easeui.modules.conversation.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Date;
import java.util.List;

public class EaseConversationSystemMsgDelegate extends EaseDefaultConversationDelegate {
    public EaseConversationSystemMsgDelegate(EaseConversationSetStyle setModel) {
        super(setModel);
    }

    @Override
    public boolean isForViewType(EaseConversationWrapper item, int position) {
        // A null item or a null info fails these checks before the manager is asked.
        return item != null &&
                item.getInfo() instanceof EMConversation &&
                EaseSystemMsgManager.getInstance().isSystemConversation(item.getInfo());
    }

    @Override
    protected void onBindConversationViewHolder(
            ConversationViewHolderV2 holder,
            int position, EaseConversationWrapper bean
    ) {

        EMConversation info = bean.getInfo();
        Context context = holder.itemView.getContext();

        info.conversationId();

        boolean isTopConversationNow = ImChannelHelper.isMarkConversationTop(info);

        // The background is set to null when not pinned, so a recycled holder does not keep the
        // pinned look.
        Drawable topBackground = isTopConversationNow ? ContextCompat.getDrawable(context, R.drawable.ease_conversation_top_bg) : null;
        holder.itemRootView.setBackground(topBackground);

        holder.messageMentionTextView.setVisibility(View.GONE);

        //设置头像
        holder.userAvatarImageView.displayAvatar(R.drawable.em_system_nofinication);

        holder.conversationNameTextView.setText(holder.context.getString(R.string.ease_conversation_system_message));
        // The unread badge is updated only when the style does not hide it.
        if(!uiSetStyleModel.isHideUnreadDot()){
            updateHolderUnreadMessage(holder, info.getUnreadMsgCount(), info.conversationId());
        }

        // Latest message text and time are set only when the conversation holds messages; with
        // none, getLastMessage is not called.
        if (info.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = info.getLastMessage();

            holder.latestMessageTextView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)));
            holder.latestMessageTimeTextView.setText(
                    EaseDateUtils.getTimestampString(holder.itemView.getContext(),
                    new Date(lastMessage.getMsgTime()))
            );
        }
    }

    @Override
    protected void onBindConversationViewHolder(ConversationViewHolderV2 holder, int position, List<Object> payloads, EaseConversationWrapper item) {
        // Payloads are ignored and the item is fully rebound.
        onBindViewHolder(holder, position, item);
    }
}
