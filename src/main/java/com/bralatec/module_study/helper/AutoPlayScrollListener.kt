package com.bralatec.module_study.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Auto-play for a vertical list whose items hold a video container (id [videoViewContainer]).
 * When scrolling settles, the playing item keeps playing while its container is fully on screen;
 * otherwise the player is paused and the first item whose container is fully on screen is played.
 * Subclasses tell where the player is through [hasPlayingItem], [hasCompletelyVisiblePlayingItem]
 * and [getPlayingPosition].
 */
open class AutoPlayScrollListener(
    private val videoViewContainer: Int,
    private val callback: ListPlayCallback?
) : RecyclerView.OnScrollListener() {

    companion object {

        /**
         * First and last visible adapter positions, or null when the list has no linear layout
         * manager or shows nothing.
         */
        @JvmStatic
        fun findVisiblePositions(recyclerView: RecyclerView): Pair<Int, Int>? {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                return null
            }
            return Pair(first, last)
        }

        /**
         * The first visible position whose video container is fully on screen, or -1.
         */
        @JvmStatic
        fun firstFirstPlayPosition(recyclerView: RecyclerView, videoViewContainer: Int): Int {
            val positions = findVisiblePositions(recyclerView) ?: return -1
            for (i in positions.first..positions.second) {
                if (isCompletelyVisible(recyclerView, videoViewContainer, i)) {
                    return i
                }
            }
            return -1
        }

        /**
         * Whether the video container of the item at [position] is laid out and fully inside the
         * list's visible area.
         */
        @JvmStatic
        fun isCompletelyVisible(recyclerView: RecyclerView, videoViewContainer: Int, position: Int): Boolean {
            val itemView = recyclerView.layoutManager?.findViewByPosition(position) ?: return false
            val container = itemView.findViewById<View>(videoViewContainer) ?: return false
            if (container.visibility != View.VISIBLE || container.height <= 0) {
                return false
            }
            val rect = Rect()
            if (!container.getLocalVisibleRect(rect)) {
                return false
            }
            return rect.height() >= container.height && rect.top == 0
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val callback = callback ?: return
        if (hasPlayingItem()) {
            if (hasCompletelyVisiblePlayingItem()) {
                return
            }
            callback.pause()
        }
        val position = firstFirstPlayPosition(recyclerView, videoViewContainer)
        if (position >= 0 && position != getPlayingPosition()) {
            callback.play(position)
        }
    }

    open fun hasCompletelyVisiblePlayingItem(): Boolean {
        return false
    }

    open fun hasPlayingItem(): Boolean {
        return false
    }

    /**
     * Position of the playing item, or -1.
     */
    open fun getPlayingPosition(): Int {
        return -1
    }
}
