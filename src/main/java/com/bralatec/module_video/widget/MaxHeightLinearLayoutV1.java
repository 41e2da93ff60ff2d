/*
 * Limits a LinearLayout's height to mMaxHeight, computed once at construction from optional ratio
 * and dimension attributes and the screen height. When pre-scroll mode is on and the height spec
 * is UNSPECIFIED, onMeasure instead tries to size the view from a target scroll parent's height.
 * That height has sticky views subtracted and an offset taken from the scrolling, header or pivot
 * view added. Unlike a two-pass approach, the offset here is read from existing layout and measure
 * state before the single final measure. When that path declines, the incoming spec is capped and
 * passed to LinearLayout.
 */
package com.bralatec.module_video.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.widget.FixedLinearLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.scroll.IConsecutiveScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout capped at mMaxHeight, fixed at construction. In pre-scroll mode it instead takes
 * the height of a target scroll parent, minus sticky views, plus the scrolling child's, header
 * view's or pivot view's offset.
 */
@Deprecated
public class MaxHeightLinearLayoutV1 extends FixedLinearLayout implements IConsecutiveScroller {

    /**
     * Used only when neither attribute is positive, e.g. 0.6 × 2400 px = 1440 px.
     */
    private static final float DEFAULT_MAX_RATIO_WITHOUT_ARGU = 0.6f;
    private static final float DEFAULT_MAX_RATIO = 0.0f;
    private static final float DEFAULT_MAX_DIMEN = 0.0f;

    /**
     * Stays at 0, meaning absent, unless the mhv_HeightRatio attribute is present.
     */
    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxDimen = DEFAULT_MAX_DIMEN;
    /**
     * Pixel cap; only init assigns it, so it reflects the screen height at construction.
     */
    private float mMaxHeight = 0;

    /**
     * Gate for handleScrollViewPreScrollMode; false by default.
     */
    private boolean mInScrollViewPreScrollMode = false;
    /**
     * Lets an UNSPECIFIED spec's positive hint be kept when it is below the cap.
     */
    private boolean mLimitSizeWhenUnspecified = false;
    /**
     * True requests EXACTLY for the pre-scroll spec, false AT_MOST.
     */
    private boolean mPreScrollModeScrollingViewExactSize = true;
    /**
     * Requires a scrolling view and a positive top offset for the pre-scroll path.
     */
    private boolean mIncludingHeaderHeight = true;

    private View mTargetScrollingView;
    private View mTargetPivotView;
    private View mTargetHeaderView;
    /**
     * Its measured height is the base of the pre-scroll height; if null, that path declines.
     */
    private View mTargetScrollViewParent;

    /**
     * With no attributes, init falls to the 60%-of-screen branch.
     */
    public MaxHeightLinearLayoutV1(Context context) {
        super(context);
        init();
    }

    public MaxHeightLinearLayoutV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightLinearLayoutV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    /**
     * Reads only attributes present in XML, then recycles the TypedArray.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int attrCount = ta.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                mMaxRatio = ta.getFloat(attr, DEFAULT_MAX_RATIO);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                mMaxDimen = ta.getDimension(attr, DEFAULT_MAX_DIMEN);
            }
        }
        ta.recycle();
    }

    /**
     * Example: dimen 900 px and no ratio gives 900. With both ratio 0.4 and dimen 900 on a 2000 px
     * screen, the result is min(900, 800) = 800.
     */
    private void init() {
        if (mMaxDimen <= 0 && mMaxRatio <= 0) {
            mMaxHeight = getScreenHeight(getContext()) * DEFAULT_MAX_RATIO_WITHOUT_ARGU;
        } else if (mMaxDimen <= 0 && mMaxRatio > 0) {
            mMaxHeight = mMaxRatio * getScreenHeight(getContext());
        } else {
            if (mMaxDimen > 0 && mMaxRatio <= 0) {
                mMaxHeight = mMaxDimen;
            } else {
                mMaxHeight = Math.min(mMaxDimen, mMaxRatio * getScreenHeight(getContext()));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long time = System.currentTimeMillis();
        // True means the view was measured there, so the capped path is skipped.
        if (handleScrollViewPreScrollMode(widthMeasureSpec, heightMeasureSpec)) {
            Log.d("MaxHeightLinearLayout", "onMeasure handleScrollViewPreScrollMode consumed=" + (System.currentTimeMillis() - time));
            return;
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Shrinks an exact size to the cap while keeping it exact.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSpecSize = heightSpecSize > mMaxHeight ? (int) mMaxHeight : heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            if (mLimitSizeWhenUnspecified && heightSpecSize > 0) {
                heightSpecSize = heightSpecSize > mMaxHeight ? (int) mMaxHeight : heightSpecSize;
            } else {
                heightSpecSize = (int) mMaxHeight;
            }

            heightSpecMode = MeasureSpec.AT_MOST;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = heightSpecSize > mMaxHeight ? (int) mMaxHeight : heightSpecSize;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode));
        Log.d("MaxHeightLinearLayout", "onMeasure original consumed=" + (System.currentTimeMillis() - time));
    }

    /**
     * API 30+ uses window bounds; older releases use the display's real height, or its size below
     * API 17.
     */
    private int getScreenHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            return windowMetrics.getBounds().height();
        }

        Point outPoint = new Point();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            // includes window decorations (statusbar bar/menu bar)
            windowManager.getDefaultDisplay().getRealSize(outPoint);
        } else {
            // excludes window decorations
            windowManager.getDefaultDisplay().getSize(outPoint);
        }
        return outPoint.y;
    }

    /**
     * Every false return hands measurement back to the capped path in onMeasure.
     */
    private boolean handleScrollViewPreScrollMode(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mInScrollViewPreScrollMode) {
            return false;
        }

        // Only an UNSPECIFIED height takes this path.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            return false;
        }

        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Logged only.
        int alternative = ((ViewGroup)getParent()).getMeasuredHeight();
        // -1 marks "no target parent" in the failure log.
        int rootParentSize = -1;

        int max = 0;
        // e.g. hint 600 and parent 1800 gives 1800; with no parent, max stays 0 and the path
        // declines.
        if (mTargetScrollViewParent != null) {
            rootParentSize = mTargetScrollViewParent.getMeasuredHeight();
            max = Math.max(specHeightSize, rootParentSize);
        }

        // Kept before the sticky subtraction for the failure log.
        int originalMax = max;
        if (max <= 0) {
            Log.e("MaxHeightLinearLayout", "[way2]failure1 max=" + max);
            return false;
        }

        View scrolledTarget = mTargetScrollingView;

        // Header inclusion requires the scrolling view, whose top is the offset unless a header or
        // pivot view gives it.
        if (mIncludingHeaderHeight && scrolledTarget == null) {
            Log.e("MaxHeightLinearLayout", "[way2]failure2");
            return false;
        }

        // Read without measuring first, so the header height and tops come from the previous
        // measure and layout passes.
        int targetTop = 0;
        if (mIncludingHeaderHeight) {
            targetTop = scrolledTarget.getTop();
            if (mTargetHeaderView != null) {
                targetTop = mTargetHeaderView.getMeasuredHeight();
            }

            if (mTargetPivotView != null) {
                targetTop = mTargetPivotView.getTop();
            }
        }

        // Example: 1800 - 270 = 1530, and with targetTop 400 the spec becomes 1930.
        int stickOffset = getStickyOffset();
        max = max - stickOffset;
        // With header inclusion, a targetTop of 0, as before first layout, makes the path decline.
        if (max > 0 && (!mIncludingHeaderHeight || (mIncludingHeaderHeight && targetTop > 0))) {

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetTop + max, mPreScrollModeScrollingViewExactSize ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);

            // Single measurement with the derived spec; it sets the final measured height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            Log.d("MaxHeightLinearLayout", "[way2]max=" + max);
            Log.d("MaxHeightLinearLayout", "[way2]targetTop=" + targetTop);
            Log.d("MaxHeightLinearLayout", "[way2]parent expose specHeightSize=" + specHeightSize);
            Log.d("MaxHeightLinearLayout", "[way2]parent measured heightSize=" + alternative);
            Log.d("MaxHeightLinearLayout", "[way2]rootParentSize measured heightSize=" + rootParentSize);

            Log.d("MaxHeightLinearLayout", "[way2]last height MeasureSpec=" + View.MeasureSpec.toString(heightMeasureSpec));
            Log.d("MaxHeightLinearLayout", "[way2]last height=" + getMeasuredHeight());

            return true;
        }

        Log.e("MaxHeightLinearLayout", "[way2]failure3");
        // Dumps every input to the decision.
        Log.e("MaxHeightLinearLayout", String.format("[way2]failure3, originalMax=%s, max=%s, stickyOffset=%s, mIncludingHeaderHeight=%s, targetTop=%s, specHeightSize=%s, rootParentSize=%s", originalMax, max, stickOffset, mIncludingHeaderHeight, targetTop, specHeightSize, rootParentSize));
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        scanForActivity(getContext());
    }

    /**
     * Delegates the activity lookup to ViewsKt.
     */
    static Activity scanForActivity(Context cont) {
        return ViewsKt.scanForActivity(cont);
    }

    /**
     * A positive value here is returned by getStickyOffset in place of the measured sum.
     */
    int stickOffset = -1;

    /**
     * Sums the measured heights of the comments header and navigation panel found by id in the
     * host activity. Any exception, such as a null activity or a missing view, gives 0.
     */
    int getStickyOffset() {
        try {
            Activity activity = scanForActivity(getContext());
            activity.findViewById(R.id.panelNavi);
            int commentsHeaderHeight = activity.findViewById(R.id.view_video_film_comments_header).getMeasuredHeight();
            int panelNaviHeight = activity.findViewById(R.id.panelNavi).getMeasuredHeight();
            activity.findViewById(R.id.panelNavi).getHeight();
            // A stickOffset of -1 or 0 falls through to the measured sum.
            return stickOffset > 0 ? stickOffset : commentsHeaderHeight + panelNaviHeight;
        } catch (Exception e) {
        }
        return 0;
    }

    public void setIncludingHeaderHeight(boolean f) {
        mIncludingHeaderHeight = f;
    }

    public void setLimitSizeWhenUnspecified(boolean limitSizeWhenUnspecified) {
        mLimitSizeWhenUnspecified = limitSizeWhenUnspecified;
    }

    public void setInScrollViewPreScrollMode(boolean inScrollViewPreScrollMode) {
        mInScrollViewPreScrollMode = inScrollViewPreScrollMode;
    }

    public void setPreScrollModeScrollingViewExactSize(boolean preScrollModeScrollingViewExactSize) {
        mPreScrollModeScrollingViewExactSize = preScrollModeScrollingViewExactSize;
    }

    public void setTargetScrollingView(View targetScrollingView) {
        this.mTargetScrollingView = targetScrollingView;
    }

    public void setTargetScrollingParent(View targetView) {
        this.mTargetScrollViewParent = targetView;
    }

    public void setTargetPivotView(View targetPivotView) {
        mTargetPivotView = targetPivotView;
    }

    /**
     * The header's measured height replaces the scrolling view's top as offset, and a pivot view
     * overrides both.
     */
    public void setTargetHeaderView(View targetPivotView) {
        mTargetHeaderView = targetPivotView;
    }

    @Override
    public View getCurrentScrollerView() {
        return mTargetScrollingView;
    }

    /**
     * Returns null, not an empty list, when no scrolling view is set.
     */
    @Override
    public List<View> getScrolledViews() {
        if (mTargetScrollingView != null) {
            List<View> list = new ArrayList<>();
            list.add(mTargetScrollingView);
            return list;
        }
        return null;
    }
}
