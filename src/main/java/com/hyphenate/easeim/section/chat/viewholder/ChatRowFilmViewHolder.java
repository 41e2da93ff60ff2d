/*
 * Joins the film room shared in a bubble when it is tapped. Like the moment holder, it prefers the
 * BaseRoomEntity stored on the chat row and falls back to parsing the message through
 * ChatRowFilmRoomAdapterDelegate. It then passes the result to
 * FilmRoomService.joinRoomIfNecessary.
 */
package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.delegates.ChatRowFilmRoomAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.base.FilmRoomService;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.util.ToastUtil;

public class ChatRowFilmViewHolder extends EaseChatRowViewHolder {
    public ChatRowFilmViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        try {
            EaseChatRow chatRow = getChatRow();
            BaseRoomEntity entity = null;
            // The row's object is reused only when it is a BaseRoomEntity; otherwise the message
            // is parsed again.
            if (chatRow != null && chatRow.getMessageObject() instanceof BaseRoomEntity) {
                entity = (BaseRoomEntity) chatRow.getMessageObject();
            } else {
                entity = ChatRowFilmRoomAdapterDelegate.parseMessageObject(message);
            }
            // The entity goes through without a null check, with false as the second argument.
            FilmRoomService.getInstance().joinRoomIfNecessary(entity, false);
        } catch (Exception ex) {
            // Errors from the row, the parsing or the join call all end in a centered toast.
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }
}
