/*
 * Opens a teacher's home page from a shared teacher bubble and sends a receipt for received
 * teacher messages. A tap reads the "teacher" JSON extra of a "DT:teacherMsg" custom message,
 * parses it into a TeacherEntity and routes to the teacher home path with the id under "arg_id".
 * handleReceivedMessageStatus sends either a direct read ack or a ding ack, depending on chat
 * type, config and the message's acked flag.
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
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseCourseTeacherViewHolder extends EaseChatRowViewHolder {

    public EaseCourseTeacherViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // super.onBubbleClick is not called, so the base class's tap handling does not run for
        // this row.
        try {
        if (message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
            if ("DT:teacherMsg".equals(body.event())) {
                String teacherProfileJson = (String) message.ext().get("teacher");
                // Without the extra, or when parsing gives null, the tap does nothing.
                if (teacherProfileJson != null) {
                    TeacherEntity teacherEntity = (TeacherEntity) GsonUtil.fromJson(teacherProfileJson, TeacherEntity.class);
                    if(teacherEntity != null) {
                        Bundle bundle = new Bundle();
                        // The teacher page reads the id from "arg_id"; only the id is sent, not
                        // the entity.
                        bundle.putString("arg_id", teacherEntity.getId());
                        RouteCenter.navigate("/study/teacher-home", bundle);
                    }
                }
            }
        }
        } catch (Exception ex) {
            // Cast or parse failures end in a centered toast.
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        // send read ack for single chats when channel ack is disabled.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck() && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            // The read ack needs the sender id and the message id.
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // A failed ack is only printed; the return still follows, so no ding ack is sent
                // as a fallback.
                e.printStackTrace();
            }
            return;
        }
        // Reached for group chats, for messages already acked, or when channel ack is on.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }
}
