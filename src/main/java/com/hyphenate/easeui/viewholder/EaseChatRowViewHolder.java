/*
 * Binds one message to its EaseChatRow view and relays the row's clicks back. setData hands the
 * row this holder as lifecycle owner and action callback, then acknowledges received single-chat
 * messages as read. A resend click resets the message and sends it again through the chat manager,
 * and recycling is forwarded to the row. chatRow is set only in initView, so setData and every
 * other method here depend on initView having run first.
 */
package com.hyphenate.easeui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseViewHolder;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowActionCallbackInner;

import java.util.List;

/**
 * Holder of one message row. Binding shows the message in the row; a received message is then handled
 * (read receipt) in handleReceivedMessageStatus.
 */
public class EaseChatRowViewHolder extends EaseViewHolder<EMMessage> implements EaseChatRowActionCallbackInner {
    private final MessageListItemClickListener itemClickListener;
    private EaseChatRow chatRow;
    private EMMessage message;

    public EaseChatRowViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void initView(View view) {
        // The item view must be an EaseChatRow; any other view makes this cast throw.
        this.chatRow = (EaseChatRow) view;
    }

    @Override
    public void setData(EMMessage item, int position) {
        message = item;
        chatRow.setHolderLifecycleOwner(this);
        chatRow.setupView(item, position, itemClickListener, this);
        if (item.direct() == EMMessage.Direct.RECEIVE) {
            handleReceivedMessageStatus(item);
        }
    }

    @Override
    public void setData(EMMessage item, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        setData(item, position);
    }

    /**
     * A received single-chat message is acknowledged as read.
     */
    protected void handleReceivedMessageStatus(EMMessage message) {
        // Already acknowledged messages and group or room messages are skipped; a failed
        // acknowledgement is only printed, so binding continues.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBubbleClick(EMMessage message) {
    }

    @Override
    public void onResendClick(EMMessage message) {
        // Resetting to CREATE before sending makes the row show the spinner instead of the error
        // icon when it is redrawn just after.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        chatRow.updateMessageMessageStatus(message);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        chatRow.onHolderViewRecycled();
    }

    public EaseChatRow getChatRow() {
        return chatRow;
    }

    public EMMessage getMessage() {
        return message;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
