/*
 * Renders personality-label chips, grey by default and highlighted in their own color when the
 * item id is in the selected list. Data is set after construction, and setSelected must supply a
 * non-null id list before any bind.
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
import com.bralatec.lib_base.bean.label.SimpleLabelEntity;

import java.util.List;

public class ChatmateFindMatePersonalityAdapter extends BaseQuickAdapter<SimpleLabelEntity, BaseViewHolder> {

    private List<String> selected;

    public ChatmateFindMatePersonalityAdapter(int layout) {
        super(layout);
    }

    public void setSelected(List<String> selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SimpleLabelEntity em) {
        RTextView tv = baseViewHolder.itemView.findViewById(R.id.chatmateTv);
        tv.setText(em.getName());
        // The defaults are applied on every bind, so a chip that was highlighted for another item
        // returns to grey.
        tv.setTextColor(ColorUtils.getColor(R.color.color_999));
        RBaseHelper helper = tv.getHelper();
        helper.setBackgroundColorNormal(Utils.getApp().getResources().getColor(R.color.color_f2f2f2));
        // The match uses String equality on the item id against the selected ids.
        if (selected.contains(em.getId())) {
            tv.setTextColor(Color.WHITE);
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_6440F3));
        }
    }
}
