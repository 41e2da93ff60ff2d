/*
 * Starts limited to three lines with an ending ellipsis, and its own click listener switches
 * between that limit and no limit.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView folded to three lines (ending in an ellipsis); a click unfolds it, another folds it
 * again.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;

    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        // A view holds a single click listener, so setting another OnClickListener replaces this
        // one and ends the folding.
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            // Integer.MAX_VALUE lifts the line limit.
            setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }
}
