/*
 * Shows a vertical list of message rows that rolls. A main-thread handler adds one row built from
 * the data list every 2000 ms. The layout transition's fade-in callbacks post further messages
 * that fade out and then remove the oldest row around mMaxItem rows. populateData must be called
 * before start, otherwise start does nothing. Removed rows go into a pool and come back to the
 * ItemPopulater as convertView. destroy clears all pending messages and drops the handler.
 */
package com.bralatec.module_vlog.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.Pools;

import com.bralatec.module_video.R;

import java.util.List;

public class RollingMessageView extends LinearLayout {

    /**
     * Row limit, overridden by the XML attribute maxItem; it also sets the pool capacity at
     * construction.
     */
    private int mMaxItem = 3;
    private LayoutTransition mTransition;
    private List mData;
    private ItemPopulater mItemPopulater;
    /**
     * Position of the next item, taken modulo the list size, so with 3 items it cycles 0, 1, 2, 0
     * and so on.
     */
    private int mIndex = 0;
    static final int MSG_ADD = 0;
    static final int MSG_TRANSPARENT = 1;
    static final int MSG_REMOVE = 2;

    public RollingMessageView(Context context) {
        this(context, null);
    }

    public RollingMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RollingMessageView, defStyleAttr, 0);
        mMaxItem = ta.getInteger(R.styleable.RollingMessageView_maxItem, mMaxItem);
        ta.recycle();
        init();
        // Built after the attribute is read so the pool capacity equals the configured mMaxItem;
        // setMaxItem later does not resize it.
        mViewPool = new Pools.SimplePool<>(mMaxItem);
    }

    private void init() {
        mTransition = new LayoutTransition();
        // Fade-in for appearing rows; LayoutTransition supplies each added child as the target in
        // place of null.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(null, "alpha", 0.0f, 1.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //This child has not been displayed yet
                if (mHandler != null && getChildCount() == mMaxItem) {
                    // Runs when the appearing child brings the count to exactly mMaxItem, e.g. the
                    // third row with mMaxItem 3, and fades out the oldest row.
                    mHandler.sendEmptyMessage(MSG_TRANSPARENT);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Once the count is one past the limit, e.g. 4 rows with mMaxItem 3, the oldest
                // row is removed after the new one has fully faded in.
                if (mHandler != null && getChildCount() == mMaxItem + 1) {
                    mHandler.sendEmptyMessage(MSG_REMOVE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
        mTransition.setAnimator(LayoutTransition.APPEARING, animator);
        // Alpha stays 0 from start to end, so a row leaving the layout remains invisible while the
        // others move into place.
        PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("alpha"
                , 0.0f, 0.0f);
        Animator disAnimator = ObjectAnimator.ofPropertyValuesHolder(null, pvh).setDuration(mTransition.getDuration(LayoutTransition.DISAPPEARING));
        mTransition.setAnimator(LayoutTransition.DISAPPEARING, disAnimator);
        setLayoutTransition(mTransition);
    }

    public void setMaxItem(int maxItem) {
        this.mMaxItem = maxItem;
    }

    public <T> void populateData(List<T> data, ItemPopulater<T> populater) {
        this.mData = data;
        this.mItemPopulater = populater;
    }

    public void start(long delayTime) {
        if (this.mItemPopulater != null && this.mData != null) {
            // Dropping any queued add stops repeated start calls from running two add chains at
            // once; a negative delay becomes 0.
            mHandler.removeMessages(MSG_ADD);
            mHandler.sendEmptyMessageDelayed(MSG_ADD, Math.max(0, delayTime));
        }
    }

    private View createMessageView() {
        if (mItemPopulater == null || mData == null) {
            return null;
        }
        // Both multi-item branches pick the same item; a single item always uses index 0, and an
        // empty list yields null, which ends the add chain.
        if (mData.size() > mMaxItem) {
            int i = mIndex % mData.size();
            return mItemPopulater.onInflateItemView(mViewPool.acquire(), mData.get(i));
        } else if (mData.size() > 1) {
            int i = mIndex % mData.size();
            return mItemPopulater.onInflateItemView(mViewPool.acquire(), mData.get(i));
        } else if (mData.size() == 1) {
            return mItemPopulater.onInflateItemView(mViewPool.acquire(), mData.get(0));
        }

        return null;
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD:
                    View view = createMessageView();
                    if (view == null) {
                        return;
                    }
                    addView(view);
                    // Only lists with more than one item keep rolling; a single item is added
                    // once.
                    if (mData.size() > 1) {
                        sendEmptyMessageDelayed(MSG_ADD, 2000);
                        mIndex++;
                    }
                    break;
                case MSG_TRANSPARENT:
                    if (getChildCount() > 0) {
                        // Uses the appear duration so the old row fades out while the new one
                        // fades in.
                        getChildAt(0).animate().alpha(0f).setDuration(mTransition.getDuration(LayoutTransition.APPEARING)).start();
                    }
                    break;
                case MSG_REMOVE:
                    if (getChildCount() > 0) {
                        View removedView = getChildAt(0);
                        removeViewAt(0);
                        // Pooled so the next createMessageView can pass it back as convertView.
                        mViewPool.release(removedView);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    Pools.SimplePool<View> mViewPool;

    public interface ItemPopulater<T> {
        /**
         * convertView is a pooled row, or null when the pool is empty; the returned view is added
         * directly to this layout.
         */
        View onInflateItemView(View convertView, T t);
    }

    public void destroy() {
        if (mHandler != null) {
            // A null token removes every pending add, fade and remove message.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mTransition != null && !mTransition.isRunning()) {
            mTransition = null;
        }
    }
}
