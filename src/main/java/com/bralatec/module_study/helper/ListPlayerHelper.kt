/*
 * Plays course chapter videos in RecyclerView items by moving one shared VideoView between item
 * containers, which are either a SharedVideoContainer or a plain ViewGroup where the view goes in
 * at index 0. initVideoView must run first: until it does, startPlay and attachToHost return
 * false. swapCurrentHostView must also have named the RecyclerView and container ids. startPlay
 * skips duplicate requests, stops the old video, loads a new TxVideoEntity and stores its fileId
 * as a token in both the helper and the controller. Progress events whose token does not match are
 * dropped; matching ones update the chapter's study log and go to Callback. stop clears the
 * playing identity, and releaseVideoView also marks the helper released.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.media.VideoMediaEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_player.controller.VideoListController
import com.bralatec.lib_player.player.TxPlayer
import com.bralatec.lib_player.player.TxPlayerFactory
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteViewV2
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.lib_player.util.VideoViewUtil
import com.bralatec.module_study.activity.course.CourseItem
import com.bralatec.module_study.view.ListPlayerVodControlView
import com.bralatec.module_video.R

/**
 * 普通视频列表播放。
 *
 */
open class ListPlayerHelper(context: Context) {

    /**
     * Created by initVideoView, which replaces it on each call; it also holds the playing token
     * that the progress listener compares.
     */
    var videoController: VideoListController? = null
    var videoView: VideoView<TxPlayer?>? = null

    /**
     * Set to -1 by stop; a caller may pass NONE_POSITION (-2) instead, so the duplicate checks
     * compare only the video id.
     */
    var playingPosition: Int = -1
    /**
     * Id of the chapter video last started by startPlay; null after stop.
     */
    var playingItemId: String? = null

    /**
     * When a caller passes extraUniqueId, only this value decides whether a request is a
     * duplicate, for example ids built by makeUniquePlayId.
     */
    var playingItemIdExternal:Any? = null
    var isHostResumed = false
    /**
     * Set only by releaseVideoView, and nothing here clears it; while it is true, isAttachToHost
     * returns false.
     */
    private var isReleased: Boolean = false

    var currentHostRecyclerView: RecyclerView? = null
    /**
     * Stays -1 until swapCurrentHostView runs; attachToHost does nothing while it is not above
     * zero.
     */
    private var currentHostPlayerContainerId: Int = -1
    /**
     * The prepare view is looked up only when this id is above zero.
     */
    private var currentHostPlayerPrepareViewId: Int = -1

    /**
     * startPlay sets this, every Callback method receives it, and the progress listener writes
     * into currentCourseChapter's study log.
     */
    var currentCourse: CourseEntity? = null
    var currentCourseChapter: CoursePeriodEntity? = null

    var context: Context? = context

    interface Callback {
        fun onVideoProgressChanged(
            course: CourseEntity?,
            courseChapter: CoursePeriodEntity?,
            duration: Long,
            position: Long
        )

        fun onVideoClick(
            currentCourse: CourseEntity?,
            currentCourseChapter: CoursePeriodEntity?
        )

        fun onVideoExpandClick(
            currentCourse: CourseEntity?,
            currentCourseChapter: CoursePeriodEntity?
        )
    }

    var callback: Callback? = null

    /**
     * fileId of the entity loaded by the last startPlay, null after stop; progress is forwarded
     * only while the controller's token equals it.
     */
    private var currentPlayingToken: String? = null

    /**
     * Passing false pauses. Passing true with doPlayAction resets the scale to 1, which undoes the
     * scale 0 hiding that startPlay applies when play is false, and then resumes.
     */
    fun markHostResumed(resumed: Boolean, doPlayAction: Boolean = true, hostView: RecyclerView? = null) {
        this.isHostResumed = resumed

        if (!resumed) {
            videoView?.pause(false, true)
        } else if (doPlayAction) {
            videoView?.scaleX = 1f
            videoView?.scaleY = 1f
            videoView?.resumeOrStart(true)
        }
    }

    /**
     * Only records the host; the view moves on the next attachToHost or startPlay, not now.
     */
    fun swapCurrentHostView(
        currentHostRecyclerView: RecyclerView?,
        videoContainer: Int,
        playerPrepareViewId: Int
    ) {
        this.currentHostRecyclerView = currentHostRecyclerView
        this.currentHostPlayerContainerId = videoContainer
        this.currentHostPlayerPrepareViewId = playerPrepareViewId
    }

    /**
     * Subclasses may build a different entity; the module tag comes from playerModule, which can
     * also be overridden.
     */
    open fun createVideoEntity(video: VideoMediaEntity): TxVideoEntity {
        return TxVideoEntity(video.fileId, video.getpSign(), video.videoUrl, video.token).apply {
            setModule(playerModule);
        }
    }

    /**
     * context!! throws if the context is null; the view and the controller are both built here,
     * and each later operation needs them.
     */
    open fun initVideoView() {
        val context = this.context!!
        val videoView = VideoView<TxPlayer?>(context).also {
            this.videoView = it
            it.setPlayerBackgroundColor(Color.TRANSPARENT)
        }
        videoView?.apply {
            setLooping(true)
            val videoListController = VideoListController(context).also { this@ListPlayerHelper.videoController = it }

            setScreenScaleType(VideoView.SCREEN_SCALE_FIT_WIDTH)
            setPlayerOptions(
                TxPlayerFactory.PlayerOptions
                    (0)
            )
            setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                var lastPlayStatus = 0
                override fun onPlayStateChanged(playState: Int) {

                }

                override fun onPlayerStateChanged(playerState: Int) {
                    super.onPlayerStateChanged(playerState)
                }
            })

            //错误视图
            val errorView = PlayerErrorView(context)
            val message = errorView.findViewById<TextView>(R.id.message)
            // Replaces the error view's default message text.
            message.text = "视频出错了哦，请联系客服处理"
            videoListController?.addControlComponent(errorView)

            //播放完成
            val complete = PlayerCompleteViewV2(context)
            complete.setCompleteViewCallback(object : PlayerCompleteViewV2.CompleteViewCallback{
                override fun onReplayClick(): Boolean {
                    return false
                }

                override fun onAutoPlayNext() {

                }

                override fun onVideoFinished() {

                }
            })
            videoListController?.addControlComponent(complete)

            //播放显示视图
            val vodControlView = ListPlayerVodControlView(context)
            vodControlView.setCenterButtonVisibility(false)
            // Expand taps pass on whichever course and chapter startPlay set last.
            vodControlView.setControllerCallback(object: ListPlayerVodControlView.ControllerCallback{
                override fun onExpandClick() {
                    callback?.let {
                        it.onVideoExpandClick(currentCourse, currentCourseChapter)
                    }
                }
            })
            videoListController?.addControlComponent(vodControlView)

            videoListController?.setDisplayProgress(false);

            //单击时通知回调
            videoListController?.setOnSingleTapUp {
                callback?.onVideoClick(currentCourse, currentCourseChapter)
            }

            // Events carry the controller's token, so an event from a video that was replaced is
            // dropped instead of updating the new chapter.
            videoListController?.setPlayerProgressListener { duration, position ->
                val trulyToken = videoListController.playingToken

                if (trulyToken == currentPlayingToken) {
                    if (currentCourseChapter != null) {
                        if (currentCourseChapter?.courseStudyLog == null) {
                            currentCourseChapter?.courseStudyLog = CourseStudyRecordEntity();
                        }
                        currentCourseChapter?.courseStudyLog?.let {
                            // process stores 1000 times the position, so position 12 gives 12000.
                            it.process = 1000 * position
                            // Example: duration 200 and position 50 give 25; a duration of 0 or
                            // less gives 0 instead of dividing.
                            it.processPercentage = if (duration > 0) (position * 1F / duration * 100).toInt() else 0
                        }
                    }

                    callback?.onVideoProgressChanged(currentCourse, currentCourseChapter, duration, position)
                }
            }

            // Gestures and orientation changes are off and the controls always show, so taps reach
            // only the single-tap handler and the controls.
            videoListController?.apply {
                setFreezeGesture(true)
                setGestureEnabled(false)
                setEnableOrientation(false)
                showControlViewAlways()
            }
            // This module name is separate from playerModule, which is written into each video
            // entity.
            setVideoModule("free_courses")
            setVideoController(videoListController);
        }
    }

    /**
     * Returns null if the item is not laid out, if the layout manager is not a
     * LinearLayoutManager, or if the item has no view with that id.
     */
    private fun <T : View> getRecyclerViewItemChildView(
        rcv: RecyclerView,
        position: Int,
        @IdRes playerViewContainerId: Int
    ): T? {
        return (rcv.layoutManager as? LinearLayoutManager)?.findViewByPosition(position)
            ?.findViewById<T?>(
                playerViewContainerId
            )
    }

    private fun removePreviousVideoView() {
        if (videoView != null) {
            removeVideoViewFromHostInternal()
        }
    }

    /**
     * 添加播放器到指定的 item 布局容器中，可选择是否继续播放。
     */
    fun attachToHost(adapterPosition: Int, resume: Boolean): Boolean {
        // Returns true even when the item view is not found; in that case the video view stays
        // where it was.
        if (currentHostRecyclerView == null || currentHostPlayerContainerId <= 0) {
            return false
        }
        if (videoView == null) {
            return false
        }
        getRecyclerViewItemChildView<ViewGroup>(
            currentHostRecyclerView!!,
            adapterPosition, currentHostPlayerContainerId
        )?.let {
            // A SharedVideoContainer tracks attachment itself; a plain container must hold the
            // video view at index 0, and anything else causes a re-add.
            if (it is SharedVideoContainer) {
                if (!it.isVideoViewAttached(videoView!!)) {
                    addVideoViewToHostInternal(it)
                }
            } else if (it.indexOfChild(videoView) != 0) {
                VideoViewUtil.removeViewFormParent(videoView)
                addVideoViewToHostInternal(it)
            }
        }

        if (resume) {
            videoView?.scaleX = 1f
            videoView?.scaleY = 1f
            videoView?.resumeOrStart(true)
        }

        return true
    }

    /**
     * 从宿主view中移除播放布局，可以选择是否释放播放器
     */
    fun removeFromHost(release: Boolean): Boolean {
        // Keeps playingItemId and playingPosition, so a later startPlay for the same item returns
        // true as already playing without reattaching.
        videoView?.pause(false)
        if (release) {
            videoView?.release(true)
        }
        removePreviousVideoView();
        return true
    }

    /**
     * 检查是否添加到宿主中
     */
    fun isAttachToHost(): Boolean {
        if (isReleased) return false;
        return videoView?.parent != null;
    }

    /**
     * 停止播放，释放播放器
     */
    fun stop(): Boolean {
        // Releases the player, detaches the view and clears every playing identity, so the next
        // startPlay is never treated as a duplicate.
        videoView?.pause(false)
        videoView?.release(true)
        removeVideoViewFromHostInternal()
        currentPlayingToken = null
        playingItemId = null
        playingPosition = -1
        playingItemIdExternal = null
        return true
    }

    /**
     * 不再使用播放资源，释放播放器并标记为已释放
     */
    fun releaseVideoView(): Boolean {
        stop()
        isReleased = true
        return true
    }

    /**
     * 从宿主中移除播放视图
     */
    private fun removeVideoViewFromHostInternal() {
        // The tag that addVideoViewToHostInternal sets shows whether the view sits in a
        // SharedVideoContainer, which then removes the view through its own API.
        if (videoView == null) return

        val currentParent = videoView?.parent as? ViewGroup

        val container = videoView?.getTag(com.bralatec.module_study.R.id.tag_home_video_container)
            ?.let {
                it as? SharedVideoContainer
            }

        container?.apply {
            this.removeVideoView(videoView!!);
            // The container may already have detached the view; direct removal runs only if a
            // parent is still set.
            if (currentParent != null) {
                VideoViewUtil.removeViewFormParent(videoView)
            }
        } ?: VideoViewUtil.removeViewFormParent(videoView)
    }

    /**
     * 添加播放视图
     */
    private fun addVideoViewToHostInternal(it: ViewGroup?) {
        // Detaches the view from its old host first; with a null container the view is only
        // detached.
        if (videoView == null) return

        removeVideoViewFromHostInternal()
        if (it is SharedVideoContainer) {
            videoView!!.setTag(com.bralatec.module_study.R.id.tag_home_video_container, it)
            it.addVideoView(videoView!!)
        } else {
            it?.addView(videoView, 0)
        }
    }

    fun startPlay(
        adapterPosition: Int,
        item: CourseItem,
        periodEntity: CoursePeriodEntity,
        play: Boolean = true
    ): Boolean {
        // courseEntity!! throws if the item has no course.
        return startPlay(adapterPosition, item.courseEntity!!, periodEntity, null, play)
    }

    /**
     * UI点击播放
     */
    fun startPlay(
        adapterPosition: Int,
        item: CourseEntity,
        periodEntity: CoursePeriodEntity,
        extraUniqueId: Any? = null,
        play: Boolean = true
    ): Boolean {
        // Returns false until swapCurrentHostView and initVideoView have run.
        if (currentHostRecyclerView == null || videoController == null) return false;

        if (videoView == null) {
            return false
        }

        val video = periodEntity.video

        if (video == null) {
            return false
        }

        val currentPlayingId: String = video.id

        // Duplicate check: extraUniqueId if given; otherwise the video id, plus the position
        // unless it is NONE_POSITION. Example: the same video at positions 3 and 5 is not a
        // duplicate.
        if (extraUniqueId != null) {
            if(extraUniqueId == playingItemIdExternal){
                Log.e("AutoPlayScrollListener", "[startPlay] 已经在播放")
                // A duplicate returns true before the isHostResumed check, so callers treat it as
                // success.
                return true
            }
        } else {
            if (adapterPosition == NONE_POSITION) {
                if (currentPlayingId == playingItemId) {
                    Log.e("AutoPlayScrollListener", "[startPlay] 已经在播放")
                    return true
                }
            } else {
                if (currentPlayingId == playingItemId && adapterPosition == playingPosition) {
                    Log.e("AutoPlayScrollListener", "[startPlay] 已经在播放")
                    return true
                }
            }
        }

        // A new video is refused while the host is paused, but only after the duplicate checks.
        if (!isHostResumed) {
            return false
        }

        stop()

        removePreviousVideoView()

        val newVideoEntity = createVideoEntity(video)
        // May be null if the item is off screen; the view then stays detached after setup.
        val containerView = getRecyclerViewItemChildView<ViewGroup>(
            currentHostRecyclerView!!,
            adapterPosition,
            currentHostPlayerContainerId
        )

        videoView!!.setVideoInfo(newVideoEntity)

        // Set on both sides before playback, so the first progress event already passes the token
        // check.
        val playingToken = newVideoEntity.fileId
        currentPlayingToken = playingToken

        videoController?.also { it.playingToken = playingToken }

        // A prepare view found in the item becomes a control component of the shared controller.
        if (currentHostPlayerPrepareViewId > 0) {
            val prepareView =
                if (containerView is SharedVideoContainer) {
                    containerView.findPlayerPrepareView(currentHostPlayerPrepareViewId)
                } else {
                    getRecyclerViewItemChildView<PlayerPrepareView>(
                        currentHostRecyclerView!!,
                        adapterPosition,
                        currentHostPlayerPrepareViewId
                    )
                }
            if (prepareView != null) {
                videoController!!.addControlComponent(prepareView, true)
            }
        }
        addVideoViewToHostInternal(containerView)

        // With play false, the view is loaded and attached but hidden at scale 0; attachToHost
        // with resume, or markHostResumed(true), shows it again.
        if (play) {
            videoView?.scaleX = 1f
            videoView?.scaleY = 1f
            videoView!!.start()
        } else {
            videoView?.scaleX = 0f
            videoView?.scaleY = 0f
        }

        // Recorded only on success, so a refused request leaves the earlier identity unless stop
        // has cleared it.
        playingItemId = currentPlayingId
        playingPosition = adapterPosition
        playingItemIdExternal = extraUniqueId
        currentCourse = item
        currentCourseChapter = periodEntity

        // Portrait videos are shifted by a height ratio; other videos have both the ratio and the
        // offset reset.
        if (item.isRealPortrait) {
            val translate = videoView?.height
            videoView?.setVideoTranslationYRatio(0.17222221F)
        } else {
            videoView?.setVideoTranslationYRatio(null)
            videoView?.setVideoTranslationY(0)
        }

        return true
    }

    /**
     * Uses the same duplicate checks as startPlay but returns false for duplicates; it ignores the
     * host, the resume state and the container.
     */
    fun checkPlayable(
        adapterPosition: Int,
        item: CourseEntity?,
        periodEntity: CoursePeriodEntity?,
        extraUniqueId: Any? = null
    ): Boolean {
        val video = periodEntity?.video
        if (video == null) {
            return false
        }

        if (videoView == null || videoController == null) return false

        val currentPlayingId: String = video.id

        if (extraUniqueId != null) {
            if(extraUniqueId == playingItemIdExternal){
                Log.e("AutoPlayScrollListener", "[checkPlay] 已经在播放")
                return false
            }
        } else {
            if (adapterPosition == NONE_POSITION) {
                if (currentPlayingId == playingItemId) {
                    Log.e("AutoPlayScrollListener", "[checkPlay] 已经在播放")
                    return false
                }
            } else {
                if (currentPlayingId == playingItemId && adapterPosition == playingPosition) {
                    Log.e("AutoPlayScrollListener", "[checkPlay] 已经在播放")
                    return false
                }
            }
        }

        return true
    }

    /**
     * Module tag that createVideoEntity writes into each entity.
     */
    open val playerModule: String get() = "list_player";
    companion object {
        /**
         * Differs from the -1 reset value, so a cleared position never matches it.
         */
        const val NONE_POSITION = -2

        /**
         * Example: tab "a", category "b", position 3, video id "v" gives "a_b_3_v".
         */
        fun makeUniquePlayId(tabId: String, secondCategoryId: String, adapterPosition: Int, item: CourseEntity, periodEntity: CoursePeriodEntity): String {
            return "${tabId}_${secondCategoryId}_${adapterPosition}_${periodEntity.video.id}"
        }

        /**
         * Example: position 3, local position 1, video id "v" gives "3_1_v".
         */
        fun makeUniquePlayId(adapterPosition: Int, localPos: Int, item: CourseEntity, periodEntity: CoursePeriodEntity): String {
            return "${adapterPosition}_${localPos}_${periodEntity.video.id}"
        }
    }
}
