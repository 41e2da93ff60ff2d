/*
 * Builds a RecyclerView in code and fills it from a ChatConversationLoaderHelper, whose callbacks
 * replace or refresh the adapter's rows and pass the news on to the Listener. Rows are found by
 * conversation id with a linear scan over the adapter's list. Updates from outside (new messages,
 * changed group or user info, pin, unpin, delete) change the wrapper in that list, then either
 * re-sort and replace the whole list or notify the single changed row. The owning fragment sets
 * the Listener and calls bindItemClicks before loading, and calls cancel when its view goes away.
 */
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.helper.BaseChatConversationLoaderHelper;
import com.hyphenate.easeui.helper.ChatConversationLoaderHelper;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;

import java.util.List;

/**
 * The conversation list: loads the conversations with ChatConversationLoaderHelper, shows them, and offers
 * pin, unpin and delete on a long press.
 */
public class EaseConversationListLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final EaseConversationListAdapter adapter = new EaseConversationListAdapter();
    /**
     * Holds the whole loaded list and calls back on load and update; cancel stops its pending
     * work.
     */
    private final ChatConversationLoaderHelper loader = new ChatConversationLoaderHelper();
    private Listener listener;

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loader.setConversationCallback(new BaseChatConversationLoaderHelper.ConversationCallback() {
            @Override
            public void onConversationLoaded(List<EaseConversationWrapper> conversations) {
                // setData copies the list before showing it, so the loader's list and the
                // adapter's list are separate objects from then on.
                adapter.setData(conversations);
                if (listener != null) {
                    listener.onLoadDataFinish(conversations);
                }
            }

            @Override
            public void onConversationExtraLoadedOrUpdated(EaseConversationWrapper conversation) {
                // indexOf uses equals, so the row is redrawn only if this wrapper is in the
                // adapter's list; otherwise nothing happens.
                int index = adapter.getData().indexOf(conversation);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onConversationsExtraLoadedOrUpdated(List<EaseConversationWrapper> conversations) {
                // Extras of many rows changed, so every row is rebound instead of tracking each
                // index.
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.notifyAllChange();
                }
            }

            @Override
            public void onConversationsOrExtrasUpdated(List<EaseConversationWrapper> conversations) {
                // The updated ones are also in the loader's whole list, which the list shows.
                adapter.setData(loader.getConversations() != null ? BaseChatConversationLoaderHelper.sortConversations(loader.getConversations()) : conversations);
                if (listener != null) {
                    listener.notifyAllChange();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Binds a click and a long-press menu to each row (done once the list has views).
     */
    void bindItemClicks() {
        // The listeners are set on each row view every time it is attached, so recycled and newly
        // created rows all get them without the adapter's help.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    // getChildAdapterPosition is negative while a row is being removed or is not
                    // yet laid out; such clicks are dropped.
                    int position = recyclerView.getChildAdapterPosition(v);
                    // The empty-data check skips the placeholder row, which has no wrapper behind
                    // it.
                    if (position >= 0 && listener != null && !adapter.getData().isEmpty()) {
                        listener.onItemClick(v, position);
                    }
                });
                view.setOnLongClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (position < 0 || adapter.getData().isEmpty()) {
                        return false;
                    }
                    showItemMenu(v, position);
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void showItemMenu(View anchor, int position) {
        // A pinned conversation gets an unpin item and any other gets a pin item; delete is always
        // added with order 1, so it sits below the pin item.
        EaseConversationWrapper item = getItem(position);
        PopupMenu menu = new PopupMenu(getContext(), anchor, Gravity.CENTER);
        if (item.getInfo() != null && ImChannelHelper.isMarkConversationTop(item.getInfo())) {
            menu.getMenu().add(0, R.id.action_con_cancel_top, 0, R.string.ease_conversation_menu_cancel_top);
        } else {
            menu.getMenu().add(0, R.id.action_con_make_top, 0, R.string.ease_conversation_menu_make_top);
        }
        menu.getMenu().add(0, R.id.action_con_delete, 1, R.string.ease_conversation_menu_delete);
        // position is captured when the menu opens. The Listener's return value tells PopupMenu
        // whether the choice was handled, and with no Listener it is false.
        menu.setOnMenuItemClickListener(m -> listener != null && listener.onMenuItemClick(m, position));
        menu.show();
    }

    public EaseConversationListAdapter getListAdapter() {
        return adapter;
    }

    public RecyclerView getConversationRecyclerView() {
        return recyclerView;
    }

    public EaseConversationWrapper getItem(int position) {
        return adapter.getItem(position);
    }

    public EaseConversationWrapper getConversationItem(String conversationId) {
        for (EaseConversationWrapper item : adapter.getData()) {
            // Rows whose info is null are skipped; the method returns null when no row has the id.
            if (item.getInfo() != null && item.getInfo().conversationId().equals(conversationId)) {
                return item;
            }
        }
        return null;
    }

    private int indexOf(String conversationId) {
        EaseConversationWrapper item = getConversationItem(conversationId);
        // -1 when the id is not in the list.
        return item == null ? -1 : adapter.getData().indexOf(item);
    }

    public void loadConversations() {
        loader.loadAllConversations(true);
    }

    public void refreshConversations() {
        loader.loadAllConversations(false);
    }

    public void loadConversation(String conversationId) {
        loader.loadConversation(conversationId);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void onConversationItemUpdated(String conversationId) {
        int index = indexOf(conversationId);
        // Only this one row is redrawn, and the list order is left as it is.
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    public void onConversationItemUpdated(String conversationId, EMMessage receivedMessage) {
        EaseConversationWrapper item = getConversationItem(conversationId);
        // A conversation not yet in the list is loaded through the loader, whose callback then
        // refreshes the list.
        if (item == null) {
            loadConversation(conversationId);
            return;
        }
        // On bind, the wrapper's latest message is preferred over the SDK's. The new time is set
        // before sortConversations runs over the whole list, and setData then replaces the list
        // with the sorted copy.
        item.setLatestMessage(receivedMessage);
        item.setTimestamp(receivedMessage.getMsgTime());
        adapter.setData(BaseChatConversationLoaderHelper.sortConversations(adapter.getData()));
    }

    public void onConversationGroupChatItemUpdated(String conversationId, ChatGroupEntity group) {
        EaseConversationWrapper item = getConversationItem(conversationId);
        // Ignored when the conversation is not shown; otherwise the group data goes into the
        // wrapper and just that row is redrawn.
        if (item != null) {
            BaseChatConversationLoaderHelper.updateConversationExtraForGroupChat(item, group);
            onConversationItemUpdated(conversationId);
        }
    }

    public void onConversationSingleChatItemUpdated(String conversationId, ImUserEntity user) {
        EaseConversationWrapper item = getConversationItem(conversationId);
        // Same as the group case, using the user data.
        if (item != null) {
            BaseChatConversationLoaderHelper.updateConversationExtraForSingleChat(item, user);
            onConversationItemUpdated(conversationId);
        }
    }

    public void makeConversationTop(int position, EaseConversationWrapper item) {
        // The pin flag changes first so sortConversations sees the new state; the whole list is
        // then replaced, which moves the row.
        ImChannelHelper.markConversationTop(item, true);
        adapter.setData(BaseChatConversationLoaderHelper.sortConversations(adapter.getData()));
    }

    public void cancelConversationTop(int position, EaseConversationWrapper item) {
        ImChannelHelper.markConversationTop(item, false);
        adapter.setData(BaseChatConversationLoaderHelper.sortConversations(adapter.getData()));
    }

    public void deleteConversation(int position, EaseConversationWrapper item) {
        EMConversation conversation = item.getEMConversation();
        if (conversation != null) {
            // The true argument asks the chat SDK to remove the conversation's messages as well.
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
        }
        // Removes the wrapper from the adapter's live list; without an SDK conversation, only the
        // row goes.
        adapter.getData().remove(item);
        adapter.notifyDataSetChanged();
    }

    public void removeConversationUi(String conversationId) {
        EaseConversationWrapper item = getConversationItem(conversationId);
        if (item != null) {
            // Only the row is removed; the SDK conversation is left untouched.
            adapter.getData().remove(item);
            adapter.notifyDataSetChanged();
        }
    }

    public void cancel() {
        // Called from the fragment's onDestroyView.
        loader.cancelAll();
    }

    /**
     * What the list reports to its fragment.
     */
    public interface Listener {
        void onItemClick(View view, int position);

        boolean onMenuItemClick(MenuItem item, int position);

        void onLoadDataFinish(List<EaseConversationWrapper> data);

        void notifyItemChange(int position);

        void notifyAllChange();
    }
}
