/*
 * Shows its text as an endless single-line marquee that runs whether or not the view really has
 * focus.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line TextView that scrolls its text endlessly without needing focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 means the marquee repeats forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only animates a marquee while focused or selected, so answering true here starts it
     * even when another view holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
