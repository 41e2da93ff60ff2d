/*
 * Moves FlexboxLayout's line limit into its own maxLines field and applies it by trimming the
 * lines the superclass computes. It also records how many lines and items remain after the trim.
 * The constructor copies the value the superclass reports into maxLines, then sets the
 * superclass's own limit to -1, and getMaxLine here also reports -1. getShowLines and
 * getShowLabelCount return the counts from the latest getFlexLinesInternal call, and init zeroes
 * them.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 最大行数 兼容deprecated
 *
 */
public class SimpleFlexBoxLayoutMaxLines extends FlexboxLayout {

    private int maxLines = -1;
    private int curLineCount = 0;
    private int curLabelCount = 0;

    public SimpleFlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    public SimpleFlexBoxLayoutMaxLines(Context context) {
        this(context,null);
    }

    public SimpleFlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    public void setMaxLine(int maxLine) {
        maxLines = maxLine;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Deprecated
    public int getMaxLines() {
        return maxLines;
    }

    public void init(){
        curLineCount = 0;
        curLabelCount = 0;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int linesSize = flexLines.size();
        if (maxLines > 0 && linesSize > maxLines) {
            // subList(...).clear() removes the extra lines from the returned list in place.
            // Example: 5 lines with maxLines 3 drops the lines at indices 3 and 4.
            flexLines.subList(maxLines, linesSize).clear();
        }

        int labelCnt = 0;
        for (FlexLine line : flexLines) {
            labelCnt += line.getItemCount();
        }

        // linesSize is the size before trimming, so it is capped at maxLines here.
        curLineCount = linesSize;
        if (maxLines != -1 && linesSize > maxLines){
            curLineCount = maxLines;
        }
        curLabelCount = labelCnt;

        return flexLines;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                   int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void addView(View child) {
        super.addView(child);

    }

    public int getShowLabelCount() {
        return curLabelCount;
    }

    public int getShowLines() {
        return curLineCount;
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        return -1;
    }

}
