/*
 * Shows one second-level category's free courses in a list that plays video inline. The rows come
 * from the parent fragment, and every video action goes through a player helper that the hosting
 * activity shares between lists. The helper keeps one video view and swaps which RecyclerView
 * hosts it. Resume, scroll-idle, child-attach and float-window events each reclaim that host and,
 * after a short delay, auto-play the first position that AutoPlayScrollListener picks. Most
 * playback paths recheck isResumed, because posted work can run after the fragment has paused.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kunminx.linkage.manager.RecyclerViewScrollHelper
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.PlayerConfig
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.floating.FloatWindowStarter
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.lib_player.player.VideoView
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.LayoutAutoPlayCoursesBinding
import com.bralatec.module_study.helper.AutoPlayScrollListener
import com.bralatec.module_study.helper.ListPlayCallback
import com.bralatec.module_study.helper.ListPlayerHelper
import com.bralatec.module_study.vm.FreeCourseViewModel

class PureAutoPlayCourseListFragment : BaseStateFragment<LayoutAutoPlayCoursesBinding, FreeCourseViewModel>(), FloatWindowStarter.FloatViewCallback {

    /**
     * Both ids come from the arguments in onCreate, so they hold "" rather than null when the
     * arguments lack a key.
     */
    private var courseCategoryId: String? = null
    private var courseCategorySecondId: String? = null

    companion object {
        /**
         * The what-code for the delayed attach check that ActionHandler runs.
         */
        const val MSG_PLAY_ON_ATTACH = 11

        /**
         * Returns "" when the bundle is null or has no category key, so callers never get null.
         */
        fun readCourseCategoryId(arg: Bundle?): String {
            return arg?.getString("_key_category_", "") ?: ""
        }

        @JvmStatic
        fun readIntentArgs(arg: Bundle): Tuple2<String, String> {
            return Tuple2(
                    arg.getString("_key_category_", "") ?: "",
                    arg.getString("_key_category_second_", "") ?: "")
        }

        /**
         * Stores both ids under the same keys that readIntentArgs and readCourseCategoryId read.
         * Use this factory so onCreate's requireArguments does not throw.
         */
        fun newInstance(categoryId: String, secondCategory: String): PureAutoPlayCourseListFragment {
            return PureAutoPlayCourseListFragment().apply {
                arguments = Bundle().apply {
                    putString("_key_category_", categoryId)
                    putString("_key_category_second_", secondCategory)
                }
            }
        }
    }

    /**
     * Runs on the main looper, so delayed posts and messages can touch views directly.
     */
    private val handler = ActionHandler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tuple = readIntentArgs(requireArguments())
        courseCategoryId = tuple.first
        courseCategorySecondId = tuple.second
    }

    override fun onPause() {
        super.onPause()

        ((activity as SharedPlayerContainer).getSharedPlayerHelper()).markHostResumed(false)
        FloatWindowStarter.removeFloatViewCallback(this)
    }

    override fun onResume() {
        super.onResume()

        // The float window, when present, changes two things: this fragment must hear when it goes
        // away, and the resume and autoplay calls pass false as their second argument.
        val noFloatView = !FloatWindowStarter.hasFloatView(requireContext())
        val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
        if (noFloatView) {
            // Another list may have taken the shared video view while this one was away. In that
            // case the view is moved back here and autoplay is retried; otherwise the existing
            // host is only marked resumed.
            if (sharedPlayerHelper.currentHostRecyclerView != binding.rvCourses) {
                sharedPlayerHelper.swapCurrentHostView(
                    binding.rvCourses,
                    R.id.cv_video_container,
                    R.id.prepare_view)
                tryToAutoPlay()
            } else {
                sharedPlayerHelper.markHostResumed(true)
            }
        } else {
            // Registered here and removed in onPause, so onViewRemoved only fires while this
            // fragment is resumed.
            FloatWindowStarter.addFloatViewCallback(this)
            if (sharedPlayerHelper.currentHostRecyclerView != binding.rvCourses) {
                sharedPlayerHelper.swapCurrentHostView(
                    binding.rvCourses,
                    R.id.cv_video_container,
                    R.id.prepare_view)
                sharedPlayerHelper.markHostResumed(true, false)
            } else {
                sharedPlayerHelper.markHostResumed(true, false)
            }
        }

        // Precaching is skipped mid-scroll because the scroll listener precaches once the list
        // settles.
        if (binding.rvCourses.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            tryToPrecacheVisibleItems()
        }
    }

    override fun onStop() {
        super.onStop()

        // Only matters when background playback is enabled. The method returns early when the
        // activity is finishing or the app is still in the foreground.
        val config = PlayerConfig.isPlayInBackground()
        if (config) {
            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            // The method only carries on once the app has actually gone to the background while
            // this activity stays alive.
            if (activity == null || requireActivity().isFinishing || AppUtils.isAppForeground()) {
                return;
            }

            val videoView = sharedPlayerHelper.videoView
            val activity = AbsBaseActivity.findFirstTopActivity()
            val pausedByUser = videoView?.isPausedByUser == true
            // Playback continues in the background only if the user did not pause it, this
            // activity is the top one, and this list currently hosts the video.
            if (videoView != null && !pausedByUser) {
                if (activity == getActivity() &&
                    sharedPlayerHelper.currentHostRecyclerView == binding.rvCourses) {
                    sharedPlayerHelper.markHostResumed(true)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_auto_play_courses
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.labelsCourseClassifyContainer.visibility = View.GONE
        loadData()
    }

    /**
     * Uses the activity's ViewModelStore, so FreeCourseViewModel is shared with the activity and
     * its other fragments rather than scoped to this fragment.
     */
    override fun getViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    private fun loadData() {
        // The data is read synchronously from the parent, so the content state and the list fill
        // right away with no loading phase.
        val items = fetchCourseData()
        showPageContent()
        populateData(items)
        tryToAutoPlay()
    }

    private fun fetchCourseData(): List<CourseItem> {
        val containerFragment = parentFragment as NestedFreeCoursesContainer
        // The !! holds because onCreate set the id to a non-null string. A null result from the
        // parent becomes an empty list.
        return containerFragment.getAllFreeCourses(courseCategorySecondId!!) ?: ArrayList()
    }

    /**
     * The 400 ms delay gives layout time to place the rows before a position is picked. isResumed
     * is checked again inside because the fragment may pause during that wait.
     */
    private fun tryToAutoPlay() {
        if (this.isResumed) {
            handler.postDelayed({
                if (isResumed) {
                    val position = AutoPlayScrollListener.firstFirstPlayPosition(
                        binding.rvCourses,
                        R.id.cv_video_container)
                    // A negative position means no row qualified, so nothing plays.
                    if (position >= 0) {
                        tryAutoPlayTargetCourse(position)
                    }
                }
            }, 400)
        }
    }

    /**
     * Sets bottom padding to the list height minus two row heights plus 24 dp. With a 1600 px
     * list, 600 px rows and 24 dp at 72 px, the padding is 1600 - 1200 + 72 = 472. A 900 px row
     * would give a negative value, and the padding is then left unchanged.
     */
    private fun configProperPadding() {
        if (!isActivityUiActive()) {
            return
        }

        val recyclerView = binding.rvCourses

        if (recyclerView.height > 0 && recyclerView.childCount > 0) {
            val child = recyclerView.children.firstOrNull()
            //初始高度可能为0
            val childHeight = child?.measuredHeight ?: -1
            // A child that has not been measured reports 0 (or -1 when there is no child), so
            // nothing is computed until real row heights exist.
            if (childHeight > 0) {
                val topGap = ConvertUtils.dp2px(24f)
                val bottomPadding = recyclerView.height - childHeight * 2 + topGap
                if (bottomPadding > 0) {
                    // Setting the same padding again would request another layout for no change.
                    if (recyclerView.paddingBottom != bottomPadding) {
                        recyclerView.setPadding(0, 0, 0, bottomPadding)
                    }
                }
            }
        }
    }

    private fun populateData(all: List<CourseItem>) {
        val recyclerView = binding.rvCourses

        // A new layout manager and adapter are created on each call, so this expects to run once
        // per view, from loadData.
        val layoutManager = FixedLinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager

        val adapter = AutoPlayCourseAdapter()
        adapter.setList(all)

        // The cl_course child view opens course detail, while a tap elsewhere on the row starts
        // playback.
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores taps when the UI is inactive or the adapter position is invalid
                // (negative), for example while an item is being removed.
                if (!isUiActive() || (position < 0)) {
                    return
                }

                // Drops taps that AntiShakeHelper reports as coming too fast.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }

                val item = adapter.getItem(position) as CourseItem
                when (view.id) {
                    R.id.cl_course -> {
                        navigateCourseDetail(item)
                    }
                }
            }
        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!isUiActive() || (position < 0)) {
                    return
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }

                val item = adapter.getItem(position) as CourseItem
                tryPlayTarget(position, item)
            }
        })

        recyclerView.adapter = adapter

        // Keeps the single shared video view tied to on-screen rows.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Resolves the adapter through the view's own RecyclerView and checks that the
                // holder and adapter exist before reading the item.
                val parentRecyclerView = view.findRecyclerView()
                val viewHolder = parentRecyclerView?.findContainingViewHolder(view)
                if ((viewHolder != null) && (
                        parentRecyclerView != null) && (
                        parentRecyclerView.adapter != null)) {
                    val playable = (parentRecyclerView.adapter as AutoPlayCourseAdapter).getItem(
                        viewHolder.bindingAdapterPosition)
                            .playableItem != null

                    // Only rows that have a playable chapter can trigger the debounced
                    // attach-and-play check.
                    if (playable) {
                        tryAttachToHostDelay()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // The shared video view sits as the first child of a row's cv_video_container. If
                // the row leaving the window holds it, playback stops so the video does not keep
                // running off-screen.
                val videoViewContainer = view.findViewById<ViewGroup>(R.id.cv_video_container)
                val childView = videoViewContainer?.getChildAt(0)
                val activeVideoView = getSharedVideoView()
                if (childView != null && childView == activeVideoView) {
                    stopVideo()
                }
            }
        })

        // The scroll listener starts playback through tryAutoPlayTargetCourse. The other two
        // callbacks report state 0 and do nothing on pause.
        recyclerView.addOnScrollListener(
            AutoPlayScrollListenerEx(
                R.id.cv_video_container, object : ListPlayCallback {
                    override fun play(position: Int) {
                        tryAutoPlayTargetCourse(position)
                    }

                    override fun getPlayState(): Int {
                        return 0
                    }

                    override fun pause() {

                    }
                })
        )

        (activity as SharedPlayerContainer).let { includeFileHelper ->
            val initialParams = includeFileHelper.getInitialCheckedPositions()
            // The activity keeps the laid-out flag, so the initial course selection is applied at
            // most once across every list the activity shows.
            val initialPositionLaidOut = includeFileHelper.isInitialPositionLaidOut()

            if (initialParams != null && !initialPositionLaidOut) {
                // The second value of the initial params is matched against each course entity's
                // id.
                val initialCourseId = initialParams.second

                // The labeled return exits the run block with the first matching index. The
                // trailing -1 is the result when no course matches.
                val index = all.run find@ {
                    forEachIndexed { index, item ->
                        if (initialCourseId == item.courseEntity?.id) {
                            return@find index
                        }
                    }

                    -1
                }

                // The flag is only marked when a match is found, so a later list that does contain
                // the course can still scroll to it.
                if (index >= 0) {
                    setSelectedPositionDelay(index)
                    includeFileHelper.markInitialPositionLaidOut()
                }
            }
        }

        // Padding needs real sizes. If the list is already laid out with no pending layout, it is
        // computed now; otherwise it waits for the next layout pass.
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
            configProperPadding()
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(

                    view: View,

                    left: Int, top: Int, right: Int, bottom: Int,

                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed on the first call so the padding is worked out once and not on every
                    // later layout change.
                    view.removeOnLayoutChangeListener(this)
                    configProperPadding()
                }
            })
        }
    }

    /**
     * Debounces the attach check. Several rows attaching in one pass each remove the pending
     * message and post it again, so only one tryAttachToHost runs, 400 ms after the last attach.
     */
    private fun tryAttachToHostDelay() {
        if (!this.isResumed) {
            return
        }

        if (!(activity as SharedPlayerContainer).getSharedPlayerHelper().isAttachToHost()) {
            handler.removeMessages(MSG_PLAY_ON_ATTACH)
            handler.sendEmptyMessageDelayed(MSG_PLAY_ON_ATTACH, 400)
        }
    }

    /**
     * Runs from ActionHandler. It starts autoplay only when the helper reports that the video view
     * is not attached to a host and the list is idle, so it does not interrupt a fling or an
     * existing player.
     */
    private fun tryAttachToHost() {
        if (!this.isResumed) {
            return
        }

        if (!(activity as SharedPlayerContainer).getSharedPlayerHelper().isAttachToHost() &&
            binding.rvCourses.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            //try auto play
            val position = AutoPlayScrollListener.firstFirstPlayPosition(binding.rvCourses, R.id.cv_video_container)
            if (position >= 0) {
                tryAutoPlayTargetCourse(position)
            }
        }
    }

    /**
     * Called when the float view is removed. This list then takes the shared video view back, and
     * autoplays if it was not already the host.
     */
    override fun onViewRemoved(view: View, mayReuse: Boolean, extraObj: Any?) {
        if (this.isResumed && activity != null && !requireActivity().isFinishing) {
            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            if (sharedPlayerHelper.currentHostRecyclerView != binding.rvCourses) {
                sharedPlayerHelper.swapCurrentHostView(
                    binding.rvCourses,
                    R.id.cv_video_container,
                    R.id.prepare_view)
                tryToAutoPlay()
            } else {
                sharedPlayerHelper.markHostResumed(true)
            }
        }
    }

    /**
     * These three float-window callbacks do nothing in this fragment.
     */
    override fun onTakeDelayView(view: View) {
    }

    override fun onViewDetachToWindow(view: View, context: Context) {
    }

    override fun onViewAttachToWindow(view: View, context: Context) {
    }

    /**
     * Waits 100 ms so the adapter and layout exist before scrolling, and rechecks the UI state
     * first.
     */
    private fun setSelectedPositionDelay(pos: Int) {
        handler.postDelayed({
            if (isUiActive(true)) {
                RecyclerViewScrollHelper.smoothScrollToPosition(
                    binding.rvCourses,
                    1,
                    pos)
            }
        }, 100)
    }

    /**
     * Adds precaching when the scroll goes idle. Its overrides report playback only when the
     * shared video is playing with a valid position and this list is the current host.
     */
    inner class AutoPlayScrollListenerEx constructor(
        videoViewContainer: Int,
        c: ListPlayCallback
    ) : AutoPlayScrollListener(videoViewContainer, c) {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Scroll-state events can still arrive after the list has been detached. Those are
            // ignored.
            if (!recyclerView.isAttachedToWindow) {
                return;
            }

            if (!isUiActive()) {
                return
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryToPrecacheVisibleItems()
            }
        }

        /**
         * True only when the playing row's video container is fully visible in this list. While
         * the fragment is not resumed it is always false.
         */
        override fun hasCompletelyVisiblePlayingItem(): Boolean {
            if (!isResumed) {
                return false
            }

            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val videoView = sharedPlayerHelper.videoView

            return (videoView?.isPlaying ?: false) &&
                    sharedPlayerHelper.playingPosition >= 0 &&
                    binding.rvCourses == sharedPlayerHelper.currentHostRecyclerView &&
                    AutoPlayScrollListener.isCompletelyVisible(
                        binding.rvCourses,
                        R.id.cv_video_container,
                        sharedPlayerHelper.playingPosition)
        }

        override fun hasPlayingItem(): Boolean {
            if (!isResumed) {
                return false
            }

            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val videoView = sharedPlayerHelper.videoView

            return (videoView?.isPlaying ?: false) &&
                    sharedPlayerHelper.playingPosition >= 0 &&
                    binding.rvCourses == sharedPlayerHelper.currentHostRecyclerView
        }

        /**
         * Returns -1 for "nothing playing here", which covers a paused fragment, a stopped video,
         * or another list holding the player.
         */
        override fun getPlayingPosition(): Int {
            if (!isResumed) {
                return -1
            }

            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val videoView = sharedPlayerHelper.videoView

            return if ((videoView?.isPlaying == true) &&
                sharedPlayerHelper.playingPosition >= 0 &&
                binding.rvCourses == sharedPlayerHelper.currentHostRecyclerView) {
                return sharedPlayerHelper.playingPosition
            } else -1
        }
    }

    private fun tryToPrecacheVisibleItems() {
        if (activity == null) {
            return
        }

        // Null when the visible range cannot be determined. Otherwise both ends of the pair are
        // included in the loop.
        val positions = AutoPlayScrollListener.findVisiblePositions(binding.rvCourses)

        if (positions != null) {
            val adapter = binding.rvCourses.adapter as AutoPlayCourseAdapter

            for (i in positions.first .. positions.second) {
                val courseItem = adapter.getItem(i)
                // Only rows that have a playable chapter are handed to the activity for caching.
                if (courseItem.playableItem != null) {
                    cacheItem(courseItem.playableItem!!)
                }
            }
        }
    }

    private fun cacheItem(item: CoursePeriodEntity) {
        if (activity == null) {
            return
        }

        (activity as SharedPlayerContainer).cacheItem(item)
    }

    /**
     * Used for user taps. It warns with a toast when the row lacks course or chapter data, instead
     * of failing silently.
     */
    private fun tryPlayTarget(position: Int, item: CourseItem) {
        if (activity == null) {
            return
        }

        if (item.courseEntity == null || item.playableItem == null) {
            ToastUtil.showCenter("视频信息有误，暂时无法播放")
            return;
        }

        val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
        val playId = ListPlayerHelper.makeUniquePlayId(
            courseCategoryId ?: "",
            courseCategorySecondId ?: "",
            position,
            item.courseEntity!!,
            item.playableItem!!)

        // The helper decides whether this position and chapter may start. When it says no, nothing
        // in the host or play state changes.
        if (!sharedPlayerHelper.checkPlayable(position, item.courseEntity!!, item.playableItem, playId)) {
            return
        }

        //inform list helper for new playing
        sharedPlayerHelper.markHostResumed(true);

        // The host is marked resumed and swapped to this list before startPlay, so playback
        // renders inside this list's row containers.
        sharedPlayerHelper.swapCurrentHostView(
            binding.rvCourses,
            R.id.cv_video_container,
            R.id.prepare_view)

        // Unlike autoplay, a tap passes no play id and no float-window flag to startPlay.
        sharedPlayerHelper.startPlay(
            position,
            item.courseEntity!!,
            item.playableItem!!,
            null)
    }

    /**
     * Returns false only when the activity is already gone; callers here ignore the result.
     */
    private fun stopVideo(): Boolean {
        if (activity == null) {
            return false
        }

        (activity as SharedPlayerContainer).getSharedPlayerHelper().stop()
        return true
    }

    /**
     * Null when the activity is gone or the helper's view is not a VideoView.
     */
    private fun getSharedVideoView(): VideoView<*>? {
        if (activity == null) {
            return null
        }

        return (activity as SharedPlayerContainer).getSharedPlayerHelper().videoView as? VideoView<*>
    }

    /**
     * Used by scroll, attach and resume autoplay. It does nothing unless the fragment is resumed.
     */
    private fun tryAutoPlayTargetCourse(position: Int) {
        if (!this.isResumed) {
            return
        }

        //auto play
        val noFloatView = !FloatWindowStarter.hasFloatView(requireContext())
        //need auto-play
        val item = (binding.rvCourses.adapter as AutoPlayCourseAdapter).getItem(position)
        // Rows that lack either entity are skipped quietly, with no toast.
        if (item.courseEntity != null && item.playableItem != null) {
            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val playId = ListPlayerHelper.makeUniquePlayId(
                courseCategoryId ?: "",
                courseCategorySecondId ?: "",
                position,
                item.courseEntity!!,
                item.playableItem!!)

            if (!sharedPlayerHelper.checkPlayable(position, item.courseEntity!!, item.playableItem, playId)) {
                return
            }

            //inform list helper for new playing
            sharedPlayerHelper.markHostResumed(true, false)

            sharedPlayerHelper.swapCurrentHostView(
                binding.rvCourses,
                R.id.cv_video_container,
                R.id.prepare_view)

            // noFloatView is passed through so the helper can take into account a float window
            // that is showing.
            sharedPlayerHelper.startPlay(
                position,
                item.courseEntity!!,
                item.playableItem!!,
                playId,
                noFloatView)
        }
    }

    /**
     * Does nothing when the row has no course entity. Otherwise the activity opens the detail.
     */
    private fun navigateCourseDetail(course: CourseItem) {
        if (activity == null) {
            return
        }

        if (course.courseEntity == null) {
            return
        }

        (activity as SharedPlayerContainer).navigateCourseDetail(course.courseEntity!!)
    }

    /**
     * Collects distinct second-level categories in first-seen order, comparing only ids. For
     * example, courses in categories A, B, A give [A, B]. Courses with no second category are
     * skipped.
     */
    private fun extractCourseSecondLevelCategory(courses: List<FreeCourseEntity>): List<CommonCategoryEntityV2> {
        val result: MutableList<CommonCategoryEntityV2> = ArrayList()
        courses.forEach {
            val secondLevelCategory = it.secondCategory
            if (secondLevelCategory != null) {
                val foundIndex = result.indexOfFirst { category ->
                    category.id == secondLevelCategory.id
                }

                if (foundIndex < 0) {
                    // Each entry is a new CommonCategoryEntityV2 built from the name fields, with
                    // the id copied afterwards.
                    result.add(CommonCategoryEntityV2(
                        secondLevelCategory.name,
                        secondLevelCategory.nameEn).apply {
                        id = secondLevelCategory.id
                    })
                }
            }
        }

        return result
    }

    /**
     * Wraps each course one-to-one in a CourseItem. The label is the second-category id, which
     * stays null when the course has no second category.
     */
    private fun transformCourses(courses: List<FreeCourseEntity>): List<CourseItem> {
        val result = ArrayList<CourseItem>(courses.size)
        courses.forEach {
            val item = CourseItem()
            item.courseEntity = it
            item.playableItem = it.playableChapter
            item.label = it.secondCategory?.id
            result.add(item)
        }

        return result
    }

    /**
     * Keeps items whose label equals the given label, in their original order. Items with a null
     * label never match a non-null label.
     */
    private fun filterCourses(courses: List<CourseItem>, label: String): List<CourseItem> {
        val result = ArrayList<CourseItem>()
        courses.forEach {
            if (it.label == label) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Being an inner class, it can reach the fragment's methods. Only MSG_PLAY_ON_ATTACH is
     * handled, and any other what-code is ignored.
     */
    private inner class ActionHandler constructor(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                MSG_PLAY_ON_ATTACH -> {
                    tryAttachToHost()
                }
            }
        }
    }
}
