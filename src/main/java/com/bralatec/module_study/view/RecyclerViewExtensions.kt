/*
 * Extension helpers that read and set a RecyclerView's scroll position for a LinearLayoutManager
 * or a StaggeredGridLayoutManager. Both find functions return 0 when there is no layout manager or
 * it is of another type, and in that case scrollToPosition does nothing. The offset is a pixel
 * line compared against item view tops and bottoms.
 */
@file:JvmName("RecyclerViewExtensions")

package com.bralatec.module_study.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * With a nonzero offset, this scans forward from the first visible item for a view spanning the
 * offset line. For example, with offset 100, if item 3 spans 0–80 and item 4 spans 80–200, the
 * result is 4. If no view spans the line, the first visible position is kept.
 */
fun RecyclerView.findFirstVisibleItemPosition(offset: Int = 0): Int {
    var firstVisibleItemPosition = 0
    layoutManager?.let {
        if (it is LinearLayoutManager) {
            if (offset == 0) {
                firstVisibleItemPosition = it.findFirstVisibleItemPosition()
            } else {
                firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                val itemCount = it.itemCount

                for (position in firstVisibleItemPosition until itemCount) {
                    val itemView = it.findViewByPosition(position)
                    if (itemView != null && itemView.top <= offset && itemView.bottom >= offset ) {
                        firstVisibleItemPosition = position
                        break
                    }
                }
            }
        } else if (it is StaggeredGridLayoutManager) {
            if (offset == 0) {
                // Takes the first span's entry rather than the smallest across spans, and 0 when
                // the array is empty.
                firstVisibleItemPosition = it.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
            } else {
                firstVisibleItemPosition = it.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
                val itemCount = it.itemCount

                for (position in firstVisibleItemPosition until itemCount) {
                    val itemView = it.findViewByPosition(position)
                    if (itemView != null && itemView.top <= offset && itemView.bottom >= offset ) {
                        firstVisibleItemPosition = position
                        break
                    }
                }
            }
        }
    }

    return firstVisibleItemPosition
}

fun RecyclerView.findLastVisibleItemPosition(): Int {
    var lastVisibleItemPosition = 0
    layoutManager?.let {
        if (it is LinearLayoutManager) {
            lastVisibleItemPosition = it.findLastVisibleItemPosition()
        } else if (it is StaggeredGridLayoutManager) {
            // Takes the largest entry across spans, and 0 when the array is empty.
            lastVisibleItemPosition = it.findLastVisibleItemPositions(null).maxOrNull() ?: 0
        }
    }

    return lastVisibleItemPosition
}

/**
 * Null or negative targets are ignored. RecyclerView has its own scrollToPosition(Int), so a
 * Kotlin call with one non-null Int reaches that member instead. This extension runs only for a
 * nullable argument or when an offset is passed.
 */
fun RecyclerView.scrollToPosition(target: Int?, offset: Int = 0) {
    if (target == null || target < 0) {
        return
    }

    // Stopping any running fling first keeps it from moving the list after the jump.
    stopScroll()
    layoutManager?.let {
        when (it) {
            is LinearLayoutManager -> {
                it.scrollToPositionWithOffset(target, offset)
            }

            is StaggeredGridLayoutManager -> {
                it.scrollToPositionWithOffset(target, offset)
            }
        }
    }
}
