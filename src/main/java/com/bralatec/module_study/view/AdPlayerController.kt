/*
 * Plays an ad video in a full-size frame, lets the user shrink it to a small square window, and
 * dismisses it with a circular hide animation. play stores the URL and builds the player with its
 * control components, then starts it. Play-state changes send paired start and end stat events.
 * small and full animate flContent's padding, margins and size in parallel, and the size small
 * records is the size full restores. The view's context is a MutableContextWrapper, so
 * attachContainer can move the player to a new host context, and isNotified lets the finished
 * event post only once.
 */
package com.bralatec.module_study.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerCompleteView
import com.bralatec.lib_player.ui.PlayerErrorView
import com.bralatec.lib_player.ui.PlayerGestureView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.module_study.R
import com.bralatec.module_video.controller.StandardVideoController
import com.bralatec.module_video.widget.PlayerTitleView
import com.bralatec.module_video.widget.PlayerVodDetailControlView

/**
 * The super call receives a MutableContextWrapper, so the View's context is always that wrapper,
 * which the cast in init relies on.
 */
class AdPlayerController @JvmOverloads constructor(mContext: Context, set: AttributeSet? = null, defStyleAttr: Int = 0):
    FrameLayout(MutableContextWrapper(mContext), set, defStyleAttr) {

    private val mVideoView: VideoView<*>
    private val btnSmallWindow: LinearLayout
    private val btnClose: ImageView

    private val flContent: FrameLayout

    private val masking: FrameLayout

    /**
     * The same object as context; the player components are built with it, so attachContainer
     * swapping its base context moves them all to the new host.
     */
    private val mContextWrapper: MutableContextWrapper

    /**
     * Null until play runs; initPlayerView passes it to setUrl and trackPlayEnd reports it.
     */
    private var mAdUrl: String? = null

    /**
     * Set on the first post and never cleared, so for the life of this instance the finished event
     * goes out at most once, even though close and small both notify.
     */
    private var isNotified = false

    /**
     * Starts true in init and is flipped at the start of small and full, before their animations
     * run, so clicks during an animation already see the target mode.
     */
    private var isFullScreen: Boolean = false

    /**
     * Only one listener is kept; a later call replaces it. It runs when close's hide animation
     * ends.
     */
    private var mOnCloseListener: (() -> Unit)? = null

    fun setOnCloseListener(l: () -> Unit) {
        mOnCloseListener = l
    }

    init {
        mContextWrapper = context as MutableContextWrapper

        isFullScreen = true

        LayoutInflater.from(context).inflate(R.layout.study_layout_ad_player_controller, this)

        flContent = findViewById(R.id.flContent)
        mVideoView = findViewById(R.id.video_view_player)
        btnSmallWindow = findViewById(R.id.btnSmallWindow)
        btnClose = findViewById(R.id.btnClose)
        masking = findViewById(R.id.masking)

        btnSmallWindow.setOnClickListener {
            if (isFullScreen) {
                small()
            }
        }

        // Double tap on the small window restores full screen
        masking.setOnClickListener {
            if (!isFullScreen) {
                // Two taps within 500 ms restore full screen: a tap at t=1000 stores 1000 and a
                // tap at t=1300 gives 300 < 500. Resetting to 0 makes the next tap start a new
                // pair instead of chaining.
                if (System.currentTimeMillis() - mLastClickTime < 500) {
                    mLastClickTime = 0L
                    full()
                } else {
                    mLastClickTime = System.currentTimeMillis()
                }
            }
        }

        btnClose.setOnClickListener {
            close()
        }
    }

    fun play(adUrl: String) {
        mAdUrl = adUrl

        initPlayerView()
    }

    fun isFullScreen(): Boolean = isFullScreen

    fun setFullScreen(isFullScreen: Boolean) {
        // Only a change of mode animates; asking for the current mode does nothing.
        if (this.isFullScreen !== isFullScreen) {
            if (isFullScreen) {
                full()
            } else {
                small()
            }
        }
    }

    /**
     * Captured by small just before shrinking. full can only run once isFullScreen is false, which
     * only small sets, so these hold real sizes by then.
     */
    private var mContentWidth: Int = 0
    private var mContentHeight: Int = 0
    /**
     * Time of the first tap of a pending double tap; 0 means none is pending.
     */
    private var mLastClickTime: Long =  0

    private fun small() {
        // A detached view has no layout to measure or animate, so the call leaves all state
        // unchanged.
        if (!isAttachedToWindow) return
        isFullScreen = false

        // Must be read before animator4 and animator5 start, or full would later restore the
        // already-shrunk size.
        mContentWidth = flContent.width
        mContentHeight = flContent.height

        btnClose.visibility = View.GONE
        btnSmallWindow.visibility = View.GONE

        // Over 300 ms, top padding goes from 40dp to 0, left margin from 0 to 10dp, top margin
        // from 0 to 130dp, and width and height from the captured size to 130dp. The result is a
        // 130dp square, 10dp from the left and 130dp from the top.
        val animatorSet = AnimatorSet()

        val animator1: ValueAnimator = ValueAnimator.ofInt(
            SizeUtils.dp2px(40f),
            SizeUtils.dp2px(0f))
        animator1.addUpdateListener { animation ->

            val top: Int = animation.getAnimatedValue() as Int

            flContent.setPadding(0,top, 0, 0)
        }


        val animator2: ValueAnimator = ValueAnimator.ofInt(
            0,
            SizeUtils.dp2px(10f))
        animator2.addUpdateListener { animation ->

            val left: Int = animation.getAnimatedValue() as Int

            // Inside this FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, which
            // carries the margins being animated.
            var params = flContent.layoutParams as LayoutParams
            params.leftMargin = left
            flContent.setLayoutParams(params)
        }

        val animator3: ValueAnimator = ValueAnimator.ofInt(
            0,
            SizeUtils.dp2px(130f))
        animator3.addUpdateListener { animation ->

            val top: Int = animation.getAnimatedValue() as Int

            var params = flContent.layoutParams as LayoutParams
            params.topMargin = top
            flContent.setLayoutParams(params)
        }

        val animator4: ValueAnimator = ValueAnimator.ofInt(
            mContentWidth,
            SizeUtils.dp2px(130f))
        animator4.addUpdateListener { animation ->

            val width: Int = animation.getAnimatedValue() as Int
            var params: LayoutParams = flContent.layoutParams as LayoutParams
            params.width = width
            flContent.setLayoutParams(params)
        }

        val animator5: ValueAnimator = ValueAnimator.ofInt(
            mContentHeight,
            SizeUtils.dp2px(130f))
        animator5.addUpdateListener { animation ->

            val height: Int = animation.getAnimatedValue() as Int
            var params: LayoutParams = flContent.layoutParams as LayoutParams
            params.height = height
            flContent.setLayoutParams(params)

            // This runs on every height frame and switches to center crop so the video fills the
            // square window.
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        }

        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5)

        animatorSet.duration = 300

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                btnClose.visibility = View.VISIBLE
                btnSmallWindow.visibility = View.GONE

                // The small window does not stay: as soon as shrinking ends, the hide animation
                // starts and the finished event is posted, so btnClose is visible only briefly.
                close()
                notifyStudyAdPlayFinished()
            }
        })

        animatorSet.start()
    }

    private fun full() {
        if (!isAttachedToWindow) return
        isFullScreen = true;

        btnClose.visibility = View.GONE
        btnSmallWindow.visibility = View.GONE

        // Scaling goes back to default before growing, undoing the center crop that small applied.
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)

        // This is the reverse of small: padding from 0 to 40dp, left margin from 10dp to 0, top
        // margin from 130dp to 0, and size from 130dp back to mContentWidth by mContentHeight.
        val animatorSet = AnimatorSet()

        val animator1: ValueAnimator = ValueAnimator.ofInt(
            SizeUtils.dp2px(0f),
            SizeUtils.dp2px(40f))
        animator1.addUpdateListener { animation ->
            val top: Int = animation.getAnimatedValue() as Int
            flContent.setPadding(0,top, 0, 0)
        }

        val animator2: ValueAnimator = ValueAnimator.ofInt(
            SizeUtils.dp2px(10f),
            0)
        animator2.addUpdateListener { animation ->

            val left: Int = animation.getAnimatedValue() as Int

            var params = flContent.layoutParams as LayoutParams
            params.leftMargin = left
            flContent.setLayoutParams(params)
        }

        val animator3: ValueAnimator = ValueAnimator.ofInt(
            SizeUtils.dp2px(130f),
            0)
        animator3.addUpdateListener { animation ->

            val top: Int = animation.getAnimatedValue() as Int

            var params = flContent.layoutParams as LayoutParams
            params.topMargin = top
            flContent.setLayoutParams(params)
        }

        val animator4: ValueAnimator = ValueAnimator.ofInt(
            SizeUtils.dp2px(130f),
            mContentWidth)
        animator4.addUpdateListener { animation ->

            val width: Int = animation.getAnimatedValue() as Int
            var params: LayoutParams = flContent.layoutParams as LayoutParams
            params.width = width
            flContent.setLayoutParams(params)
        }

        val animator5: ValueAnimator = ValueAnimator.ofInt(
            SizeUtils.dp2px(130f),
            mContentHeight)
        animator5.addUpdateListener { animation ->

            val height: Int = animation.getAnimatedValue() as Int
            var params: LayoutParams = flContent.layoutParams as LayoutParams
            params.height = height
            flContent.setLayoutParams(params)
        }

        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5)

        animatorSet.duration = 300

        animatorSet.addListener(object : AnimatorListenerAdapter() {

            // Once full size is reached, the shrink button becomes available again.
            override fun onAnimationEnd(animation: Animator) {
                btnClose.visibility = View.GONE
                btnSmallWindow.visibility = View.VISIBLE
            }
        })

        animatorSet.start()
    }

    private fun close() {
        if (!isAttachedToWindow) return
        // The circle is centered at half the width and a quarter of the height, and its radius
        // shrinks from half the height to 0 over 400 ms. A 1080×600 frame, for example, gives a
        // center of (540, 150) and a radius going from 300 to 0.
        val hiddenAnim: Animator = ViewAnimationUtils.createCircularReveal(
            flContent,
            flContent.width/2,
            flContent.height/4,
            flContent.height / 2f,
            0f)

        hiddenAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                // The host's listener runs before the finished event is posted.
                mOnCloseListener?.invoke()

                notifyStudyAdPlayFinished()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        hiddenAnim.duration = 400
        hiddenAnim.start()
    }


    //1、初始化视频播放器
    private fun initPlayerView() {
        // Every component except titleView is built with mContextWrapper; titleView uses context,
        // which is the same wrapper.
        val controller = StandardVideoController(mContextWrapper)
        controller.setEnableOrientation(false)

        // Prepare view
        val prepareView = PlayerPrepareView(mContextWrapper)
        prepareView.setDisplayProgress(false)
        prepareView.setAlwaysPlayable(true)
        controller.addControlComponent(prepareView)

        // Complete view
        val completeView = PlayerCompleteView(mContextWrapper)
        controller.addControlComponent(completeView)
        // Only onVideoFinished acts, and it closes the ad; replay and auto-play-next are declined
        // with false, or do nothing.
        completeView.setCompleteViewCallback(object : PlayerCompleteView.CompleteViewCallback {
                override fun onVideoFinished() {
                    close()
                }

                override fun onReplayClick(): Boolean {
                    return false
                }

                override fun canAutoPlayNextVideoNow(): Boolean {
                    return false
                }

                override fun onAutoPlayNext() {
                }
            })

        // Error view
        val errorView = PlayerErrorView(mContextWrapper)
        val errorMessageTv: TextView = errorView.findViewById<TextView>(R.id.message)
        errorMessageTv.setText(R.string.video_error_message)

        controller.addControlComponent(errorView)

        // Detail view

        val playDetailView = PlayerVodDetailControlView(mContextWrapper)
        playDetailView.setOpenRoomButtonVisible(false)
        playDetailView.showSwitchLineViewVisibility(false)
        playDetailView.showBottomProgress(false)

        playDetailView.showControlRootVisibility(false)

        controller.addControlComponent(playDetailView)

        // Title view
        val titleView = PlayerTitleView(context)
        controller.addControlComponent(titleView)


        val gestureView = PlayerGestureView(mContextWrapper)
        controller.addControlComponent(gestureView)


        // Tags this player with the module name "ad_player".
        mVideoView.setVideoModule("ad_player")

        mVideoView.setVideoController(controller)

        titleView.setVisibleWhenNormalPlayState(false)


        // Each call to play adds another listener to mVideoView, since nothing here removes the
        // earlier one.
        mVideoView.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            // Start is tracked only when the state first becomes playing, not when playing repeats. The
            // error, paused and completed states each end tracking.
            var lastPlayStatus = 0

            override fun onPlayStateChanged(playstate: Int) {
                when(playstate) {
                    VideoView.STATE_ERROR -> {
                        trackPlayEnd()
                    }
                    VideoView.STATE_PLAYING -> {
                        if (lastPlayStatus != VideoView.STATE_PLAYING) {
                            trackPlayStart()
                        }
                    }
                    VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED -> {
                        trackPlayEnd()
                    }
                }

                // This is updated after every state, including ones the when ignores, so PLAYING,
                // PAUSED, PLAYING tracks start, end, start.
                lastPlayStatus = playstate
            }

            override fun onPlayerStateChanged(playerState: Int) {

            }

        })

        // mAdUrl was set by play just before this; initPlayerView is called nowhere else.
        mVideoView.setUrl(mAdUrl)

        mVideoView.start()
    }

    private fun trackPlayStart() {
        // Start and end use the same event key, so the stats manager can pair each start with the
        // end that follows it.
        StatManager.getInstance(Utils.getApp()).trackEventStart("GGG-25")
    }


    private fun trackPlayEnd() {
        StatManager.getInstance(Utils.getApp()).trackEventEnd("GGG-25", true, "", "", mAdUrl, true)
    }

    fun attachContainer(context: Context) {
        // Rebinds the wrapper to the new host context before resuming, so the player views resolve
        // resources and windows against that host.
        mContextWrapper.setBaseContext(context)
        mVideoView.resume()
    }

    fun detachContainer() {
        // Pausing keeps the player ready for attachContainer to resume it later.
        mVideoView.pause(false)
    }

    fun notifyStudyAdPlayFinished()  {
        // Later calls return without posting, because the first call sets the flag.
        if (!isNotified) {
            CommonEventHelper.postStudyAdPlayFinished()

            isNotified = true
        }
    }

    fun destroy() {
        // Releases the player; this view does not reset mAdUrl, isNotified or the layout
        // afterwards.
        mVideoView.release(true)
    }
}
