/*
 * Binds each label or category entity to one text view by its name field.
 */
package com.bralatec.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.module_study.R;

import java.util.List;

public class ChatMateUserLabelAdapter extends BaseQuickAdapter<SimpleLabelOrCategoryEntity, BaseViewHolder> {


    /**
     * The layout passed in must contain a view with id studyTv, which convert fills.
     */
    public ChatMateUserLabelAdapter(int layoutResId, List<SimpleLabelOrCategoryEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SimpleLabelOrCategoryEntity category) {
        viewHolder.setText(R.id.studyTv, category.name);
    }
}
