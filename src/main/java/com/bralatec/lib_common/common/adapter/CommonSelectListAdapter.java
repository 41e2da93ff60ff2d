/*
 * Lists checked dictionary entries as text rows, showing each entry's value and coloring the text
 * by its checked state. The first row gets rounded top corners of 24 dp and every other row gets
 * square ones, with a white background on all rows.
 */
package com.bralatec.lib_common.common.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.bean.common.CheckedDictionaryEntity;
import com.bralatec.lib_base.bean.common.DictionaryEntity;
import com.bralatec.lib_common.R;

import java.util.List;

public class CommonSelectListAdapter extends BaseQuickAdapter<CheckedDictionaryEntity, BaseViewHolder> {
    public CommonSelectListAdapter(int layoutResId, List<CheckedDictionaryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckedDictionaryEntity item) {
        // unwrap yields the DictionaryEntity whose value is displayed at the end of the bind.
        DictionaryEntity data = CheckedDictionaryEntity.unwrap(item);
        RTextView textView = helper.getView(R.id.tvName);
        RTextViewHelper ruffianHelper = textView.getHelper();
        // Both branches set the corners explicitly, because a recycled view may still carry the
        // first row's rounded corners.
        if (getItemPosition(item) == 0) {
            ruffianHelper.setCornerRadiusTopLeft(ConvertUtils.dp2px(24));
            ruffianHelper.setCornerRadiusTopRight(ConvertUtils.dp2px(24));
        } else {
            ruffianHelper.setCornerRadiusTopLeft(0);
            ruffianHelper.setCornerRadiusTopRight(0);
        }
        ruffianHelper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
        // Both the checked and unchecked colors are set on every bind, for the same reason of view
        // reuse.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_ffff7385));
        } else {
            helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.Black_333333));
        }
        helper.setText(R.id.tvName, data.getValue());
    }
}
