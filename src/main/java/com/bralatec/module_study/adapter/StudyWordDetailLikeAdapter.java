/*
 * Binds each related-word entry into one row, with getHwd written to tvEn and getTran to tvCn. The
 * caller supplies the layout, and it must contain both ids.
 */
package com.bralatec.module_study.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.study.WordDetailRelWordChildEntity;
import com.bralatec.module_study.R;

import java.util.List;

public class StudyWordDetailLikeAdapter extends BaseQuickAdapter<WordDetailRelWordChildEntity, BaseViewHolder> {

    public StudyWordDetailLikeAdapter(int layoutResId, @Nullable List<WordDetailRelWordChildEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WordDetailRelWordChildEntity likeChild) {
        // setText returns the holder, so both texts are set in one chain.
        holder
                .setText(R.id.tvEn, likeChild.getHwd())
                .setText(R.id.tvCn, likeChild.getTran());
    }
}
