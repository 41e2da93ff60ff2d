/*
 * ConstraintLayout base for state views. It caches child lookups by id in a per-instance
 * SparseArray and declares the ErrorOrEmptyStateView contract that its subclasses implement.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CommonStateLayout extends ConstraintLayout {

    private SparseArray<View> mCache = new SparseArray<>();

    public CommonStateLayout(Context context) {
        super(context);
    }

    public CommonStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonStateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonStateLayout(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    @Override
    public void setOnScrollChangeListener(final OnScrollChangeListener l) {
        super.setOnScrollChangeListener(l);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Returns the cached view on a hit. On a miss it searches with findViewById and caches only
     * non-null results, so a missing id is searched again on each call. A cached view is returned
     * even if it is later removed from the hierarchy.
     */
    protected <T extends View> T findChildView(int resId) {
        View result = mCache.get(resId);

        if (result != null) {
            // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
            // result.
            return (T) result;
        }

        result = findViewById(resId);
        if (result != null) {
            mCache.put(resId, result);
            return (T) result;
        }
        return null;
    }

    public interface ErrorOrEmptyStateView {
        int STATUS_LAYOUT_TYPE_ERROR = 0x01;
        int STATUS_LAYOUT_TYPE_EMPTY = 0x02;

        TextView titleView();
        ImageView iconView();
        View buttonView();
        View rootView();

        int statusLayoutType();
    }
}
