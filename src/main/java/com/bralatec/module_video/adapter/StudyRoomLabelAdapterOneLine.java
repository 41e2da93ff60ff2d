/*
 * Keeps labels on one row by adding each bound item's estimated pill width to a running total. Any
 * item whose total plus the left offset passes the right edge is made invisible. rvRight and
 * rvleft must be set before binding: with both left at 0, every label with any width is hidden.
 */
package com.bralatec.module_video.adapter;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_video.R;

import java.util.List;

public class StudyRoomLabelAdapterOneLine extends StudyRoomLabelAdapter {
    int rvRight = 0;
    int rvleft = 0;
    int totalWidth = 0;

    public StudyRoomLabelAdapterOneLine(int layoutResId, @Nullable List<LabelEntity> data) {
        super(layoutResId, data);
    }

    public void setRvRight(int rvRight) {
        this.rvRight = rvRight;
    }

    public void setRvleft(int rvleft) {
        this.rvleft = rvleft;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LabelEntity labelBean) {
        super.convert(baseViewHolder, labelBean);
        RTextView rTextView = baseViewHolder.getView(R.id.tvName);
        rTextView.setText(labelBean.getName());
        TextPaint mPaint = new TextPaint();
        mPaint.setTextSize(SizeUtils.sp2px(10));// 字号(sp)
        // Measures with a fresh paint at 10sp rather than the view's own paint, so the estimate
        // matches the view only if the layout also uses 10sp.
        int strWidth = (int) mPaint.measureText(labelBean.getName());// 计算TextView宽度
        int realStrWidth = strWidth + SizeUtils.dp2px(24);// 加上左右padding(12dp)
        // totalWidth grows with every convert call, so the outcome follows bind order. With rvleft
        // 20, rvRight 300 and three 112px labels, the totals 112 and 224 give 132 and 244, both
        // visible; 336 gives 356, hidden.
        totalWidth += realStrWidth;
        if (totalWidth + rvleft > rvRight) {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            rTextView.setVisibility(View.INVISIBLE);
        } else {
            rTextView.setVisibility(View.VISIBLE);
        }


    }
}
