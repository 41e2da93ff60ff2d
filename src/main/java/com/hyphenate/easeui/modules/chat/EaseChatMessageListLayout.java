package com.hyphenate.easeui.modules.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest on top: the latest page first, older pages on pull-down. Reloads keep
 * everything from the oldest message shown on; received messages scroll the list to the bottom when it is there,
 * else (with the unread tip on) they are counted in a tip that scrolls down when tapped.
 */
public class EaseChatMessageListLayout extends FrameLayout {
    private static final int PAGE_SIZE = 20;

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView unreadTipView;
    private final EaseMessageAdapter messageAdapter = new EaseMessageAdapter();
    private String conversationId;
    private int chatType;
    private EMConversation conversation;
    private boolean showUnreadMsgCount = true;
    private int unreadCount;
    private OnTouchOutsideListener touchOutsideListener;

    public EaseChatMessageListLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.message_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::loadMorePreviousData);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        unreadTipView = new TextView(context);
        unreadTipView.setId(R.id.tv_unread_msg_count);
        unreadTipView.setVisibility(GONE);
        unreadTipView.setOnClickListener(v -> scrollToLatest());
        addView(unreadTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && touchOutsideListener != null
                    && recyclerView.findChildViewUnder(event.getX(), event.getY()) == null) {
                touchOutsideListener.onTouchOutside();
            }
            return false;
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (unreadCount > 0 && !view.canScrollVertically(1)) {
                    clearUnreadTip();
                }
            }
        });
    }

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        messageAdapter.setListItemClickListener(listener);
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        this.touchOutsideListener = listener;
    }

    public EaseMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public boolean isGroupChat() {
        return chatType == ImPageArgsConstants.CHATTYPE_GROUP;
    }

    public boolean isChatRoomConversation() {
        return chatType == ImPageArgsConstants.CHATTYPE_CHATROOM;
    }

    public void showUnreadMsgCount(boolean show) {
        this.showUnreadMsgCount = show;
        if (!show) {
            clearUnreadTip();
        }
    }

    /**
     * The latest page; with a history message id the list is placed at that message, else at the bottom.
     */
    public void loadDefaultData(String historyMsgId) {
        messageAdapter.setData(new ArrayList<>(conversation.loadMoreMsgFromDB("", PAGE_SIZE)));
        EMMessage history = historyMsgId == null ? null : conversation.getMessage(historyMsgId, false);
        if (history != null) {
            scrollToMessage(history);
        } else {
            scrollToLatest();
        }
    }

    private void loadMorePreviousData() {
        List<EMMessage> data = messageAdapter.getData();
        String firstId = data.isEmpty() ? "" : data.get(0).getMsgId();
        List<EMMessage> older = conversation.loadMoreMsgFromDB(firstId, PAGE_SIZE);
        if (!older.isEmpty()) {
            List<EMMessage> merged = new ArrayList<>(older);
            merged.addAll(data);
            messageAdapter.setData(merged);
            layoutManager.scrollToPositionWithOffset(older.size() - 1, 0);
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Reloads the messages from the oldest one shown to the newest (at least a page).
     */
    public void refreshCurrentConversation() {
        List<EMMessage> all = conversation.getAllMessages();
        List<EMMessage> shown = messageAdapter.getData();
        long from = shown.isEmpty() ? Long.MAX_VALUE : shown.get(0).getMsgTime();
        List<EMMessage> reloaded = new ArrayList<>();
        for (EMMessage message : all) {
            if (message.getMsgTime() >= from) {
                reloaded.add(message);
            }
        }
        if (reloaded.size() < PAGE_SIZE) {
            reloaded = new ArrayList<>(all.subList(Math.max(0, all.size() - PAGE_SIZE), all.size()));
        }
        messageAdapter.setData(reloaded);
    }

    public void refreshCurrentConversationAndToLatest() {
        refreshCurrentConversation();
        scrollToLatest();
    }

    public void refreshToLatest() {
        refreshCurrentConversationAndToLatest();
    }

    public void refreshUI() {
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the row of a message (e.g. after its send status changed).
     */
    public void refreshMessage(EMMessage message) {
        int index = messageAdapter.getData().indexOf(message);
        if (index >= 0) {
            messageAdapter.notifyItemChanged(index);
        }
    }

    public void onMessagesReceived(int count) {
        boolean atBottom = !recyclerView.canScrollVertically(1);
        refreshCurrentConversation();
        if (atBottom || !showUnreadMsgCount) {
            scrollToLatest();
        } else {
            unreadCount += count;
            unreadTipView.setText(getContext().getString(R.string.ease_unread_msg_count, unreadCount));
            unreadTipView.setVisibility(VISIBLE);
        }
    }

    public void scrollToMessage(EMMessage message) {
        int index = message == null ? -1 : messageAdapter.getData().indexOf(message);
        if (index >= 0) {
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private void scrollToLatest() {
        clearUnreadTip();
        if (messageAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    private void clearUnreadTip() {
        unreadCount = 0;
        unreadTipView.setVisibility(GONE);
    }

    public interface OnTouchOutsideListener {
        void onTouchOutside();
    }
}
