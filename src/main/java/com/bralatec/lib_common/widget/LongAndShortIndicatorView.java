/*
 * Draws a row of page indicators for a ViewPager2: the current page gets a wide 16x4 dp pink bar,
 * and every other page gets a 4x4 dp gray dot. A realCount of -1 means one indicator per adapter
 * item. Any other value is the number of real pages, and an adapter with exactly two more items is
 * treated as a looping pager whose first and last items are copies. setViewPager2 draws the first
 * state after layout and rebuilds the row on each newly selected page.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.lib_common.R;

public class LongAndShortIndicatorView extends LinearLayout {
    ViewPager2 viewPager2;
    int realCount = -1;

    public LongAndShortIndicatorView(Context context) {
        super(context);
    }

    public LongAndShortIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongAndShortIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LongAndShortIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public void setViewPager2(ViewPager2 viewPager) {
        this.viewPager2 = viewPager;
        // Posting runs the setup after the pager's pending work, by which time the adapter is
        // expected to be set, since init reads its item count.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if(realCount == -1){
                    init(0);
                }else{
                    // With a real count set, the first real page in a looping adapter sits at
                    // position 1, which init maps back to 0.
                    init(1);
                }
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // lastPos starts at 0, so a first selection of position 0 does not rebuild
                        // the row that the posted init already drew.
                        if(position != lastPos){
                            lastPos = position;
                            init(position);
                        }
                    }
                });
            }
        });
    }

    void init(int pos){
        // A real count of 0 only clears the row, before the adapter is read.
        if(realCount == 0){
            removeAllViews();
            return;
        }
        int count = viewPager2.getAdapter().getItemCount();

        // 循环模式下首尾各多一页，需要映射回真实位置
        if(realCount != -1 && count - realCount == 2){
            if(pos == 0){
                pos = realCount - 1;
            }else if(pos == count - 1){
                pos = 0;
            }else{
                pos -= 1;
            }
        }

        removeAllViews();
        // Every indicator is rebuilt on each call rather than restyled in place.
        int num = realCount == -1 ? count : realCount;

        for(int i = 0; i < num; i++){
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams lp;
            if(i == pos){
                textView.setBackgroundResource(R.drawable.common_ff7385_r200);
                lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(4));
            }else{
                textView.setBackgroundResource(R.drawable.common_f2f2f2_r200);
                lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(4), SizeUtils.dp2px(4));
            }
            lp.leftMargin = SizeUtils.dp2px(2);
            lp.rightMargin = SizeUtils.dp2px(2);

            textView.setLayoutParams(lp);
            addView(textView);
        }
    }

    int lastPos = 0;
}
