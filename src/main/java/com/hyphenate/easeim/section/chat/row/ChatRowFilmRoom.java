/*
 * Chat row that shares a room as a card with cover image, room name and a one-line invitation. The
 * layout is chosen only by sender side. onSetupView takes the RoomEntity cached on the row or
 * parses it once through ChatRowFilmRoomAdapterDelegate, then loads the playing film's cover with
 * Glide and sets the texts.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.chat.delegates.ChatRowFilmRoomAdapterDelegate;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;

public class ChatRowFilmRoom extends EaseChatRow {

    private TextView mTextViewFilmName;
    private RImageView mImageViewFilmCover;
    private TextView mTextViewDesc;

    public ChatRowFilmRoom(ViewGroup viewGroup, Context context, boolean isSender) {
        super(viewGroup, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Unlike the other rows, there is no dark-mode variant; only the sender side picks the
        // layout.
        inflater.inflate(isMessageItemSenderStyle ?
                R.layout.ease_row_sent_watch_film : R.layout.ease_row_received_watch_film, this);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    @Override
    protected void onFindViewById() {
        mTextViewFilmName = (TextView) findViewById(R.id.tv_film_name);
        mImageViewFilmCover = (RImageView) findViewById(R.id.image);
        mTextViewDesc = (TextView) findViewById(R.id.tvDesc);
    }

    @Override
    public void onHolderViewRecycled() {
        super.onHolderViewRecycled();
    }

    @Override
    protected void onSetupView() {
        try {
            // Reuses an entity already stored with setMessageObject, so rebinding the same message
            // skips parsing.
            RoomEntity roomEntity = (RoomEntity) getMessageObject();
            if (roomEntity == null) {
                roomEntity = ChatRowFilmRoomAdapterDelegate.parseMessageObject(message);
                // Stores the parsed entity so the next bind takes the cached path above.
                setMessageObject(roomEntity);
            }

            // The cover loads only when both the playing film and its video exist; the URL goes
            // through UrlUtils.fixAvatarUrl first.
            if (roomEntity.getPlayingFilm() != null && roomEntity.getPlayingFilm().getVideo() != null) {
                GlideLoadImageUtil.loadImage(getContext(), UrlUtils.fixAvatarUrl(roomEntity.getPlayingFilm().getVideo().getCover()), mImageViewFilmCover);
            }

            // A null room name becomes an empty string so a reused row does not keep the previous
            // name.
            mTextViewFilmName.setText(roomEntity.getName() != null ? roomEntity.getName() : "");

            // The description is one of two fixed invitations: study rooms get the study line, all
            // other rooms the watch line.
            if (roomEntity.isStudyRoom()) {
                mTextViewDesc.setText("快来和我一起学习吧");
            } else {
                mTextViewDesc.setText("快来和我一起看剧吧");
            }

        } catch (Exception e) {
            // Covers a null parse result, a wrong cached type or any view error with a toast
            // instead of a crash.
            ToastUtil.showCenter("数据异常");
        }
    }

}
