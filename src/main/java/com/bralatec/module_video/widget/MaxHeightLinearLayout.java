/*
 * Caps the height a LinearLayout offers its children at mMaxHeight, which init() fixes once at
 * construction from two optional XML attributes and the screen height. onMeasure first tries the
 * pre-scroll path. That path runs only when it is enabled and the parent passes an UNSPECIFIED
 * height, and it sizes the view to a target scroll parent's height, minus two sticky views found
 * in the host activity, plus a top offset from the scrolling, header or pivot view. If that path
 * declines, the plain cap is applied to the incoming spec. Target views must be set through the
 * setters before measuring, or the pre-scroll path declines.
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
 * LinearLayout whose height is capped at mMaxHeight, resolved once in the constructor. An optional
 * pre-scroll mode instead sizes it to a scroll parent's height plus the offset of the scrolling
 * child, header view or pivot view.
 */
@Deprecated
public class MaxHeightLinearLayout extends FixedLinearLayout implements IConsecutiveScroller {

    /**
     * Fraction of screen height used when neither attribute is positive, e.g. 0.6 × 2000 px = 1200
     * px.
     */
    private static final float DEFAULT_MAX_RATIO_WITHOUT_ARGU = 0.6f;
    /**
     * Zero defaults mean "not given": init treats any value <= 0 as absent.
     */
    private static final float DEFAULT_MAX_RATIO = 0.0f;
    private static final float DEFAULT_MAX_DIMEN = 0.0f;

    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxDimen = DEFAULT_MAX_DIMEN;
    /**
     * Cap in pixels, kept as a float so ratio products keep their fraction until onMeasure
     * truncates with (int).
     */
    private float mMaxHeight = 0;

    /**
     * Off by default; only when true does onMeasure try handleScrollViewPreScrollMode.
     */
    private boolean mInScrollViewPreScrollMode = false;
    /**
     * When true, an UNSPECIFIED spec with a positive size hint is capped rather than replaced by
     * mMaxHeight.
     */
    private boolean mLimitSizeWhenUnspecified = false;
    /**
     * Chooses EXACTLY (true) or AT_MOST (false) for the pre-scroll height spec.
     */
    private boolean mPreScrollModeScrollingViewExactSize = true;
    /**
     * When true, the pre-scroll height adds a top offset, and mTargetScrollingView plus a positive
     * offset are required.
     */
    private boolean mIncludingHeaderHeight = true;

    private View mTargetScrollingView;
    private View mTargetPivotView;
    private View mTargetHeaderView;
    /**
     * Its measured height bounds the pre-scroll height; while it is null the pre-scroll path
     * declines.
     */
    private View mTargetScrollViewParent;

    /**
     * Without attributes, mMaxHeight falls back to 60% of screen height.
     */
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
     * getIndexCount covers only attributes actually present, so an absent one keeps its 0 default.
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
     * Must run after initAttrs; mMaxHeight is set only here, so later window changes don't move
     * the cap. Example: ratio 0.5, dimen 800 px, screen 2000 px gives min(800, 1000) = 800.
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
        // A true result means the view is already measured, so the capped path must not run.
        if (handleScrollViewPreScrollMode(widthMeasureSpec, heightMeasureSpec)) {
            Log.d("MaxHeightLinearLayout", "onMeasure handleScrollViewPreScrollMode consumed=" + (System.currentTimeMillis() - time));
            return;
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY stays exact but shrinks to the cap, e.g. 1500 with a cap of 1200 becomes EXACTLY
        // 1200.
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
     * Returns the current window height on API 30+, otherwise the display's real height (API 17+)
     * or its size without decorations.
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
     * Returns true only after measuring the view itself; each early false leaves measuring to the
     * capped path.
     */
    private boolean handleScrollViewPreScrollMode(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mInScrollViewPreScrollMode) {
            return false;
        }

        // Only an UNSPECIFIED height, such as a scrolling parent passes, takes this path.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            return false;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Used only in logging.
        int alternative = ((ViewGroup)getParent()).getMeasuredHeight();

        // Larger of the spec hint and the target parent's height, e.g. hint 0 and parent 1800
        // gives 1800.
        int max = 0;
        if (mTargetScrollViewParent != null) {
            int rootParentSize = mTargetScrollViewParent.getMeasuredHeight();
            max = Math.max(heightSize, rootParentSize);
        }

        if (max <= 0) {
            Log.e("MaxHeightLinearLayout", "[way2]failure1 max=" + max);
            return false;
        }

        View scrolledTarget = mTargetScrollingView;

        // Including the header height requires the scrolling view.
        if (mIncludingHeaderHeight && scrolledTarget == null) {
            Log.e("MaxHeightLinearLayout", "[way2]failure2");
            return false;
        }

        // Measures once with the original spec so children such as the header view have fresh
        // measured heights; getTop values still come from the last layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Header view set: its measured height is used. Pivot view set: the pivot's top wins.
        int targetTop = 0;
        // Offset precedence: scrolling view's top, replaced by the header's measured height,
        // replaced by the pivot's top.
        if (mIncludingHeaderHeight) {
            targetTop = scrolledTarget.getTop();
            if (mTargetHeaderView != null) {
                targetTop = mTargetHeaderView.getMeasuredHeight();
            }

            if (mTargetPivotView != null) {
                targetTop = mTargetPivotView.getTop();
            }
        }

        // Removes the sticky views' heights, e.g. 1800 - (120 + 150) = 1530.
        int stickOffset = getStickyOffset();
        int tempMax = max - stickOffset;
        max = tempMax;
        // A targetTop of 0, as before targets are laid out, makes the path decline. Otherwise,
        // e.g. 400 + 1530 gives a 1930 px spec.
        if (max > 0 && (!mIncludingHeaderHeight || (mIncludingHeaderHeight && targetTop > 0))) {

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetTop + max, mPreScrollModeScrollingViewExactSize ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);

            // Final measurement with the derived spec; this sets the measured height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            Log.d("MaxHeightLinearLayout", "[way2]max=" + max);
            Log.d("MaxHeightLinearLayout", "[way2]targetTop=" + targetTop);
            Log.d("MaxHeightLinearLayout", "[way2]parent expose heightSize=" + heightSize);
            Log.d("MaxHeightLinearLayout", "[way2]parent measured heightSize=" + alternative);
            if (mTargetScrollViewParent != null) {
                Log.d("MaxHeightLinearLayout", "[way2]mTargetScrollViewParent measured heightSize=" + mTargetScrollViewParent.getMeasuredHeight());
            }

            Log.d("MaxHeightLinearLayout", "[way2]last height=" + getMeasuredHeight());

            return true;
        }

        // Falls back to the capped path in onMeasure.
        Log.e("MaxHeightLinearLayout", "[way2]failure3");
        Log.e("MaxHeightLinearLayout", String.format("[way2]failure3, max=%s, mIncludingHeaderHeight=%s, targetTop=%s", max, mIncludingHeaderHeight, targetTop));
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        scanForActivity(getContext());
    }

    /**
     * Delegates the context-to-activity lookup to ViewsKt.
     */
    static Activity scanForActivity(Context cont) {
        return ViewsKt.scanForActivity(cont);
    }

    /**
     * Sums the measured heights of the comments header and navigation panel found by id in the
     * host activity. Any exception, such as a null activity or a missing view, yields 0.
     */
    int getStickyOffset() {
        int stickOffset = 0;
        try {
            Activity activity = scanForActivity(getContext());
            int commentsHeaderHeight = activity.findViewById(R.id.view_video_film_comments_header).getMeasuredHeight();
            int panelNaviHeight = activity.findViewById(R.id.panelNavi).getMeasuredHeight();

            return commentsHeaderHeight + panelNaviHeight;
        } catch (Exception e) {
            stickOffset = 0;
        }
        return stickOffset;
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
     * The header's measured height overrides the scrolling view's top as offset, but a pivot view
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
     * Returns a new single-item list, or null (not an empty list) when no scrolling view is set.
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
