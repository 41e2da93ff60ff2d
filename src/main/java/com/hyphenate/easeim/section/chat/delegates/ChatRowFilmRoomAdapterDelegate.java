/*
 * Shows film room messages in the chat list and decodes the room they carry. Matching checks the
 * custom message event "DT:videoMsg" directly instead of going through MessageRowTypeUtils.
 * getEaseChatRow and createViewHolder build a ChatRowFilmRoom with a ChatRowFilmViewHolder. The
 * creation, binding and attach/detach/recycle overrides only forward to the base class, so they
 * add no behavior. The static parseMessageObject maps the "room" ext entry onto RoomEntity with
 * GsonUtils.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowFilmRoom;
import com.hyphenate.easeim.section.chat.viewholder.ChatRowFilmViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.room.RoomEntity;

import java.util.List;

/**
 * Delegate for film room messages.
 */
public class ChatRowFilmRoomAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // The type is checked before the body is cast to EMCustomMessageBody. Without this check,
        // a text or image message would throw ClassCastException while the adapter looks up its
        // view type.
        if (item.getType() == EMMessage.Type.CUSTOM) {
            // Only the exact event string "DT:videoMsg" matches. A null event makes equals return
            // false instead of throwing.
            return "DT:videoMsg".equals(((EMCustomMessageBody) item.getBody()).event());
        }
        return false;
    }

    @Override
    protected EaseChatRow    getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on
        // unchanged.
        return new ChatRowFilmRoom(parent, parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, String tag) {
        // Only forwards to the base class. View creation, and the call into getEaseChatRow and
        // createViewHolder, work exactly as they do in the parent.
        return super.onCreateViewHolder(parent, tag);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the film-specific holder subclass and gives it the same click listener.
        return new ChatRowFilmViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(EaseChatRowViewHolder holder, int position, @NonNull List<Object> payloads, EMMessage data) {
        // Payload binding is left entirely to the base class.
        super.onBindViewHolder(holder, position, payloads, data);
    }

    @Override
    public void onBindViewHolder(EaseChatRowViewHolder holder, int position, @NonNull EMMessage item) {
        // Full binding is left entirely to the base class.
        super.onBindViewHolder(holder, position, item);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycling, detach and attach below all call super with no extra work.
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Parses the room carried by a film room message.
     *
     * @param message
     * @return the room, or null if the message carries none
     */
    public static RoomEntity parseMessageObject(EMMessage message) {
        RoomEntity entity = null;
        // A null message or a non-custom message returns null before any cast, so the body cast
        // below is always safe to perform.
        if (message != null && message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            String event = body.event();
            // Any other event returns null.
            if ("DT:videoMsg".equals(event)) {
                // The ext value is cast to String. A missing key gives null and skips parsing.
                String roomContent = (String) message.ext().get("room");
                if (roomContent != null) {
                    // This call is not wrapped in try/catch, unlike the sibling parsers. Any
                    // exception GsonUtils throws for bad JSON reaches the caller instead of
                    // producing a toast and null.
                    entity = GsonUtils.fromJson(roomContent, RoomEntity.class);
                }
            }
        }
        return entity;
    }
}
