/*
 * Renders profile label strings. The values MAN and WOMAN become a male or female icon with the
 * text hidden, and any other string is shown as text with the icon hidden.
 */
package com.bralatec.module_my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.module_login.R;

import java.util.List;

public class PersonalCenterLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonalCenterLabelAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each branch sets the visibility of both views, since a recycled holder may still show
        // the icon or text of an earlier item.
        if ("MAN".equals(item)) {
            helper.setImageResource(com.bralatec.module_login.R.id.ivSex, com.bralatec.module_login.R.mipmap.icon_gender_male);
            helper.setGone(com.bralatec.module_login.R.id.ivSex, false);
            helper.setGone(R.id.tvName, true);
        } else if ("WOMAN".equals(item)) {
            helper.setImageResource(com.bralatec.module_login.R.id.ivSex, com.bralatec.module_login.R.mipmap.icon_gender_female);
            helper.setGone(com.bralatec.module_login.R.id.ivSex, false);
            helper.setGone(R.id.tvName, true);
        } else {
            helper.setGone(R.id.tvName, false);
            helper.setGone(com.bralatec.module_login.R.id.ivSex, true);
            helper.setText(R.id.tvName, item);
        }
    }

    /**
     * Only delegates to the base adapter and leaves the count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
