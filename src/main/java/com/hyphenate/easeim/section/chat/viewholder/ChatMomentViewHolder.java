/*
 * Opens a shared moment when its bubble is tapped. onBubbleClick first reuses the
 * SimpleMomentEntity already attached to the chat row. If none is attached, it parses one from the
 * message through ChatMomentAdapterDelegate. The media type then decides the target: "VIDEO" goes
 * to the vlog route with a share entry type, and anything else to the dynamic detail screen.
 */
package com.hyphenate.easeim.section.chat.viewholder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.delegates.ChatMomentAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.router.RouterDynamic;

public class ChatMomentViewHolder extends EaseChatRowViewHolder {
    public ChatMomentViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Any failure while reading or routing ends in a centered toast and no navigation.
        try {
        EaseChatRow chatRow = getChatRow();
        SimpleMomentEntity entity = null;
        // Uses the object the row already holds, so the tap does not parse again when the row is
        // bound.
        if(chatRow != null && chatRow.getMessageObject() instanceof  SimpleMomentEntity) {
            entity = (SimpleMomentEntity) chatRow.getMessageObject();
        } else {
            // Runs when the row is missing or holds something else; parseMessageObject may return
            // null, which is handled below.
            entity = ChatMomentAdapterDelegate.parseMessageObject(message);
        }
        // A null entity or media type means nothing opens.
        if(entity != null && entity.getMediaType() != null) {
            // The match is exact and case-sensitive, so "video" takes the detail branch.
            if ("VIDEO".equals(entity.getMediaType())) {
                Bundle bundle = new Bundle();
                // The id and entry type travel as string extras under these keys; the vlog screen
                // reads them there.
                bundle.putString("vlog_id", entity.getIdString());
                bundle.putString("vlog_video_entry_type", "share");
                ARouter.getInstance().build("/video/vlogs")
                        .with(bundle)
                        .navigation(getContext());
            } else {
                // Every non-video media type lands here, with true as the second argument.
                RouterDynamic.navigateDynamicDetailScreen(entity.getIdString(), true);
            }
        }
        } catch (Exception e) {
            ToastUtil.showCenter("数据异常");
        }
    }
}
