/*
 * Sizes the pager's height to the view registered for the current page. Pages register their views
 * by position. resetHeight records the position and asks for a new layout. onMeasure then measures
 * that view with unbounded height and fixes the pager to the result.
 */
package com.bralatec.flo_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager whose height follows the page shown: pages register their views with
 * {@link #setObjectForPosition}, and {@link #resetHeight} sizes the pager to that page's content.
 */
public class MyViewPager extends ViewPager {
    /**
     * Views keyed by page position; a later registration for the same position replaces the
     * earlier one.
     */
    private final Map<Integer, View> pages = new HashMap<>();
    /**
     * Position whose view onMeasure sizes to; it starts at 0 and is set by each resetHeight call,
     * even one that requests no layout.
     */
    private int current;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        // Compares the number of registered views with the position, not whether that position is
        // registered: with views at 0 and 1, position 1 passes (2 > 1) and position 2 does not.
        if (pages.size() > position) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                // Reapplying the params starts a new layout pass, and that pass runs onMeasure for
                // the new current page.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(lp);
            } else {
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            // UNSPECIFIED height lets the page report its full content height instead of one
            // clipped to the pager's bound.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = page.getMeasuredHeight();
            // With no view for the position, or a measured height of 0, the incoming spec is kept
            // and ViewPager measures as usual.
            if (h > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
