/*
 * Maps conversation wrappers to rows by asking each delegate in turn whether it handles an item.
 * The index of the first delegate that does becomes the view type, and the same index picks the
 * delegate that creates and binds the holder. With no data and an empty layout id set, a single
 * placeholder row of type VIEW_TYPE_EMPTY is shown instead. Both delegates share one style object.
 */
package com.hyphenate.easeui.modules.conversation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.adapter.EaseAdapterDelegate;
import com.hyphenate.easeui.modules.conversation.delegate.ConversationViewHolderV2;
import com.hyphenate.easeui.modules.conversation.delegate.EaseConversationSystemMsgDelegate;
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation list: the system notices row, then single and group chats; an empty list shows the
 * empty layout.
 */
public class EaseConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative so it cannot clash with a delegate index.
     */
    private static final int VIEW_TYPE_EMPTY = -1;
    private final List<EaseAdapterDelegate<EaseConversationWrapper, ConversationViewHolderV2>> delegates = new ArrayList<>();
    private List<EaseConversationWrapper> data = new ArrayList<>();
    private int emptyLayoutId;

    public EaseConversationListAdapter() {
        EaseConversationSetStyle style = new EaseConversationSetStyle();
        delegates.add(new EaseConversationSystemMsgDelegate(style));
        delegates.add(new EaseDefaultConversationDelegate(style));
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    public void setData(List<EaseConversationWrapper> data) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // becomes an empty list.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<EaseConversationWrapper> getData() {
        // Returns the live list: the list layout removes items from it directly and then notifies.
        return data;
    }

    public EaseConversationWrapper getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        EaseConversationWrapper item = data.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            // Order matters: the system-message delegate is checked before the default one.
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Items that no delegate claims fall back to the last, default delegate.
        return delegates.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false)) {
            };
        }
        // The view type doubles as the delegate index, and its string form is passed as the tag.
        return delegates.get(viewType).onCreateViewHolder(parent, String.valueOf(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The placeholder row has no data to bind.
        if (type != VIEW_TYPE_EMPTY) {
            delegates.get(type).onBindViewHolder((ConversationViewHolderV2) holder, position, data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Empty with no empty layout gives 0 rows; empty with a layout gives 1 placeholder row;
        // otherwise there is one row per item.
        return data.isEmpty() && emptyLayoutId != 0 ? 1 : data.size();
    }
}
