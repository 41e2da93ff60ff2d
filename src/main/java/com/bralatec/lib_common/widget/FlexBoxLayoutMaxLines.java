package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label box limited to a number of lines (see SimpleFlexBoxLayoutMaxLines), which can be linked to
 * the summary text shown with the labels.
 */
public class FlexBoxLayoutMaxLines extends SimpleFlexBoxLayoutMaxLines {

    private TextView mSummaryTextView;

    public FlexBoxLayoutMaxLines(Context context) {
        super(context);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSummaryTextView(TextView summaryTextView) {
        mSummaryTextView = summaryTextView;
    }

    public TextView getSummaryTextView() {
        return mSummaryTextView;
    }
}
