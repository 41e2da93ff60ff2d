package com.hyphenate.easeim.section.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.interf.BaseImUser;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;

import java.util.List;

public class GroupAtMemberAdapter extends BaseQuickAdapter<BaseImUser, BaseViewHolder> {
    /**
     * The dark flag picks the layout once. Both layouts must contain imIvAvatar and imTvNickname.
     */
    public GroupAtMemberAdapter(List<BaseImUser> data, boolean dark) {
        super(dark ? R.layout.item_group_at_member_dark : R.layout.item_group_at_member, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseImUser bean) {
        RImageView imIvAvatar = holder.getView(R.id.imIvAvatar);
        BaseGlideRequestHelper.showAvatar(imIvAvatar, bean.getBaseAvatar(), 2);
        holder.setText(R.id.imTvNickname, bean.getBaseNickname());
    }
}
