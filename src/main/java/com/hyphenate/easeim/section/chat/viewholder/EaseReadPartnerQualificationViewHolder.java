/*
 * Opens a chat mate teacher's profile from a shared profile bubble and handles read receipts for
 * received profile messages. A tap takes a custom message with the "DT:chatMateTeacherProfileMsg"
 * event, reads its "chatMateTeacherProfile" extra and parses it into a ChatmateUserEntity. The
 * whole entity is then sent to the profile home route as a Serializable. The setMessage, setData
 * and setDataList overrides add no behavior: setMessage is empty, and the other two only call
 * super. Receipts follow the same rule as the other holders: a direct read ack in single chats
 * when channel ack is off, and the ding ack helper otherwise.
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
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseReadPartnerQualificationViewHolder extends EaseChatRowViewHolder {

    public EaseReadPartnerQualificationViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Deprecated
    public void setMessage(EMMessage msg) {

    }

    @Override
    public void setData(EMMessage item, int position) {
        super.setData(item, position);
    }

    @Override
    public void setDataList(List<EMMessage> data, int position) {
        super.setDataList(data, position);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The base tap handler is not called, so a tap only does the routing below.
        try {
        if (message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
            if ("DT:chatMateTeacherProfileMsg".equals(body.event())) {
                String chatMateTeacherProfileJson = (String) message.ext().get("chatMateTeacherProfile");
                // A missing extra or a null parse means nothing opens.
                if (chatMateTeacherProfileJson != null) {
                    ChatmateUserEntity chatmateTeacherEntity = (ChatmateUserEntity) GsonUtil.fromJson(chatMateTeacherProfileJson, ChatmateUserEntity.class);
                    if(chatmateTeacherEntity != null) {
                        Bundle bundle = new Bundle();
                        // The full entity is sent rather than an id, so the profile screen gets
                        // all parsed fields under "arg_entity".
                        bundle.putSerializable("arg_entity", chatmateTeacherEntity);
                        RouteCenter.navigate("/study/chat-mate/profile/home", bundle);
                    }
                }
            }
        }
        } catch (Exception ex) {
            // Failures in the cast, the parse or the route show this toast.
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        // send read ack for single chats when channel ack is disabled.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck() && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                // Sends the read ack straight to the sender of this message.
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // Ack failures are printed; control still returns, skipping the ding ack.
                e.printStackTrace();
            }
            return;
        }
        // Used for non-single chats, acked messages, or when channel ack is enabled.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }
}
