/*
 * Renders language-level filter chips from key-value entries and highlights each entry whose id is
 * in the selected list. setSelected must supply a non-null list before binding. When that list is
 * empty, the chip named with the no-limit label lights up, so an empty selection reads as no
 * filter.
 */
package com.bralatec.module_chatmate.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

import java.util.List;

public class ChatmateFindMateLevelAdapter extends BaseQuickAdapter<BaseKeyValueEntity, BaseViewHolder> {

    List<String> selected;

    public ChatmateFindMateLevelAdapter(int layout, List<BaseKeyValueEntity> data) {
        super(layout, data);
    }

    public void setSelected(List<String> selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseKeyValueEntity item) {
        RTextView tv = baseViewHolder.itemView.findViewById(R.id.chatmateTv);
        // Text and background are reset to grey first, so a recycled chip does not keep a previous
        // highlight.
        tv.setTextColor(ColorUtils.getColor(R.color.color_999));
        RBaseHelper helper = tv.getHelper();
        helper.setBackgroundColorNormal(Utils.getApp().getResources().getColor(R.color.color_f2f2f2));
        tv.setText(item.getName());
        // "no limit" is highlighted when nothing is selected
        if (item.getName().equals("不限") && selected.size() == 0) {
            tv.setTextColor(Color.WHITE);
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_ff7385));
        }
        // This check is independent of the one above and either is enough to highlight, so a
        // selected id lights its chip whatever its name.
        if (selected.contains(item.getId())) {
            tv.setTextColor(Color.WHITE);
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_ff7385));
        }
    }
}
