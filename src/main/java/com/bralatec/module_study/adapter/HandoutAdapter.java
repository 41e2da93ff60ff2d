/*
 * Binds each handout to a row by loading its URI into ivBg through the shared ImageView load
 * extension, with the default cover drawable passed for all three drawable arguments.
 */
package com.bralatec.module_study.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.study.CourseHandoutEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.module_study.R;

import java.util.List;

public class HandoutAdapter extends BaseQuickAdapter<CourseHandoutEntity, BaseViewHolder> {
    public HandoutAdapter(int layoutResId, List<CourseHandoutEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseHandoutEntity handoutBean) {
        ImageView ivBg = baseViewHolder.getView(R.id.ivBg);
        ImageViewExtKt.load(
                ivBg,
                handoutBean.getUri(),
                R.drawable.ic_cover_default,
                R.drawable.ic_cover_default,
                R.drawable.ic_cover_default,
                true
        );


    }

    /**
     * Adds nothing to the base recycling behaviour.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }
}
