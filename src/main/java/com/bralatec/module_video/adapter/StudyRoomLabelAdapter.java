/*
 * Binds each label entity into a list row: it writes the name into the tvName view, then colors
 * that view by the item's position so labels cycle through four text-and-background color pairs.
 * The color depends on where the item sits in the adapter's data, not on the label itself, so
 * every fourth row repeats the same pair.
 */
package com.bralatec.module_video.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_video.R;

import java.util.List;

public class StudyRoomLabelAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {

    public StudyRoomLabelAdapter(int layoutResId, @Nullable List<LabelEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LabelEntity labelBean) {

        baseViewHolder.setText(R.id.tvName,labelBean.getName());

        RTextView rTextView = baseViewHolder.getView(R.id.tvName);
        RTextViewHelper helper = rTextView.getHelper();
        // Position is looked up in the adapter's data for this entity, and position%4 picks the
        // pair: position 6 gives 2, the third pair, and position 4 restarts at the first. A
        // negative position would match no case, because Java's % keeps the sign, so the recycled
        // view would keep its previous colors.
        int position= getItemPosition(labelBean);

        switch (position%4) {
            case 0:
                rTextView.setTextColor(getContext().getResources().getColor(R.color.color_fff9bb83));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1AF9BB83));
                break;
            case 1:
                rTextView.setTextColor(getContext().getResources().getColor(R.color.color_ff77D3D6));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1A77D3D6));
                break;
            case 2:
                rTextView.setTextColor(getContext().getResources().getColor(R.color.color_ffF88B82));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1AF88B82));
                break;
            case 3:
                rTextView.setTextColor(getContext().getResources().getColor(R.color.color_ff829CF8));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_1A829CF8));
                break;

        }


    }
}
