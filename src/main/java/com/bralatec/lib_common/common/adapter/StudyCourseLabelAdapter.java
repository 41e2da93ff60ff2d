/*
 * Shows label names and colors them in a repeating cycle of four text and background pairs, chosen
 * by each item's position. Labels at positions 0, 4 and 8 share one pair, labels at 1, 5 and 9
 * share the next, and so on. The background is set through the RTextView helper, not through the
 * view itself.
 */
package com.bralatec.lib_common.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_common.R;

import java.util.List;

public class StudyCourseLabelAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {

    public StudyCourseLabelAdapter(int layoutResId, @Nullable List<LabelEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LabelEntity labelBean) {
        baseViewHolder.setText(R.id.tvName, labelBean.getName());
        RTextView tvName = baseViewHolder.getView(R.id.tvName);
        RTextViewHelper helper = tvName.getHelper();
        // The position is looked up from the item itself. A non-negative position gives a
        // remainder from 0 to 3, while a negative position gives a negative remainder that matches
        // no case and leaves the view's earlier colors.
        switch (getItemPosition(labelBean) % 4) {
            case 0:
                // Each text color is paired with a background from the same resource family;
                // position 5 gives 5 % 4 = 1 and uses the second pair.
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_fff9bb83));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1AF9BB83));

                break;
            case 1:
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_ff77D3D6));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1A77D3D6));
                break;
            case 2:
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_ffF88B82));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1AF88B82));
                break;
            case 3:
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_ff829CF8));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1A829CF8));
                break;

        }
    }
}
