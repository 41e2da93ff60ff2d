/*
 * Renders report reasons as selectable RTextView chips. Each row shows the wrapped dictionary
 * entry's value. Background, border and text color switch on the item's checked flag.
 */
package com.bralatec.module_login.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.bean.common.CheckedDictionaryEntity;
import com.bralatec.lib_base.bean.common.DictionaryEntity;
import com.bralatec.module_login.R;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<CheckedDictionaryEntity, BaseViewHolder> {

    /**
     * Taken once from the application context when the adapter is built.
     */
    private Resources resources = Utils.getApp().getResources();

    public ReportAdapter(int layoutResId, List<CheckedDictionaryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckedDictionaryEntity item) {
        // Unwraps the checked wrapper to reach the dictionary entry that holds the display value.
        DictionaryEntity checkedDictionaryEntity = CheckedDictionaryEntity.unwrap(item);

        helper.setText(R.id.tvName, checkedDictionaryEntity.getValue());

        RTextView textView = helper.getView(R.id.tvName);
        RTextViewHelper helperLine = textView.getHelper();

        // Both branches set all three colors, so a recycled row never keeps the other state's
        // look.
        if (item.isChecked()) {
            helperLine.setBackgroundColorNormal(resources.getColor(R.color.color_19ff7385));
            helperLine.setBorderColorNormal(resources.getColor(R.color.color_ffff7385));
            textView.setTextColor(resources.getColor(R.color.color_ffff7385));
        } else {
            helperLine.setBackgroundColorNormal( resources.getColor(R.color.white));
            helperLine.setBorderColorNormal(resources.getColor(R.color.color_999));
            textView.setTextColor(resources.getColor(R.color.color_999));
        }
    }
}
