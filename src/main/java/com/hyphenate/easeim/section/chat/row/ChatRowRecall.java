/*
 * Shows the notice left where a recalled message was. If this device sent the message, it shows a
 * fixed self-recall string and a visible edit action. Tapping that action posts a re-edit event
 * carrying the attribute "recall_content". For received messages it shows the attribute
 * "recall_user_name" if present. Otherwise it looks up the sender's name asynchronously, only
 * writing it if the row still shows the same message. On recycling, any callbacks pending on the
 * handler are cleared.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowRecall extends EaseChatRow {

    private TextView contentView;

    private TextView editTextView;

    public ChatRowRecall(ViewGroup root, Context context, boolean isSender) {
        super(root, context, isSender);
    }

    @Override
    protected void onInflateView() {
        int layout = isUseDarkMode() ? R.layout.im_row_recall_message_dark  : R.layout.im_row_recall_message;
        inflater.inflate(layout, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.text_content);
        editTextView = (TextView) findViewById(R.id.im_action_edit);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    private Handler mHideHandler;

    @Override
    protected void onSetupView() {
        if (message.direct() == EMMessage.Direct.SEND) {
            // The string resource is passed through String.format with no arguments, so it is
            // shown as it stands.
            String txt = String.format(context.getString(R.string.msg_recall_by_self));
            contentView.setText(txt);

            editTextView.setVisibility(View.VISIBLE);
            final String recallContent = message.getStringAttribute("recall_content", "");
            // The listener captures recallContent from this bind and posts it with the
            // conversation id; the other three arguments are null.
            editTextView.setOnClickListener(view -> {
                ImEventBusHelperInternal.notifyMessageReeditClick(message.conversationId(), null, null, null, recallContent);
            });
        } else {
            // Only the sender may re-edit, so the edit action is hidden for received recalls.
            editTextView.setVisibility(View.GONE);

            String nickName = message.getStringAttribute("recall_user_name", "");
            if(!TextUtils.isEmpty(nickName)) {
                // The name is put before the fixed wording, so "X" gives "X 撤回了一条消息".
                String txt =String.format("%1$s 撤回了一条消息", nickName);
                contentView.setText(txt);
            } else {
                // Cleared so text from a previous bind does not show while the lookup is pending.
                contentView.setText("");
                final EMMessage boundMessage = message;
                ImUserCacheHelper.getUserReturnOnce(message.getFrom(), response -> {
                    // Writes only if the row has not been rebound to another message in the
                    // meantime.
                    if (message == boundMessage) {
                        String userName = response.getName();
                        String txt = String.format(context.getString(R.string.msg_recall_by_user), userName);
                        contentView.setText(txt);
                    }
                });
            }
        }
    }

    @Override
    public void onHolderViewRecycled() {
        super.onHolderViewRecycled();
        // Removes every pending callback and message from the handler and drops it, so none runs
        // against a recycled row.
        if (mHideHandler != null) {
            mHideHandler.removeCallbacksAndMessages(null);
            mHideHandler = null;
        }
    }
}
