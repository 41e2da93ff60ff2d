/*
 * Builds a chat row for one message kind and wraps it in a holder. onCreateViewHolder turns the
 * "send" or "receive" tag into an isSender flag for getEaseChatRow, then passes the row and the
 * stored click listener to createViewHolder. Binding casts the item to EMMessage, and recycle,
 * attach and detach events are passed on to the holder.
 */
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.adapter.EaseAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.List;

/**
 * One kind of message row: the adapter asks it for a sent ("send") and a received ("receive") row.
 */
public abstract class EaseMessageAdapterDelegate<T, VH extends EaseChatRowViewHolder> extends EaseAdapterDelegate<T, VH> {
    public static final String TAG_SEND = "send";
    public static final String TAG_RECEIVE = "receive";
    /**
     * Read only when a holder is created, so a listener set later reaches only holders made after
     * it.
     */
    private MessageListItemClickListener itemClickListener;

    public void setListItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, @NonNull String tag) {
        // Any tag other than "send", null included, gives a received row.
        EaseChatRow row = getEaseChatRow(parent, TAG_SEND.equals(tag));
        return createViewHolder(row, itemClickListener);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, @NonNull T item) {
        // Casts the item, so a T that is not an EMMessage throws ClassCastException here.
        holder.setData((com.hyphenate.chat.EMMessage) item, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, @NonNull List<Object> payloads, T data) {
        // The base ignores payloads and calls the full bind above.
        super.onBindViewHolder(holder, position, payloads, data);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((EaseChatRowViewHolder) holder).onRecycled();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((EaseChatRowViewHolder) holder).onDetached();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((EaseChatRowViewHolder) holder).onAttached();
    }

    protected abstract EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender);

    protected abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);
}
