/*
 * Binds blacklisted users to list rows, showing each entry's avatar through the pendant avatar
 * layout, its name and its signature. The remove button is registered as a child-click view, so
 * taps on it reach the child-click listener the host sets on this adapter.
 */
package com.bralatec.module_my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.user.BlacklistUserEntity;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_login.R;

import java.util.List;

public class BlackNameAdapter extends BaseQuickAdapter<BlacklistUserEntity, BaseViewHolder> {

    public BlackNameAdapter(int layoutResId, List<BlacklistUserEntity> data) {
        super(layoutResId, data);
        // Without this registration the adapter's child-click listener never fires for tvRemove.
        addChildClickViewIds(com.bralatec.module_login.R.id.tvRemove);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistUserEntity blackListBean) {
        String avatar = blackListBean.getAvatar();

        PendantAvatarWrapperLayout ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.displayAvatar(avatar);
        helper.setText(com.bralatec.module_login.R.id.tvName, blackListBean.getName());
        helper.setText(com.bralatec.module_login.R.id.tvSign, blackListBean.getSignature());
    }
}
