package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.exceptions.HyphenateException;
import com.bralatec.lib_base.bean.media.SimpleDramaEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.router.RouterVideo;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseSnippetViewHolder extends EaseChatRowViewHolder {
    public EaseSnippetViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    /**
     * Opens the drama detail screen only for a custom body with event "DT:snippetMsg" whose
     * "snippet" attribute parses to an entity with a video. Any other message does nothing.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        // A non-custom body fails the cast, and a non-string "snippet" or bad JSON also throws.
        // All of these end in a toast instead of a crash.
        try {
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            if ("DT:snippetMsg".equals(body.event())) {
                String stringAttribute = (String) message.ext().get("snippet");
                if (stringAttribute != null) {
                    SimpleDramaEntity snippetEntity = GsonUtil.fromJson(stringAttribute, SimpleDramaEntity.class);
                    // Navigation uses only the id, but an entity without a video is ignored.
                    if (snippetEntity != null && snippetEntity.getVideo() != null) {
                        RouterVideo.navigateDramaDetailScreen(snippetEntity.getId());
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        boolean sendChannelAck = EaseIM.getInstance().getConfigsManager().enableSendChannelAck();
        // Send the message ack to server.
        if (!sendChannelAck && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // A failed read ack is only printed; the message stays unacked.
                e.printStackTrace();
            }
        } else {
            EaseDingMessageHelper.get().sendAckMessage(message);
        }
    }
}
