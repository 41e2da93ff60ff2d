/*
 * Runs a course video inside an app-wide floating window and tracks its playback, reusing the
 * player logic of its base class. showFloatingViewDelay stores the video view, inflates the
 * floating layout and registers a window callback. When the window hands back its view,
 * initFloatingView moves the video into the container, wires the buttons and starts the player.
 * Window attach and detach start and stop duration tracking and the course ad timer, and removal
 * calls releaseViews. Play state changes upload study progress measured from trackPlayStartAt;
 * view models live in a private store cleared together with the player.
 */
package com.bralatec.module_study.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.floating.FloatWindowStarter
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_player.controller.GestureVideoController
import com.bralatec.lib_player.controller.IVideoController
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteView
import com.bralatec.module_study.R
import com.bralatec.module_study.data.args.CourseArgsHelper
import com.bralatec.module_study.view.CourseVideoView
import com.bralatec.module_study.vm.SimpleCourseDetailViewModel

/**
 * 浮窗课程播放器的顶层帮助类
 */
fun <T : ViewModel> getViewModelInstance(
    viewModelStore: ViewModelStore?,
    modelClass: Class<T>
): T {
    // Without a store, the view model is created by reflection through its no-argument constructor
    // and is not shared. With a store, ViewModelProvider with the app factory returns the same
    // instance per class for as long as that store lives.
    if (viewModelStore == null) {
        try {
            return modelClass.newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val viewModelProvider = ViewModelProvider(
        viewModelStore!!,
        AppViewModelFactory.getInstance()
    )
    return viewModelProvider[modelClass]
}

/**
 * updateUiData is meant to run before the window is shown. Ad loading, tracking and navigation all
 * read courseEntity, fromPage, fromPageId and playingItem.
 */
class FloatCoursePlayerHelper(context: Context) : CommonCoursePlayerHelper(context, null) {

    companion object {
        /**
         * True only when the intent carries a "_unique_key_" extra equal to the key tagged on the
         * view by configVideoViewUniqueKey. An intent without the extra never matches.
         */
        fun isIntentMatchVideoView(intent: Intent, videoView: CourseVideoView): Boolean {
            val floatViewUniqueKey = videoView.getTag(R.id.tag_floating_video_view_key)
            val currentUniqueKey = intent.getStringExtra("_unique_key_")
            return currentUniqueKey != null && currentUniqueKey == floatViewUniqueKey
        }

        /**
         * The unique key travels in the bundle so the detail page can check with
         * isIntentMatchVideoView that it receives this exact video view. arg_other_id is always
         * written, as an empty string when fromPageId is null or empty.
         */
        fun navigateCourseDetail(
            courseEntity: CourseEntity,
            uniqueKey: String,
            from: Int,
            fromPageId: String?,
        ) {
            val courseId = courseEntity.id
            val bundle = Bundle()
            bundle.putString("_unique_key_", uniqueKey)
            bundle.putString("arg_id", courseId)
            bundle.putInt("arg_action", from)
            bundle.putInt("arg_child_index", -1)
            if (!TextUtils.isEmpty(fromPageId)) {
                bundle.putString("arg_other_id", fromPageId)
            } else {
                bundle.putString("arg_other_id", "")
            }
            RouteCenter.navigate("/study/course/detail-v2", bundle)
        }
    }

    private var windowCallback: FloatWindowStarter.FloatViewCallback? = null
    private var floatingVideoView: CourseVideoView? = null

    /**
     * Created from the current context on first access and cached. releaseViews sets it back to
     * null, so the next window gets a fresh context.
     */
    private var viewContextInternal: Context? = null
        get() {
            if (field == null) {
                field = FloatWindowStarter.makeContext(context!!)
            }

            return field
        }

    private var floatingRootView: View? = null
    /**
     * Elapsed-realtime timestamp where the current play segment began; -1 means no segment is
     * open.
     */
    private var trackPlayStartAt = -1L
    private var playingItem: CoursePeriodEntity? = null
    private var viewModelStore: ScopedViewModelStore? = null

    override fun getViewContext(): Context? {
        return viewContextInternal
    }

    /**
     * Inflater bound to the floating-window context, so layouts inflated for the window use that
     * context.
     */
    override fun getViewContextLayoutLayoutInflater(): LayoutInflater? {
        val viewContext = getViewContext()
        return LayoutInflater.from(getViewContext()).cloneInContext(viewContext)
    }

    override fun onPlayerItemShareClick(current: TxVideoEntity) {
        //not use
    }

    override fun onPlayerItemLikeClick(current: TxVideoEntity) {
        //not use
    }

    override fun onPlayerPreItemClick(current: TxVideoEntity) {
        //not use

    }

    override fun onPlayerNextItemClick(current: TxVideoEntity) {
        //not use

    }

    override fun onPlayerStartClick(playItem: TxVideoEntity) {
        //not use
    }

    /**
     * Single tap and scroll return false and are not consumed. Only a double tap is consumed; it
     * opens the course detail page.
     */
    override fun createPlayerGestureCallback(): GestureVideoController.GestureCallback? {
        return object : GestureVideoController.GestureCallback {
            override fun onSingleTapConfirmed(): Boolean {
                return false
            }

            override fun onDoubleTap(): Boolean {

                navigateCourseDetailInternal()
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                return false
            }
        }
    }

    /**
     * Returns false and does nothing when no course or floating view is set.
     * closeFloatingView(false) keeps the player alive and stored, so the detail page can take over
     * the same video view.
     */
    private fun navigateCourseDetailInternal(): Boolean {
        if (courseEntity != null && floatingVideoView != null) {
            val uniqueKey = floatingVideoView!!.configVideoViewUniqueKey()
            navigateCourseDetail(courseEntity!!, uniqueKey, fromPage, fromPageId)
            closeFloatingView(false)
            return true
        }

        return false
    }

    override fun onPlayerStatusChanged(state: Int) {
        //not use

    }

    override fun createPlayerProgressListener(): IVideoController.PlayerProgressListener {
        return object : IVideoController.PlayerProgressListener {
            /**
             * Each tick opens a play segment only if none is open. The first progress after a
             * reset therefore sets the start time, and later ticks leave it.
             */
            override fun onProgressChanged(duration: Long, position: Long) {
                LogUtils.e("onPlayStatusChanged", "onProgressChanged $position trackPlayStartAt=${trackPlayStartAt}" )
                trackPlayStartAtIfNecessary(false)
            }
        }
    }

    override fun createPlayerCompleteListener(): PlayerCompleteView.CompleteViewCallback {
        return object : PlayerCompleteView.CompleteViewCallback {
            override fun onReplayClick(): Boolean {
                return false
            }

            override fun onVideoFinished() {

            }

            override fun canAutoPlayNextVideoNow(): Boolean {
                return false
            }

            override fun onAutoPlayNext() {

            }
        }
    }

    /**
     * Skipped when nothing is playing. courseId falls back from the period's own courseId to the
     * current course id, and finally to an empty string.
     */
    private fun trackPlayerEnd() {
        if (playingItem == null) {
            return
        }

        val fromPage = fromPage.toString()
        val fromId = fromPageId ?: ""
        val extraParams = mutableMapOf<String, Any?>()
        extraParams["periodId"] = playingItem?.id
        if (playingItem?.courseId != null) {
            extraParams["courseId"] = playingItem?.courseId
        } else if (courseEntity != null) {
            extraParams["courseId"] = courseEntity!!.id
        } else {
            extraParams["courseId"] = ""
        }
        StatManager.getInstance(Utils.getApp())
            .trackEventEnd(
                "HH-7-12",
                true,
                fromPage,
                fromId,
                "courseChapterPeriod",
                playingItem?.video?.id,
                extraParams,
                true
            )
    }

    private fun trackPlayerStart() {
        StatManager.getInstance(Utils.getApp()).trackEventStart("HH-7-12")
    }

    fun updateContext(context: Context) {
        this.context = context
    }

    /**
     * Only stores the values; nothing on screen changes until the window is shown or initialised
     * again.
     */
    fun updateUiData(
        fromPage: Int,
        fromPageId: String? = null,
        course: CourseEntity,
        courseAd: CourseAdContainerEntity?,
        playingItem: CoursePeriodEntity?,
    ) {
        this.fromPageId = fromPageId
        this.fromPage = fromPage
        this.courseEntity = course
        this.courseAd = courseAd
        this.playingItem = playingItem
    }

    /**
     * The reference is captured before releaseViews(false), so the caller still receives the view
     * after it is detached from its container, listeners and controller. The player itself is not
     * released.
     */
    fun fetchRemovedFloatingVideoView(
        takeAway: Boolean = false
    ): CourseVideoView? {
        val floatingVideoView = floatingVideoView

        if (takeAway) {
            releaseViews(false)
        }

        return floatingVideoView
    }

    /**
     * With releasePlayer true, everything is freed: the course timer accumulator, the player, the
     * stored video view and the view models. With false, the video view and its player stay for
     * reuse. In both cases listeners, controller, parent container, window root, context and
     * window callback are dropped.
     */
    override fun releaseViews(releasePlayer: Boolean) {
        if (releasePlayer && courseEntity != null) {
            GlobalFloatCourseContainer.removeCourseTimerAccumulator(courseEntity!!.id)
        }

        super.releaseViews(releasePlayer)

        if (releasePlayer) {
            // Exceptions from pausing or releasing are caught so the remaining cleanup still runs.
            try {
                floatingVideoView?.pause(false, true)
                floatingVideoView?.release(true)
            } catch (e: Exception) {
            }
        }

        floatingVideoView?.clearOnStateChangeListeners()
        floatingVideoView?.setVideoController(null)
        // Detaching from the old parent lets the same view be added to another container later,
        // since an Android view can have only one parent.
        floatingVideoView?.parent?.let { (it as? ViewGroup?)?.removeAllViews() }
        // Resetting to -1 makes the next progress or play event open a new segment.
        trackPlayStartAt = -1

        floatingRootView = null
        viewContextInternal = null

        if (releasePlayer) {
            floatingVideoView = null
        }

        if (windowCallback != null) {
            FloatWindowStarter.removeFloatViewCallback(windowCallback!!)
        }

        windowCallback = null


        if (releasePlayer) {
            closeViewModels()
        }
    }

    private fun closeViewModels() {
        if (viewModelStore == null) {
            return
        }

        viewModelStore!!.clear()
        viewModelStore = null
    }

    /**
     * Reads the view currently shown in the global floating window, independent of
     * floatingVideoView. Returns null when no window is shown or its container is empty. With
     * takeAway, the video is removed from the container so the caller can add it elsewhere.
     */
    fun fetchCurrentFloatingVideoView(takeAway: Boolean = false): CourseVideoView? {
        var floatingVideoView: CourseVideoView? = null
        val view = FloatWindowStarter.fetchCurrentFloatView(context!!, "_key_global_")
        if (view != null) {
            val videoContainer = view.findViewById<ViewGroup>(R.id.video_container)
            if (videoContainer.childCount <= 0) {
                return null
            }

            floatingVideoView = videoContainer.getChildAt(0) as CourseVideoView
            if (takeAway) {
                videoContainer.removeAllViews()
            }
        }

        return floatingVideoView
    }

    /**
     * The video view is only parked here; initFloatingView moves it into the layout later, when
     * the window calls onTakeDelayView. When oldActivity is given, it is used instead of the
     * application to show the window.
     */
    fun showFloatingViewDelay(oldActivity: Activity? = null, videoView: CourseVideoView) {
        this.floatingVideoView = videoView

        val rootView = getViewContextLayoutLayoutInflater()!!.inflate(
            R.layout.layout_floating_course,
            null,
            false
        )
        // The tag keeps the video view reachable from the root until onTakeDelayView clears it.
        rootView.setTag(R.id.tag_floating_video_view, videoView)
        this.floatingRootView = rootView
        windowCallback = object : FloatWindowStarter.FloatViewCallback {
            override fun onTakeDelayView(view: View) {
                val layoutRoot = view as ViewGroup
                layoutRoot.setTag(R.id.tag_floating_video_view, null)
                initFloatingView(layoutRoot)
            }

            override fun onViewAttachToWindow(view: View, context: Context) {
                trackPageDurationStart()
            }

            override fun onViewDetachToWindow(view: View, context: Context) {
                trackPageDurationEnd()
            }

            // mayReuse true keeps the player alive through releaseViews(false); false releases it.
            override fun onViewRemoved(view: View, mayReuse: Boolean, extraObj: Any?) {
                releaseViews(!mayReuse)
            }
        }

        if (windowCallback != null) {
            FloatWindowStarter.addFloatViewCallback(windowCallback!!)
        }

        if (oldActivity == null) {
            FloatWindowStarter.showFloatingViewDelay(
                Utils.getApp(), rootView, "_key_global_", -1, -1
            )
        } else {
            FloatWindowStarter.showFloatingViewDelay(
                oldActivity, rootView, "_key_global_", -1, -1
            )
        }

        trackPlayStartAt = -1L
    }

    /**
     * Shows a coupon from the cached course ad at most once per course and coupon pair. It is
     * marked displayed only when the overlay actually showed it; nothing happens without a
     * floating root or a course.
     */
    private fun displayCourseCoupon() {
        if (floatingRootView == null) {
            return
        }

        if (courseEntity == null) {
            return
        }
        val vm = getViewModel(SimpleCourseDetailViewModel::class.java)
        val courseAdDoForCoupon = vm.getCourseAd(courseEntity!!.id)

        if (courseAdDoForCoupon != null) {
            if (courseAdDoForCoupon.coupon != null) {
                if (!CourseCouponHelper.isCourseCouponDisplayed(
                        courseEntity!!.id,
                        courseAdDoForCoupon.coupon!!.id
                    )
                ) {
                    if (displayCourseCoupon(courseAdDoForCoupon.coupon!!)) {
                        CourseCouponHelper.markCourseCouponDisplayed(
                            courseEntity!!.id,
                            courseAdDoForCoupon.coupon!!.id
                        )
                    }
                }
            }
        }
    }

    private fun displayCourseCoupon(coupon: CouponEntity): Boolean {
        if (floatingRootView == null) {
            return false
        }
        floatingRootView!!.findViewById<FloatingCourseAdLayout>(R.id.layout_video_cover)
            .displayCourseCoupon(coupon)
        return true
    }

    private fun displayCourseAd(course: CourseEntity) {
        if (floatingRootView == null) {
            return
        }
        floatingRootView!!.findViewById<FloatingCourseAdLayout>(R.id.layout_video_cover)
            .displayCourseAd(course, courseEntity!!.id)
    }

    private fun onCourseAdLoaded(ad: CourseAdContainerEntity) {
        if (this.courseEntity == null) {
            return
        }

        if (ad.adCourse == null) {
            return
        }

        // Accumulators are kept per course id in GlobalFloatCourseContainer. The code relies on a
        // non-null result when passing true.
        val accumulator = GlobalFloatCourseContainer.getCourseTimerAccumulator(this.courseEntity!!.id, true)!!

        // The callback is set only when missing, so repeated loads do not replace it.
        // trackPageDurationEnd clears it on detach, so the next attach installs it again.
        if (accumulator.callback == null) {
            accumulator.callback =
                object : CourseTimerAccumulator.Callback {
                    override fun onAppearPointTrigger(courseId: String?, timeAt: Long, adDo: CourseAdContainerEntity?) {
                        // Ignored when the triggered course is not the one currently shown.
                        if (this@FloatCoursePlayerHelper.courseEntity != null && courseId != null) {
                            if (courseId == this@FloatCoursePlayerHelper.courseEntity!!.id) {
                                StudyStaticsHelper.trackCourseAdDisplayEvent(
                                    this@FloatCoursePlayerHelper.courseEntity!!.id,
                                    courseId,
                                    -1
                                )
                                displayCourseAd(adDo!!.adCourse!!)
                            }
                        }
                    }
                }
        }

        // The first delivery hands the ad data to the accumulator. Later deliveries keep the
        // stored data and only restart the timer that detach cancelled.
        if (accumulator.getAdData() == null) {
            accumulator.notifyAdDataLoaded(ad, true)
        } else {
            // 已经有数据了，需要重新检验重启时钟
            accumulator.startTimerIfNecessary()
        }
    }

    /**
     * Ad data comes from the first available source: data already in the accumulator, then the
     * courseAd passed to updateUiData, then the view model's cache, then a load through the view
     * model.
     */
    private fun loadCourseAd() {
        if (this.courseEntity == null) {
            return
        }
        val accumulator = GlobalFloatCourseContainer.getCourseTimerAccumulator(this.courseEntity!!.id, true)
        // Nothing to load once every ad point has passed. Ad data already attached is reused so the
        // callback and timer cleared on detach are set up again.
        if (accumulator != null && accumulator.isAllPointsPassed) {
            return
        }

        accumulator?.getAdData()?.let {
            onCourseAdLoaded(it)
            return
        }

        if (this.courseAd != null) {
            onCourseAdLoaded(this.courseAd!!)
        } else {
            val vm = getViewModel(SimpleCourseDetailViewModel::class.java)
            var adDataInfo = vm.getCourseAd(courseEntity!!.id)
            if (adDataInfo == null) {
                // Clearing first keeps a single observer on the notifier, so repeated loads do not
                // stack callbacks. The observer is tied to the process lifecycle and ignores
                // results for any course other than the current one.
                vm.courseAdNotifier.clearObservers()
                vm.courseAdNotifier.observe(ProcessLifecycleOwner.get()) { changes ->
                    if (this@FloatCoursePlayerHelper.courseEntity != null) {
                        if (this@FloatCoursePlayerHelper.courseEntity!!.id == changes.first) {
                                onCourseAdLoaded(changes.second!!)
                        }
                    }
                }
                vm.loadCourseAd(courseEntity!!.id, CourseArgsHelper.extractCourseFromPage(fromPage))
            } else {
                onCourseAdLoaded(adDataInfo)
            }
        }
    }

    /**
     * Runs when the window attaches. It loads the ad first, then marks the start on the course's
     * timer accumulator and opens the statistics event.
     */
    private fun trackPageDurationStart() {
        courseEntity?.let {
            loadCourseAd()
            val timerAccumulator = GlobalFloatCourseContainer.getCourseTimerAccumulator(it.id, true)!!
            timerAccumulator.markTrackStart(true)
            trackPlayerStart()
        }
    }

    /**
     * Runs when the window detaches. It closes the statistics event, then stops the ad timer and
     * drops its callback, so no ad is triggered for a detached window.
     */
    private fun trackPageDurationEnd() {
        courseEntity?.let {
            trackPlayerEnd()
            val timerAccumulator = GlobalFloatCourseContainer.getCourseTimerAccumulator(it.id, false)
            if (timerAccumulator != null) {
                timerAccumulator.cancelTimer()
                timerAccumulator.callback = null
                timerAccumulator.markTrackEnd(false)
            }
        }
    }

    /**
     * The key is the current time in milliseconds as a string. It is stored on the view's tag so
     * an incoming intent can be matched against it.
     */
    private fun CourseVideoView.configVideoViewUniqueKey(): String {
        val targetKey = generateFloatingCourseKey()
        setTag(R.id.tag_floating_video_view_key, targetKey)
        return targetKey
    }

    private fun generateFloatingCourseKey(): String {
        return System.currentTimeMillis().toString()
    }

    /**
     * Does nothing without a context. With releasePlayer false, the video is taken out of the
     * window container and kept in floatingVideoView for reuse; with true, releaseViews(true)
     * frees it. When the container is empty, neither path runs.
     */
    private fun closeFloatingView(releasePlayer: Boolean = false) {
        if (context == null) {
            return
        }
        val rootView: View? = FloatWindowStarter.removeFloatingView(
            context!!.applicationContext as Application,
            "_key_global_", !releasePlayer, releasePlayer
        )

        rootView?.let { layoutRoot ->
            layoutRoot.findViewById<ViewGroup>(R.id.video_container).let { videoContainer ->
                if (videoContainer.childCount > 0) {
                    val videoView = videoContainer.getChildAt(0) as CourseVideoView
                    videoContainer.removeAllViews()

                    if (releasePlayer) {
                        releaseViews(true)
                    } else {
                        this.floatingVideoView = videoView
                    }
                }
            }
        }
    }

    /**
     * Requires floatingVideoView, which showFloatingViewDelay sets. Each button ignores clicks
     * that come too fast. Close releases the player; enlarge, the bottom bar and the unlock mask
     * open the course detail page and keep the player.
     */
    private fun initFloatingView(layoutRoot: ViewGroup) {
        val videoView = floatingVideoView!!
        val videoContainer = layoutRoot.findViewById<ViewGroup>(R.id.video_container)

        layoutRoot.findViewById<View>(R.id.iv_action_close).setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            closeFloatingView(true)
        }

        layoutRoot.findViewById<View>(R.id.iv_action_enlarge).setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            navigateCourseDetailInternal()
        }

        layoutRoot.findViewById<View>(R.id.layout_bar_bottom).setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            if (this.courseEntity != null) {
                val uniqueKey = videoView.configVideoViewUniqueKey()
                navigateCourseDetail(courseEntity!!, uniqueKey, fromPage, fromPageId)
                closeFloatingView(false)
            }
        }

        // The view may still sit in a previous container, so it is removed from there before being
        // added here.
        videoView.parent?.let { (it as? ViewGroup?)?.removeAllViews() }
        videoContainer.addView(videoView)
        layoutRoot.findViewById<FloatingRootFrameLayout>(R.id.layout_float_root)
            .setVideoView(videoView)
        // The view is handed to the base class before initPlayerView so the shared player logic
        // works on this instance. Progress updates then start and feed the progress listener.
        super.videoView = videoView
        super.initPlayerView(videoView, 1, null)
        super.controller?.startProgress()

        val cleanControllerMaskView = floatingRootView!!.findViewById<View>(R.id.layout_unlock_mask)
        if (this.courseEntity != null) {
            // The mask covers the player only when CourseHelper.shouldWaitBuyCourseToPlay returns
            // true for the course; clicking it opens the detail page.
            val waitBuyCoursePlay = CourseHelper.shouldWaitBuyCourseToPlay(this.courseEntity)
            cleanControllerMaskView.visibility = if (waitBuyCoursePlay) View.VISIBLE else View.GONE
            cleanControllerMaskView.setOnClickListener {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnClickListener
                }
                courseEntity?.let {
                    val uniqueKey = videoView.configVideoViewUniqueKey()
                    navigateCourseDetail(this.courseEntity!!, uniqueKey, fromPage, fromPageId)
                    closeFloatingView(false)
                }
            }
        }

    }

    /**
     * refresh true always restarts the segment at the current time; false only opens one when none
     * is open. Example: after a pause, refresh sets a new start, so the next upload counts only
     * the time after it.
     */
    private fun trackPlayStartAtIfNecessary(refresh: Boolean = false) {
        if (refresh || trackPlayStartAt == -1L) {
            trackPlayStartAt = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Example: startAt 5000 and a current time of 65000 give 60000. A start of 0 or -1 yields 0,
     * so an unopened segment reports no time.
     */
    private fun computePlayDuration(startAt: Long): Long {
        return if (startAt <= 0) {
            0
        } else {
            SystemClock.elapsedRealtime() - startAt
        }
    }

    /**
     * startAt defaults to the current segment start, read at call time. Callers must therefore
     * upload before refreshing trackPlayStartAt.
     */
    private fun uploadPlayingRecord(isFinish: Boolean,startAt :Long = trackPlayStartAt) {
        LogUtils.d("onPlayStatusChanged", "uploadPlayingRecord startAt=$startAt" )
        val recordId = playingItem?.courseStudyLog?.id ?: ""

        var process: Long = videoView!!.currentPosition * 1000

        // With no record id and a zero position, the value sent becomes 100 instead of 0.
        if (TextUtils.isEmpty(recordId) && process == 0L) {
            process = 100
        }

        if (courseEntity != null) {
            // On completion, the video's duration replaces the position when the duration is
            // positive, so a finished period reports its full length.
            if (isFinish && (playingItem!!.video?.duration ?: -1) > 0) {
                LogUtils.e("onPlayStatusChanged", "uploadPlayingRecord 视频结束播完了，改成视频最终的进度")
                process = playingItem!!.video!!.duration
            }

            val playDuration = computePlayDuration(startAt)
            LogUtils.d("onPlayStatusChanged", "computePlayDuration playDuration=$playDuration" )
            CourseProcessHelper.uploadCourseProcess(playingItem!!.id, recordId, process, playDuration)
        }

        // The local study log is updated even when no course is set and nothing was uploaded, and
        // it is created on first use. Later reads see the latest progress and finished flag.
        if (playingItem!!.courseStudyLog == null) {
            playingItem!!.courseStudyLog = CourseStudyRecordEntity()
        }
        playingItem!!.courseStudyLog?.process = process
        if (isFinish) {
            playingItem!!.courseStudyLog?.isStudyFinished = true
        }

        // Only a period from the same course becomes lastStudyPeriod.
        if (courseEntity != null && this.courseEntity!!.id == this.playingItem!!.courseId) {
            courseEntity!!.lastStudyPeriod = this.playingItem
        }
    }

    /**
     * The store is created on first use and reused, so each call for a class returns one instance
     * until closeViewModels clears the store.
     */
    private inline fun <reified T : ViewModel > getViewModel(viewModelClass: Class<T>): T  {
        if (viewModelStore == null) {
            viewModelStore = ScopedViewModelStore()
        }
        return getViewModelInstance(viewModelStore!!, viewModelClass)
    }

    /**
     * Pause and aborted start both upload progress, then begin a new segment. Completion does the
     * same with isFinish true and then tries to show the course coupon. Playing only opens a
     * segment if none is open, and idle only logs.
     */
    override fun onPlayStatusChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PAUSED -> {
                LogUtils.e("onPlayStatusChanged", "STATE_PAUSED 播放暂停，上传进度")
                uploadPlayingRecord(false)
                trackPlayStartAtIfNecessary(true)
            }
            VideoView.STATE_START_ABORT -> {
                LogUtils.e("onPlayStatusChanged", "STATE_START_ABORT")
                uploadPlayingRecord(false)
                trackPlayStartAtIfNecessary(true)
            }
            VideoView.STATE_PLAYING -> {
                LogUtils.e("onPlayStatusChanged", "STATE_PLAYING")
                trackPlayStartAtIfNecessary(false)
            }

            VideoView.STATE_IDLE -> {
                LogUtils.e("onPlayStatusChanged", "STATE_IDLE")
            }
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                LogUtils.e("onPlayStatusChanged", "STATE_PLAYBACK_COMPLETED 播放完成，上传进度")
                uploadPlayingRecord(true)
                trackPlayStartAtIfNecessary(true)
                displayCourseCoupon()
            }
        }
    }
}
