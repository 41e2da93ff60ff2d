/*
 * Binds chat groups, each wrapped with a checked flag, for the share picker. The flag drives the
 * invite or checked icon, and the group's member list feeds a composite avatar. Unlike the friend
 * list, selection lives on each item, so callers toggle the wrapper and then rebind the row.
 */
package com.bralatec.lib_common.share.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.common.BaseCheckedEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.NinePatchAvatarView;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<BaseCheckedEntity<ChatGroupEntity>, BaseViewHolder> {

    private boolean isDark;

    /**
     * The caller supplies the row layout, but it must contain ivInvite, tvName and
     * ninePatchAvatarView, because convert looks all three up.
     */
    public GroupAdapter(int layoutResId, boolean isDark, List<BaseCheckedEntity<ChatGroupEntity>> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivInvite);
        this.isDark = isDark;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseCheckedEntity<ChatGroupEntity> item) {
        if (item.isChecked()) {
            holder.setImageResource(R.id.ivInvite, R.drawable.check_box_on);
        } else  {
            holder.setImageResource(R.id.ivInvite, R.mipmap.share_icon_invite);
        }

        ChatGroupEntity chatGroup = item.getData();
        holder.setText(R.id.tvName, chatGroup.getName());

        if (isDark) {
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(getContext(), R.color.color_white_alpha_60));
        }

        NinePatchAvatarView ninePatchAvatarView = holder.getView(R.id.ninePatchAvatarView);
        List groupMembers = chatGroup.getMembers();
        // When the member list is null, the avatar view is not repopulated for this row.
        if (groupMembers != null) {
            ninePatchAvatarView.populateGroupAvatars(groupMembers);
        }
    }
}
