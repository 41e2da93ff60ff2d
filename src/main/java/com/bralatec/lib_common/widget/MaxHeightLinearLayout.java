/*
 * A LinearLayoutCompat whose measured height is capped at a maximum worked out once, in the
 * constructor, from XML attributes and the screen height. The cap defaults to 0.6 of the screen
 * height when neither attribute is positive. onMeasure clamps EXACTLY and AT_MOST specs to that
 * cap. An UNSPECIFIED spec becomes an AT_MOST spec of the cap plus the height of an optional
 * header view. setHeaderView and setHeaderViewHeight must be called before measuring to have any
 * effect.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bralatec.lib_common.R;

public class MaxHeightLinearLayout extends LinearLayoutCompat {
    public MaxHeightLinearLayout(Context context) {
        super(context);
        init();
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    /**
     * The loop visits only the attributes actually set, so unset ones keep their zero defaults.
     */
    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                mMaxRatio = typedArray.getFloat(attr, DEFAULT_MAX_RATIO);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                mMaxDimen = typedArray.getDimension(attr, DEFAULT_MAX_DIMEN);
            }
        }
        typedArray.recycle();
    }

    private static final float DEFAULT_MAX_RATIO = 0f;
    private static final float DEFAULT_MAX_DIMEN = 0f;
    private static final float DEFAULT_MAX_RATIO_WITHOUT_ARGU = 0.6f;

    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxDimen = DEFAULT_MAX_DIMEN;
    private float mMaxHeight = 0f;
    private View mHeaderView;
    private int mHeaderViewHeight = -1;

    /**
     * The cap is chosen from the two attributes. For example, on a 2000 px screen: neither set
     * gives 1200, ratio 0.5 gives 1000, a dimension of 800 gives 800, and both together give
     * min(800, 1000) = 800.
     */
    private void init() {
        if (mMaxDimen <= 0 && mMaxRatio <= 0) {
            mMaxHeight = getScreenHeight(getContext()) * DEFAULT_MAX_RATIO_WITHOUT_ARGU;
        } else if (mMaxDimen <= 0 && mMaxRatio > 0) {
            mMaxHeight = mMaxRatio * getScreenHeight(getContext());
        } else if (mMaxDimen > 0 && mMaxRatio <= 0) {
            mMaxHeight = mMaxDimen;
        } else {
            mMaxHeight = Math.min(mMaxDimen, mMaxRatio * getScreenHeight(getContext()));
        }
    }

    /**
     * The header height is looked up in order: an explicit value set through setHeaderViewHeight,
     * then the header's measured height, then a fresh measure of the header, and finally 0 when
     * there is no header.
     */
    private int getHeaderViewHeight(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeaderViewHeight != -1) {
            return mHeaderViewHeight;
        }

        if (mHeaderView != null) {
            if (mHeaderView.getMeasuredHeight() > 0) {
                return mHeaderView.getMeasuredHeight();
            }

            // The header is measured against a spec built from its own layout height with a
            // zero-sized unspecified parent, so it needs layout params.
            mHeaderView.measure(widthMeasureSpec, ViewGroup.getChildMeasureSpec(0, 0, mHeaderView.getLayoutParams().height));
            return mHeaderView.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = (heightSize > mMaxHeight) ? (int) mMaxHeight : heightSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            // For example, with a cap of 1200 and a 100 px header, an UNSPECIFIED spec of size 0
            // becomes AT_MOST 1300, and children can then no longer grow without bound.
            heightSize = heightSize > 0 ? (heightSize > mMaxHeight ? (int) mMaxHeight : heightSize) : (int) mMaxHeight;
            heightSize += getHeaderViewHeight(widthMeasureSpec, heightMeasureSpec);
            heightMode = MeasureSpec.AT_MOST;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // EXACTLY and AT_MOST keep their mode, so the header height is added only in the
            // UNSPECIFIED case.
            heightSize = (heightSize > mMaxHeight) ? (int) mMaxHeight : heightSize;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    /**
     * On API 30 and higher this uses the bounds of the current window metrics; older versions use
     * the default display's height.
     */
    private int getScreenHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics().getBounds();
            return bounds.height();
        } else {
            return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setHeaderViewHeight(int height) {
        // Passing -1 goes back to using or measuring the header view.
        mHeaderViewHeight = height;
    }
}
