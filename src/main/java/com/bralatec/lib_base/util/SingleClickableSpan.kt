package com.bralatec.lib_base.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span whose clicks go through [determineTriggerSingleClick]; updateDrawStateAction,
 * when given, styles the text instead of the default link look.
 */
class SingleClickableSpan(
    private val listener: View.OnClickListener,
    private val interval: Int = SingleClickUtil.getSingleClickInterval(),
    private val isShareSingleClick: Boolean = true,
    private val updateDrawStateAction: ((TextPaint) -> Unit)? = null
) : ClickableSpan() {

    override fun onClick(widget: View) {
        widget.determineTriggerSingleClick(interval, isShareSingleClick, listener)
    }

    override fun updateDrawState(ds: TextPaint) {
        if (updateDrawStateAction != null) {
            updateDrawStateAction.invoke(ds)
        } else {
            super.updateDrawState(ds)
        }
    }
}
