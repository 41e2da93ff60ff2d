/*
 * Renders selectable label chips, drawing the ones whose id is in the selected list as white text
 * on a highlight color and the rest in grey. The id list comes from setSelected and is read on
 * each bind, so it must be set to a non-null list before binding, and the adapter must be
 * refreshed after it changes.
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

public class ChatmateFindMateClipsAdapter extends BaseQuickAdapter<SimpleLabelEntity, BaseViewHolder> {

    private List<String> selected;

    public ChatmateFindMateClipsAdapter(int layout, List<SimpleLabelEntity> data) {
        super(layout, data);
    }

    public void setSelected(List<String> selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleLabelEntity em) {
        RTextView tv = holder.itemView.findViewById(R.id.chatmateTv);
        holder.setText(R.id.chatmateTv, em.getName());
        // The grey style is applied on every bind before the check, so a recycled chip drops any
        // earlier highlight.
        holder.setTextColor(R.id.chatmateTv, ColorUtils.getColor(R.color.color_999));
        RBaseHelper helper = tv.getHelper();
        helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_f2f2f2));
        if (selected.contains(em.getId())) {
            tv.setTextColor(Color.WHITE);
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_ff7385));
        }
    }
}
