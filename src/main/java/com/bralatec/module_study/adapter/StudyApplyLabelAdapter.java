/*
 * Shows selectable labels and lets the user check up to maxSelectCount of them. Each bind counts
 * the checked labels across all data to decide colours; a tap flips the item's checked flag,
 * redraws the whole list and reports the new count to the listener.
 */
package com.bralatec.module_study.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_base.bean.common.BaseCheckedEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.label.SearchLabelEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.module_study.R;

import java.util.List;

public class StudyApplyLabelAdapter extends BaseQuickAdapter<SearchLabelEntity, BaseViewHolder> {

    /**
     * Upper limit on checked labels, 10 unless changed; rows bound before a change keep their old
     * colouring until redrawn.
     */
    private int maxSelectCount = 10;
    private LabelSelectedChangedListener listener;

    public StudyApplyLabelAdapter(int layoutResId, List<SearchLabelEntity> data) {
        super(layoutResId, data);

    }

    public void setOnSelectedChangedListener(LabelSelectedChangedListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchLabelEntity item) {
        //标签
        LabelEntity bean = SearchLabelEntity.unwrap(item);
        BaseCheckedEntity baseCheckedEntity = SearchLabelEntity.unwrapCheckedItem(item);

        RTextView view = holder.getView(R.id.studyTv);
        view.setText(bean.getName());

        RBaseHelper helper = view.getHelper();

        // Checked labels get the highlight text and background regardless of the limit.
        if (baseCheckedEntity.isChecked()) {
            view.setTextColor(ColorUtils.getColor(R.color.color_6989E8));
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_F0F3FD));
        } else {
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_f2));
            // Once the limit is reached every unchecked label is greyed out, for example the
            // eleventh label when 10 of a 10 limit are checked.
            if (getSelectedCount() >= maxSelectCount) {
                view.setTextColor(Color.parseColor("#cccccc"));
            } else {
                view.setTextColor(ColorUtils.getColor(R.color.color_999));
            }
        }

        holder.itemView.setOnClickListener(new OnSingleClickListener(mView -> {
            // At the limit, taps on unchecked labels are ignored, while checked labels can always
            // be unchecked to free a slot.
            if (getSelectedCount() >= maxSelectCount && !baseCheckedEntity.isChecked()) {
                return;
            }

            baseCheckedEntity.setChecked(!baseCheckedEntity.isChecked());
            // The whole list is redrawn because the grey state of every unchecked row depends on
            // the total count.
            notifyDataSetChanged();

            if (listener != null) {
                listener.onChange(item, getSelectedCount());
            }
        }, 1000L));
    }

    /**
     * Scans all data on each call, so binding n rows costs n scans of the list.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        for (SearchLabelEntity entry : getData()) {
            if (SearchLabelEntity.unwrapCheckedItem(entry).isChecked()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    public interface LabelSelectedChangedListener {
        void onChange(SearchLabelEntity entity, int count);
    }
}
