/*
 * Plays a recorded voice file for one play row (label, icon and progress ring) and records which
 * helper is active on the row's root view through keyed view tags. The companion's playOrStopVoice
 * is the toggle: if the root's playing tag is true it clears the tagged helper and resets the UI,
 * otherwise it builds a new helper, tags it and calls playVoice. Each helper wraps a VoicePlayer
 * whose logger callbacks update the UI and clear the tags when playback stops, finishes, is
 * released or fails. Once preparation succeeds, a 200 ms Rx timer stops playback when the elapsed
 * time passes the remaining duration plus a 2 s margin.
 */
package com.bralatec.lib_common.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.StacktraceUtils
import com.bralatec.lib_common.R
import com.bralatec.lib_common.player.VoicePlayer
import com.bralatec.lib_common.widget.RingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The view arguments are copied into nullable fields in init, and the VoicePlayer is obtained and
 * given the logger there.
 */
class CommonVoicePlayerHelper(
    private val context: Context,
    private val voiceFilePath: String,
    private val voiceDurationMs: Int,
    playRootView: View,
    playTextView: TextView,
    playImageView: ImageView,
    playRingView: RingView
) {

    companion object {

        /**
         * Keys for View.setTag(int, Object) on the root view: one holds the active helper, the
         * other a Boolean playing flag; both are separate from the plain tag used for record and
         * play info.
         */
        const val TAG_PLAYER_HELPER = 125239297
        const val TAG_PLAYER_PLAYING = 125239298

        @JvmStatic
        fun getVoiceRecordInfo(view: ActionViewSendVoice): Tuple2<String, Int>? {
            // Returns null when the plain tag is unset or not a Tuple2; the element types are
            // erased and not checked here.
            return view.rootView.tag as? Tuple2<String, Int>
        }

        @JvmStatic
        fun saveVoiceRecordInfo(view: ActionViewSendVoice, fullPath: String, duration: Int) {
            view.rootView.tag = Tuple2(fullPath, duration)
        }

        @JvmStatic
        fun getVoicePlayInfo(view: ActionViewPlayRecordVoice): Tuple2<String, Int>? {
            return view.rootView.tag as? Tuple2<String, Int>
        }

        @JvmStatic
        fun saveVoicePlayInfo(
            view: ActionViewPlayRecordVoice,
            fullPath: String,
            duration: Int
        ) {
            view.rootView.tag = Tuple2(fullPath, duration)
        }

        @JvmStatic
        fun stopVoice(playContainerView: ActionViewPlayRecordVoice) {
            // Releases any tagged helper and clears both keyed tags but leaves the UI untouched,
            // unlike playOrStopVoice.
            val rootView = playContainerView.rootView

            val voicePlayerHelper = getTagVoicePlayerHelper(rootView)
            voicePlayerHelper?.clear()

            tagViewVoicePlayerPlaying(rootView, false)
            tagViewVoicePlayerHelper(rootView, null)
        }

        @JvmStatic
        fun initUiStatus(playContainerView: ActionViewPlayRecordVoice) {
            // Idle look: ring full at 360 degrees and the start-record icon, matching the instance
            // initUiStatus but usable without a helper.
            playContainerView.textView?.setText("播放录音")
            playContainerView.ringView?.setValueNow(360F)
            playContainerView.imageView?.setImageResource(R.mipmap.ic_ugc_begin_record)
        }

        @JvmStatic
        fun playOrStopVoice(
            voiceFilePath: String,
            voiceDurationMs: Int,
            playContainerView: ActionViewPlayRecordVoice
        ) {
            val rootView = playContainerView.rootView
            // A true tag means a helper from an earlier call is still active on this row.
            if (isVoicePlayerPlaying(rootView)) {
                val voicePlayerHelper = getTagVoicePlayerHelper(rootView)
                voicePlayerHelper?.clear()
                voicePlayerHelper?.initUiStatus()

                // Clearing both tags makes the next call on this row take the play branch.
                tagViewVoicePlayerPlaying(rootView, false)
                tagViewVoicePlayerHelper(rootView, null)

                LogUtils.d(
                    "VoicePlayerHelper",
                    "[playOrStopVoice] isVoicePlayerPlaying, for oldHelper=${voicePlayerHelper?.hashCode()}"
                )
            } else {
                // A fresh helper per play; its constructor already obtains the player and attaches
                // the logger.
                val voicePlayerHelper = CommonVoicePlayerHelper(
                    rootView.context,
                    voiceFilePath,
                    voiceDurationMs,
                    playContainerView.rootView,
                    playContainerView.textView,
                    playContainerView.imageView,
                    playContainerView.ringView
                )

                // Tags are set before playVoice so that a callback clearing them during or after
                // play is not overwritten by this call.
                tagViewVoicePlayerPlaying(rootView, true)
                tagViewVoicePlayerHelper(rootView, voicePlayerHelper)

                LogUtils.d(
                    "VoicePlayerHelper",
                    "[playOrStopVoice] playVoice, for newHelper=${voicePlayerHelper.hashCode()}"
                )

                voicePlayerHelper.playVoice()
            }
        }

        @JvmStatic
        private fun isVoicePlayerPlaying(view: View): Boolean {
            // A missing or non-Boolean tag counts as not playing.
            return view.getTag(TAG_PLAYER_PLAYING) as? Boolean ?: false
        }

        @JvmStatic
        private fun tagViewVoicePlayerPlaying(view: View, playing: Boolean) {
            view.setTag(TAG_PLAYER_PLAYING, playing)
        }

        @JvmStatic
        private fun tagViewVoicePlayerHelper(view: View, playerHelper: CommonVoicePlayerHelper?) {
            view.setTag(TAG_PLAYER_HELPER, playerHelper)
        }

        @JvmStatic
        @Suppress("unused")
        private fun clearTagVoicePlayerHelper(view: View) {
            view.setTag(TAG_PLAYER_HELPER, null)
        }

        @JvmStatic
        private fun getTagVoicePlayerHelper(view: View): CommonVoicePlayerHelper? {
            return view.getTag(TAG_PLAYER_HELPER) as? CommonVoicePlayerHelper
        }
    }

    /**
     * Margin in ms added to the expected duration before the timer forces a stop.
     */
    private val DURATION_APPEND = 2000

    private var playTextView: TextView? = null
    private var playImageView: ImageView? = null
    private var playRingView: RingView? = null
    private var playRootView: View? = null

    private var player: VoicePlayer? = null
    /**
     * The stop, release, finish and error callbacks clear the keyed tags so the row's next toggle
     * starts a new helper.
     */
    private var logger: VoicePlayer.VoicePlayerLogger = object : VoicePlayer.VoicePlayerLoggerExt() {

        override fun onStartPlay(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onStartPlay] for ${this@CommonVoicePlayerHelper.hashCode()}")

            playTextView?.setText("结束播放")
            // The ring restarts from 0 and is filled by onPlaying.
            playRingView?.setValueNow(0f)
            playImageView?.setImageResource(R.mipmap.ic_voice_action_playing)
        }

        override fun onPlayStopped(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayStopped] for ${this@CommonVoicePlayerHelper.hashCode()}")

            // Only the tags are cleared here; the UI is not reset on this path.
            tagViewVoicePlayerPlaying(false)
            tagViewVoicePlayerHelper(null)
        }

        override fun onRealPlay(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onRealPlay] for ${this@CommonVoicePlayerHelper.hashCode()}")
        }

        override fun onPlayReleased(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayReleased] for ${this@CommonVoicePlayerHelper.hashCode()}")

            tagViewVoicePlayerPlaying(false)
            tagViewVoicePlayerHelper(null)
        }

        override fun onPlayError(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayError] for ${this@CommonVoicePlayerHelper.hashCode()} ${StacktraceUtils.printCallStack()}")

            // Resets the UI, cancels the timer and stops with release before clearing the tags.
            initUiStatus()
            stopTimer()
            stop(true)

            tagViewVoicePlayerPlaying(false)
            tagViewVoicePlayerHelper(null)
        }

        override fun onPlayPaused(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayPaused] for ${this@CommonVoicePlayerHelper.hashCode()}")
        }

        override fun onPlaying(
            uri: Uri?,
            voiceDuration: Long,
            currentPosition: Long,
            percent: Float
        ) {
            LogUtils.d("VoicePlayerHelper", "[onPlaying] currentPosition=${currentPosition}, voiceDuration=${voiceDuration} for ${this@CommonVoicePlayerHelper.hashCode()}")

            // percent is capped at 1 so the ring never passes 360: 0.25 gives 90 degrees, 1.3
            // gives 360.
            playRingView?.setValue((1f.coerceAtMost(percent) * 360))
        }

        override fun onPlayFinished(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayFinished] for ${this@CommonVoicePlayerHelper.hashCode()}")

            initUiStatus()
            stopTimer()
            stop(true)

            tagViewVoicePlayerPlaying(false)
            tagViewVoicePlayerHelper(null)
        }

        override fun onPlayResumed(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayResumed] for ${this@CommonVoicePlayerHelper.hashCode()}")
        }
    }

    init {
        this.playRootView = playRootView
        this.playTextView = playTextView
        this.playImageView = playImageView
        this.playRingView = playRingView

        player = VoicePlayer.getInstance(context, Uri.fromFile(File(voiceFilePath)), true)
        player!!.setLogger(logger)
    }

    /**
     * Both instance tag wrappers do nothing when the root view is null.
     */
    private fun tagViewVoicePlayerPlaying(playing: Boolean) {
        playRootView?.let {
            Companion.tagViewVoicePlayerPlaying(it, playing)
        }
    }

    private fun tagViewVoicePlayerHelper(playerHelper: CommonVoicePlayerHelper?) {
        playRootView?.let {
            Companion.tagViewVoicePlayerHelper(it, playerHelper)
        }
    }

    fun initUiStatus() {
        playTextView?.setText("播放录音")
        playRingView?.setValueNow(360F)
        playImageView?.setImageResource(R.mipmap.ic_ugc_begin_record)
    }

    fun playVoice() {
        // The callback gets whether preparation succeeded, and the timer starts only in that case.
        val ok = player!!.play {
            // prepare is ok
            if (it) {
                startTimer()
            }
            true
        }

        LogUtils.d("VoicePlayerHelper", "[playVoice] play ok=$ok, for ${hashCode()}")
    }

    fun playOrStopVoice() {
        // Decides from the player's own state rather than the view tags, and passes false to stop,
        // unlike the paths that pass true.
        if (player!!.isPlayingOrPreparing) {

            stopTimer()
            player!!.stop(false)

            LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] isPlayingOrPreparing, stop for ${this@CommonVoicePlayerHelper.hashCode()}")
        } else {
            val ok = player!!.play {
                // prepare is ok
                if (it) {
                    startTimer()
                }
                true
            }

            LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] play ok=$ok, for ${this@CommonVoicePlayerHelper.hashCode()}")
        }
    }

    private fun startTimer() {
        if (player == null) {
            return
        }

        // Disposes any earlier subscription so only one timer runs.
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }

        // Remaining playback time in ms, computed once on the io thread; it stays -1 when duration
        // or position is unknown.
        val rest = AtomicInteger(-1)

        Observable.fromCallable {

            // For example, duration 10000 and position 3000 give rest 7000.
            val duration = (player?.voiceDuration ?: -1L).toInt()
            val position = (player?.voicePlayPosition ?: -1L).toInt()

            Tuple2(duration, position)
            if (duration > 0 && position >= 0) {
                rest.set(duration - position)
            }

        }.concatMap {
            // Ticks start at once and repeat every 200 ms; observeOn delivers them on the main
            // thread.
            Observable.interval(0, 200, TimeUnit.MILLISECONDS)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                    // Elapsed time is measured from subscription, not from the first tick.
                    timerStartAt = System.currentTimeMillis()
                }

                override fun onNext(aLong: Long) {
                    val timerEndAt = System.currentTimeMillis()

                    val times = timerEndAt - timerStartAt
                    // Falls back to the constructor's voiceDurationMs when rest is not positive.
                    val totalDuration = rest.get().let {
                        if (it <= 0) {
                            voiceDurationMs
                        } else {
                            it
                        }
                    }

                    LogUtils.d(
                        "VoicePlayerHelper",
                        "[Timer] play total1 duration=$totalDuration, diff=$times for ${this@CommonVoicePlayerHelper.hashCode()}"
                    )

                    val totalDuration1 = totalDuration + DURATION_APPEND

                    LogUtils.d(
                        "VoicePlayerHelper",
                        "[Timer] play total2 duration=$totalDuration1, diff=$times for ${this@CommonVoicePlayerHelper.hashCode()}"
                    )

                    // With rest 7000 the limit is 9000, so the tick after 9 s stops playback; the
                    // positive check keeps a negative limit (voiceDurationMs below -2000 with no
                    // rest) from stopping at the first tick.
                    if (times > totalDuration1 && totalDuration1 > 0) {
                        // stop(true) goes through stopTimer, which disposes this subscription.
                        stop(true)
                        initUiStatus()

                        tagViewVoicePlayerPlaying(false)
                        tagViewVoicePlayerHelper(null)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.e("VoicePlayerHelper", "startTimer error", e)
                    stop(true)
                }

                override fun onComplete() {
                    stop(true)
                }
            })
    }

    /**
     * Non-null only while a timer runs; timerStartAt is wall-clock ms set on subscribe.
     */
    private var timerDisposable: Disposable? = null
    private var timerStartAt = 0L

    /**
     * Restarting the timer resets timerStartAt and recomputes rest from the current position, so
     * the limit covers only what is left after a pause; any exception, including a null player,
     * returns false.
     */
    fun resume(): Boolean {
        try {
            val playing = player!!.resume()
            if (playing) {
                startTimer()
            }
            return playing

        } catch (e: Exception) {
            return false
        }
    }

    fun pause(): Boolean {
        try {
            // The timer is stopped before pausing so the paused time cannot trigger a forced stop.
            stopTimer()
            return player!!.pause()
        } catch (e: Exception) {
            return false
        }
    }

    private fun stopTimer() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    /**
     * After this the player is null, so playVoice and playOrStopVoice would throw; stop, pause and
     * resume catch it.
     */
    private fun releaseVoiceMediaPlayer() {
        player?.also {
            it.stop(true)
            player = null
        }
    }

    /**
     * Exceptions are swallowed, including the one from an already released player, so repeated
     * stops are harmless.
     */
    fun stopInternal(release: Boolean) {
        try {
            stopTimer()
            player!!.stop(release)

        } catch (e: Exception) {

        }
    }

    fun stop(release: Boolean) {
        stopInternal(release)
    }

    /**
     * Stops with release, then stops again and drops the player, so the helper cannot play after
     * this.
     */
    fun clear() {
        try {
            stop(true)
            releaseVoiceMediaPlayer()

        } catch (e: Exception) {

        }
    }
}
