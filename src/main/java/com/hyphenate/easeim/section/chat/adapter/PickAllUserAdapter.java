/*
 * Lists users with the contact item layout, showing only nickname and avatar. Unlike
 * PickUserAdapter, it never shows letter headers and passes avatar URLs through unchanged.
 */
package com.hyphenate.easeim.section.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.adapter.EaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class PickAllUserAdapter extends EaseBaseRecyclerViewAdapter<EaseUser> {

    @Override
    public EaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new PickUserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hxim_widget_contact_item, parent, false));
    }

    /**
     * View references are looked up once in initView and reused on every setData call for the
     * recycled row.
     */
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
            // The header is hidden on every bind, so no row in this list shows a letter group
            // header.
            mHeader.setVisibility(View.GONE);
            mName.setText(item.getNickname());
            EaseUserUtils.showUserAvatar(PickAllUserAdapter.this.mContext, item.getAvatar(), mAvatar);
        }

        @Override
        public void setData(EaseUser item, int position, List<Object> payloads) {
           // Payload-based partial updates rebind the whole row the same way as a full bind.
           setData(item,position);
        }
    }
}
