/*
 * Renders moment-label chips with a grey default and id-based selection, in its own highlight
 * color. The constructor takes only a layout, so items are supplied after construction, and
 * setSelected must give a non-null id list before binding.
 */
package com.bralatec.module_chatmate.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_base.bean.label.SimpleLabelEntity;

import java.util.List;

public class ChatmateFindMateMomentsAdapter extends BaseQuickAdapter<SimpleLabelEntity, BaseViewHolder> {

    private List<String> selected;

    public ChatmateFindMateMomentsAdapter(int layout) {
        super(layout);
    }

    public void setSelected(List<String> selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SimpleLabelEntity em) {
        RTextView tv = baseViewHolder.itemView.findViewById(R.id.chatmateTv);
        tv.setText(em.getName());
        // Reset to grey before the check so recycled chips lose an earlier highlight.
        tv.setTextColor(ColorUtils.getColor(R.color.color_999));
        RBaseHelper helper = tv.getHelper();
        helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_f2f2f2));
        if (selected.contains(em.getId())) {
            tv.setTextColor(Color.WHITE);
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FF9B73));
        }
    }
}
