/*
 * Binds relation-user rows for a share picker, showing each friend's avatar, name and an invite
 * icon that turns into a checked box once that friend is selected. Selection is kept inside the
 * adapter as a list of the other user's ids, so it survives row recycling and convert reads it
 * back on every bind.
 */
package com.bralatec.lib_common.share.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<RelationUserEntity, BaseViewHolder> {

    /**
     * When true, names are tinted translucent white; otherwise the layout's own text colour is
     * left alone.
     */
    private boolean isDark;

    /**
     * Ids of selected friends; addSelected keeps this list free of duplicates.
     */
    private List<String> selected;

    public FriendAdapter(List<RelationUserEntity> data, boolean isDark) {
        super(R.layout.share_adapter_friend, data);
        // Registers ivInvite so taps on the icon go to the child-click listener rather than the
        // row click.
        addChildClickViewIds(R.id.ivInvite);
        selected = new ArrayList<>();
        this.isDark = isDark;
    }

    /**
     * Entries without another user are ignored. Adding does not refresh any row, so the caller has
     * to notify the adapter before the icon changes.
     */
    public void addSelected(RelationUserEntity node) {
        if (node.getOtherUser() != null && !selected.contains(node.getOtherUser().getId())) {
            selected.add(node.getOtherUser().getId());
        }
    }

    public void clearSelected() {
        selected.clear();
    }

    /**
     * A row with no other user is never reported as selected.
     */
    public boolean isSelected(RelationUserEntity node) {
        if (node.getOtherUser() != null) {
            return selected.contains(node.getOtherUser().id);
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder holder, RelationUserEntity item) {

        if (isSelected(item)) {
            holder.setImageResource(R.id.ivInvite, R.drawable.check_box_on);
        } else {
            holder.setImageResource(R.id.ivInvite, R.mipmap.share_icon_invite);
        }


        Glide.with(getContext())
                .load(item.getOtherUser() != null ? UrlUtils.fixAvatarUrl(item.getOtherUser().getAvatar()) : null)
                .placeholder(R.drawable.common_default_user_pic)
                .into((ImageView) holder.getView(R.id.ivAvatar));

        holder.setText(R.id.tvName, item.getOtherUser() != null ? item.getOtherUser().getUserName() : "");

        if (isDark) {
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(getContext(), R.color.color_white_alpha_60));
        }
    }
}
