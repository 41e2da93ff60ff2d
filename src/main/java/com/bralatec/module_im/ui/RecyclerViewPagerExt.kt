package com.bralatec.module_im.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * For a list that sits in a vertically paged or refreshed parent: a touch that starts on the list
 * keeps the parents from taking the gesture.
 */
fun RecyclerView.setupHorizontalWithVerticalViewPager() {
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }
    })
}
