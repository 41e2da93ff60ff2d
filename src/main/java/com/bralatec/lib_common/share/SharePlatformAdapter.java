/*
 * RecyclerView adapter that binds each ImageResourceEntity's drawable to ivTag and its name to
 * tvName. An optional dark flag recolours the name text.
 */
package com.bralatec.lib_common.share;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.common.ImageResourceEntity;
import com.bralatec.lib_common.R;

import java.util.List;

public class SharePlatformAdapter extends BaseQuickAdapter<ImageResourceEntity, BaseViewHolder> {

    /**
     * Set only through the three-argument constructor; otherwise it stays false.
     */
    private boolean isDark;

    public SharePlatformAdapter(int layoutResId, List<ImageResourceEntity> data) {
        super(layoutResId, data);
    }

    public SharePlatformAdapter(int layoutResId, boolean isDark, List<ImageResourceEntity> data) {
        super(layoutResId, data);

        this.isDark = isDark;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResourceEntity item) {

        helper.setImageResource(R.id.ivTag, item.getIdRes());
        helper.setText(R.id.tvName, item.getName());
        // In light mode the text colour is never set, so tvName keeps the colour from the item
        // layout. Because isDark is fixed per adapter, recycled views never need to be reset.
        if (isDark) {
            helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_white_alpha_60));
        }
    }
}
