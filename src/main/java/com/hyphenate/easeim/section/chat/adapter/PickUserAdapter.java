/*
 * Lists users grouped under first-letter headers. Each row computes the letter of its nickname and
 * shows the header only when that letter differs from the previous item's letter. Avatar URLs are
 * normalized with UrlUtils.fixPhotoUrl before loading.
 */
package com.hyphenate.easeim.section.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.adapter.EaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.bralatec.lib_base.util.UrlUtils;

import java.util.List;

public class PickUserAdapter extends EaseBaseRecyclerViewAdapter<EaseUser> {

    @Override
    public EaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new PickUserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hxim_widget_contact_item, parent, false));
    }

    private class PickUserViewHolder extends EaseViewHolder<EaseUser> {

        private TextView mHeader;
        private EaseImageView mAvatar;
        private TextView mName;
        private TextView mSignature;
        private TextView mUnreadMsgNumber;

        public PickUserViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            mHeader = findViewById(R.id.header);
            mAvatar = findViewById(R.id.avatar);
            mName = findViewById(R.id.name);
            mSignature = findViewById(R.id.signature);
            mUnreadMsgNumber = findViewById(R.id.unread_msg_number);
        }

        @Override
        public void setData(EaseUser item, int position) {
            // 此处展示好友的首字母
            String letter = EaseCommonUtils.getLetter(item.getNickname());
            // The header is reset to hidden first, because a recycled holder may still show a
            // header from an earlier row.
            mHeader.setVisibility(View.GONE);
            // Position 0 short-circuits, so getItem(-1) is never reached. Example: if nicknames
            // give letters A, A, B, then row 0 shows A, row 1 matches A and stays hidden, and row
            // 2 shows B. Groups form only when items with the same letter are adjacent, and a null
            // letter keeps the header hidden.
            if (position == 0 || (letter != null
                    && !letter.equals(EaseCommonUtils.getLetter(PickUserAdapter.this.getItem(position - 1).getNickname())))) {
                if(!TextUtils.isEmpty(letter)) {
                    mHeader.setVisibility(View.VISIBLE);
                    mHeader.setText(letter);
                }
            }

            mName.setText(item.getNickname());
            EaseUserUtils.showUserAvatar(PickUserAdapter.this.mContext, UrlUtils.fixPhotoUrl(item.getAvatar()), mAvatar);
        }

        @Override
        public void setData(EaseUser item, int position, List<Object> payloads) {
           // Payload updates ignore the payloads and redraw header, name and avatar.
           setData(item,position);
        }
    }
}
