/*
 * Binds each phrase entry into one row, with getPcontent written to tvEn and getPcn to tvCn. The
 * layout id comes from the caller and must hold both views.
 */
package com.bralatec.module_study.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.study.WordDetailPhraseChildEntity;
import com.bralatec.module_study.R;

import java.util.List;

public class StudyWordDetailRelativeAdapter extends BaseQuickAdapter<WordDetailPhraseChildEntity, BaseViewHolder> {

    public StudyWordDetailRelativeAdapter(int layoutResId, @Nullable List<WordDetailPhraseChildEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WordDetailPhraseChildEntity relativeChild) {

        holder.setText(R.id.tvEn, relativeChild.getPcontent());
        holder.setText(R.id.tvCn, relativeChild.getPcn());
    }
}
