/*
 * Shows one category's free courses in a list that auto-plays video, using a single player that
 * the host activity owns and shares. The host must implement SharedPlayerContainer, and the
 * fragment also borrows the activity's ViewModelStore. Loaded courses go through
 * transformCoursesAndGetInitialCourses, which builds second-level category labels and the filtered
 * first list, and then into AutoPlayCourseAdapter. Scroll, attach and lifecycle events pass
 * through the main-thread handler and the shared helper, which decide which visible row plays.
 * Every play path first calls checkPlayable, then swapCurrentHostView to move the player into this
 * list, then startPlay.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.kunminx.linkage.manager.RecyclerViewScrollHelper
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.PlayerConfig
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.LabelsView
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.lib_player.player.VideoView
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.LayoutAutoPlayCoursesBinding
import com.bralatec.module_study.helper.AutoPlayScrollListener
import com.bralatec.module_study.helper.ListPlayCallback
import com.bralatec.module_study.helper.ListPlayerHelper
import com.bralatec.module_study.vm.FreeCourseViewModel
import java.util.Locale
import kotlin.math.max

/**
 * Every player call casts activity to SharedPlayerContainer, so the fragment only works inside an
 * activity that implements it.
 */
class AutoPlayCourseListFragment :
    BaseStateFragment<LayoutAutoPlayCoursesBinding, FreeCourseViewModel>() {
    companion object {
        /**
         * What tryAttachToHostDelay sends. ActionHandler answers it by calling tryAttachToHost.
         */
        const val MSG_PLAY_ON_ATTACH = 11

        private const val _KEY_CATEGORY = "_key_category_"
        private const val _KEY_INDEX = "_key_index_"

        /**
         * Puts the category id and the index into the arguments. onCreate reads back only the
         * category id.
         */
        fun newInstance(categoryId: String, index: Int): AutoPlayCourseListFragment {
            return AutoPlayCourseListFragment().apply {
                arguments = Bundle().apply {
                    putString(_KEY_CATEGORY, categoryId)
                    putInt(_KEY_INDEX, index)
                }
            }
        }

        /**
         * Returns "" when the bundle is null or has no category key, so courseCategoryId is never
         * null after onCreate.
         */
        fun readCourseCategoryId(arg: Bundle?): String {
            arg?.run {
                return getString(_KEY_CATEGORY, "")
            }

            return ""
        }
    }

    /**
     * The distinct second-level categories, in the order they first appear.
     * transformCoursesAndGetInitialCourses sets this, and toClassifyCourses reads it to build the
     * label bar.
     */
    private var allCourseCategory: MutableList<CommonCategoryEntityV2>? = null
    /**
     * The full, unfiltered course list. filterCourseList filters this list each time, not the
     * adapter's current data.
     */
    private var allCourseData: MutableList<CourseItem>? = null
    /**
     * Id of the selected category label. It survives reloads, so a still-present category stays
     * selected, and filterCourseList uses it to ignore a repeated selection of the same label.
     */
    private var checkedCategoryId: String? = null

    /**
     * Main-looper handler for the delayed auto-play runnables and MSG_PLAY_ON_ATTACH. The fragment
     * may pause during the delay, so the delayed work checks isResumed again.
     */
    private val handler = ActionHandler(Looper.getMainLooper())

    private var courseCategoryId: String? = null

    private inner class ActionHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_PLAY_ON_ATTACH -> {
                    tryAttachToHost()
                }
                else -> {}
            }
        }
    }

    /** 自动播放滚动事件监听 */
    inner class AutoPlayScrollListenerEx(videoViewContainer: Int, c: ListPlayCallback) :
        AutoPlayScrollListener(videoViewContainer, c) {

        /**
         * Calls super first so the base listener's play logic runs. Precaching then happens only
         * once scrolling settles, and only while the list is attached and the UI is active.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.isAttachedToWindow) {
                return
            }

            if (!isUiActive()) {
                return
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryToPrecacheVisibleItems()
            }
        }

        /**
         * True only when the fragment is resumed, the shared player is playing, it has a position
         * of 0 or more, and this list is the current host. In that case the result comes from
         * isCompletelyVisible on that row's video container.
         */
        override fun hasCompletelyVisiblePlayingItem(): Boolean {
            if (!isResumed) {
                return false
            }

            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val playing: Boolean = sharedPlayerHelper.videoView?.isPlaying?: false
            val hasResumedPosition = sharedPlayerHelper.playingPosition >= 0
            if (playing && hasResumedPosition && binding.rvCourses == sharedPlayerHelper.currentHostRecyclerView) {
                return isCompletelyVisible(
                    binding.rvCourses,
                    R.id.cv_video_container,
                    sharedPlayerHelper.playingPosition
                )
            }
            return false
        }

        /**
         * Same three conditions as hasCompletelyVisiblePlayingItem, without the visibility check,
         * so a row that is playing but partly scrolled off still counts.
         */
        override fun hasPlayingItem(): Boolean {
            if (!isResumed) {
                return false
            }

            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val playing: Boolean = sharedPlayerHelper.videoView?.isPlaying?: false
            val hasResumedPosition = sharedPlayerHelper.playingPosition >= 0
            return playing && hasResumedPosition && binding.rvCourses == sharedPlayerHelper.currentHostRecyclerView
        }

        /**
         * Reports the shared player's position only when the player is playing here. Otherwise it
         * returns -1, including while paused or hosted by another list.
         */
        override fun getPlayingPosition(): Int {
            if (!isResumed) {
                return -1
            }

            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val playing: Boolean = sharedPlayerHelper.videoView?.isPlaying?: false
            val hasResumedPosition = sharedPlayerHelper.playingPosition >= 0
            if (playing && hasResumedPosition && binding.rvCourses == sharedPlayerHelper.currentHostRecyclerView) {
                return sharedPlayerHelper.playingPosition
            }
            return -1
        }
    }

    /**
     * This must run before initView, because loadData asserts courseCategoryId is non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseCategoryId = readCourseCategoryId(arguments)
    }

    /**
     * Tells the shared helper that this host is no longer in the foreground.
     */
    override fun onPause() {
        super.onPause()
        val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
        sharedPlayerHelper.markHostResumed(false)
    }

    /**
     * If another list used the shared player last, the player moves into this list and auto-play
     * is scheduled. Otherwise this host is only marked resumed again. In both cases visible items
     * are precached when the list is idle.
     */
    override fun onResume() {
        super.onResume()
        val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
        // 说明最近没用过此共享播放器
        if (sharedPlayerHelper.currentHostRecyclerView != binding.rvCourses) {
            sharedPlayerHelper.swapCurrentHostView(
                binding.rvCourses,
                R.id.cv_video_container,
                R.id.prepare_view
            )
            tryToAutoPlay()
        } else {
            sharedPlayerHelper.markHostResumed(true)
        }

        if (binding.rvCourses.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            tryToPrecacheVisibleItems()
        }
    }

    /**
     * Keeps background playback for this list only when all of these hold: background play is
     * enabled, the activity is not finishing, the app is not in the foreground, the user did not
     * pause the video, this activity is the top one, and this list still hosts the player. When
     * they all hold, the host is marked resumed.
     */
    override fun onStop() {
        super.onStop()
        if (PlayerConfig.isPlayInBackground()) {
            // 退到后台进行后台播放
            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()

            if (activity != null && !requireActivity().isFinishing) {
                if (!AppUtils.isAppForeground()) {
                    val videoView = sharedPlayerHelper.videoView
                    // 被用户显式暂停的不恢复
                    if (videoView != null && !videoView.isPausedByUser) {
                        if (AbsBaseActivity.findFirstTopActivity() == activity) {
                            // 此处应该播放视频, 但是必须看后台是否正在播放的对应播放列表
                            if (sharedPlayerHelper.currentHostRecyclerView == binding.rvCourses) {
                                sharedPlayerHelper.markHostResumed(true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun layoutId() = R.layout.layout_auto_play_courses

    override fun initView(savedInstanceState: Bundle?) {
        loadData()
    }

    /**
     * Using the activity's store shares one FreeCourseViewModel among every fragment of that
     * activity.
     */
    override fun getViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    /**
     * In the result, second is the success flag and forth holds the course list, which is asserted
     * non-null on success. The order matters. populateData sets the adapter that tryToAutoPlay
     * reads, and it fills allCourseCategory before toClassifyCourses reads it.
     */
    private fun loadData() {
        showPageLoading(null)
        viewModel.loadFreeCourses(
            courseCategoryId!!, viewLifecycleOwner
        ) {
            if (it.second) {
                showPageContent()
                val courses = it.forth!!
                populateData(courses)
                tryToAutoPlay()

                toClassifyCourses()
            } else {
                showPageError(null, null)
            }
        }
    }

    /**
     * Scrolls so the chosen label sits at the centre. Example: scroll view width 400, child x 500
     * and width 100 gives scrollTo(500 - (200 - 50)) = 350. The child's centre, 550, then lines up
     * with the view's centre, 350 + 200.
     */
    private fun scrollToCentre(hsv: HorizontalScrollView, labelsView: LabelsView, pos: Int) {
        if (pos <= labelsView.childCount) {
            val selectChild = labelsView.getChildAt(pos)
            // 选中child的左坐标-（控件宽度一半-选中child的宽度一半）
            hsv.scrollTo((selectChild.x - (hsv.width / 2 - selectChild.width / 2)).toInt(), 0)
        }
    }

    /**
     * With fewer than two categories there is nothing to choose, so the label bar is hidden and no
     * labels are built.
     */
    private fun toClassifyCourses() {
        val courseCategory = allCourseCategory
        if (courseCategory.isNullOrEmpty() || courseCategory.size <= 1) {
            binding.labelsCourseClassifyContainer.visibility = View.GONE
            return
        }

        binding.labelsCourseClassifyContainer.visibility = View.VISIBLE

        // A missing or unmatched id gives -1, and the selection further down falls back to label
        // 0.
        val checkedIndex = if (checkedCategoryId != null) {
            courseCategory.indexOfFirst {
                it.id == checkedCategoryId
            }
        } else {
            -1
        }

        val labelsCourseClassify = binding.labelsCourseClassify
        labelsCourseClassify.setLabels(
            courseCategory,
            object : LabelsView.LabelTextProvider<CommonCategoryEntityV2> {

                override fun getLabelText(
                    label: View?,
                    position: Int,
                    data: CommonCategoryEntityV2?
                ): CharSequence {
                    return ensureTabTitleLength(data?.name ?: "", 4)
                }

                override fun getLabelUrl(
                    label: View?,
                    position: Int,
                    data: CommonCategoryEntityV2?
                ): String {
                    return ""
                }
            }, -1
        )

        // Only selection events filter the list. Deselection is ignored.
        labelsCourseClassify.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect) {
                if (data is CommonCategoryEntityV2) {
                    filterCourseList(data)
                }
            }
        }

        // If the label view notifies the listener here, filterCourseList returns early, because
        // checkedCategoryId already equals the selected label's id.
        labelsCourseClassify.setSelects(*intArrayOf(if (checkedIndex < 0) 0 else checkedIndex))
        // Posted so the labels are laid out and their x and width are real before centring. The
        // check guards against the fragment going away before the post runs.
        labelsCourseClassify.post {
            if (isUiActive() && labelsCourseClassify.childCount != 0) {
                scrollToCentre(
                    binding.hsView,
                    binding.labelsCourseClassify,
                    binding.labelsCourseClassify.getSelectLabels()[0]
                )
            }
        }
    }

    /**
     * Centres short titles by adding en spaces (U+2002) on both sides. Example with minLength 4:
     * "AB" gets max(1, 2/2) = 1 space per side and becomes length 4. "A" gets max(1, 3/2) = 1 per
     * side and becomes length 3. "" gets 2 per side. Text at or above minLength is returned
     * unchanged.
     */
    private fun ensureTabTitleLength(text: String, minLength: Int): String {
        if (text.length < minLength) {
            val checkedText = text
            val blankSize = max(1, (minLength - text.length) / 2)
            val builder = StringBuilder()
            val blankChar = String.format(Locale.getDefault(), "%s", "\u2002")

            repeat(blankSize) {
                builder.append(blankChar)
            }

            builder.append(checkedText)

            repeat(blankSize) {
                builder.append(blankChar)
            }

            return builder.toString()
        }

        return text
    }

    /**
     * Does nothing before data has loaded or when the same category is chosen again. Otherwise it
     * records the new selection, swaps the adapter data for that category's items, and restarts
     * auto-play on the new rows.
     */
    private fun filterCourseList(checkedCategory: CommonCategoryEntityV2) {
        if (allCourseData == null) {
            return
        }

        if (checkedCategoryId == checkedCategory.id) {
            return
        }

        updateCheckedCategory(checkedCategory.id)

        // The adapter is handed a fresh ArrayList, so changes to it do not touch allCourseData.
        val filteredData = ArrayList(filterCourses(allCourseData!!, checkedCategory.id))
        val adapter: AutoPlayCourseAdapter =
            binding.rvCourses.adapter as AutoPlayCourseAdapter
        adapter.setNewInstance(filteredData)
        stopAndRestartAutoPlay()
    }

    /**
     * Stops the shared player first, so it does not stay on a row that the new data replaced, then
     * schedules auto-play on the new list.
     */
    private fun stopAndRestartAutoPlay() {
        stopVideo()
        tryToAutoPlay()
    }

    /**
     * Runs only while resumed, after a 400 ms delay, then plays the first row that
     * firstFirstPlayPosition picks. A negative position means no row qualifies and nothing plays.
     */
    private fun tryToAutoPlay() {
        if (isResumed) {
            handler.postDelayed(
                {
                    if (isResumed) {
                        val position = AutoPlayScrollListener.firstFirstPlayPosition(
                            binding.rvCourses,
                            R.id.cv_video_container
                        )
                        if (position >= 0) {
                            tryAutoPlayTargetCourse(position)
                        }
                    }
                },
                400
            )
        }
    }

    /**
     * Sets bottom padding to list height minus two item heights plus 24dp, using the first child's
     * measured height. Example: height 1800, item 600, 24dp = 72 px gives 672. The padding is
     * changed only when the result is positive and differs from the current value, which avoids
     * needless re-layout.
     */
    private fun configProperPadding() {
        if (!isActivityUiActive()) {
            return
        }

        // 计算内边距使得视频能够刚好滚动不顶部
        if (binding.rvCourses.height > 0 && binding.rvCourses.childCount > 0) {
            val itemHeight = binding.rvCourses.children.firstOrNull()?.measuredHeight ?: -1
            if (itemHeight > 0) {
                val targetBottomPadding = binding.rvCourses.height - itemHeight * 2 + ConvertUtils.dp2px(24f)
                if (targetBottomPadding > 0 && binding.rvCourses.paddingBottom != targetBottomPadding) {
                    binding.rvCourses.setPadding(0, 0, 0, targetBottomPadding)
                }
            }
        }
    }

    /**
     * Builds the list: layout manager, adapter with the initial filtered courses, click handlers,
     * attach and scroll listeners, the one-time initial selection, and then padding.
     */
    private fun populateData(allCourses: List<FreeCourseEntity>) {
        val initialCourses = transformCoursesAndGetInitialCourses(allCourses)

        binding.rvCourses.layoutManager = FixedLinearLayoutManager(binding.rvCourses.context)
        val adapter = AutoPlayCourseAdapter()
        adapter.setList(initialCourses)
        // A tap on the cl_course child opens the course detail. Taps the UI can no longer handle,
        // and those that checkIfTooFast rejects, are dropped.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!isUiActive()) {
                return@setOnItemChildClickListener
            }

            if (position >= 0) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemChildClickListener
                }

                val course = adapter.getItem(position) as CourseItem

                if (view.id == R.id.cl_course) {
                    navigateCourseDetail(course)
                }
            }
        }
        // A tap on the row itself plays that row's video through the user-initiated path,
        // tryPlayTarget.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!isUiActive()) {
                return@setOnItemClickListener
            }

            if (position >= 0) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }

                // 播放视频
                val course = adapter.getItem(position) as CourseItem
                tryPlayTarget(position, course)
            }
        }

        binding.rvCourses.adapter = adapter

        // When a row with a playable item attaches, a debounced attach check is scheduled. When a
        // row detaches while its video container holds the shared VideoView as its first child,
        // playback stops so the player does not keep playing off screen.
        binding.rvCourses.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val parentRv = view.findRecyclerView()
                val vh = parentRv?.findContainingViewHolder(view)
                if (vh != null && parentRv != null && parentRv.adapter != null) {
                    val item = (parentRv.adapter as AutoPlayCourseAdapter).getItem(vh.bindingAdapterPosition)
                    if (item.playableItem != null) {
                        tryAttachToHostDelay()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val videoHolder = view.findViewById<ViewGroup>(R.id.cv_video_container)
                val videoView = videoHolder?.run {
                    getChildAt(0)
                }

                val sharedVideoView = getSharedVideoView()
                if (videoView != null && videoView == sharedVideoView) {
                    stopVideo()
                }
            }
        })

        // 添加滚动监听动态处理播放/暂停自动处理
        binding.rvCourses.addOnScrollListener(
            AutoPlayScrollListenerEx(
                R.id.cv_video_container,
                object : ListPlayCallback {
                    override fun play(position: Int) {
                        tryAutoPlayTargetCourse(position)
                    }

                    override fun pause() {
                        // 什么都不做
                    }

                    override fun getPlayState(): Int {
                        return 0
                    }
                })
        )

        // 处理首次加载时自动选中目标课程
        val container = activity as SharedPlayerContainer
        val checkedPosition = container.getInitialCheckedPositions()
        val initialPositionLaidOut = container.isInitialPositionLaidOut()
        if (checkedPosition != null && !initialPositionLaidOut) {
            val targetCourseId = checkedPosition.second
            val targetIndex = initialCourses.indexOfFirst { targetCourseId == it.courseEntity?.id }
            if (targetIndex >= 0) {
                container.markInitialPositionLaidOut()

                setSelectedPositionDelay(targetIndex)
            }
        }

        // Sets padding at once if the list is already laid out. Otherwise a one-shot layout
        // listener does it and then removes itself.
        if (ViewCompat.isLaidOut(binding.rvCourses) && !binding.rvCourses.isLayoutRequested) {
            configProperPadding()
        } else {
            // add layout listener to ensure the layout of RecyclerView
            binding.rvCourses.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    configProperPadding()
                }

            })
        }
    }

    /**
     * Debounces attach events. Any pending message is removed before a new one is sent, so a burst
     * of row attachments gives a single check 400 ms after the last one. Nothing is scheduled
     * while the player is already attached.
     */
    private fun tryAttachToHostDelay() {
        if (!isResumed) {
            return
        }

        val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
        val attach = sharedPlayerHelper.isAttachToHost()
        if (!attach) {
            handler.removeMessages(MSG_PLAY_ON_ATTACH)
            handler.sendEmptyMessageDelayed(MSG_PLAY_ON_ATTACH, 400)
        }
    }

    /**
     * Starts auto-play only if the player is still not attached and the list is idle. A scroll in
     * progress is left to the scroll listener.
     */
    private fun tryAttachToHost() {
        if (!isResumed) {
            return
        }

        val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
        val attach = sharedPlayerHelper.isAttachToHost()
        if (!attach) {
            if (binding.rvCourses.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstFirstPlayPosition =
                    AutoPlayScrollListener.firstFirstPlayPosition(
                        binding.rvCourses,
                        R.id.cv_video_container
                    )
                if (firstFirstPlayPosition >= 0) {
                    tryAutoPlayTargetCourse(firstFirstPlayPosition)
                }
            }
        }
    }

    /**
     * Smooth-scrolls to the initial target after 100 ms, provided the UI is still active then.
     */
    private fun setSelectedPositionDelay(index: Int) {
        handler.postDelayed({
            if (isUiActive(true)) {
                RecyclerViewScrollHelper.smoothScrollToPosition(binding.rvCourses, 1, index)
            }
        }, 100)
    }

    /**
     * Hands the course to the host activity. Rows without a course entity are ignored.
     */
    private fun navigateCourseDetail(course: CourseItem) {
        if (activity != null && course.courseEntity != null) {
            (activity as SharedPlayerContainer).navigateCourseDetail(course.courseEntity!!)
        }
    }

    /**
     * User-initiated play. It checks checkPlayable with the play id, marks the host resumed, moves
     * the player into this list and calls startPlay with a null id. A toast is shown when the row
     * lacks course or chapter data.
     */
    private fun tryPlayTarget(position: Int, course: CourseItem) {
        if (activity == null) {
            return
        }

        if (course.courseEntity != null && course.playableItem != null) {
            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val playUniqueId = ListPlayerHelper.makeUniquePlayId(courseCategoryId?: "", "", position, course.courseEntity!!, course.playableItem!!)
            if (!sharedPlayerHelper.checkPlayable(
                    position,
                    course.courseEntity,
                    course.playableItem, playUniqueId
                )
            ) {
                return
            }

            sharedPlayerHelper.markHostResumed(true)
            sharedPlayerHelper.swapCurrentHostView(
                binding.rvCourses,
                R.id.cv_video_container,
                R.id.prepare_view
            )
            sharedPlayerHelper.startPlay(position, course.courseEntity!!, course.playableItem!!, null)
            return
        }

        ToastUtil.showCenter("视频信息有误，暂时无法播放")
    }

    /** 尝试预下载当前可视范围内的视频 */
    private fun tryToPrecacheVisibleItems() {
        if (activity == null) {
            return
        }

        val visiblePositions =
            AutoPlayScrollListener.findVisiblePositions(binding.rvCourses)
        visiblePositions?.run {
            val vistecAdapter = binding.rvCourses.adapter as AutoPlayCourseAdapter
            for (i in first..second) {
                val courseItem: CourseItem = vistecAdapter.getItem(i)
                if (courseItem.playableItem != null) {
                    cacheItem(courseItem.playableItem!!)
                }
            }
        }
    }

    private fun cacheItem(course: CoursePeriodEntity) {
        if (activity == null) {
            return
        }

        (activity as SharedPlayerContainer).cacheItem(course)
    }

    /**
     * Returns false, without touching the player, when the fragment is not attached to an
     * activity.
     */
    private fun stopVideo(): Boolean {
        if (activity == null) {
            return false
        }

        (activity as SharedPlayerContainer).getSharedPlayerHelper().stop()

        return true
    }

    /**
     * Returns null when detached, or when the helper's videoView is not a VideoView.
     */
    private fun getSharedVideoView(): VideoView<*>? {
        if (activity == null) {
            return null
        }

        val videoView =
            (activity as SharedPlayerContainer).getSharedPlayerHelper().videoView
        return if (videoView is VideoView<*>) videoView as VideoView<*> else null
    }

    /**
     * Auto-play path. Unlike tryPlayTarget, it does nothing silently when data is missing. It
     * calls markHostResumed(true, false) and passes the play id plus true to startPlay. The
     * position indexes the adapter's current filtered data.
     */
    private fun tryAutoPlayTargetCourse(position: Int) {
        if (!isResumed) {
            return
        }

        val videoAdapter = binding.rvCourses.adapter as AutoPlayCourseAdapter
        val course = videoAdapter.getItem(position)
        if (course.courseEntity != null && course.playableItem != null) {
            val sharedPlayerHelper = (activity as SharedPlayerContainer).getSharedPlayerHelper()
            val playUniqueId = ListPlayerHelper.makeUniquePlayId(courseCategoryId?: "", "", position, course.courseEntity!!, course.playableItem!!)

            // 检查能否播放
            if (!sharedPlayerHelper.checkPlayable(
                    position,
                    course.courseEntity,
                    course.playableItem, playUniqueId
                )
            ) {
                return
            }

            sharedPlayerHelper.markHostResumed(true, false)
            sharedPlayerHelper.swapCurrentHostView(
                binding.rvCourses,
                R.id.cv_video_container,
                R.id.prepare_view
            )
            sharedPlayerHelper.startPlay(position, course.courseEntity!!, course.playableItem!!, playUniqueId, true)
        }
    }

    /**
     * Wraps each course with its playable chapter. The label is the second-level category id, so a
     * course without a second category has a null label and matches no filter.
     */
    private fun transformCourses(allCourses: List<FreeCourseEntity>): MutableList<CourseItem> {
        return allCourses.map {
            val item = CourseItem()
            item.courseEntity = it
            item.playableItem = it.playableChapter
            item.label = it.secondCategory?.id
            item
        }.toMutableList()
    }

    private fun filterCourses(allCourses: List<CourseItem>, label: String): List<CourseItem> {
        return allCourses.filter {
            it.label == label
        }
    }

    private fun updateCheckedCategory(category: String) {
        checkedCategoryId = category
    }

    /**
     * Removes duplicate categories by id and keeps first-seen order. Each entry is a new
     * CommonCategoryEntityV2 copying name, nameEn and id.
     */
    private fun extractCourseSecondLevelCategory(allCourses: List<FreeCourseEntity>): MutableList<CommonCategoryEntityV2> {
        val secondLevelCategories = ArrayList<CommonCategoryEntityV2>()
        allCourses.forEach { c ->
            c.secondCategory?.let { level2 ->
                val idx = secondLevelCategories.indexOfFirst {
                    it.id == level2.id
                }
                if (idx < 0) {
                    secondLevelCategories.add(
                        CommonCategoryEntityV2(level2.name, level2.nameEn).apply {
                            id = level2.id
                        }
                    )
                }
            }
        }
        return secondLevelCategories
    }

    /**
     * Stores the categories and the full list, then picks the category to show. Example:
     * categories [A, B] with B checked from before gives B's items. If B is gone, A's items are
     * shown. With no categories at all, the unfiltered list is returned and checkedCategoryId is
     * left as it was.
     */
    private fun transformCoursesAndGetInitialCourses(allCourses: List<FreeCourseEntity>): List<CourseItem> {
        // 先进行分类编辑
        val courseCategories: MutableList<CommonCategoryEntityV2> =
            extractCourseSecondLevelCategory(allCourses)
        val transformCourses: MutableList<CourseItem> = transformCourses(allCourses)

        this.allCourseCategory = courseCategories
        this.allCourseData = transformCourses

        if (!courseCategories.isEmpty()) {
            val checkedCategory =
                (if (this.checkedCategoryId != null) {
                    val checkedIndex = courseCategories.indexOfFirst {
                        it.id == this.checkedCategoryId
                    }
                    if (checkedIndex >= 0) courseCategories[checkedIndex] else null
                } else {
                    null
                }) ?: courseCategories.first()

            updateCheckedCategory(checkedCategory.id)

            return filterCourses(transformCourses, checkedCategory.id)
        }

        return transformCourses
    }
}
