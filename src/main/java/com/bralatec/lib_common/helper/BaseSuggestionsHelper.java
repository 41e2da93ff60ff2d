/*
 * Shows at most one dropdown view at a time inside a parent container, animating both the parent
 * and the dropdown. openDropdown asks a callback to build or reuse a view and adds it to the
 * parent when needed. It then hands off to openDropdownDirectly, which swaps out any previous
 * view, makes the parent visible and starts the in animations. closeDropdown either removes the
 * view and hides the parent at once, or starts the out animations and leaves removal to
 * OutAnimationListener when the parent's animation ends. mCurrentShownDropView tracks the view on
 * screen and is cleared by both close paths.
 */
package com.bralatec.lib_common.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bralatec.lib_common.R;

import java.lang.ref.WeakReference;

public class BaseSuggestionsHelper {

    private Animation mAlphaInAnimation;
    private Animation mAlphaOutAnimation;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    protected Context mContext;
    protected ViewGroup mParent;
    private View mCurrentShownDropView;
    /**
     * Weak reference to the last view opened. openDropdown reads it only while
     * mCurrentShownDropView is non-null, and both fields are set together in openDropdownDirectly,
     * so the initial null is never dereferenced.
     */
    private WeakReference<View> mDropdownViewCache = null;

    public BaseSuggestionsHelper(ViewGroup parent, Context context) {
        this.mParent = parent;
        this.mContext = context;
        initAnimation();
    }

    private void initAnimation() {
        mInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_in);
        mAlphaInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_to_one);
        // The two parent animations get a fixed 300 ms duration, overriding their resources; the
        // dropdown animations keep the durations from their resources.
        mAlphaInAnimation.setDuration(300);

        mOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_out);
        mAlphaOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_to_zero);
        mAlphaOutAnimation.setDuration(300);
    }

    public void closeDropdown() {
        closeDropdown(true);
    }

    /**
     * Does nothing when no dropdown is shown. With async false, the view is removed and the parent
     * hidden immediately; otherwise both steps wait for the out animation to end.
     */
    public void closeDropdown(boolean async) {
        View view = mCurrentShownDropView;
        if (view == null) {
            return;
        }
        if (!async) {
            if (mCurrentShownDropView != null) {
                mParent.removeView(mCurrentShownDropView);
            }
            mCurrentShownDropView = null;
            mParent.setVisibility(View.GONE);
        } else {
            removeDropdownViewWithAnimation();
        }
    }

    private void removeDropdownViewWithAnimation() {

        View dropDownView = mCurrentShownDropView;

        if (dropDownView == null) {
            return;
        }

        ViewGroup parent = mParent;

        // The same Animation object is reused, so each call replaces the previous listener.
        // mCurrentShownDropView stays set until the parent's animation ends.
        mAlphaOutAnimation.setAnimationListener(new OutAnimationListener(parent, dropDownView));
        parent.startAnimation(mAlphaOutAnimation);
        mCurrentShownDropView.startAnimation(mOutAnimation);
    }

    public <T> void openDropdown(T data, DropdownCallback<T> callback) {
        // The callback may return its cache, a new view or null; a null result changes nothing,
        // and without a callback only a still-shown cached view is reopened.
        View view = mCurrentShownDropView == null ? null : mDropdownViewCache.get();
        ViewGroup parent = mParent;
        if (callback != null) {
            view = callback.onPendingShowDropdown(data, parent, view);
        }
        if (view != null) {
            // Adding only when absent keeps a reused view from being added twice to the same
            // parent.
            if (parent.indexOfChild(view) < 0) {
                parent.addView(view);
            }
            openDropdownDirectly(view);
        }
    }

    public void openDropdownDirectly(View dropDownView) {
        ViewGroup parent = mParent;
        View currentView = mCurrentShownDropView;
        // Removing the previous view keeps one dropdown in the parent; passing the shown view
        // again only restarts its animations.
        if (currentView != null && currentView != dropDownView) {
            parent.removeView(currentView);
        }
        currentView = mCurrentShownDropView = dropDownView;
        parent.setVisibility(View.VISIBLE);
        currentView.setVisibility(View.VISIBLE);
        showDropdownViewWithAnimation(currentView);

        mDropdownViewCache = new WeakReference<>(dropDownView);
    }

    private void showDropdownViewWithAnimation(View dropDownView) {
        ViewGroup parent = mParent;
        mAlphaInAnimation.setAnimationListener(new InAnimationListener(dropDownView));
        parent.startAnimation(mAlphaInAnimation);
        dropDownView.startAnimation(mInAnimation);

    }

    /**
     * Builds or updates the view for data; cache is the last opened view while a dropdown is
     * shown, otherwise null.
     */
    public interface DropdownCallback<T> {
        View onPendingShowDropdown(T data, ViewGroup parent, View cache);
    }


    /**
     * Non-static so it can clear the outer mCurrentShownDropView, which it does only if that field
     * still points to the view this listener removes.
     */
    class OutAnimationListener implements Animation.AnimationListener {

        ViewGroup parent;
        View view;

        public OutAnimationListener(ViewGroup viewGroup, View v) {
            parent = viewGroup;
            view = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            View v = view;
            if (v != null) {
                parent.removeView(v);
            }
            parent.setVisibility(View.GONE);

            if (mCurrentShownDropView == view) {
                mCurrentShownDropView = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Does nothing at any stage; attaching it only replaces the listener the shared in animation
     * held before.
     */
    static class InAnimationListener implements Animation.AnimationListener {

        private View view;

        public InAnimationListener(View v) {
            this.view = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
