/*
 * Empty-state view whose title, icon and button are children found by the ids tvTip, ivBg and
 * tvBtn through CommonStateLayout's cached lookup; each getter returns null when no child has that
 * id. It serves as its own root view and reports the empty type.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatec.lib_common.R;

public class CommonEmptyLayout extends CommonStateLayout implements CommonStateLayout.ErrorOrEmptyStateView {

    public CommonEmptyLayout(Context context) {
        super(context);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr,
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
        // Cached after the first successful lookup, so later calls skip the search.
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
        // Returns 0x02, where the error layout returns 0x01.
        return STATUS_LAYOUT_TYPE_EMPTY;
    }
}
