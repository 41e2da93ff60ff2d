/*
 * Extends the label adapter so a horizontal strip shows only the labels that fit on one line. Each
 * bind measures every label up to and including the bound one at 10sp plus 24dp of padding. A
 * label is hidden when the left edge plus that sum passes the right edge. Both edges must be set
 * before the adapter is attached.
 */
package com.bralatec.module_study.adapter;

import android.text.TextPaint;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_study.R;

import java.util.List;

public class LabelAdapterOneLine extends LabelAdapter {
    /**
     * Edges of the host list; both are 0 until set, which hides any label with a width.
     */
    int rvRightPos = 0;
    int rvLeftPos = 0;
    /**
     * Width of the labels from the first one up to the one being bound; worked out again on
     * each bind.
     */
    int totalWidth = 0;

    public LabelAdapterOneLine(int layoutResId, List<LabelEntity> data) {
        super(layoutResId, data);
    }

    public void setRvRightPos(int rvRightPos) {
        this.rvRightPos = rvRightPos;
    }
    public void setRvLeftPos(int rvLeftPos) {
        this.rvLeftPos = rvLeftPos;
    }

    //对于每一个上面的标签列表，都要来重新进行计算
    //应该是，每个item依次来计算，
    @Override
    protected void convert(BaseViewHolder holder, LabelEntity bean) {
        super.convert(holder, bean);
        RTextView tv = holder.getView(R.id.tvName);
        tv.setText(bean.getName());

        // A fresh paint at 10sp estimates the label widths, so the fit test assumes that text
        // size.
        TextPaint mtp = new TextPaint();
        mtp.setTextSize(SizeUtils.sp2px(10));
        //计算文字的长度再加上前后是24的内边距
        int mTextWidth = (int) mtp.measureText(bean.getName()) + SizeUtils.dp2px(24);
        totalWidth = 0;
        for (LabelEntity item : getData()) {
            // Stops at the first identical entry. For example, widths 60, 80 and 70 with left 20
            // and right 180: the third label's total is 210, and 230 > 180 hides it.
            if (item == bean) break;
            totalWidth += (int) mtp.measureText(item.getName()) + SizeUtils.dp2px(24);
        }
        totalWidth += mTextWidth;

        //判断要不要顯示當前的按鈕
        if ((totalWidth + rvLeftPos) > rvRightPos) {
            // INVISIBLE keeps the label's space. Totals only grow, so the labels after it are
            // hidden too.
            tv.setVisibility(View.INVISIBLE);


        } else
            tv.setVisibility(View.VISIBLE);
    }
}
