/*
 * A LinearSmoothScroller with a caller-fixed vertical snap mode and a constant duration per scroll
 * step; when time is zero or negative, the default distance-based timing applies.
 */
package com.bralatec.module_study.activity.qa

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToPositionSmoothScroller(private val snapMode: Int, private val time: Int, context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        return if(time <= 0) super.calculateTimeForScrolling(dx) else time
    }
}
