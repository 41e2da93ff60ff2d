// Stand-in for NewbieGuide's GuidePage (library not served here).
package com.app.hubert.guide.model;

import android.view.animation.Animation;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

/** One page of a guide: a layout shown over a dimmed screen, with its animations. */
public class GuidePage {

    private int mLayoutRes;
    private int[] mClickToDismissIds = new int[0];
    private boolean mEverywhereCancelable = true;
    private int mBackgroundColor = 0xB2000000;
    private Animation mEnterAnimation;
    private Animation mExitAnimation;
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** The page's layout; a tap on any of the given view ids moves on to the next page. */
    public GuidePage setLayoutRes(int layoutRes, int... clickToDismissIds) {
        mLayoutRes = layoutRes;
        mClickToDismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    public int getLayoutResId() { return mLayoutRes; }

    public int[] getClickToDismissIds() { return mClickToDismissIds; }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        mEverywhereCancelable = cancelable;
        return this;
    }

    public boolean isEverywhereCancelable() { return mEverywhereCancelable; }

    public GuidePage setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public int getBackgroundColor() { return mBackgroundColor; }

    public GuidePage setEnterAnimation(Animation animation) {
        mEnterAnimation = animation;
        return this;
    }

    public Animation getEnterAnimation() { return mEnterAnimation; }

    public GuidePage setExitAnimation(Animation animation) {
        mExitAnimation = animation;
        return this;
    }

    public Animation getExitAnimation() { return mExitAnimation; }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() { return mOnLayoutInflatedListener; }
}
