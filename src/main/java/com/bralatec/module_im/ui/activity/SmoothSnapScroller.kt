package com.bralatec.module_im.ui.activity

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller with a fixed vertical snap mode and an optional fixed scroll duration.
 */
open class SmoothSnapScroller(
    val snapMode: Int,
    private val time: Int,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }

    /**
     * A time of zero or less falls back to the distance-based duration of LinearSmoothScroller.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        return if (time > 0) time else super.calculateTimeForScrolling(dx)
    }
}
