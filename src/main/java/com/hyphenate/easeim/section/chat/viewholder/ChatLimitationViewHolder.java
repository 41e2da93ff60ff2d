/*
 * Sends a tap on a limitation-notice bubble to the VIP page, but only when
 * IMMessageLimitationHelper extracts type 2 from the message. The recycle and detach overrides
 * only delegate to the base class.
 */
package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.IMMessageLimitationHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.bralatec.lib_common.router.RouterUserCenter;

public class ChatLimitationViewHolder extends EaseChatRowViewHolder {
    public ChatLimitationViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void onDetached() {
        super.onDetached();
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The type comes from the message, so the same row reacts differently per message.
        int type = IMMessageLimitationHelper.extractLimitationType(message);
        if(type == 2) {
            // 12 is passed through unchanged as the single argument.
            RouterUserCenter.navigateContextVipPage(12);
        }
    }
}
