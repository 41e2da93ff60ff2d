// Stand-in for NewbieGuide's Controller (library not served here).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.NewbieGuide;

/**
 * Shows a guide's pages one after the other, each as a GuideLayout over the activity's content,
 * and counts the showing under the guide's label.
 */
public class Controller {

    private final Builder mBuilder;
    private GuideLayout mCurrent;
    private int mIndex = -1;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NewbieGuide.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown before and alwaysShow is off. */
    public void show() {
        Activity activity = mBuilder.hostActivity();
        if (activity == null || activity.isFinishing() || mBuilder.pages.isEmpty() || mCurrent != null) {
            return;
        }
        String label = mBuilder.label;
        if (!mBuilder.alwaysShow && label != null && prefs(activity).getInt(label, 0) >= 1) {
            return;
        }
        if (label != null) {
            prefs(activity).edit().putInt(label, prefs(activity).getInt(label, 0) + 1).apply();
        }
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    /** Shows the page at index, replacing the one on screen. */
    public void showPage(int index) {
        Activity activity = mBuilder.hostActivity();
        if (activity == null || index < 0 || index >= mBuilder.pages.size()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (mCurrent != null) {
            content.removeView(mCurrent);
        }
        mIndex = index;
        mCurrent = new GuideLayout(activity, mBuilder.pages.get(index), this);
        content.addView(mCurrent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.onPageChangedListener != null) {
            mBuilder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Takes the guide off the screen at once. */
    public void remove() {
        if (mCurrent != null && mCurrent.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCurrent.getParent()).removeView(mCurrent);
        }
        boolean wasShowing = mCurrent != null;
        mCurrent = null;
        mIndex = -1;
        if (wasShowing && mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** Clears the count for this guide's label, so it shows again. */
    public void resetLabel() {
        Activity activity = mBuilder.hostActivity();
        if (activity != null && mBuilder.label != null) {
            prefs(activity).edit().remove(mBuilder.label).apply();
        }
    }

    /** A page went away: show the next one, or end the guide after the last. */
    void onPageRemoved(GuideLayout layout) {
        if (layout != mCurrent) {
            return;
        }
        if (mIndex + 1 < mBuilder.pages.size()) {
            showPage(mIndex + 1);
        } else {
            remove();
        }
    }
}
