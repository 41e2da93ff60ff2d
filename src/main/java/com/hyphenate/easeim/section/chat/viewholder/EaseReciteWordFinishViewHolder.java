/*
 * Opens the word recitation screen for a word task shared in a chat bubble, and handles receipts
 * for received messages. A tap accepts only custom messages with the "DT:wordTaskMsg" event. It
 * parses the "wordTask" extra into a WordTaskExEntity and routes to the recite-words path. The
 * bundle carries both the task id and the full entity. The receipt method sends a direct read ack
 * in single chats when channel ack is off and the message is unacked, and otherwise hands the
 * message to EaseDingMessageHelper.
 */
package com.hyphenate.easeim.section.chat.viewholder;

import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.exceptions.HyphenateException;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseReciteWordFinishViewHolder extends EaseChatRowViewHolder {

    public EaseReciteWordFinishViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // super.onBubbleClick is not called, so the base class does not see this tap.
        try {
        if (message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
            if ("DT:wordTaskMsg".equals(body.event())) {
                String wordTaskJson = (String) message.ext().get("wordTask");
                // A missing extra or a null parse ends the tap with no feedback.
                if (wordTaskJson != null) {
                    WordTaskExEntity wordTaskEntity = (WordTaskExEntity) GsonUtil.fromJson(wordTaskJson, WordTaskExEntity.class);
                    if(wordTaskEntity != null) {
                        Bundle bundle = new Bundle();
                        // Both the id under "arg_id" and the full entity under "arg_entity" go
                        // into the same bundle for the recite-words screen.
                        bundle.putString("arg_id", wordTaskEntity.getId());
                        bundle.putSerializable("arg_entity", wordTaskEntity);
                        RouteCenter.navigate("/study/recite-words", bundle);
                    }
                }
            }
        }
        } catch (Exception ex) {
            // Exceptions from the cast, the parsing or navigation show this toast.
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        // send read ack for single chats when channel ack is disabled.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck() && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                // Acks using the sender and message id, in single chats only.
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // The exception is printed and the method still returns, so the ding ack is not
                // tried afterwards.
                e.printStackTrace();
            }
            return;
        }
        // Taken for group chats, messages already acked, or when channel ack is enabled.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }
}
