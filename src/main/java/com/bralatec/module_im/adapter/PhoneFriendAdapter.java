/*
 * Binds phone contacts from a list given at construction, with an invite icon that reflects the
 * checked state and the contact's name or number. addChildClickViewIds registers the invite icon,
 * so its clicks reach the adapter's child click listener.
 */
package com.bralatec.module_im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.bralatec.lib_base.bean.friend.CheckedFriendEntity;
import com.bralatec.lib_base.bean.friend.FriendEntity;
import com.bralatec.lib_base.logger.LogUtils;

import java.util.List;

public class PhoneFriendAdapter extends BaseQuickAdapter<CheckedFriendEntity, BaseViewHolder> {

    public PhoneFriendAdapter(int layoutResId, List<CheckedFriendEntity> friendEntityEntities) {
        super(layoutResId, friendEntityEntities);
        addChildClickViewIds(R.id.ivInvite);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CheckedFriendEntity bean) {
        LogUtils.debug("convert");
        // Logs the full data size on every bind as debug output.
        LogUtils.debug(getData().size());

        // Both states set an icon, so a recycled holder is always reset.
        if (bean.isChecked()) {
            baseViewHolder.setImageResource(R.id.ivInvite, R.mipmap.im_icon_invite_success);
        } else {
            baseViewHolder.setImageResource(R.id.ivInvite, R.mipmap.im_icon_invite);
        }

        FriendEntity friendEntity = CheckedFriendEntity.unwrap(bean);
        // Shows the contact name when it is non-empty, otherwise the phone number.
        if (friendEntity.getPhoneUserName() != null && !friendEntity.getPhoneUserName().isEmpty())
            baseViewHolder.setText(R.id.tvName, friendEntity.getPhoneUserName());
        else
            baseViewHolder.setText(R.id.tvName, friendEntity.getPhoneNumber());
    }
}
