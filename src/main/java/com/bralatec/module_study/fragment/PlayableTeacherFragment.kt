/*
 * Extends the famous-teacher list fragment so that the free-courses row in its RecyclerView
 * autoplays a video through one lazily created HomePlayerHelper. Play attempts start when courses
 * load, when the adapter reports a display change, when scrolling settles and when the
 * free-courses row view attaches. Each attempt is posted on the main-thread handler and checks the
 * fragment state again when it runs. Autoplay is allowed only when the activity's MainViewModel
 * reports ready and no floating view exists. The lifecycle callbacks drive markHostResumed, a
 * detaching row only removes the shared video view from its host, and onDestroy releases it fully.
 */
package com.bralatec.module_study.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.PlayerConfig
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.floating.FloatWindowStarter
import com.bralatec.lib_common.utils.SecureUtils
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.lib_player.player.VideoView
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.FreeCoursesActivity
import com.bralatec.module_study.adapter.FamousTeacherAdapter
import com.bralatec.module_study.databinding.StudyFragmentFamousTeacherBinding
import com.bralatec.module_study.helper.AutoPlayScrollListener
import com.bralatec.module_study.helper.CourseCacheHelper
import com.bralatec.module_study.helper.HomePlayerHelper
import com.bralatec.module_study.helper.ListPlayCallback
import com.bralatec.module_study.helper.ListPlayerHelper
import com.bralatec.module_study.helper.SharedFreeCoursesHolder
import com.bralatec.module_study.vm.StudyGuideViewModel
import kotlin.math.min

/**
 * Registers itself as a FloatWindowStarter.FloatViewCallback in initView and unregisters in
 * onDestroyView.
 */
class PlayableTeacherFragment : FamousTeacherFragment(), FloatWindowStarter.FloatViewCallback {

    /**
     * Only getPlayerHelper(create = true) assigns this, so it stays null until the first creating
     * call. Non-creating callers therefore handle null with ?.
     */
    private var playerHelper: HomePlayerHelper? = null
    /**
     * All delayed attach and play attempts go through this main-looper handler. Posted runnables
     * are never removed, so each one checks isResumed or isUiActive again when it runs.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Adds a host re-attach step on top of the base auto-play scroll handling. initView constructs
     * it with a null callback.
     */
    inner class AutoPlayScrollListenerEx(
        videoViewContainer: Int, c: ListPlayCallback?
    ) : AutoPlayScrollListener(videoViewContainer, c) {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Scroll callbacks can still arrive while the list is leaving the window, and nothing
            // should be scheduled then.
            if (!recyclerView.isAttachedToWindow) {
                return
            }

            if (!isUiActive()) {
                return
            }

            // Reacting only at IDLE reattaches the player once after scrolling stops, not during
            // dragging or settling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryAttachToHost()
            }
        }
    }

    /**
     * Creates the helper if needed. When its video view is not attached to a host, it schedules a
     * play attempt after 200 ms. The runnable checks again that the fragment is resumed, the view
     * is still detached and the list is idle, since any of these may change in the meantime.
     */
    private fun tryAttachToHost() {
        if (!isResumed) {
            return
        }

        val playerHelper = getPlayerHelper(true)!!
        if (playerHelper.isAttachToHost() == false) {
            handler.postDelayed({
                if (isResumed && !playerHelper.isAttachToHost() && binding.rvModules.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // delay = false selects the 50 ms wait, so the play attempt runs roughly 250
                    // ms after scrolling stops.
                    tryToAutoPlayFreeCourseDelay(delay = false)
                }
            }, 200)
        }
    }

    /**
     * Keeps only entries whose first playable free course has a chapter with a video and passes
     * each video to CourseCacheHelper. A null or empty course list caches nothing.
     */
    private fun precacheVideos(courses: PlayableFreeCourses) {
        // Initializes the cache helper with the application context on every call, before any
        // video is queued.
        CourseCacheHelper.init(Utils.getApp())
        val freeCourses = courses.courseList?.filter { it.firstPlayableFreeCourse?.playableChapter?.video != null }
        if (!freeCourses.isNullOrEmpty()) {
            val videoList = freeCourses.map {
                it.firstPlayableFreeCourse?.playableChapter?.video!!
            }
            freeCourses.forEach {
                val video = it.firstPlayableFreeCourse?.playableChapter?.video
                if (video != null) {
                    CourseCacheHelper.cacheVideo(video)
                }
            }
        }
    }

    /**
     * Wires the adapter's free-course callback, a child attach/detach listener and the idle-scroll
     * listener onto rvModules, after the base setup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Paired with removeFloatViewCallback in onDestroyView.
        FloatWindowStarter.addFloatViewCallback(this)
        mAdapter.freeCourseCallback = object : FamousTeacherAdapter.FreeCourseCallback {
            override fun onFreeCourseDisplayChanged(
                data: PlayableFreeCourses,
                delay: Boolean
            ) {
                // The adapter's delay flag picks the 400 ms wait when true and 50 ms when false.
                tryToAutoPlayFreeCourseDelay(data, delay)
            }

            override fun onFreeCourseClick(data: FreeCourseEntity) {

            }

            // Ignores a negative index and clamps an index past the end to the last entry; with 3
            // entries, index 5 opens entry 2. Nothing opens when that entry has no first playable
            // free course.
            override fun onFreeCourseClick(data: PlayableFreeCourses, index: Int) {
                val courseList = data.courseList
                if (!courseList.isNullOrEmpty() && index >= 0) {
                    val freeCoursesEntity = courseList[min(index, courseList.size - 1)]
                    val firstCourse = freeCoursesEntity.firstPlayableFreeCourse
                    if (firstCourse != null) {
                        startActivity(
                            FreeCoursesActivity.getLaunchIntent(
                                requireContext(),
                                freeCoursesEntity.studyTargetLabelId,
                                firstCourse.id
                            )
                        )
                    }
                }
            }

            override fun onFreeCourseActionClick(item: FreeCourseEntity, action: Int) {

            }
        }

        binding.apply {
            rvModules.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                // Runs for every row view that attaches. Only the row whose adapter position
                // equals the free-courses row position triggers attachToHost.
                override fun onChildViewAttachedToWindow(view: View) {

                    val recyclerView = view.findRecyclerView()
                    val viewHolder = recyclerView?.findContainingViewHolder(view)
                    val itemCount = recyclerView?.getChildAdapterPosition(view)
                    val itemPos = viewHolder?.bindingAdapterPosition ?: -1

                    // Both positions fall back to -1 when missing. The >= 0 check stops a missing
                    // view holder from matching an absent free-courses row.
                    if (itemPos >= 0 && itemPos == getFreeCoursePositionInAdapter()) {
                        attachToHost()
                    }
                }

                // When a row leaves the window while holding the shared VideoView as the first
                // child of its layout_video_container, the view is only removed from its host. The
                // helper and the player are kept, so the row can be attached again later.
                override fun onChildViewDetachedFromWindow(view: View) {
                    val videoViewContainer = view.findViewById<ViewGroup>(R.id.layout_video_container)
                        ?.children?.firstOrNull()

                    val sharedVideoView = getSharedVideoView()
                    if (videoViewContainer != null && videoViewContainer == sharedVideoView) {
                        releaseVideoView(false)
                    }
                }
            })

            // This scroll hook leads to tryAttachToHost once the list goes idle.
            rvModules.addOnScrollListener(AutoPlayScrollListenerEx(R.id.cv_video_container, null))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FloatWindowStarter.removeFloatViewCallback(this)
    }

    /**
     * Full release happens only here. getPlayerHelper() without create returns null when no helper
     * exists, so none is built just to be released.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseVideoView(true)
    }

    /**
     * Sets the secure flag on the activity window before the super call, and onPause clears it.
     * Autoplay on resume needs the ready state and no floating view. Otherwise markHostResumed
     * gets false, and the observer registered here can pass true later.
     */
    override fun onResume() {
        SecureUtils.addSecureFlag(activity?.window)
        super.onResume()
        registerReadyForFreeCoursePlayCallback()
        val isReadyForFreeCoursePlay = isReadyForFreeCoursePlay()
        val playerHelper = getPlayerHelper(true)
        playerHelper?.markHostResumed(true, isReadyForFreeCoursePlay && !FloatWindowStarter.hasFloatView(requireContext()))
    }

    /**
     * Reads the helper without creating it, so a fragment that never played does not build one on
     * pause.
     */
    override fun onPause() {
        SecureUtils.clearSecureFlag(activity?.window)
        super.onPause()
        unregisterReadyForFreeCoursePlayCallback()

        val playerHelper = getPlayerHelper()
        playerHelper?.markHostResumed(false)
    }

    override fun onStop() {
        super.onStop()
        PlayerConfig.isPlayInBackground()
    }

    /**
     * Acts only while the fragment is resumed and the activity exists and is not finishing. The
     * helper is created only when the app is ready for free-course play, and that same flag is
     * passed as the play permission.
     */
    override fun onViewRemoved(view: View, mayReuse: Boolean, extraObj: Any?) {
        if (isResumed && activity != null && !requireActivity().isFinishing) {
            val isReadyForFreeCoursePlay = isReadyForFreeCoursePlay()
            val playerHelper = getPlayerHelper(isReadyForFreeCoursePlay)
            playerHelper?.markHostResumed(true, isReadyForFreeCoursePlay)
        }
    }

    /**
     * Removes every observer this view lifecycle owner has on the ready event, including the one
     * added by registerReadyForFreeCoursePlayCallback.
     */
    private fun unregisterReadyForFreeCoursePlayCallback() {
        val activity = getActivity() ?: return
        MainViewModel.obtainMainViewModel(activity as AppCompatActivity).isReadyForHomeFreeCoursePlayEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * Does nothing when the activity UI is inactive or play is already ready. The observer removes
     * itself at the first true value and then, if the fragment is still resumed, enables play
     * unless a floating view is showing.
     */
    private fun registerReadyForFreeCoursePlayCallback() {
        if (!isActivityUiActive()) {
            return
        }

        if (!isReadyForFreeCoursePlay()) {
            val vm = MainViewModel.obtainMainViewModel(getActivity() as AppCompatActivity)
            vm.isReadyForHomeFreeCoursePlayEvent.observe(viewLifecycleOwner) {
                if (it == true) {
                    vm.isReadyForHomeFreeCoursePlayEvent.removeObservers(viewLifecycleOwner)
                    if (isResumed) {
                        val noFloatView = !FloatWindowStarter.hasFloatView(requireContext())
                        val playerHelper = getPlayerHelper(true)
                        playerHelper?.markHostResumed(true, noFloatView)
                    }
                }
            }
        }
    }

    /**
     * Returns false without reaching the view model when isActivityUiActive() is false. Otherwise
     * it asks the activity's MainViewModel.
     */
    private fun isReadyForFreeCoursePlay(): Boolean {
        if (!isActivityUiActive()) {
            return false
        }

        return MainViewModel.obtainMainViewModel((getActivity()) as AppCompatActivity).isReadyForHomeFreeCoursePlay()
    }

    /**
     * Posts nothing when the fragment is not resumed. The runnable checks isResumed again because
     * the fragment may pause during the 400 ms or 50 ms wait.
     */
    private fun tryToAutoPlayFreeCourseDelay(data: PlayableFreeCourses? = null, delay: Boolean) {
        val delayMs = if (delay) 400L else 50L
        if (isResumed) {
            handler.postDelayed({
                if (isResumed) {
                    tryToPlayFreeCourse(data)
                }
            }, delayMs)
        }
    }

    /**
     * Uses the longer 400 ms wait for the first play attempt, then queues the loaded videos for
     * caching.
     */
    override fun onFreeCoursesLoaded(courses: PlayableFreeCourses) {
        super.onFreeCoursesLoaded(courses)
        tryToAutoPlayFreeCourseDelay(delay = true)
        precacheVideos(courses)
    }

    /**
     * Returns the stored helper. With create = true and no helper yet, it builds a
     * HomePlayerHelper, calls initVideoView and installs the callback below, once per fragment.
     */
    private fun getPlayerHelper(create: Boolean = false): ListPlayerHelper? {
        if (playerHelper == null && create) {
            playerHelper = HomePlayerHelper(requireContext())
            playerHelper?.initVideoView()
            playerHelper!!.callback = object : ListPlayerHelper.Callback {
                override fun onVideoClick(
                    currentCourse: CourseEntity?,
                    currentCourseChapter: CoursePeriodEntity?
                ) {
                }

                // Returns on a null course, on a tap that AntiShakeHelper reports as too fast, or
                // on a null chapter after a centered toast. Only a FreeCourseEntity is saved to
                // SharedFreeCoursesHolder and then opened in the course detail page.
                override fun onVideoExpandClick(
                    currentCourse: CourseEntity?,
                    currentCourseChapter: CoursePeriodEntity?
                ) {
                    if (currentCourse == null) {
                        return
                    }

                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    if (currentCourseChapter == null) {
                        ToastUtil.showCenter("视频信息有误，暂时无法播放")
                        return
                    }

                    if (currentCourse is FreeCourseEntity) {
                        SharedFreeCoursesHolder.saveHomeFreeCourses(currentCourse)
                        navigateCourseDetailInternal(currentCourse)
                    }
                }

                override fun onVideoProgressChanged(
                    currentCourse: CourseEntity?,
                    currentCourseChapter: CoursePeriodEntity?,
                    duration: Long,
                    position: Long
                ) {
                }
            }
        }
        return playerHelper
    }

    /**
     * Builds the route bundle: the course id, the free-course flag set to true, arg_action 61 and
     * child index -1. It then navigates to the detail-v2 route.
     */
    private fun navigateCourseDetailInternal(course: CourseEntity) {
        val id = course.id
        val bundle = Bundle()
        bundle.putString("arg_id", id)
        bundle.putBoolean("_is_from_free_course_", true)
        bundle.putInt("arg_action", 61)
        bundle.putInt("arg_child_index", -1)
        RouteCenter.navigate("/study/course/detail-v2", bundle)
    }

    /**
     * Waits 300 ms before attaching the player to the free-courses row. Autoplay is passed as true
     * only if the fragment is resumed, play is ready and no floating view exists. The method
     * returns true in every case.
     */
    private fun attachToHost(): Boolean {
        handler.postDelayed({
            if (!isUiActive()) {
                return@postDelayed
            }

            // The row position is read when the runnable runs, so adapter changes during the wait
            // are taken into account.
            val freeCoursePositionInAdapter = getFreeCoursePositionInAdapter()
            val isReadyForFreeCoursePlay = isResumed && isReadyForFreeCoursePlay()
            val playerHelper = getPlayerHelper(true)
            playerHelper?.attachToHost(freeCoursePositionInAdapter, isReadyForFreeCoursePlay && !FloatWindowStarter.hasFloatView(requireContext()))
        }, 300)

        return true
    }

    /**
     * true releases the video view entirely, which onDestroy uses. false only removes it from its
     * current host, which a detaching row uses. Neither branch creates a helper.
     */
    private fun releaseVideoView(releaseAll: Boolean): Boolean {
        if (releaseAll) {
            val playerHelper = getPlayerHelper()
            playerHelper?.releaseVideoView()
        } else {
            val playerHelper = getPlayerHelper()
            playerHelper?.removeFromHost(false)
        }
        return true
    }

    /**
     * Null when no helper exists or when its videoView is not a VideoView.
     */
    private fun getSharedVideoView(): VideoView<*>? {
        val playerHelper = getPlayerHelper()
        return playerHelper?.videoView as? VideoView<*>
    }

    /**
     * Builds a unique play id from the row position, tab index, course and chapter, and stops when
     * checkPlayable rejects it. Otherwise it marks the host resumed with autoplay off, moves the
     * shared view into the row's layout_video_container with prepare_view, and starts play with
     * the readiness flag computed on entry.
     */
    private fun tryToPlayFreeCourse(itemPositionInAdapter: Int, visibleCourseTabIndex: Int, freeCourse: FreeCourseEntity) {
        val isReadyForFreeCoursePlay = isReadyForFreeCoursePlay() && !FloatWindowStarter.hasFloatView(requireContext())
        val playerHelper = getPlayerHelper(true)!!
        // The one-argument overload returns early when playableChapter or its video is null, so
        // the !! holds for calls made through it.
        val makeUniquePlayId = ListPlayerHelper.makeUniquePlayId(itemPositionInAdapter, visibleCourseTabIndex, freeCourse, freeCourse.playableChapter!!)
        if (!playerHelper.checkPlayable(itemPositionInAdapter, freeCourse, freeCourse.playableChapter, makeUniquePlayId)) {
            return
        }

        playerHelper.markHostResumed(true, false)
        playerHelper.swapCurrentHostView(binding.rvModules, R.id.layout_video_container, R.id.prepare_view)
        playerHelper.startPlay(itemPositionInAdapter, freeCourse, freeCourse.playableChapter!!, makeUniquePlayId, isReadyForFreeCoursePlay)
    }

    /**
     * Scans the adapter data linearly and returns the index of the first item of type 30, or -1 if
     * there is none. For example, item types [10, 30, 30] give 1.
     */
    private fun getFreeCoursePositionInAdapter(): Int {
        var itemPos = 0
        mAdapter.data.forEach { entity ->
            // 30 is the free courses item type
            if (entity.itemType == 30) {
                return itemPos
            }

            itemPos++
        }

        return -1
    }

    /**
     * Proceeds only with a LinearLayoutManager that has visible items and a free-courses row
     * inside the first..last visible range. It then takes the course-list entry at
     * visibleCourseTabIndex and that entry's first playable free course. An out-of-range index
     * yields null, and the method returns without playing when the course, chapter or video is
     * missing.
     */
    private fun tryToPlayFreeCourse(
        data: PlayableFreeCourses? = null
    ) {
        val layoutManager = binding.rvModules.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                val freeCoursePositionInAdapter = getFreeCoursePositionInAdapter()
                if (freeCoursePositionInAdapter in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val itemPosition = freeCoursePositionInAdapter
                    val firstVisibleItem = mAdapter.data[itemPosition]

                    val entity = (firstVisibleItem.obj as? PlayableFreeCourses)
                    if (entity != null) {
                        val freeCourses = entity
                        val currentFreeCourse = freeCourses.courseList
                            ?.getOrNull(freeCourses.visibleCourseTabIndex)
                            ?.firstPlayableFreeCourse

                        if (currentFreeCourse == null || currentFreeCourse.playableChapter == null || currentFreeCourse.playableChapter?.video == null) {
                            return
                        }

                        tryToPlayFreeCourse(itemPosition, freeCourses.visibleCourseTabIndex, currentFreeCourse)
                    }
                }
            }
        }
    }

    /**
     * The three FloatViewCallback methods do nothing here. Floating views affect this fragment
     * only through the FloatWindowStarter.hasFloatView checks.
     */
    override fun onTakeDelayView(view: View) {

    }

    override fun onViewAttachToWindow(view: View, context: Context) {

    }

    override fun onViewDetachToWindow(view: View, context: Context) {

    }

    private fun initHeader() {
    }

    /**
     * Returns StudyGuideViewModel as the view model class for the base fragment.
     */
    override fun getModelClass(): Class<StudyGuideViewModel> {
        return StudyGuideViewModel::class.java
    }
}
