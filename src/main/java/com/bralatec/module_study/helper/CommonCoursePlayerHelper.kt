/*
 * Builds and drives a course video player. initPlayerView creates a StandardVideoController,
 * attaches prepare, complete, error, course control, title and gesture components according to a
 * display mode, and routes their clicks and the view's state changes to open hook methods that
 * subclasses override. playTarget loads a chapter's video into the videoView field and decides
 * from the course's access flags whether to start it. initPlayerView never assigns that field, so
 * it must be set elsewhere before playTarget does anything. releaseViews detaches the controller
 * and listeners and drops every held reference, including context.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_player.controller.GestureVideoController
import com.bralatec.lib_player.controller.IVideoController
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteView
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerGestureView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.CourseDetailActivityV3
import com.bralatec.module_study.view.CourseDetailControlView
import com.bralatec.module_study.view.CourseExtraControlView
import com.bralatec.module_study.view.CourseVideoView
import com.bralatec.module_video.controller.StandardVideoController
import com.bralatec.module_video.widget.PlayerTitleView

/**
 * The constructor only seeds courseEntity and context; no views exist until initPlayerView runs.
 */
open class CommonCoursePlayerHelper(context: Context, course: CourseEntity?) {

    /**
     * FLOATING hides the bottom control bar and installs the gesture callback. NORMAL turns on
     * orientation, brightness, volume, the fullscreen switch, navigation, speed and the extra
     * control view. PORTRAIT keeps the bottom bar but gets none of the NORMAL extras.
     */
    companion object {
        const val PLAYER_MODE_FLOATING = 1
        const val PLAYER_MODE_NORMAL = 2
        const val PLAYER_MODE_PORTRAIT = 3
    }

    /**
     * isChapterPlayable reads this, and releaseViews clears it, so after a release no chapter
     * counts as playable.
     */
    protected var courseEntity: CourseEntity? = course
    protected var fromPageId: String? = null
    protected var fromPage = 0
    protected var courseAd: CourseAdContainerEntity? = null
    private val loadedComments: List<CommentEntity> = ArrayList()

    /**
     * Nullable so releaseViews can drop it; getViewContext returns it by default.
     */
    protected var context: Context? = context

    protected var videoView: CourseVideoView? = null
    protected var controller: StandardVideoController? = null
    protected var prepareView // 开始播放界面
        : PlayerPrepareView? = null
    protected var completeView // 播放完成界面
        : PlayerCompleteView? = null
    protected var playErrorView // 播放错误界面
        : PlayerErrorView? = null
    protected var playerControlView: CourseDetailControlView? = null
    protected var courseExtraControlView: CourseExtraControlView? = null
    protected var playerTitleView: PlayerTitleView? = null

    /**
     * initPlayerView stops early when this returns null.
     */
    protected open fun getViewContext(): Context? {
        return context
    }

    /**
     * Yields null once releaseViews has cleared context.
     */
    protected open fun getViewContextLayoutLayoutInflater(): LayoutInflater? {
        return context?.let { LayoutInflater.from(it) }
    }

    /**
     * The player is paused and released only when releasePlayer is true, with any exception
     * swallowed. Listeners and the controller are always detached, so a video view kept alive
     * stops calling this helper's hooks. Afterwards, initPlayerView has no context unless
     * getViewContext is overridden, and playTarget returns at once.
     */
    protected open fun releaseViews(releasePlayer: Boolean) {
        if (releasePlayer) {
            try {
                videoView?.pause(false)

                videoView?.release(true)
            } catch (e: Exception) {
                //ignored
            }
        }

        videoView?.clearOnStateChangeListeners()
        videoView?.setVideoController(null)

        courseExtraControlView = null
        playerTitleView = null
        playErrorView = null
        completeView = null
        prepareView = null
        playerControlView = null
        controller = null

        courseEntity = null
        fromPageId = null
        courseAd = null

        videoView = null
        context = null
    }

    /**
     * With this default, floating mode installs a null gesture callback.
     */
    protected open fun createPlayerGestureCallback(): GestureVideoController.GestureCallback? {
        return null
    }

    /**
     * The default listener ignores duration and position; initPlayerView hands it to the
     * controller.
     */
    protected open fun createPlayerProgressListener(): IVideoController.PlayerProgressListener {
        return IVideoController.PlayerProgressListener { duration, position -> }
    }

    /**
     * The default callback returns false for both auto-play-next and replay and does nothing on
     * finish.
     */
    protected open fun createPlayerCompleteListener(): PlayerCompleteView.CompleteViewCallback {
        return object : PlayerCompleteView.CompleteViewCallback {

            override fun canAutoPlayNextVideoNow(): Boolean {
                return false
            }

            override fun onVideoFinished() {

            }

            override fun onReplayClick(): Boolean {
                return false
            }

            override fun onAutoPlayNext() {

            }
        }
    }

    /**
     * Needs both course and chapter to be present, then any one of open, bought or free. For
     * example, a course that is neither open nor bought, with a free chapter, yields true.
     */
    private fun isChapterPlayable(playerItem: CoursePeriodEntity?): Boolean {
        return (courseEntity != null) &&
                (playerItem != null) &&
                (courseEntity!!.isOpen || courseEntity!!.isBought || playerItem!!.isFree)
    }

    /**
     * Called from the prepare view's start click with the view's current entity; skipped when the
     * view has none.
     */
    protected open fun onPlayerStartClick(playItem: TxVideoEntity) {

    }

    /**
     * Forwarded unchanged from the state listener registered in initPlayerView.
     */
    protected open fun onPlayerStatusChanged(state: Int) {

    }

    protected open fun onPlayStatusChanged(playState: Int) {

    }

    private fun displayPendingDisplayingRollingCommentIfNecessary() {

    }

    /**
     * The previous and next hooks are fired by the course control view's buttons.
     */
    protected open fun onPlayerPreItemClick(current: TxVideoEntity) {

    }

    protected open fun onPlayerNextItemClick(current: TxVideoEntity) {

    }

    /**
     * The like and share hooks are fired by the title view's buttons.
     */
    protected open fun onPlayerItemLikeClick(current: TxVideoEntity) {

    }

    protected open fun onPlayerItemShareClick(current: TxVideoEntity) {

    }

    /**
     * canVideoPlay and access both gate starting. autoPlay only chooses, for a playable chapter,
     * whether to start and seek.
     */
    protected open fun playTarget(
        playerItem: CoursePeriodEntity?,
        autoPlay: Boolean,
        canVideoPlay: Boolean,
        canSeekTo: Boolean
    ) {
        if (videoView == null) {
            return
        }

        if (playerItem != null && playerItem.video != null) {
            val video = playerItem.video

            // Wraps the chapter's file id, signature, URL and token for the player.
            val player = TxVideoEntity(
                video.fileId,
                video.getpSign(),
                video.videoUrl,
                video.token
            )

            // Releases the previous playback before the new video info is set.
            videoView!!.release(true)

            videoView!!.setVideoInfo(player)

            // A playable chapter with autoPlay false calls neither markStart(true) nor
            // markStart(false).
            if (canVideoPlay) {
                if (isChapterPlayable(playerItem)) {
                    LogUtils.e(
                        CourseDetailActivityV3.TAG,
                        "买过的课程或者免费的课程 autoPlay=$autoPlay"
                    )

                    if (autoPlay) {
                        videoView!!.markStart(true)

                        if (canSeekTo) {
                            // The stored progress is divided by 1000 before seeking. For example,
                            // 90000 becomes 90.
                            val process = playerItem.courseStudyLog.process / 1000
                            if (process >= 0) {
                                videoView!!.seekTo(process)
                            }
                        }
                    }
                } else {
                    videoView!!.markStart(false)
                }
            } else {
                videoView!!.markStart(false)
            }
        } else {
            // A missing chapter or video only shows a toast; the current playback is left as is.
            ToastUtil.showCenter("视频错误，请联系客服")
        }
    }

    protected fun initPlayerView(
        videoView: CourseVideoView,
        mode: Int,
        playerItem: CoursePeriodEntity? = null
    ) {
        // Returns with nothing built when there is no context, as after releaseViews.
        val context = getViewContext() ?: return

        val controller = StandardVideoController(context)
        this.controller = controller
        controller.setPlayerProgressListener(createPlayerProgressListener())

        // Orientation, brightness and volume gestures are enabled only in NORMAL mode.
        controller.setEnableOrientation(mode == PLAYER_MODE_NORMAL)
        controller.setEnableInNormal(false)

        controller.setCanChangeBrightness(mode == PLAYER_MODE_NORMAL)
        controller.setCanChangeVolume(mode == PLAYER_MODE_NORMAL)

        val prepareView = PlayerPrepareView(context)
        this.prepareView = prepareView
        prepareView.setDisplayProgress(false)
        // These click lambdas read the videoView parameter, not the field, so they act on whatever
        // entity that view holds at click time.
        prepareView.setClickStart {
            val playing = videoView.videoEntity
            if (playing != null) {
                onPlayerStartClick(playing)
            }
        }
        prepareView.hidePlayIcon()

        controller.addControlComponent(prepareView)

        val completeView = PlayerCompleteView(context)
        this.completeView = completeView
        completeView.setCompleteViewCallback(createPlayerCompleteListener())
        controller.addControlComponent(completeView)

        val errorView = PlayerErrorView(context)
        this.playErrorView = errorView
        // Assumes the error layout has a TextView with id message; the result is used without a
        // null check.
        errorView.findViewById<TextView>(R.id.message).setText(R.string.video_error_message)
        controller.addControlComponent(errorView)

        val courseControlView = CourseDetailControlView(context)
        this.playerControlView = courseControlView
        courseControlView.showSwitchFullScreenViewVisibility(mode == PLAYER_MODE_NORMAL)

        courseControlView.setOpenRoomButtonVisible(false)
        courseControlView.showSwitchLineViewVisibility(false)
        courseControlView.showPlayerNavigationView(mode == PLAYER_MODE_NORMAL)
        // The bottom bar is hidden only in floating mode.
        courseControlView.setButtonControlBarVisibility(!(mode == PLAYER_MODE_FLOATING))
        courseControlView.setSpeedViewVisibility(mode == PLAYER_MODE_NORMAL)

        //上一节
        courseControlView.setOnPrevClickListener {
            val playing = videoView.videoEntity
            if (playing != null) {
                onPlayerPreItemClick(playing)
            }
        }

        //下一节
        courseControlView.setOnNextClickListener {
            val playing = videoView.videoEntity
            if (playing != null) {
                onPlayerNextItemClick(playing)
            }
        }
        controller.addControlComponent(courseControlView)

        val titleView = PlayerTitleView(context)
        titleView.setVisibleWhenNormalPlayState(false)
        titleView.setLikeViewImageResources(
            R.mipmap.study_icon_course_detail_collected,
            R.drawable.common_star_white_line
        )
        titleView.setLikeListener {
            val playing = videoView.videoEntity
            if (playing != null) {
                onPlayerItemLikeClick(playing)
            }
        }
        titleView.setShareListener {
            val playing = videoView.videoEntity
            if (playing != null) {
                onPlayerItemShareClick(playing)
            }
        }
        controller.addControlComponent(titleView)
        this.playerTitleView = titleView

        val gestureView = PlayerGestureView(context)
        controller.addControlComponent(gestureView)

        // The extra control view exists only in NORMAL mode, so courseExtraControlView stays null
        // otherwise.
        if (mode == PLAYER_MODE_NORMAL) {
            val courseExtra = CourseExtraControlView(context)
            controller.addControlComponent(courseExtra)
            this.courseExtraControlView = courseExtra

            displayPendingDisplayingRollingCommentIfNecessary()
        }

        // The gesture callback is wired only for floating mode.
        if (mode == PLAYER_MODE_FLOATING) {
            controller.setGestureCallback(createPlayerGestureCallback())
        }

        videoView.setVideoModule("course_detail")
        videoView.setVideoController(controller)

        // The title is set only when a chapter is passed; playerTitleView was just assigned above.
        if (playerItem != null) {
            playerTitleView?.setTitle(playerItem?.getName())
        }

        // Clearing first means that calling initPlayerView again on the same view doesn't stack
        // duplicate listeners.
        videoView.clearOnStateChangeListeners()
        videoView.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            var lastPlayStatus = 0

            override fun onPlayerStateChanged(playerState: Int) {
                onPlayerStatusChanged(playerState)
            }

            override fun onPlayStateChanged(playState: Int) {
                onPlayStatusChanged(playState)
            }
        })
    }
}
