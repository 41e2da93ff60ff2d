package com.bralatec.module_study.data

import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils

fun TextView.configExactLines(textViewLines: Int, textViewRequestLayout: Boolean) {
    // A non-positive lineHeight would give a useless height, so the view is left unchanged.
    if (lineHeight <= 0) {
        return
    }

    // Adds 2 px per line plus 2 dp slack, e.g. lineHeight 40 and 3 lines gives 126 px + dp2px(2).
    val textViewHeight = (lineHeight + 2) * textViewLines + ConvertUtils.dp2px(2F)
    layoutParams.height = textViewHeight
    if (textViewRequestLayout) {
        requestLayout()
    }
}
