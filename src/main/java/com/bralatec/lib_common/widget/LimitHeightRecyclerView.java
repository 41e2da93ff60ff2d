/*
 * Caps the height that RecyclerView measures against at the screen height from ScreenUtils. It
 * reads that height on the first measure and reuses it on later passes.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.utils.ScreenUtils;

public class LimitHeightRecyclerView extends RecyclerView {
    public static final String TAG = "LimitHeightRecyclerView";

    int screenHeight = 0;

    public LimitHeightRecyclerView(Context context) {
        super(context);
    }

    public LimitHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Zero means not read yet. The value is kept afterwards, so later changes in screen height
        // are not picked up.
        if(screenHeight == 0){
            screenHeight = ScreenUtils.screenHeight(getContext());
        }

        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize =  MeasureSpec.getSize(widthSpec);

        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize =  MeasureSpec.getSize(heightSpec);

        // Only the size is capped and the mode is kept. For example, an AT_MOST 3000 spec on a
        // 2000 px screen becomes AT_MOST 2000, while an UNSPECIFIED spec of size 0 passes through
        // unchanged.
        if(heightSize > screenHeight){
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(screenHeight, heightMode));
        } else{
            super.onMeasure(widthSpec, heightSpec);
        }

    }
}
