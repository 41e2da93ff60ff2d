package com.hyphenate.easeim.section.group.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public class GroupMemberAdapter extends BaseQuickAdapter<ImGroupUserEntity, BaseViewHolder> {
    public GroupMemberAdapter() {
        // The layout is fixed when the adapter is built, so changing IM_DARK_MODE later does not
        // affect this adapter.
        super(AppConfigLocal.IM_DARK_MODE ? R.layout.hxim_group_member_item_dark : R.layout.hxim_group_member_item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImGroupUserEntity item) {
        PendantAvatarWrapperLayout view = baseViewHolder.getView(R.id.avatar);
        TextView nameView = baseViewHolder.getView(R.id.name);
        String url = UrlUtils.fixPhotoUrl(item.getAvatar());
        view.displayAvatar(url);
        nameView.setText(item.getName());
        // 0xA5FFFFFF is white at alpha 165/255, about 65%. In light mode the layout's own colour
        // is kept.
        if (AppConfigLocal.IM_DARK_MODE) {
            nameView.setTextColor(0xA5FFFFFF);
        }

        // The listener is replaced on every bind, so a recycled row opens the user it now shows.
        view.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                RouterUserCenter.navigateUserCenterScreen(null, item.getUserIdLong(), null);
            }
        });
    }
}
