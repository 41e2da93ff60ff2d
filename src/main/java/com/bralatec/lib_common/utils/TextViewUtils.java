/*
 * Makes a TextView's text look semi-bold by filling and stroking its glyphs with a thin 0.7-pixel
 * outline.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    public static void setMidBold(TextView textView) {
        //中等加粗
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0.7f);
    }
}
