/*
 * A FrameLayout that can move itself horizontally to one of a set of precomputed column offsets.
 * updatePosition stores the item index and the offsets. The offset used is childrenPositions[pos %
 * spanCount], and nothing moves until spanCount, pos and the offsets are all set. For example,
 * offsets [0, 120, 240] with pos 4 give column 1 and x = 120.
 */
package com.bralatec.module_video.ui.dialog

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SubtitleItemFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun getPosition(): Int {
        return if (pos >= 0) {
            pos
        } else if (parent is ViewGroup) {
            (parent as ViewGroup).indexOfChild(this)
        } else -1
    }

    private var spanCount :Int = -1

    private var pos: Int = -1
    private var childrenPositions : List<Int>? = null

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun updatePosition(childrenPositions: List<Int>, pos: Int) {

        this.pos = pos
        this.childrenPositions = childrenPositions

        // Before the first layout the change is only stored, and onLayout applies it later.
        if (isLaidOut) {
            updatePositionInternal()
        }
    }

    private fun updatePositionInternal() {
        if (spanCount > 0 && pos >= 0 && childrenPositions != null) {
            // pos wraps by spanCount, so every row reuses the same column offsets.
            val targetX = childrenPositions!![pos % spanCount]
            Log.d("SubtitleColorsAdapter", "updatePositionInternal current=$x targetX=$targetX pos=${pos} for ${hashCode()}")
            x = targetX.toFloat() + 1
            x = targetX.toFloat()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Setting x works through translation relative to left, so it is reapplied after every
        // layout, when left may have changed.
        updatePositionInternal()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun addOnLayoutChangeListener(listener: View.OnLayoutChangeListener?) {
        super.addOnLayoutChangeListener(listener)
    }
}
