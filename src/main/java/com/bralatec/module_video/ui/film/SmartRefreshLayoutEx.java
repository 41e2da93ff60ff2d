/*
 * Extends SmartRefreshLayout in three ways: how requests to stop intercepting touches go to the
 * parent, how a load-more finish is scheduled from one packed delay value, and a larger touch slop
 * on an enclosing MyViewPager2 so a page swipe needs a longer drag. finishLoadMore runs one
 * runnable in two passes. The first pass settles the current state and enters LoadFinish. The
 * second pass, after the upper delay, lets the footer finish and moves the spinner back. A static
 * weak set, shared by every instance, limits the slop change to once per pager.
 */
package com.bralatec.module_video.ui.film;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MyViewPager2;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class SmartRefreshLayoutEx extends SmartRefreshLayout {

    public SmartRefreshLayoutEx(Context context) {
        super(context);
    }

    public SmartRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle) {
        return super.requestRectangleOnScreen(rectangle);
    }

    /**
     * Defaults to false, which makes both branches below forward the request. Setting it to true
     * stops forwarding only when the scrollable view has no nested scrolling.
     */
    private boolean mEnableLegacyRequestDisallowInterceptTouch = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // super is never called here, so the base layout's own handling of this request is
        // skipped. The parent is asked directly instead.
        View scrollableView = mRefreshContent.getScrollableView();

        // This branch is taken for an AbsListView below Lollipop, or for any scrollable view with
        // nested scrolling turned off.
        if((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && scrollableView instanceof AbsListView)
                || (scrollableView != null && !ViewCompat.isNestedScrollingEnabled(scrollableView))) {
            // Without nested scrolling the request is only forwarded when legacy mode is off
            if(!mEnableLegacyRequestDisallowInterceptTouch){
                ViewParent parent = getParent();
                if(parent != null){
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
            }
        } else {
            ViewParent parent = getParent();
            if(parent != null){
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        }
    }

    public void setLegacyRequestDisallowInterceptTouchEventEnabled(boolean enabled){
        mEnableLegacyRequestDisallowInterceptTouch = enabled;
    }

    // The upper 16 bits of delayed hold the delay after LoadFinish, the lower 16 bits the delay before starting
    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        // Arithmetic shifts split the int. For example, delayed = (300 << 16) | 100 = 19660900
        // gives delayTime 300 and showDelayTime 100. The lower half is sign-extended, so lower
        // values above 32767 come out negative and the runnable runs at once.
        final int delayTime = delayed >> 16;
        final int showDelayTime = delayed << 16 >> 16;

        Runnable runnable = new Runnable() {
            // A count of 0 marks the first pass, which settles state. Any later pass does the
            // footer finish and the spinner animation.
            int count = 0;
            @Override
            public void run() {
                if (count == 0) {
                    if (mState == RefreshState.None && mViceState == RefreshState.Loading) {
                        mViceState = RefreshState.None;
                    } else if (reboundAnimator != null && (mState.isDragging || mState == RefreshState.LoadReleased) && mState.isFooter) {
                        reboundAnimator.setDuration(0);
                        reboundAnimator.cancel();
                        reboundAnimator = null;
                        if (mKernel.animSpinner(0) == null) {
                            notifyStateChanged(RefreshState.None);
                        } else {
                            notifyStateChanged(RefreshState.PullUpCanceled);
                        }
                    } else if (mState == RefreshState.Loading && mRefreshFooter != null && mRefreshContent != null) {
                        count++;
                        mHandler.postDelayed(this, delayTime);
                        notifyStateChanged(RefreshState.LoadFinish);
                        return;
                    }

                    if (noMoreData) {
                        setNoMoreData(true);
                    }

                } else {
                    // The footer returns how long its finish display needs. Integer.MAX_VALUE
                    // skips everything below, so the spinner does not move and the state stays
                    // LoadFinish.
                    final int finishDelay = mRefreshFooter.onFinish(SmartRefreshLayoutEx.this, success);
                    if (mOnMultiListener != null && mRefreshFooter instanceof RefreshFooter) {
                        mOnMultiListener.onFooterFinish((RefreshFooter) mRefreshFooter, success);
                    }
                    if (finishDelay < Integer.MAX_VALUE) {
                        final int offset;
                        {
                            // When the footer follows on no-more-data, only the pull beyond the
                            // footer height counts. With mSpinner -150 and footer height 100,
                            // max(-150, -100) = -100 and offset = -50. With mSpinner -60 the
                            // offset is 0.
                            if (noMoreData && mEnableFooterFollowWhenNoMoreData && mSpinner < 0 && mRefreshContent.canLoadMore()) {
                                offset = mSpinner - Math.max(mSpinner, -mFooterHeight);
                            } else {
                                offset = mSpinner;
                            }
                        }
                        // This is a pixel shift for the synthetic events, not a time. It is zero
                        // unless the footer moves the content.
                        final int startDelay = mEnableFooterTranslationContent ? offset : 0;

                        if (mIsBeingDragged || mNestedInProgress) {
                            long time = System.currentTimeMillis();

                            // A finger that is still down is re-based with a synthetic DOWN then
                            // MOVE sent through the base dispatch. The drag then continues from
                            // the reduced spinner instead of jumping. The DOWN sits startDelay
                            // plus twice the touch slop away from the MOVE.
                            if (mIsBeingDragged) {
                                mTouchY = mLastTouchY;
                                mTouchSpinner = mSpinner - offset;
                                mIsBeingDragged = false;
                                MotionEvent ev = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, mLastTouchX, mLastTouchY + startDelay + mTouchSlop * 2, 0);
                                SmartRefreshLayoutEx.super.dispatchTouchEvent(ev);
                                ev = MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, mLastTouchX, mLastTouchY + startDelay, 0);
                                SmartRefreshLayoutEx.super.dispatchTouchEvent(ev);
                            }

                            // An active nested scroll loses its unconsumed distance, so later
                            // nested scrolling starts from zero.
                            if (mNestedInProgress) {
                                mTotalUnconsumed = 0;
                                mNestedInProgress = false;
                                mTouchSpinner = 0;
                            }
                        }

                        // The delay applies only while the footer is showing (negative spinner).
                        // Otherwise the finish runs at once.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final ValueAnimator.AnimatorUpdateListener updateListener;
                                if (mEnableScrollContentWhenLoaded && offset < 0) {
                                    updateListener = mRefreshContent.scrollContentWhenFinished(mSpinner);
                                    if (updateListener != null) {
                                        // The listener is invoked once with a dummy zero-length
                                        // animator so the content scroll is applied immediately.
                                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                                    }
                                } else {
                                    updateListener = null;
                                }

                                AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // An end with zero duration is ignored, which covers
                                        // animators cancelled by setting their duration to 0. A
                                        // null animation always passes, so the direct call below
                                        // still unlocks the footer and clears LoadFinish.
                                        if (animation == null || animation.getDuration() != 0) {
                                            mFooterLocked = false;
                                            if (noMoreData) {
                                                setNoMoreData(true);
                                            }
                                            if (mState == RefreshState.LoadFinish) {
                                                notifyStateChanged(RefreshState.None);
                                            }
                                        }
                                    }
                                };

                                ValueAnimator animator = null;
                                // A positive spinner (header side) animates back to 0. A zero
                                // spinner, or content already scrolled, jumps to 0 without
                                // animating. A no-more-data footer pulled past its height settles
                                // at -mFooterHeight. Any other case animates to 0.
                                if (mSpinner > 0) {
                                    animator = mKernel.animSpinner(0);
                                } else if (updateListener != null || mSpinner == 0) {
                                    if (reboundAnimator != null) {
                                        reboundAnimator.setDuration(0);
                                        reboundAnimator.cancel();
                                        reboundAnimator = null;
                                    }
                                    mKernel.moveSpinner(0, false);
                                    mKernel.setState(RefreshState.None);
                                } else if (noMoreData && mEnableFooterFollowWhenNoMoreData) {
                                    if (mSpinner < -mFooterHeight) {
                                        animator = mKernel.animSpinner(-mFooterHeight);
                                    } else {
                                        notifyStateChanged(RefreshState.None);
                                    }
                                } else {
                                    animator = mKernel.animSpinner(0);
                                }
                                if (animator != null) {
                                    animator.addListener(listenerAdapter);
                                } else {
                                    // With no animator, the end handling runs directly so the
                                    // footer lock and state are still released.
                                    listenerAdapter.onAnimationEnd(null);
                                }
                            }
                        }, (mSpinner < 0 ? finishDelay : 0));
                    }
                }
            }
        };
        if (showDelayTime > 0) {
            mHandler.postDelayed(runnable, showDelayTime);
        } else {
            runnable.run();
        }
        return this;
    }

    /**
     * Reaches ViewPager2's private RecyclerView by reflection and multiplies its touch slop by 5,
     * for example 8 becomes 40. Each call multiplies again, so repeated calls compound. Any
     * failure is silently dropped.
     */
    public static void changeViewPager2(ViewPager2 vp) {
        try {
            Field mRecyclerView = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            Object recyclerView = mRecyclerView.get(vp);

            Field mTouchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            int touchSlop = (int) mTouchSlop.get(recyclerView);
            mTouchSlop.set(recyclerView, touchSlop * 5);

        } catch (Exception ignore) {
        }
    }

    /**
     * MyViewPager2 exposes its RecyclerView, so only the slop field needs reflection. Failures are
     * logged instead of thrown.
     */
    public static void changeViewPager2(MyViewPager2 vp) {
        try {
            Object recyclerView = vp.getRecyclerView();

            Field mTouchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            int touchSlop = (int) mTouchSlop.get(recyclerView);
            mTouchSlop.set(recyclerView, touchSlop * 5);

        } catch (Exception ignore) {
            Log.e("SmartRefreshLayoutEx", "changeViewPager2 error", ignore);
        }
    }

    /**
     * Per-instance flag, so the ancestor search runs on the first measure only. If no pager is
     * found then, it is not retried.
     */
    boolean mParentViewPagerUpdated;

    /**
     * Weak keys let a released pager be collected. add returns false for a pager already adjusted,
     * so several layouts inside one pager do not multiply its slop again.
     */
    private static final Set<MyViewPager2> sUpdatedViewPagers =
            Collections.newSetFromMap(new WeakHashMap<MyViewPager2, Boolean>());

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mParentViewPagerUpdated) {
            mParentViewPagerUpdated = true;
            MyViewPager2 parentViewPager = getParentViewPager2();
            if (parentViewPager != null && sUpdatedViewPagers.add(parentViewPager)) {
                changeViewPager2(parentViewPager);
            }
        }
    }

    /**
     * Walks up the ancestors until it finds a MyViewPager2. The walk stops with null at the first
     * parent that is not a View.
     */
    private MyViewPager2 getParentViewPager2() {
        ViewParent result = getParent() instanceof View ? getParent() : null;
        View view = (View) result;
        while (view != null && !(view instanceof MyViewPager2)) {
            result = view.getParent() instanceof View ? view.getParent() : null;
            view = (View) result;
        }
        return view instanceof MyViewPager2 ? (MyViewPager2) view : null;
    }
}
