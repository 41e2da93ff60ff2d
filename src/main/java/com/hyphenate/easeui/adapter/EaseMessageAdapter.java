/*
 * Shows a conversation's messages through a list of delegates built per adapter: the globally
 * registered classes first, then the image and text delegates. getItemNotEmptyViewType encodes a
 * view type as twice the index of the matching delegate, plus 1 for a message this user sent.
 * getViewHolder decodes that type back into a delegate index and a "send" or "receive" tag. The
 * list's recycle, attach and detach events are forwarded to the holders.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseImageViewHolderV2;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImageV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of a conversation. Each message is shown by the first registered delegate that takes it, else by
 * the image or the text row; sent and received messages have their own view types.
 */
public class EaseMessageAdapter extends EaseBaseRecyclerViewAdapter<EMMessage> {
    /**
     * Shared by all adapters and guarded by the class lock; only adapters built after a
     * registration pick it up.
     */
    private static final List<Class<? extends EaseMessageAdapterDelegate>> REGISTERED = new ArrayList<>();
    private final List<EaseMessageAdapterDelegate> delegates = new ArrayList<>();

    /**
     * A row kind for every adapter made afterwards; tried in the order registered.
     */
    public static synchronized void registerDelegate(Class<? extends EaseMessageAdapterDelegate> delegate) {
        // Registering the same class twice keeps its first position in the order.
        if (!REGISTERED.contains(delegate)) {
            REGISTERED.add(delegate);
        }
    }

    public EaseMessageAdapter() {
        synchronized (EaseMessageAdapter.class) {
            for (Class<? extends EaseMessageAdapterDelegate> c : REGISTERED) {
                try {
                    // Each class needs an accessible no-argument constructor; if any instance
                    // cannot be created, the adapter's constructor fails with
                    // IllegalStateException.
                    delegates.add(c.newInstance());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Built-ins go last, so registered delegates are tried first; TextDelegate keeps the
        // default isForViewType and takes any message that reaches it.
        delegates.add(new ImageDelegate());
        delegates.add(new TextDelegate());
    }

    public void setListItemClickListener(MessageListItemClickListener listener) {
        // Each delegate hands the listener to a holder only when that holder is created, so call
        // this before rows are built.
        for (EaseMessageAdapterDelegate d : delegates) {
            d.setListItemClickListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected int getItemNotEmptyViewType(int position) {
        EMMessage message = getItem(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(message, position)) {
                // Example: with two registered delegates, an image message sent by this user
                // matches ImageDelegate at index 2 and gets type 2 * 2 + 1 = 5.
                return i * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
            }
        }
        // Fallback of the last delegate's received type; it is not reached while TextDelegate,
        // which takes every message, stays last.
        return (delegates.size() - 1) * 2;
    }

    @Override
    public EaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Decoding type 5: 5 % 2 == 1 gives the "send" tag, and 5 / 2 == 2 picks the delegate at
        // index 2.
        String tag = viewType % 2 == 1 ? EaseMessageAdapterDelegate.TAG_SEND : EaseMessageAdapterDelegate.TAG_RECEIVE;
        return delegates.get(viewType / 2).onCreateViewHolder(parent, tag);
    }

    @Override
    public void onViewRecycled(@NonNull EaseViewHolder holder) {
        // Only chat row holders get the recycle callback here.
        if (holder instanceof EaseChatRowViewHolder) {
            ((EaseChatRowViewHolder) holder).onRecycled();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull EaseViewHolder holder) {
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull EaseViewHolder holder) {
        holder.onDetached();
    }

    /**
     * Text messages and messages no delegate takes: their text, or a word for their kind.
     */
    static class TextDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
        @Override
        protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
            // isSender picks the sent or received layout inside TextRow.
            return new TextRow(parent, parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new EaseTextViewHolder(view, itemClickListener);
        }
    }

    static class ImageDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
        @Override
        public boolean isForViewType(@NonNull EMMessage item, int position) {
            // Only image messages; every other type goes on to TextDelegate.
            return item.getType() == EMMessage.Type.IMAGE;
        }

        @Override
        protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
            return new EaseChatRowImageV2(parent, parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new EaseImageViewHolderV2(view, itemClickListener);
        }
    }

    /**
     * A chat row with one text view: it inflates the sent or received layout into itself, then
     * fills tv_chatcontent from the bound message.
     */
    static class TextRow extends EaseChatRow {
        private TextView contentView;

        TextRow(ViewGroup parent, Context context, boolean isSender) {
            super(parent, context, isSender);
        }

        @Override
        protected void onInflateView() {
            // Passing this as the root inflates the layout's views as children of the row itself.
            inflater.inflate(isMessageItemSenderStyle ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, this);
        }

        @Override
        protected void onFindViewById() {
            contentView = findViewById(R.id.tv_chatcontent);
        }

        @Override
        protected void onSetupView() {
            // A non-text body falls back to getMessageDigest's summary of the message.
            if (message.getBody() instanceof EMTextMessageBody) {
                contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                contentView.setText(com.hyphenate.easeui.utils.EaseCommonUtils.getMessageDigest(message, context));
            }
        }
    }
}
