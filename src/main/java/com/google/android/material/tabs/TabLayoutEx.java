/*
 * Lets a TabLayout in fixed mode with fill gravity size its tabs by title length.
 * makeTabWidthWeightAccordingToText turns the titles into one weight per tab and stores them in
 * mTabWidthWeight. Each onMeasure then writes those weights into the tab views' LinearLayout
 * params before the parent measures. Until weights exist, measuring works as in TabLayout. Weights
 * are looked up by tab index, so the list needs an entry for every tab view.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutEx extends TabLayout {
    /**
     * Holds one layout weight per tab position. It stays null until
     * makeTabWidthWeightAccordingToText runs.
     */
    private List<Float> mTabWidthWeight;

    public TabLayoutEx(Context context) {
        super(context);
    }

    public TabLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No layout request is made here because the tab views are measured in this same pass.
        updateTabViewsCustom(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    void updateTabViews(boolean requestLayout) {
        super.updateTabViews(requestLayout);
    }

    public void makeTabWidthWeightAccordingToText(List<String> tabTitle) {
        calculateTabWidthWeight(tabTitle);
    }

    private void calculateTabWidthWeight(List<String> tabTitle) {
        int length = tabTitle.size();
        int shortestTabLetter = Integer.MAX_VALUE;
        int longestTabLetter = Integer.MIN_VALUE;
        for (String title : tabTitle) {
            if (title.trim().length() < shortestTabLetter) {
                shortestTabLetter = title.trim().length();
            }
            if (title.trim().length() > longestTabLetter) {
                longestTabLetter = title.trim().length();
            }
        }
        mTabWidthWeight = new ArrayList<>(tabTitle.size());
        for (String title : tabTitle) {
            // Trimmed lengths are used, so leading or trailing spaces do not widen a tab. A null
            // title throws here.
            mTabWidthWeight.add(calculateTabWidthWeight(length, length, shortestTabLetter, title.trim().length()));
        }
    }

    private float calculateTabWidthWeight(float basicWeight, int tabCount, int shortestTabLetter, int tabLetter) {
        Log.d("TabLayoutEx", "calculateTabWidthWeight baseLetterCount " + shortestTabLetter);
        Log.d("TabLayoutEx", "calculateTabWidthWeight tabLetterCount " + tabLetter);
        // Example: three titles of trimmed lengths 2, 4 and 3 give weights 3+1+0/2=4, 3+1+2/2=5
        // and 3+1+1/2=4.5. Math.max keeps an empty shortest title from dividing by zero.
        return basicWeight + 1 + (tabLetter - shortestTabLetter) * 1.F / Math.max(shortestTabLetter, 1);
    }

    void updateTabViewsCustom(boolean requestLayout) {
        if (mTabWidthWeight == null) {
            return;
        }
        for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
            View child = slidingTabIndicator.getChildAt(i);
            TabLayout.TabView tabView = (TabLayout.TabView) child;
            boolean update = updateTabViewLayoutParams(i, (LinearLayout.LayoutParams) tabView.getLayoutParams());
            if (update && requestLayout) {
                tabView.requestLayout();
            }
        }
    }

    private boolean updateTabViewLayoutParams(int childIndex, LinearLayout.LayoutParams lp) {
        // In any other mode or gravity, the params are left untouched and no change is reported.
        if (mode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
            // A width of 0 with a weight makes LinearLayout split the space purely by weight.
            // Returning true only on a real change avoids needless layout requests.
            if (lp.weight != mTabWidthWeight.get(childIndex) || lp.width != 0) {
                lp.width = 0;
                lp.weight = mTabWidthWeight.get(childIndex);
                Log.d("TabLayoutEx", "updateTabViewLayoutParams " + lp.weight + " for " + childIndex);
                return true;
            }
        }
        return false;
    }
}
