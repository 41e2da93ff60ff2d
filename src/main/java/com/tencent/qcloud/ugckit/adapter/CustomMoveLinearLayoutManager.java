/*
 * LinearLayoutManager whose smooth scrolls run at an adjustable pace. Each smoothScrollToPosition
 * builds a new CustomLinearSmoothScroller, which reads moveSpeedPerInch from the enclosing
 * manager, so setSpeedSlow takes effect on the next scroll started.
 */
package com.tencent.qcloud.ugckit.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomMoveLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds taken to scroll one inch; a larger value gives a slower scroll.
     */
    private float moveSpeedPerInch = 50f;

    public CustomMoveLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new CustomLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * factor scales the 50 ms base; for example, factor 3 gives 150 ms per inch.
     */
    public void setSpeedSlow(int factor){
        moveSpeedPerInch=factor*50f;
    }



    private class CustomLinearSmoothScroller extends LinearSmoothScroller {

        private CustomLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics display) {
            // Converts time per inch into time per pixel: at densityDpi 480 and the default 50,
            // each pixel takes about 0.104 ms.
            return moveSpeedPerInch / (float) display.densityDpi;
        }

    }

}
