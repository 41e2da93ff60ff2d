/*
 * Draws a clickable text span underlined in a given color and passes every click to the callback
 * with position 0.
 */
package com.bralatec.module_study.fragment

import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback

class ColorClickableSpan(private val color: Int, private val clickCallback: ViewSpanClickCallback) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = true
        // TextPaint.underlineColor exists only from API 29, so older versions color the whole span
        // text instead of just the underline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ds.underlineColor = color
        } else {
            ds.color = color
        }
    }

    override fun onClick(widget: View) {
        clickCallback.onSpanClick(widget, 0)
    }
}
