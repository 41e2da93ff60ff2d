/*
 * Positions three overlay children (a message list, a statistics label and a bottom ad bar) plus a
 * video view and two pivot views supplied by the caller, moving each only through translationY.
 * The config and position methods store the video and view sizes, the views and a token. start()
 * then waits until the bottom pivot view has a layout, and drops stale work whose token no longer
 * matches. positionChildren computes every target offset from the video's fitted size, the
 * fullscreen flag and the pivot's top. It then applies the offsets at once or runs a 300 ms linear
 * animation from each view's current translation.
 */
package com.bralatec.lib_common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.bralatec.lib_common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 视频容器
 */
public class VlogAdContainerLayout extends FrameLayout {
    /**
     * Sizes in pixels; -1 means not yet set, which isConfigured treats as missing because it
     * requires each to be above zero.
     */
    private int mViewHeight = -1;
    private int mViewWidth = -1;
    private int mVideoHeight = -1;
    private int mVideoWidth = -1;

    //私信布局
    View mMessageLayout;

    //统计布局
    View mAdStaticsLayout;

    //广告底部栏
    View mBottomAdBar;

    /**
     * Set to true by config and both position methods; nothing in this class sets it back to
     * false.
     */
    boolean mActivated;

    /**
     * Identifies the current content; deferred positioning captures it and gives up if it has
     * changed by the time the callback runs.
     */
    Object mToken;
    View mVideoView;
    /**
     * Chooses the fullscreen layout: the video is not shifted, the pivots use mTargetPivotTy, and
     * the overlays keep at least 100dp from the top.
     */
    private boolean mIsFullscreen = false;

    /**
     * Lower reference view; its top bounds how low the bottom ad bar may sit, and it moves by the
     * pivot translation.
     */
    View mOutBottomPivotView;
    /**
     * Top of the bottom pivot view as seen by the layout math, taken from getTop() in
     * doBeforePositionChildren or from getTop() plus the target translation in positionChildren;
     * it stays 0 until one of those runs.
     */
    private float mOutBottomPivotTop;
    /**
     * Always given the same translationY as mOutBottomPivotView, starting from that view's initial
     * value.
     */
    View mUserPivotView;
    /**
     * Pivot translationY used only in fullscreen; calcPivotViewTranslationY returns 0 otherwise.
     */
    float mTargetPivotTy;

    /**
     * Starting point for the upward search for a CoordinatorLayout in calcTranslateY; findParent
     * reads its parent, so it must be set before a non-fullscreen, fit-center layout.
     */
    private View mParentOrPendingAncestor;

    public VlogAdContainerLayout(Context context) {
        super(context);
    }

    public VlogAdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VlogAdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VlogAdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAdStaticsLayout = findViewById(R.id.tv_ad_statics);
        mMessageLayout = findViewById(R.id.rv_message_container);
        mBottomAdBar = findViewById(R.id.layout_ad_bar);

        init();
    }

    /**
     * Pins each overlay to the top edge so that its translationY alone sets its vertical position,
     * then hides it until positioning makes it visible again.
     */
    private void init() {
        LayoutParams messageLayoutALp = (LayoutParams)mMessageLayout.getLayoutParams();
        messageLayoutALp.gravity = Gravity.LEFT | Gravity.TOP;

        LayoutParams staticsLayoutALp = (LayoutParams)mAdStaticsLayout.getLayoutParams();
        staticsLayoutALp.gravity = Gravity.RIGHT | Gravity.TOP;

        LayoutParams bottomBarLayoutParams = (LayoutParams)mBottomAdBar.getLayoutParams();
        bottomBarLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;


        // Hidden rather than gone, so each view keeps its measured height; positionChildren reads
        // the bar's measured height.
        mMessageLayout.setVisibility(View.INVISIBLE);
        mAdStaticsLayout.setVisibility(View.INVISIBLE);
        mBottomAdBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Stores the fullscreen pivot offset; it takes effect on the next positioning that moves the
     * pivot views.
     */
    public void setTargetPivotTy(float targetPivotTy) {
        mTargetPivotTy = targetPivotTy;
    }

    /**
     * Only stored; it is read later, when calcTranslateY looks for the app bar.
     */
    public void setParentOrPendingAncestor(View parent) {
        mParentOrPendingAncestor = parent;
    }

    /**
     * Changing the token makes pending deferred positioning from start() exit without moving
     * anything.
     */
    public void configToken(Object token) {
        mToken = token;
    }

    /**
     * Records the sizes and views without positioning anything or changing mIsFullscreen; use a
     * position method or toggleFullscreen afterwards.
     */
    public void config(Object token,
                       View pivotView,
                       View userPivotView,
                       View videoView,
                       int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        mActivated = true;

        mToken = token;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;

        mVideoView = videoView;
        mOutBottomPivotView = pivotView;
        mUserPivotView = userPivotView;
    }

    /**
     * True only when all four sizes are positive and all three views are set, which
     * positionChildren needs for its math.
     */
    public boolean isConfigured() {
        return mVideoWidth > 0 &&
                mVideoHeight > 0 &&
                mViewWidth > 0 &&
                mViewHeight > 0 &&
                mVideoView != null &&
                mOutBottomPivotView != null &&
                mUserPivotView != null;
    }

    /**
     * Stores the same state as config plus the fullscreen flag, hides the overlays through init,
     * and positions without animation. The 300 ms delay applies only when the pivot view is not
     * yet laid out.
     */
    public void positionMessageViewAndVideoView(Object token,
                                                View pivotView,
                                                View userPivotView,
                                                View videoView,
                                                int viewWidth, int viewHeight,
                                                int videoWidth, int videoHeight,
                                                boolean isFullscreen,
                                                boolean withPivotViewAnimation,
                                                boolean positionMessageViews) {
        mActivated = true;

        mToken = token;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mIsFullscreen = isFullscreen;

        mVideoView = videoView;
        mOutBottomPivotView = pivotView;
        mUserPivotView = userPivotView;

        init();
        start(false, withPivotViewAnimation, positionMessageViews, 300L);
    }

    /**
     * Like positionMessageViewAndVideoView, but positions at once without waiting for the pivot to
     * be laid out and without refreshing mOutBottomPivotTop from getTop(). The pivot top comes
     * from an earlier run, or from positionChildren when withPivotViewAnimation is true.
     */
    public void positionMessageViewAndVideoViewImmediate(Object token,
                                                         View pivotView,
                                                         View userPivotView,
                                                         View videoView,
                                                         int viewWidth, int viewHeight,
                                                         int videoWidth, int videoHeight,
                                                         boolean isFullscreen,
                                                         boolean withPivotViewAnimation,
                                                         boolean positionMessageViews) {
        mActivated = true;

        mToken = token;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mIsFullscreen = isFullscreen;

        mVideoView = videoView;
        mOutBottomPivotView = pivotView;
        mUserPivotView = userPivotView;

        init();
        // init has just hidden the overlays, so they are shown again here;
        // doBeforePositionChildren does this on the other path.
        if (positionMessageViews) {
            mMessageLayout.setVisibility(View.VISIBLE);
            mAdStaticsLayout.setVisibility(View.VISIBLE);
            mBottomAdBar.setVisibility(View.VISIBLE);
        }
        positionChildren(false, withPivotViewAnimation, positionMessageViews);
    }

    /**
     * Does nothing when the state is already toFullscreen; otherwise flips the flag and animates
     * to the new layout.
     */
    public void toggleFullscreen(boolean toFullscreen,
                                 boolean withPivotViewAnimation,
                                 boolean positionMessageViews,
                                 long delay) {

        if (mIsFullscreen == toFullscreen) {
            return;
        }

        this.mIsFullscreen = toFullscreen;

        start(true, withPivotViewAnimation, positionMessageViews, delay);
    }

    /**
     * Runs doBeforePositionChildren then positionChildren, now if the pivot view is laid out,
     * otherwise after the delay and/or its next layout. It needs mOutBottomPivotView, so nothing
     * happens before one of the config methods has supplied it.
     */
    private void start(boolean withAnimation,
                       boolean withPivotViewTranslateY,
                       boolean positionMessageViews,
                       long delay) {
        if (mOutBottomPivotView == null) return;

        // A positive delay is used only when the pivot has no layout yet; after the delay the
        // layout state is checked again.
        if (delay > 0L) {
            if (ViewCompat.isLaidOut(mOutBottomPivotView)) {
                doBeforePositionChildren(positionMessageViews);
                positionChildren(withAnimation, withPivotViewTranslateY, positionMessageViews);
            } else {
                // Captured so a late callback can tell whether another configuration has replaced
                // this one; equality is null-safe.
                final Object token = mToken;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips work if the container has been detached while the post was
                        // pending.
                        if (!isAttachedToWindow()) return;
                        if (!(mToken == null ? token == null : mToken.equals(token))) return;

                        if (ViewCompat.isLaidOut(mOutBottomPivotView)) {
                            doBeforePositionChildren(positionMessageViews);
                            positionChildren(withAnimation, withPivotViewTranslateY, positionMessageViews);
                        } else {
                            // Still not laid out after the delay, so wait for its next layout
                            // pass, with the same attachment and token checks.
                            ViewKt.doOnLayout(mOutBottomPivotView, new Function1<View, Unit>() {
                                @Override
                                public Unit invoke(View view) {
                                    if (!isAttachedToWindow()) return null;
                                    if (!(mToken == null ? token == null : mToken.equals(token))) return null;

                                    doBeforePositionChildren(positionMessageViews);
                                    positionChildren(withAnimation, withPivotViewTranslateY, positionMessageViews);
                                    return null;
                                }
                            });
                        }
                    }
                }, delay);
            }
        } else {
            // Without a delay, either position now or wait for the pivot's first layout.
            if (ViewCompat.isLaidOut(mOutBottomPivotView)) {
                doBeforePositionChildren(positionMessageViews);
                positionChildren(withAnimation, withPivotViewTranslateY, positionMessageViews);
            } else {
                final Object token = mToken;
                ViewKt.doOnLayout(mOutBottomPivotView, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        if (!isAttachedToWindow()) return null;
                        if (!(mToken == null ? token == null : mToken.equals(token))) return null;

                        doBeforePositionChildren(positionMessageViews);
                        positionChildren(withAnimation, withPivotViewTranslateY, positionMessageViews);
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Takes the pivot's layout top without translation as the limit for the bottom bar, then shows
     * the overlays if asked.
     */
    private void doBeforePositionChildren(boolean positionMessageViews) {
        float top = mOutBottomPivotView.getTop();

        if (mOutBottomPivotTop != top) {
            mOutBottomPivotTop = top;
        }

        if (positionMessageViews) {
            mMessageLayout.setVisibility(View.VISIBLE);
            mAdStaticsLayout.setVisibility(View.VISIBLE);
            mBottomAdBar.setVisibility(View.VISIBLE);
        }
    }

    private int calcTranslateY() {
        // Determines the upward video shift for the non-fullscreen case.
        View container =  (getParent() != null && isAttachedToWindow()) ? getRootView() != null ? (View) getParent() : null : null;

        // 取 CoordinatorLayout 中 AppBarLayout 高度的一半
        View aContainer = (View) findParent(mParentOrPendingAncestor, CoordinatorLayout.class, true);
        ViewGroup appBarLayout;
        // When a CoordinatorLayout ancestor exists, the first direct child that is an AppBarLayout
        // (or a subclass) supplies the height; otherwise the video is not shifted.
        if (aContainer != null) {
            appBarLayout = (ViewGroup)findParentChild((ViewGroup) aContainer, AppBarLayout.class);

            int height = appBarLayout.getHeight();
            // Half the app bar height, e.g. a 400px bar gives 200, which positionChildren negates
            // to move the video up by 200px.
            int translateYToCenter = height / 2;

            return translateYToCenter;
        } else {
            return 0;
        }
    }

    /**
     * Linear interpolation: start 0, target -200 and f 0.5 give a translationY of -100.
     */
    private static void animateItemView(View itemView, float start, float target, float f) {
        float value = start + ((float)(target - start) * f);
        itemView.setTranslationY(value);
    }

    /**
     * Positions the overlays without moving the pivot views.
     */
    private void positionChildren(boolean withAnimation) {
        positionChildren(withAnimation, false, true);
    }

    /**
     * Computes the start and target translationY for each overlay, the video and the pivots, then
     * applies the targets directly or animates all of them together.
     */
    private void positionChildren(boolean withAnimation, boolean withPivotViewTranslateY, boolean positionMessageViews) {
        final float outBottomPivotTyInitial;
        final float outBottomPivotTyTarget;

        // Pivots move only when asked; otherwise both values stay 0 and mOutBottomPivotTop keeps
        // its earlier value.
        if (withPivotViewTranslateY) {
            outBottomPivotTyInitial = mOutBottomPivotView.getTranslationY();

            // Fullscreen gives mTargetPivotTy, otherwise 0, so leaving fullscreen animates the
            // pivots back to their layout position.
            outBottomPivotTyTarget = calcPivotViewTranslationY(mIsFullscreen, mTargetPivotTy);

            // record the pivot view top after its translation
            mOutBottomPivotTop = mOutBottomPivotView.getTop() + outBottomPivotTyTarget;
        } else {
            outBottomPivotTyInitial = 0;
            outBottomPivotTyTarget = 0;
        }

        ValueAnimator valueAnimator = null;
        if (withAnimation) {
            // Only the animated fraction is read, so the int range does not matter; the duration
            // is 300 ms and linear.
            valueAnimator = ValueAnimator.ofInt(1, 300);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(300L);
        }

        final float initialTyMessage;
        final float targetTyMessage;
        final float initialTyAdStaticsLayout;
        final float targetTyAdStaticsLayout;
        // Defaults to the current offset, so in the not fit-center case the video is not moved.
        float initialTyVideo = mVideoView.getTranslationY();
        float targetTyVideo = mVideoView.getTranslationY();
        //底部标题栏
        final float initialTyBottomAdBar;
        final float targetTyBottomAdBar;

        final float finalInitialTyPivotView = outBottomPivotTyInitial;
        final float finalTargetTyPivotView = outBottomPivotTyTarget;

        // Fit-center means the video is relatively wider than the view and is scaled to the view
        // width, leaving bands above and below.
        if (isFitCenter(mVideoHeight, mVideoWidth, mViewHeight, mViewWidth)) {
            // For a 1080x1920 view and a 1920x1080 video, the visible height is 1080/1920*1080 =
            // 607.5, truncated to 607.
            int[] videoSize = calcVideoSize(mVideoHeight, mVideoWidth, mViewHeight, mViewWidth);
            int videoVisibleHeight = videoSize[1];

            // Centres the scaled frame vertically, e.g. (1920 - 607) / 2 = 656.
            int videoViewTop = (mViewHeight - videoVisibleHeight) / 2;

            initialTyVideo = mVideoView.getTranslationY();
            final int translateTargetY;     //画面定位

            int translateYToCenter;
            // Fullscreen keeps the video at its layout position; otherwise it moves up by half the
            // app bar height.
            if (mIsFullscreen) {
                translateTargetY = 0;
                targetTyVideo = 0.0f;
            } else {
                translateYToCenter = calcTranslateY();
                translateTargetY = -translateYToCenter;
                targetTyVideo = translateTargetY;
            }

            // The frame's bottom after the shift, e.g. 656 + 607 - 200 = 1063.
            final int videoBottom = videoViewTop + videoVisibleHeight + translateTargetY;

            // The bottom bar sits over whichever is higher, the frame's bottom or the pivot's top,
            // with a 5dp gap.
            if (videoBottom < mOutBottomPivotTop) {
                // For example, a bottom of 1063 with a 120px bar gives a target of 943 minus 5dp
                // in pixels.
                int mBottomTextBarTop = videoBottom - mBottomAdBar.getMeasuredHeight() - ConvertUtils.dp2px(5f);

                initialTyBottomAdBar = mBottomAdBar.getTranslationY();
                targetTyBottomAdBar = mBottomTextBarTop;

                int videoTop = videoViewTop + translateTargetY;
                // 全屏时顶部至少留出 100dp，否则不小于 0
                int minTop = mIsFullscreen ? ConvertUtils.dp2px(100f) : 0;
                // Clamps the overlay top, e.g. a fullscreen frame top at 656 stays put, while a
                // top at 150 in fullscreen is pushed to 100dp.
                int topOffset = videoTop < minTop ? minTop - videoTop : 0;

                initialTyAdStaticsLayout = mAdStaticsLayout.getTranslationY();
                targetTyAdStaticsLayout = videoTop + topOffset;

                // The message list starts 8dp below the statistics label's top.
                int titleStartIndex = videoTop + ConvertUtils.dp2px(8f) + topOffset;

                initialTyMessage = mMessageLayout.getTranslationY();
                targetTyMessage = titleStartIndex;

            } else {
                // Here the pivot top is at or above the frame's bottom, so the bar is placed above
                // the pivot instead.
                float mBottomTextBarTop = mOutBottomPivotTop - mBottomAdBar.getMeasuredHeight() - ConvertUtils.dp2px(5f);

                initialTyBottomAdBar = mBottomAdBar.getTranslationY();
                targetTyBottomAdBar = mBottomTextBarTop;

                int videoTop = videoViewTop + translateTargetY;
                // 全屏时顶部至少留出 100dp，否则不小于 0
                int minTop = mIsFullscreen ? ConvertUtils.dp2px(100f) : 0;
                int topOffset = videoTop < minTop ? minTop - videoTop : 0;

                initialTyAdStaticsLayout = mAdStaticsLayout.getTranslationY();
                targetTyAdStaticsLayout = videoTop + topOffset;

                int titleStartIndex = videoTop + ConvertUtils.dp2px(8f) + topOffset;

                initialTyMessage = mMessageLayout.getTranslationY();
                targetTyMessage = titleStartIndex;

            }
        } else {
            // Not fit-center: the video fills the view height, so its bottom is treated as the
            // view height.
            int videoBottom = 0 + mViewHeight;

            // The overlays use fixed offsets: statistics at 100dp, messages at 108dp; only the
            // bar's position depends on the pivot.
            if (videoBottom < mOutBottomPivotTop) {
                //message index
                int initialTyFeedInfoView = ConvertUtils.dp2px(8f) + 0 + ConvertUtils.dp2px(100f);

                initialTyMessage = mMessageLayout.getTranslationY();
                targetTyMessage = initialTyFeedInfoView;

                int mBelowCoverTopMarginPx = ConvertUtils.dp2px(100f);

                initialTyAdStaticsLayout = mAdStaticsLayout.getTranslationY();
                targetTyAdStaticsLayout = mBelowCoverTopMarginPx + 0;

                int mBottomTextBarTop = videoBottom - mBottomAdBar.getMeasuredHeight() - ConvertUtils.dp2px(5f);

                initialTyBottomAdBar = mBottomAdBar.getTranslationY();
                targetTyBottomAdBar = mBottomTextBarTop;

            } else {
                float mBottomTextBarTop = mOutBottomPivotTop - mBottomAdBar.getMeasuredHeight() - ConvertUtils.dp2px(5f);

                initialTyBottomAdBar = mBottomAdBar.getTranslationY();
                targetTyBottomAdBar = mBottomTextBarTop;

                //message index
                int initialTyFeedInfoView = ConvertUtils.dp2px(8f) + 0 + ConvertUtils.dp2px(100f);

                initialTyMessage = mMessageLayout.getTranslationY();
                targetTyMessage = initialTyFeedInfoView;

                int mBelowCoverTopMarginPx = ConvertUtils.dp2px(100);

                initialTyAdStaticsLayout = mAdStaticsLayout.getTranslationY();
                targetTyAdStaticsLayout = mBelowCoverTopMarginPx + 0;

            }
        }

        final float finalTargetTyVideo = targetTyVideo;
        final float finalInitialTyVideo = initialTyVideo;

        // Both tests come down to withAnimation; without it the targets are set directly, and the
        // overlays are moved only when positionMessageViews is true.
        if (valueAnimator == null || !withAnimation) {
            if (!withAnimation) {
                if (positionMessageViews) {
                    mBottomAdBar.setTranslationY(targetTyBottomAdBar);
                    mMessageLayout.setTranslationY(targetTyMessage);
                    mAdStaticsLayout.setTranslationY(targetTyAdStaticsLayout);
                }

                // Writes the video offset only when it changes.
                if (finalTargetTyVideo != finalInitialTyVideo) {
                    mVideoView.setTranslationY(finalTargetTyVideo);
                }
                // Both pivots get the same target, so the user pivot keeps following the bottom
                // pivot.
                if (withPivotViewTranslateY) {
                    if (finalInitialTyPivotView != finalTargetTyPivotView) {
                        mOutBottomPivotView.setTranslationY(finalTargetTyPivotView);
                        mUserPivotView.setTranslationY(finalTargetTyPivotView);
                    }
                }
            }
        } else {
            // Each frame moves every view from its captured start toward its target by the same
            // fraction, so they arrive together after 300 ms.
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float progress = animation.getAnimatedFraction();
                    if (positionMessageViews) {
                        animateItemView(mMessageLayout, initialTyMessage, targetTyMessage, progress);
                        animateItemView(mAdStaticsLayout, initialTyAdStaticsLayout, targetTyAdStaticsLayout, progress);
                        animateItemView(mBottomAdBar, initialTyBottomAdBar, targetTyBottomAdBar, progress);
                    }

                    if (finalTargetTyVideo != finalInitialTyVideo) {
                        animateItemView(mVideoView, finalInitialTyVideo, finalTargetTyVideo, progress);
                    }
                    if (withPivotViewTranslateY) {
                        if (finalInitialTyPivotView != finalTargetTyPivotView) {
                            animateItemView(mOutBottomPivotView, finalInitialTyPivotView, finalTargetTyPivotView, progress);
                            animateItemView(mUserPivotView, finalInitialTyPivotView, finalTargetTyPivotView, progress);
                        }
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Moves a single pivot view to its fullscreen or normal translation using the same rule and
     * 300 ms linear animation as positionChildren; with no animation it is moved straight to the
     * target.
     */
    public static void positionPivotView(final View pivotView,
                                          float targetPivotInFullscreen,
                                          boolean withAnimation, boolean toFullscreen) {
        // When not animated, the pivot is moved straight to its target translation.
        final float outBottomPivotTyInitial = pivotView.getTranslationY();
        // For example, toFullscreen with -300 gives -300; leaving fullscreen gives 0.
        final float outBottomPivotTyTarget = calcPivotViewTranslationY(toFullscreen, targetPivotInFullscreen);

        ValueAnimator valueAnimator = null;
        if (withAnimation) {
            valueAnimator = ValueAnimator.ofInt(1, 300);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(300L);
        }

        final float finalInitialTyPivotView = outBottomPivotTyInitial;
        final float finalTargetTyPivotView = outBottomPivotTyTarget;

        if (valueAnimator == null || !withAnimation) {
            if (!withAnimation) {
                if (finalInitialTyPivotView != finalTargetTyPivotView) {
                    pivotView.setTranslationY(finalTargetTyPivotView);
                }
            }
        } else {
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float progress = animation.getAnimatedFraction();
                    if (finalInitialTyPivotView != finalTargetTyPivotView) {
                        animateItemView(pivotView, finalInitialTyPivotView, finalTargetTyPivotView, progress);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Measuring and layout are left to FrameLayout; this class moves its children only through
     * translationY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Same search as the three-argument form, without logging.
     */
    public static View findParent(View view, Class type) {
        return findParent(view, type, false);
    }

    /**
     * Walks up from the view's parent and returns the first ancestor whose class is the given type
     * or a subclass; view must be non-null. Logging happens only when searching for a
     * CoordinatorLayout and mayLog is true.
     */
    public static View findParent(View view, Class type, boolean mayLog) {
        boolean isCoordinatorLayout = type == CoordinatorLayout.class ? true : false;
        if (isCoordinatorLayout && mayLog) {
            Log.d("findParent", "view=" + view + " for CoordinatorLayout");
            Log.d("findParent", "view parent=" + view.getParent() + " for CoordinatorLayout");
        }

        View parent = (View) view.getParent();
        while (parent != null && !type.isAssignableFrom(parent.getClass())) {
            ViewParent p = parent.getParent();
            if (isCoordinatorLayout && mayLog) {
                Log.d("findParent", "find CoordinatorLayout p=" + p);
            }

            // A parent that is not a View ends the chain at the top of the hierarchy, so the
            // search returns null.
            parent = p instanceof View ? (View) p : null;
        }

        if (parent == null) {
            return null;
        }
        return type.isAssignableFrom(parent.getClass()) ? parent : null;
    }

    // 查找子部件
    public static View findParentChild(ViewGroup view, Class childType) {
        // Checks direct children only, in child order, and returns the first whose class equals or
        // extends childType; null when none match or there are no children.
        for (int i = 0, childCount = view.getChildCount(); i < childCount; i++) {
            View childAt = view.getChildAt(i);

            if (childAt.getClass() == childType) {

                return childAt;

            } else if (childType.isAssignableFrom(childAt.getClass())) {

                return childAt;

            }
        }
        return null;
    }

    /**
     * Fullscreen returns the given target; any other state returns 0, so the pivot sits at its
     * layout position.
     */
    public static float calcPivotViewTranslationY(boolean isFullscreen, float targetPivotTy) {
        if (isFullscreen) {
            return targetPivotTy;
        } else {
            return 0.0f;
        }
    }

    /**
     * Returns {width, height} of the frame scaled into the view, or null when either view size is
     * negative.
     */
    static int[] calcVideoSize(int videoHeight, int videoWidth, int viewHeight, int viewWidth) {

        if (viewWidth < 0 || viewHeight < 0) {
            return null;
        }

        // The video is relatively taller than the view, so the full view size is returned.
        if ((videoHeight * viewWidth) > (viewHeight * videoWidth)) {
            return new int[]{viewWidth, viewHeight};
        } else {
            // Scales to the view width, e.g. 1080 / 1920 * 1080 = 607 for a 1080-wide view and a
            // 1920x1080 video.
            return new int[]{viewWidth, (int) ((viewWidth * 1f / videoWidth) * videoHeight)};
        }
    }

    /**
     * 播放器画布布局方式显示
     */
    boolean isFitCenter(int videoHeight, int videoWidth, int viewHeight, int viewWidth) {
        // A negative view size counts as fit-center.
        if (viewWidth < 0 || viewHeight < 0) {
            return true;
        }

        // Compares aspect ratios by cross-multiplying to avoid division; equal ratios count as
        // fit-center.
        return (videoHeight * viewWidth) <= (viewHeight * videoWidth);
    }

}
