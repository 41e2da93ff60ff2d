/*
 * Error-state view that finds its title, icon and button by the ids tvTip, ivBg and tvBtn using
 * CommonStateLayout's cached lookup; a getter returns null when that id is absent. It is its own
 * root view and reports the error type.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatec.lib_common.R;

public class CommonErrorLayout extends CommonStateLayout implements CommonStateLayout.ErrorOrEmptyStateView {

    public CommonErrorLayout(Context context) {
        super(context);
    }

    public CommonErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonErrorLayout(Context context, AttributeSet attrs, int defStyleAttr,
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

    @Override
    public TextView titleView() {
        // Found once, then served from the cache on later calls.
        return findChildView(R.id.tvTip);
    }

    @Override
    public ImageView iconView() {
        return findChildView(R.id.ivBg);
    }

    @Override
    public View buttonView() {
        return findChildView(R.id.tvBtn);
    }

    @Override
    public View rootView() {
        return this;
    }

    @Override
    public int statusLayoutType() {
        // Returns 0x01, where the empty layout returns 0x02.
        return STATUS_LAYOUT_TYPE_ERROR;
    }
}
