/*
 * Follows a paged RecyclerView and tells a Callback when the page that has settled fully in view
 * changes. attachCoursesView moves one scroll listener from any earlier list onto the new one. It
 * seeds the current page from Callback.getCurrentPosition, so setCallback has to come first for
 * that seed to count. The listener compares each settled position with the stored page and updates
 * it.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.module_study.adapter.BuyCourseEntity
import com.bralatec.module_study.adapter.VideoPlayableStub

/**
 * Holds the player of a paged course list on the study home. The list is attached with
 * [attachCoursesView]; the page's own container (the id given there) is where the video shows.
 * What happens around playback is reported to the [Callback].
 */
class HomeVideoContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every member has a default body, so an implementation overrides only the events it needs;
     * getCurrentPosition falls back to 0.
     */
    interface Callback {
        fun onPlayFinished(stub: VideoPlayableStub) {}

        fun canPlayerWork(): Boolean = true

        fun getCurrentCoursePickStatus(): Int = 0

        /**
         * Page of the list the player belongs to.
         */
        fun getCurrentPosition(): Int = 0

        fun onTapToPlay() {}

        fun onTapToResume() {}

        fun onTapToPause() {}

        fun onLeft2Right(playingPosition: Int) {}

        fun onRight2Left(playingPosition: Int) {}

        fun onUserPickUpCourses(course: BuyCourseEntity, playingPosition: Int, lastPlayingPosition: Int, backStartPosition: Boolean) {}

        fun onCancelPickUpCourses(playingPosition: Int, lastPlayingPosition: Int, backStartPosition: Boolean) {}

        fun onPickUpCoursesStateChanged(oldState: Int, newState: Int, playingPosition: Int, lastPlayingPosition: Int, backStartPosition: Boolean) {}

        fun onRequestViewToPause(playingPosition: Int) {}

        fun onRequestViewToResume(playingPosition: Int) {}
    }

    private var callback: Callback? = null
    private var coursesView: RecyclerView? = null
    private var localContainerId: Int = NO_ID
    /**
     * The page last seen fully in view, which is NO_POSITION until attachCoursesView seeds it or
     * the first settled scroll sets it.
     */
    private var playingPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a settled list is examined, so a fling across several pages reports just the
            // page it stops on.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            // A page only partly in view gives NO_POSITION and is ignored, as is settling back on
            // the same page.
            if (position == RecyclerView.NO_POSITION || position == playingPosition) {
                return
            }
            val last = playingPosition
            playingPosition = position
            // With no earlier page the new one is only recorded. Otherwise a higher position means
            // the list moved forward: going from 2 to 3 calls onRight2Left(3), and going from 3 to
            // 2 calls onLeft2Right(2).
            if (last != RecyclerView.NO_POSITION) {
                if (position > last) callback?.onRight2Left(position) else callback?.onLeft2Right(position)
            }
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * [localContainerId] - id of the view in each page that holds the video
     */
    fun attachCoursesView(coursesView: RecyclerView, localContainerId: Int) {
        // Removing the listener from the earlier list leaves a single list driving
        // playingPosition.
        this.coursesView?.removeOnScrollListener(scrollListener)
        this.coursesView = coursesView
        this.localContainerId = localContainerId
        // Without a callback the page starts unknown, so the first settled page sends no direction
        // event.
        this.playingPosition = callback?.getCurrentPosition() ?: RecyclerView.NO_POSITION
        coursesView.addOnScrollListener(scrollListener)
    }
}
