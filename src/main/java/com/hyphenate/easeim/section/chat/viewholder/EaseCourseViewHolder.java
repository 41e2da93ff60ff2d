/*
 * Opens a course's detail page from a shared course bubble and sends a receipt for received course
 * messages. A tap accepts only custom messages with the "DT:courseMsg" event, parses the "course"
 * extra into a CourseEntity and calls RouterStudy with its id. The receipt logic sends a direct
 * read ack in single chats when channel ack is off and the message is unacked; otherwise it leaves
 * the ack to EaseDingMessageHelper.
 */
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
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.router.RouterStudy;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseCourseViewHolder extends EaseChatRowViewHolder {

    public EaseCourseViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The base tap handler is skipped, since super is not called.
        try {
        if (message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
            if ("DT:courseMsg".equals(body.event())) {
                String courseJson = (String) message.ext().get("course");
                // A missing "course" extra or a null parse result means no navigation.
                if (courseJson != null) {
                    CourseEntity courseEntity = (CourseEntity) GsonUtil.fromJson(courseJson, CourseEntity.class);
                    if(courseEntity != null) {
                        // 12 and true are passed as they stand along with the course id.
                        RouterStudy.navigateCourseDetailPage(courseEntity.getId(), 12, true);
                    }
                }
            }
        }
        } catch (Exception ex) {
            // Any exception from the cast, the JSON or the route shows the toast.
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        // send read ack for single chats when channel ack is disabled.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck() && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                // Acks by sender and message id, which needs the message to carry both.
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // A failure is logged and still returns, so the ding helper is not used as a
                // fallback.
                e.printStackTrace();
            }
            return;
        }
        // The path for group or room messages, already-acked messages, and configs with channel
        // ack on.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }
}
