/*
 * Opens a user's profile when a shared user card bubble is tapped. For custom messages with the
 * "DT:profileMsg" event, it reads the "userProfile" JSON from the extras and parses it with
 * GsonUtil into a ShareUserEntity. The entity's string id is then parsed as a long for the user
 * center route.
 */
package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.model.ShareUserEntity;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.router.RouterUserCenter;

import rxhttp.wrapper.utils.GsonUtil;

public class ChatUserCardViewHolder extends EaseChatRowViewHolder {
    public ChatUserCardViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
                // Other events are ignored without feedback.
                if ("DT:profileMsg".equals(body.event())) {
                    String profileJson = (String) message.ext().get("userProfile");
                    // A missing profile extra does nothing, while a null parse result shows the
                    // toast below.
                    if (profileJson != null) {
                        ShareUserEntity entity = (ShareUserEntity) GsonUtil.fromJson(profileJson, ShareUserEntity.class);
                        if (entity != null) {
                            // getId must hold decimal digits; for example "10023" becomes 10023L,
                            // while a non-numeric or null id throws and reaches the catch. The
                            // other two arguments are passed as null.
                            RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(entity.getId()), null);
                        } else {
                            // Reached only when the JSON was present but parsed to null.
                            ToastUtil.showCenter("无法获取用户信息!");
                        }
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showCenter("数据异常");
        }
    }
}
