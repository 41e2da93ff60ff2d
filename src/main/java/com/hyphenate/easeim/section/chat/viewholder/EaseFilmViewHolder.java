/*
 * Opens a film's detail screen from a shared film bubble and handles read receipts for received
 * film messages. A tap needs a custom message with the "DT:filmMsg" event and a "film" extra. That
 * extra is parsed with GsonUtil into a BaseFilmEntity, and its string id is routed to the film
 * detail path under the "_film_id_" key. The receipt method chooses between a direct read ack and
 * the ding ack helper using the channel-ack config, the acked flag and the chat type.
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
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseFilmViewHolder extends EaseChatRowViewHolder {

    public EaseFilmViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // super.onBubbleClick is not invoked here, so only the routing below reacts to a tap.
        try {
        if (message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
            if ("DT:filmMsg".equals(body.event())) {
                String filmJson = (String) message.ext().get("film");
                // Missing extras and null parse results end silently, without a toast.
                if (filmJson != null) {
                    BaseFilmEntity filmEntity = (BaseFilmEntity) GsonUtil.fromJson(filmJson, BaseFilmEntity.class);
                    if(filmEntity != null) {
                        Bundle bundle = new Bundle();
                        // The string form of the id is sent under the key the film detail screen
                        // reads.
                        bundle.putString("_film_id_", filmEntity.getIdString());
                        RouteCenter.navigate("/film/detail", bundle);
                    }
                }
            }
        }
        } catch (Exception ex) {
            // Cast, parse and routing failures all end in this toast.
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        // send read ack for single chats when channel ack is disabled.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck() && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            // All three conditions must hold: channel ack disabled, message not yet acked, and a
            // single chat.
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // Only logged; the early return below runs whether the ack succeeded or failed.
                e.printStackTrace();
            }
            return;
        }
        // Handles every case the branch above skips, such as group chats.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }
}
