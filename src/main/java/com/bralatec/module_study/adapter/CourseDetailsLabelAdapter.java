/*
 * Reuses the shared course label binding but recolors each label's text and background for the
 * course details screen, and shows at most four labels however many the data holds.
 */
package com.bralatec.module_study.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.adapter.StudyCourseLabelAdapter;

import java.util.List;

/**
 * @描述: 课程详情标签 adapter
 */
public class CourseDetailsLabelAdapter extends StudyCourseLabelAdapter {

    public CourseDetailsLabelAdapter(int layoutResId, List<LabelEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LabelEntity labelBean) {
        // The base binding runs first so that the color changes below overwrite its styling.
        super.convert(baseViewHolder, labelBean);
        RTextView tv = (RTextView) baseViewHolder.getView(R.id.tvName);
        RTextViewHelper helper = tv.getHelper();
        tv.setTextColor(getContext().getResources().getColor(R.color.color_879bf1));
        helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_F2F5FD));
    }

    @Override
    protected int getDefItemCount() {
        // Caps only the count. Six labels display four, while four or fewer keep the base count.
        if(getData().size() > 4){
            return 4;
        }
        return super.getDefItemCount();
    }
}
