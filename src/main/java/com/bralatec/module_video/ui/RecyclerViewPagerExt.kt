package com.bralatec.module_video.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * For a vertical list inside a horizontal pager: a touch that starts on the list keeps the
 * parents from taking it, until the finger moves more sideways than up or down; then the pager
 * may take the swipe.
 */
fun RecyclerView.setupVerticalWithHorizontalViewPager() {
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        private var downX = 0f
        private var downY = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE ->
                    if (abs(e.x - downX) > abs(e.y - downY)) rv.parent?.requestDisallowInterceptTouchEvent(false)
            }
            return false
        }
    })
}
