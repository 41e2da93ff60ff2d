/*
 * Wraps a TXVodPlayer in a FrameLayout that shows a cover image, a play button, a loading bar and
 * a seek bar with time labels, and turns the player's events into numbered play states for
 * registered listeners. A player comes in through setVodPlayer, which binds it to the
 * TXCloudVideoView. resume registers this view as the player's listener and stopPlay removes it,
 * so events reach onPlayEvent only in between. onPlayEvent drives the UI (cover fade, seek bar,
 * play button) and forwards events through notifyPlayState, which fills one shared PlayerInf and
 * hands it to a snapshot of the listeners. The seek bar counts whole seconds while the player
 * reports milliseconds, and the unit field converts between them.
 */
package com.bralatec.module_vlog.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.iinterf.VisiblePage
import com.bralatec.module_video.R

/**
 * Listens to its own player's events through ITXVodPlayListener, so the same instance is both the
 * UI and the player's callback target.
 */
class VlogVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ITXVodPlayListener {
    
    private lateinit var mPlayBtn: ImageView
    private lateinit var txCloudVideoView: TXCloudVideoView
    private lateinit var ivVideoViewCover: ImageView
    private var seekBar: AppCompatSeekBar
    private lateinit var loadingBar: VideoLoadingBarView
    private lateinit var totalTime: TextView
    private lateinit var currentTime: TextView
    private lateinit var playerTime: LinearLayout
    private var seekBarParent: LinearLayout
    var txPlayer: TXVodPlayer? = null
        private set
    private var animator: ObjectAnimator? = null
    /**
     * Milliseconds per second. The seek bar's max and progress are whole seconds and are
     * multiplied or divided by this against the player's millisecond values.
     */
    private val unit = 1000

        /**
         * Receives only the start and stop tracking calls forwarded from the internal seek bar
         * listener, not progress changes.
         */
        var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null
        /**
         * Reused by the touch handler to hold the seek bar's hit rectangle on every touch event
         * instead of allocating a new one.
         */
        val seekRect = Rect()
        /**
         * True after resume and false after pause or stopPlay. The prepared event (2013) resumes
         * the player only when this is true and the player isn't playing.
         */
        private var playerStatus = false
        /**
         * Set on the first-frame event (2003) from the player's duration. While false, the parent
         * swallows touches, progress events don't move the seek bar, and buffering end doesn't
         * reveal it.
         */
        var showSeekBar: Boolean = false

        /**
         * Inflates into this view with attachToRoot true, so the ids below are found among its own
         * children. initView must run after the lookups because it wires listeners onto those
         * views.
         */
        init {
        LayoutInflater.from(context).inflate(R.layout.vlog_layout_video_view, this, true)
        mPlayBtn = findViewById(R.id.btn_play_video_view)
        txCloudVideoView = findViewById(R.id.tx_cloud_video)
        ivVideoViewCover = findViewById(R.id.iv_video_view_cover)
        seekBar = findViewById(R.id.seekbar_video_view)
        loadingBar = findViewById(R.id.loading_bar_video_view)
        totalTime = findViewById(R.id.rv_total_time_video_view)
        currentTime = findViewById(R.id.tv_current_time)
        playerTime = findViewById(R.id.ll_video_time_long)
        seekBarParent = findViewById(R.id.fl_seek_bar_parent)
        initView()
    }

    private fun initView() {

        // Drags only move the time label; the player is seeked once, when the finger lifts.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // 更新视频进度值
                currentTime.text = getVideoTime(seekBar.progress * unit)
            }

            // Shows the time row and fills in the total from the seek bar's max, e.g. max 125
            // gives "/ 02:05". seekBarChangeListener is told before the thumb is swapped to the
            // selected drawable.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                playerTime.visibility = View.VISIBLE
                totalTime.text = "/ " + getVideoTime(this@VlogVideoView.seekBar.max * unit)
                seekBarChangeListener?.onStartTrackingTouch(seekBar)
                this@VlogVideoView.seekBar.thumb = ResourceUtils.getDrawable(R.drawable.vlog_shape_seekbar_button_select)
                this@VlogVideoView.seekBar.thumbOffset = 0
            }

            // Seeks to the progress in seconds, the scale set from the duration in onPlayProgress.
            // thumbOffset is reset to 0 after each thumb swap because AbsSeekBar.setThumb
            // recomputes the offset.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerTime.visibility = View.GONE
                val progress = seekBar?.progress
                if (progress != null) {
                    txPlayer?.seek(progress)
                }

                seekBarChangeListener?.onStopTrackingTouch(seekBar)
                seekBar?.thumb = ResourceUtils.getDrawable(R.drawable.vlog_shape_seekbar_button)
                seekBar?.thumbOffset = 0
            }
        })

        // Widens the seek bar's touch area to its parent. Touches within 500 px above or below the
        // bar's hit rectangle are redirected to the bar, pinned to its vertical centre and clamped
        // to its width. Example: a rect with left 40 and width 600 and a touch at x 700 gives 660,
        // which is clamped to 600.
        seekBarParent.setOnTouchListener { v, event ->
            if (!showSeekBar) {
                // With the seek bar hidden, the parent consumes every touch, so nothing reacts to
                // it.
                return@setOnTouchListener true
            }

            seekBar.getHitRect(seekRect)
            if (event.y < (seekRect.top - 500) || event.y > (seekRect.bottom + 500)) {
                // Returning false leaves touches far from the bar to the parent's normal touch
                // handling.
                return@setOnTouchListener false
            }

            val y = seekRect.top + seekRect.height() / 2
            var XX = event.x - seekRect.left
            if (XX < 0F) XX = 0F
            if (XX > seekRect.width()) XX = seekRect.width() * 1F
            // Keeps the original event's times, action and meta state so the seek bar sees one
            // continuous gesture; only the coordinates change.
            val obtain = MotionEvent.obtain(event.downTime, event.eventTime, event.action, XX, y.toFloat(), event.metaState)

            // The bar's result becomes the listener's result, so the parent consumes the touch
            // exactly when the seek bar does.
            seekBar.onTouchEvent(obtain)
        }
    }

    /**
     * Replaces the player reference and renders it into this view's TXCloudVideoView. It doesn't
     * register this view as the player's listener; resume does that.
     */
    fun setVodPlayer(player: TXVodPlayer?){
            txPlayer = player
        txPlayer?.setPlayerView(txCloudVideoView)
    }

    /**
     * Stops any fade first. A cancelled animator also reports its end, and that listener sets the
     * cover GONE, so alpha and visibility are restored after the cancel.
     */
    private fun showCover() {
        animator?.cancel()
        ivVideoViewCover.alpha = 1f
        if (ivVideoViewCover.visibility == GONE) {
            ivVideoViewCover.visibility = VISIBLE
        }
    }

    /**
     * Fades the cover from opaque to transparent over 300 ms and then hides it. A cover that is
     * already GONE is left alone.
     */
    private fun hideCover() {
        if (ivVideoViewCover.visibility == GONE) {
            return
        }
        // Both the end and cancel callbacks clear the field, so the next fade after either builds
        // a fresh animator.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(ivVideoViewCover, "alpha", 1f, 0f)
            animator?.duration = 300
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    ivVideoViewCover.visibility = GONE
                    this@VlogVideoView.animator = null
                }

                override fun onAnimationCancel(animator: Animator) {
                    this@VlogVideoView.animator = null
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        animator?.start()
    }

    /**
     * A null bitmap leaves the current cover image unchanged.
     */
    private fun onCoverBitmapLoaded(bitmap: Bitmap?) {
        bitmap?.let {
            ivVideoViewCover!!.setImageBitmap(it)
        }
    }

        /**
         * False when no player is set.
         */
        val isPlaying: Boolean
            get() = txPlayer?.isPlaying ?: false

    /**
     * Called on the end event (2006). It only shows the play button and leaves the cover and seek
     * bar as they are.
     */
    private fun onPlayEnd() {
        mPlayBtn.visibility = View.VISIBLE
    }


    private fun showStartPlayUI() {
        mPlayBtn.visibility = View.GONE
    }

    private fun showStopPlayUI() {
        mPlayBtn.visibility = View.VISIBLE
    }

    /**
     * Toggles playback: resume when not playing, pause when playing. Does nothing without a
     * player.
     */
    fun setPlayStatus() {
        txPlayer ?: return

        if (!txPlayer!!.isPlaying) {
            resume()
        } else {
            pause()
        }
    }

    /**
     * Handles the play-begin event (2004). It hides the play button and loading bar and reports
     * state 3 with the event's bundle.
     */
    private fun onPlayBegin(bundle: Bundle?) {
        showStartPlayUI()
        loadingBar.visibility = View.GONE
        notifyPlayState(3, bundle)
    }

        /**
         * Updates the seek bar from a progress bundle, e.g. duration 125400 ms and progress 62900
         * ms give max 125 and progress 62. The max is always set, but the bar only moves and
         * becomes visible while showSeekBar is true. progressCallback and the listeners then get
         * the raw millisecond values.
         */
        private fun onPlayProgress(param: Bundle?) {
        if (param == null) {
            return
        }
        val totalTime = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
        seekBar.max = totalTime / unit
        if (showSeekBar) {
            val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) / unit
            seekBar.progress = progress
            seekBar.visibility = View.VISIBLE
        }

        progressCallback?.invoke(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS))
        // Writes into the shared tempPlayerInf, the same object notifyPlayState fills, so
        // listeners must copy any values they want to keep.
        with(tempPlayerInf) {
             progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
             total = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
             txPlayerHash = txPlayer?.hashCode() ?: -1
        }
        notifyPlayProgress(tempPlayerInf)
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached. Example: 3725000 gives
     * 3725 s, which is hour 1, minute 2, second 5, so "01:02:05"; 65000 gives "01:05". Fractions
     * of a second are dropped.
     */
    private fun getVideoTime(duration: Int): String {
        var duration = duration
        duration /= 1000
        val hour = duration / 3600
        val minute = duration % 3600 / 60
        val second = duration % 60
        val stringBuilder = StringBuilder()
        return if (hour > 0) {
            stringBuilder.append(getType(hour)).append(":").append(getType(minute)).append(":").append(getType(second)).toString()
        } else {
            stringBuilder.append(getType(minute)).append(":").append(getType(second)).toString()
        }
    }

    /**
     * Pads single digits with a leading zero, e.g. 7 gives "07". Values of 10 or more print as
     * they are.
     */
    private fun getType(time: Int): String {
        return if (time < 10) {
            "0$time"
        } else time.toString()
    }

    /**
     * Acts only when a player exists and isn't playing. It sets playerStatus and registers this
     * view as the listener so onPlayEvent starts receiving events. It then reports state 3 with no
     * bundle, so the progress and total are -1.
     */
    fun resume() {
        txPlayer?.let {
            if(!it.isPlaying) {

                it.resume()
                playerStatus = true
                it.setVodListener(this)
                showStartPlayUI()
                notifyPlayState(3, null)
            }
        }
    }

    /**
     * Reports state 4 before pausing, and only while playing. A paused or missing player gets no
     * call and no notification.
     */
    fun pause() {
        if(isVodPlayerPlaying()) {

            notifyPlayState(4, null as Bundle?)
            if (txPlayer != null) {
                txPlayer?.pause()
                playerStatus = false
                showStopPlayUI()
            }
        }
    }


    /**
     * Shows the cover at once, then rewinds to 0 and clears both progress values before stopping.
     * The listener is removed before pause and stopPlay, so their events don't reach onPlayEvent.
     * playerStatus is cleared so a later prepared event won't resume playback.
     */
    fun stopPlay() {
        showCover()
        txPlayer?.let{
            it.seek(0)
            seekBar.secondaryProgress = 0
            seekBar.progress = 0
            it.setVodListener(null)
            playerStatus = false
            it.pause()
            it.stopPlay(false)
        }

    }

    /**
     * Ignores events from any player other than the current one. The rest are mapped to UI changes
     * and numbered states for the listeners; getPlayEventString gives a label for each code
     * handled here.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, bundle: Bundle?) {
        if(txPlayer != player) {
            return
        }

        // Loading start (2007) hides the seek bar and play button and reports state 6.
        if (event == 2007) {
            seekBar.visibility = View.GONE
            mPlayBtn.visibility = View.GONE
            notifyPlayState(6, bundle)
        } else if (event == 2003) {
            // The seek bar appears only when the duration exceeds durationToShowProgress; with the
            // default 50, a duration of 42 keeps it hidden and 90 shows it. The cover then fades
            // out, and states 2 and 3 are reported in that order.
            showSeekBar = (txPlayer?.duration ?: 0f) > durationToShowProgress.toFloat()
            seekBar.visibility = if (showSeekBar) View.VISIBLE else View.GONE
            hideCover()
            checkPageVisible()
            notifyPlayState(2, bundle)
            notifyPlayState(3, bundle)
        } else if (event == 2004) {
            onPlayBegin(bundle)
            checkPageVisible()
        } else if (event == 2013) {
            // A missing player counts as playing here, so nothing is resumed.
            if (!(txPlayer?.isPlaying ?: true) && playerStatus) {
                txPlayer?.resume()
            }
        } else if (event == 2005) {
            onPlayProgress(bundle)
            checkPageVisible()
        } else if (event == 2006) {
            onPlayEnd()
            notifyPlayState(5, bundle)
        } else if (event == 2014) {
            // Buffering end hides the loading bar. The seek bar comes back only if the first-frame
            // event enabled it.
            loadingBar.visibility = View.GONE
            if (showSeekBar) {
                seekBar.visibility = View.VISIBLE
            }
            notifyPlayState(7, bundle)
        } else if (event == 2101) {
            // A video frame decode failure shows a short toast. The two codes below are also
            // reported as state -1, but without a toast.
            ToastUtils.showShort("视频帧解码失败")
            notifyPlayState(-1, bundle)
        } else if (event == 2102) {
            notifyPlayState(-1, bundle)
        } else if (event == 2106) {
            notifyPlayState(-1, bundle)
        } else if (event != 2009 && event < 0) {
            when (event) {
                -2306 -> "获取点播文件信息失败, tag:$tag"
                -2305 -> "HLS解密key获取失败, tag:$tag"
                -2304 -> "h265解码失败, tag:$tag"
                -2303 -> "文件不存在, tag:$tag"
                -2302 -> "获取加速拉流地址失败, tag:$tag"
                -2301 -> "网络断开连接, tag:$tag"
                else -> {}
            }
            notifyPlayState(-1, bundle)
        }
    }

    /**
     * Network status reports are received but ignored.
     */
    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) { }

    /**
     * Pauses when the host page reports itself hidden; with no visiblePage set, playback
     * continues. This runs after the first frame, after play begin and on every progress event, so
     * playback that starts on a hidden page is paused at each of them.
     */
    private fun checkPageVisible() {
            if (visiblePage?.isPageVisible() == false) {
            pause()
        }
    }

    private fun isVodPlayerPlaying(): Boolean {
        return txPlayer?.isPlaying ?: false
    }

    private fun printSupprotedBitrates() {
        //支持的清晰度信息获取
        txPlayer?.supportedBitrates?.forEachIndexed{index, it->
            LogUtils.e(
                TAG, "index:" + it.index
                        + " width:" + it.width + " height:" + it.height
                        + " bitrate:" + it.bitrate
            )
        }
    }
        /**
         * Receives each progress event's position in milliseconds, before the state listeners are
         * told.
         */
        var progressCallback: ((Int) -> Unit)? = null

        override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Copies the listeners without nulls into a new list, so listeners may add or remove
     * themselves while being notified, and a notification raised from a listener leaves the list
     * still being walked unchanged.
     */
    private fun <T> getSnapshot(other: MutableCollection<T>): List<Any> {
        val snapshot: MutableList<Any> = mutableListOf()
        for (n in other) {
            if (n != null) {
                snapshot.add(n)
            }
        }
        return snapshot
    }

    /**
     * Delivers a state only while the view is attached and the page isn't reported hidden; a null
     * visiblePage doesn't block delivery. Listeners get the same PlayerInf instance every time.
     */
    private fun notifyPlayState(playState: Int, inf: PlayerInf) {
        if (!isAttachedToWindow) {
            return
        }
        if (visiblePage?.isPageVisible() == false) {
            return
        }
        if (null != mOnStateChangeListeners) {
            // The unchecked cast holds because the snapshot contains only elements copied from the
            // listener list.
            val list: List<OnPlayStateChangeListener> = getSnapshot(mOnStateChangeListeners!!) as List<OnPlayStateChangeListener>
            for (listener in list) {
                listener.onPlayStateChanged(inf, playState)
            }
        }
    }

    /**
     * Uses the same gating and snapshot as notifyPlayState, but calls onPlayProgressChanged.
     */
    private fun notifyPlayProgress(inf: PlayerInf) {
        if (!isAttachedToWindow) {
            return
        }
        if (visiblePage?.isPageVisible() == false) {
            return
        }
        if (null != mOnStateChangeListeners) {
            val list: List<OnPlayStateChangeListener> = getSnapshot(mOnStateChangeListeners!!) as List<OnPlayStateChangeListener>
            for (listener in list) {
                listener.onPlayProgressChanged(inf)
            }
        }
    }

    /**
     * Fills the shared PlayerInf from an event bundle. A null bundle gives -1 for progress and
     * total, while a bundle lacking those keys gives 0, since Bundle.getInt defaults to 0. A
     * missing player gives a hash of -1.
     */
    private fun notifyPlayState(playState: Int, param: Bundle?) {
        val progress = param?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) ?: -1
        val duration = param?.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) ?: -1

        with(tempPlayerInf) {
            this.progress = progress
            this.total = duration
            this.txPlayerHash = txPlayer?.hashCode() ?: -1
        }
        notifyPlayState(playState, tempPlayerInf)
    }

    /**
     * One instance shared by every notification and overwritten before each call, so its fields
     * hold the latest event's values.
     */
    private val tempPlayerInf = PlayerInf()

        /**
         * Adds with the duplicate check on, so registering the same listener twice keeps one
         * entry.
         */
        fun addOnStateChangeListener(listener: OnPlayStateChangeListener) {
        addOnStateChangeListener(listener, true)
    }

    /**
     * The list is created on the first add. With checkUnique false, the same listener can be added
     * repeatedly and is then notified once per entry; each remove call drops only one entry.
     */
    fun addOnStateChangeListener(listener: OnPlayStateChangeListener, checkUnique: Boolean) {
        if (checkUnique) {
            if (mOnStateChangeListeners != null && mOnStateChangeListeners!!.contains(listener)) {
                return
            }
        }
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = ArrayList()
        }
        mOnStateChangeListeners!!.add(listener)
    }

    fun removeOnStateChangeListener(listener: OnPlayStateChangeListener) {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners!!.remove(listener)
        }
    }

    /**
     * Leaves an empty list, so later notifications reach nobody until a listener is added.
     */
    fun clearOnStateChangeListeners() {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners!!.clear()
        }
    }

    private var mOnStateChangeListeners: MutableList<OnPlayStateChangeListener>? = null

        /**
         * Checked before each notification and by checkPageVisible. A page reporting false both
         * mutes the listeners and pauses playback at several events.
         */
        var visiblePage: VisiblePage? = null

        /**
         * Holds the player's hashCode, the progress and the total in milliseconds; each is -1 when
         * unknown.
         */
        class PlayerInf {
        var txPlayerHash = -1
        var progress = -1
        var total = -1

        override fun toString(): String {
            return "PlayerInf(txPlayerHash=$txPlayerHash, progress=$progress, total=$total)"
        }
    }

        /**
         * onPlayStateChanged receives the numbered states from notifyPlayState, and
         * onPlayProgressChanged receives each progress event.
         */
        interface OnPlayStateChangeListener {
            fun onPlayStateChanged(inf: PlayerInf, playState: Int)

            fun onPlayProgressChanged(inf: PlayerInf)
    }



    /**
     * Applies only to the cover image, not to the video surface.
     */
    fun setCoverScale(t: ImageView.ScaleType) {
        ivVideoViewCover.scaleType = t
    }

        /**
         * An empty url fades the current cover out instead of loading. Otherwise Glide loads the
         * image fitted to the view, with the placeholder on error. Both listener methods return
         * false, so Glide still puts the result or error drawable into the cover.
         */
        fun setCover(url: String) {

        if (TextUtils.isEmpty(url)) {
            hideCover()
        } else {
            Glide.with(context).load(url)
                .error(R.mipmap.common_video_placeholder)
                .downsample(DownsampleStrategy.FIT_CENTER)
                .fitCenter()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(ivVideoViewCover)
        }
    }

        /**
         * Compared with the player's duration on the first-frame event; only videos longer than
         * this get a seek bar.
         */
        var durationToShowProgress = 50

        companion object {
        private val TAG= VlogVideoView::class.java.simpleName

        /**
         * Builds a log label for a player event code: the code followed by a description. Unknown
         * non-negative codes give an empty string, and unknown negative codes give a fixed prefix
         * followed by the number.
         */
        fun getPlayEventString(event: Int): String {
            var eventStr = ""
            if (event >= 0) {
                eventStr = if (event == 2004) {
                    "2004-视频播放开始"
                } else if (event == 2003) {
                    "2003-收到第一帧"
                } else if (event == 2002) {
                    "2002-PLAY_EVT_RTMP_STREAM_BEGIN"
                } else if (event == 2007) {
                    "2007-视频开始加载PLAY_EVT_PLAY_LOADING"
                } else if (event == 2014) {
                    "2014-视频缓冲加载完毕PLAY_EVT_VOD_LOADING_END"
                } else if (event == 2006) {
                    "2006-视频播放结束"
                } else if (event == 2012) {
                    "2012-PLAY_EVT_GET_MESSAGE"
                } else if (event == 2013) {
                    "2013-准备播放PLAY_EVT_VOD_PLAY_PREPARED"
                } else if (event == 2005) {
                    "2005-PLAY_EVT_PLAY_PROGRESS"
                } else if (event == 2008) {
                    "2008-PLAY_EVT_START_VIDEO_DECODER"
                } else if (event == 2009) {
                    "2009-视频分辨率改变"
                } else if (event == 2026) {
                    "2026-PLAY_EVT_RCV_FIRST_AUDIO_FRAME"
                } else if (event == 2011) {
                    "2011-PLAY_EVT_CHANGE_ROTATION"
                } else if (event == 2015) {
                    "2015-PLAY_EVT_STREAM_SWITCH_SUCC"
                } else if (event == 2001) {
                    "2001-PLAY_EVT_CONNECT_SUCC"
                } else if (event == 2028) {
                    "2028-PLAY_EVT_GET_METADATA"
                } else if (event == 2010) {
                    "2010-PLAY_EVT_GET_PLAYINFO_SUCC"
                } else if (event == 2101) {
                    "2101-当前视频帧解码失败"
                } else if (event == 2102) {
                    "2102-当前音频帧解码失败"
                } else if (event == 2106) {
                    "2106-硬解失败PLAY_WARNING_HW_ACCELERATION_FAIL"
                } else if (event == 2107) {
                    "2107-PLAY_WARNING_VIDEO_DISCONTINUITY"
                } else if (event == 2108) {
                    "2108-PLAY_WARNING_FIRST_IDR_HW_DECODE_FAIL"
                } else if (event == 2103) {
                    "2103-网络断连"
                } else if (event == 2104) {
                    "2104-网络断连"
                } else if (event == 2105) {
                    "2105-PLAY_WARNING_VIDEO_PLAY_LAG"
                } else if (event == 3005) {
                    "3005-PLAY_WARNING_READ_WRITE_FAIL"
                } else if (event == 3001) {
                    "3001-PLAY_WARNING_DNS_FAIL"
                } else if (event == 3002) {
                    "3002-PLAY_WARNING_SEVER_CONN_FAIL"
                } else if (event == 3003) {
                    "3003-PLAY_WARNING_SHAKE_FAIL"
                } else if (event == 1205) {
                    "1205-PLAY_WARNING_SPEAKER_DEVICE_ABNORMAL"
                } else {
                    ""
                }
            } else {
                eventStr = when (event) {
                    -2307 -> "-2307-PLAY_ERR_STREAM_SWITCH_FAIL"
                    -2306 -> "-2306-获取点播文件信息失败"
                    -2305 -> "-2305-HLS解密key获取失败"
                    -2304 -> "-2304-h265解码失败"
                    -2303 -> "-2303-文件不存在"
                    -2302 -> "-2302-获取加速拉流地址失败"
                    -2301 -> "-2301-网络断开连接"
                    else -> "视频有误" + event
                }
            }
            return eventStr
        }
    }
}
