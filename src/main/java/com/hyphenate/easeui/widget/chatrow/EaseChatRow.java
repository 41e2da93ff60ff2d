/*
 * Base view for one message row in the chat list. The constructor inflates the subclass layout,
 * then looks up the shared status views by id and lets the subclass find its own. Each bind
 * through setupView stores the message and listeners, runs subclass styling and filling, and wires
 * bubble and resend clicks. It then maps the message status to spinner and error-icon visibility
 * through overridable hooks. A per-row message object caches parsed data and is cleared whenever a
 * different message is bound.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.modules.chat.ChatSharedData;

import java.util.List;

/**
 * One message row. Subclasses inflate their layout (onInflateView), find their views (onFindViewById) and fill
 * them from the message (onSetupView); the row keeps the send status views (progress, error, read count) in step
 * with the message's status.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final boolean isSender;
    protected final boolean isMessageItemSenderStyle;
    protected EMMessage message;
    protected int position;
    protected MessageListItemClickListener itemClickListener;
    protected EaseChatRowActionCallbackInner itemActionCallback;
    protected LifecycleOwner holderLifecycleOwner;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected View layoutMsgRead;
    protected TextView percentageView;
    private Object messageObject;

    /**
     * isSender is final, so the row keeps the direction it was built with, whatever message it
     * later shows.
     */
    public EaseChatRow(ViewGroup parent, Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.isSender = isSender;
        this.isMessageItemSenderStyle = isSender;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs inside the constructor, before subclass field initialisers; subclass onInflateView
        // and onFindViewById can rely only on what the base class has already set.
        onInflateView();
        // Ids the layout lacks leave these fields null; the status code null-checks progressBar
        // and statusView, and with no bubble the whole row takes the clicks.
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        layoutMsgRead = findViewById(R.id.layout_msg_read);
        onFindViewById();
    }

    public EaseChatRow(ViewGroup parent, Context context, EMMessage message, int position, BaseAdapter adapter) {
        // A null message counts as received.
        this(parent, context, message != null && message.direct() == EMMessage.Direct.SEND);
        this.message = message;
        this.position = position;
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetupView();

    public boolean isSender() {
        return isSender;
    }

    protected boolean isUseDarkMode() {
        ChatSharedData data = ChatSharedData.getChatSharedData(context);
        return data != null && data.isUiDarkMode();
    }

    public void setHolderLifecycleOwner(LifecycleOwner owner) {
        this.holderLifecycleOwner = owner;
    }

    /**
     * Binds the row to a message: styles it, fills it, wires the bubble clicks and shows the message's status.
     */
    public void setupView(EMMessage message, int position, MessageListItemClickListener itemClickListener, EaseChatRowActionCallbackInner callback) {
        // Identity comparison: rebinding the same message object keeps the cached parse, while any
        // other instance, even with the same message id, clears it.
        if (this.message != message) {
            messageObject = null;
        }
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = callback;
        // Styling runs before onSetupView, so subclass filling sees the configured style.
        configItemStyle();
        onSetupView();
        View bubble = bubbleLayout != null ? bubbleLayout : this;
        // A click goes first to the list listener; if it returns true, the row's own handling and
        // the holder callback are skipped.
        bubble.setOnClickListener(v -> {
            if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                return;
            }
            onBubbleClick();
            if (itemActionCallback != null) {
                itemActionCallback.onBubbleClick(message);
            }
        });
        // A long click counts as handled only when the listener exists and consumes it.
        bubble.setOnLongClickListener(v -> itemClickListener != null && itemClickListener.onBubbleLongClick(v, message));
        if (statusView != null) {
            statusView.setOnClickListener(v -> {
                if (itemActionCallback != null) {
                    itemActionCallback.onResendClick(message);
                }
            });
        }
        // Status is applied last, so it overrides any visibility the subclass set on the status
        // views.
        onMessageStatusConfiguredOrUpdated(message);
    }

    protected void configItemStyle() {
    }

    protected void onBubbleClick() {
    }

    public void onHolderViewRecycled() {
    }

    public void onAckUserUpdate(int count) {
    }

    /**
     * Shows the message's current status again (e.g. after a download or send step).
     */
    public void updateMessageMessageStatus(EMMessage msg) {
        onMessageStatusConfiguredOrUpdated(msg);
    }

    protected void onMessageStatusConfiguredOrUpdated(EMMessage msg) {
        // With no status, the views stay as they are.
        if (msg == null || msg.status() == null) {
            return;
        }
        switch (msg.status()) {
            // CREATE and INPROGRESS both show the spinner, SUCCESS hides both, and FAIL shows only
            // the error icon, which is the resend target.
            case CREATE:
                onMessageStatusCreated(null);
                break;
            case SUCCESS:
                onMessageStatusSuccessInternal();
                break;
            case INPROGRESS:
                onMessageStatusInProgressInternal();
                break;
            case FAIL:
                onMessageStatusErrorInternal();
                break;
        }
    }

    protected void onMessageStatusCreated(List<Object> payloads) {
        setStatusViews(VISIBLE, GONE);
    }

    protected void onMessageStatusSuccessInternal() {
        setStatusViews(GONE, GONE);
    }

    protected void onMessageStatusInProgressInternal() {
        setStatusViews(VISIBLE, GONE);
    }

    protected void onMessageStatusErrorInternal() {
        setStatusViews(GONE, VISIBLE);
    }

    private void setStatusViews(int progress, int status) {
        if (progressBar != null) {
            progressBar.setVisibility(progress);
        }
        if (statusView != null) {
            statusView.setVisibility(status);
        }
    }

    /**
     * The list this row is shown in, or null while it is not in one.
     */
    public RecyclerView getParentRecyclerView() {
        android.view.ViewParent parent = getParent();
        // Walks up through any wrapping layouts until a RecyclerView is found, not only the direct
        // parent.
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return (RecyclerView) parent;
    }

    /**
     * The row's adapter position in its list, RecyclerView.NO_POSITION outside one.
     */
    public int getChildAdapterPosition() {
        RecyclerView recyclerView = getParentRecyclerView();
        // Asks the list rather than using the bound position, which can be stale after inserts or
        // removals.
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(this);
    }

    /**
     * An object parsed from the message, kept with the row until it shows another message.
     */
    public Object getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(Object messageObject) {
        this.messageObject = messageObject;
    }
}
