/*
 * Binds playback of one voice file to a trio of views (a text label, an image button and a
 * progress ring) and offers a toggle in which tapping the image starts or stops playback. Which
 * helper is active, and whether it is playing, is stored as view tags on the image view; the
 * companion functions read those tags, clear any old helper or create a new one. Each helper wraps
 * a VoicePlayer and turns its callbacks into UI changes and tag resets. While audio plays, an
 * RxJava timer checks every 200 ms against an estimated end time and forces a stop if the player
 * overruns it.
 */
package com.bralatec.module_video.ui.helper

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
import com.bralatec.lib_common.player.VoicePlayer
import com.bralatec.lib_common.widget.RingView
import com.bralatec.module_video.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Instances are usually created by the companion's playOrStopVoice; after clear() the player is
 * null and the helper cannot play again.
 */
class FilmVoicePlayerHelper {
    private val context: Context
    private var playTextView: TextView?
    private var playImageView: ImageView?
    private var playRingView: RingView?
    private val voiceFilePath: String
    /**
     * Caller-supplied length, used by the timer only when the player reports no usable duration or
     * position.
     */
    private val voiceDurationMs: Int
    /**
     * Grace period in ms added to the expected remaining time before the timer forces a stop.
     */
    private val DURATION_APPEND = 2000

    /**
     * Set in the constructor and nulled only by releaseVoiceMediaPlayer, so the many player!!
     * calls assume clear() has not run yet.
     */
    private var player: VoicePlayer?
    private var logger: VoicePlayer.VoicePlayerLogger

    companion object {

        /**
         * View-tag keys; both are stored on the image view only, so the text and ring views carry
         * no state.
         */
        val TAG_PLAYER_HELPER = 125239297
        val TAG_PLAYER_PLAYING = 125239298

        /**
         * Returns whether the view was tagged as playing before the call. It releases the old
         * helper but, unlike the toggle, leaves the UI as it was.
         */
        fun stopVoice(playTextView: TextView,
                      playImageView: ImageView,
                      playRingView: RingView
           ): Boolean {

            val playing = isVoicePlayerPlaying(playImageView)
            val oldHelper = getTagVoicePlayerHelper(playImageView)

            oldHelper?.clear()

            tagViewVoicePlayerPlaying(playImageView, false)
            tagViewVoicePlayerHelper(playImageView, null)

            return playing
        }

        /**
         * Toggle driven by the image view's tags: if playing, release the tagged helper and reset
         * its UI; otherwise build a fresh helper and start it.
         */
        fun playOrStopVoice(voiceFilePath: String,
                            voiceDurationMs: Int,
                            playTextView: TextView,
                            playImageView: ImageView,
                            playRingView: RingView
        ) {
            val playing = isVoicePlayerPlaying(playImageView)
            if (playing) {
                val oldHelper = getTagVoicePlayerHelper(playImageView)
                oldHelper?.clear()
                oldHelper?.initUiStatus()

                tagViewVoicePlayerPlaying(playImageView, false)
                tagViewVoicePlayerHelper(playImageView, null)

                LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] isVoicePlayerPlaying, for oldHelper=" + oldHelper?.hashCode())
            } else {
                val newHelper = FilmVoicePlayerHelper(
                    playImageView.context, voiceFilePath,
                    voiceDurationMs, playTextView, playImageView, playRingView
                )

                // Tags are set before playVoice so that any finish or error callback that clears
                // them runs after, not before, this assignment.
                tagViewVoicePlayerPlaying(playImageView, true)
                tagViewVoicePlayerHelper(playImageView, newHelper)

                LogUtils.d(
                    "VoicePlayerHelper",
                    "[playOrStopVoice] playVoice, for newHelper=" + newHelper.hashCode()
                )

                newHelper.playVoice()
            }
        }

        fun isVoicePlayerPlaying(view: View): Boolean {
            return view.getTag(TAG_PLAYER_PLAYING) as? Boolean ?: false
        }

        fun tagViewVoicePlayerPlaying(view: View, playing: Boolean) {
            view.setTag(TAG_PLAYER_PLAYING, playing)
        }

        fun tagViewVoicePlayerHelper(view: View, helper: FilmVoicePlayerHelper?) {
            view.setTag(TAG_PLAYER_HELPER, helper)
        }

        fun clearTagVoicePlayerHelper(view: View) {
            view.setTag(TAG_PLAYER_HELPER, null)
        }

        fun getTagVoicePlayerHelper(view: View): FilmVoicePlayerHelper? {
            return view.getTag(TAG_PLAYER_HELPER) as? FilmVoicePlayerHelper
        }
    }

    /**
     * The logger is built before the fields are assigned; its callbacks refer to the constructor
     * parameters, which are the same views.
     */
    constructor(
        context: Context,
        voiceFilePath: String,
        voiceDurationMs: Int,
        playTextView: TextView,
        playImageView: ImageView,
        playRingView: RingView
    ) {
        this.context = context

        logger = object : VoicePlayer.VoicePlayerLoggerExt() {

            override fun onStartPlay(uri: Uri) {
                LogUtils.d("VoicePlayerHelper", "[onStartPlay] for " + this@FilmVoicePlayerHelper.hashCode())

                playTextView?.text = "结束播放"
                playRingView.setValueNow(0f)
                playImageView?.setImageResource(R.mipmap.ic_voice_action_playing)

                LogUtils.d("VoicePlayerHelper", "playImageView set playing")
            }

            override fun onPlayFinished(uri: Uri) {
                LogUtils.d("VoicePlayerHelper", "[onPlayFinished] for " + this@FilmVoicePlayerHelper.hashCode())

                // Finish and error share one teardown: reset the UI, stop the timer, stop and
                // release the player, then clear the tags so the next tap creates a new helper.
                initUiStatus()

                stopTimer()
                stop(true)

                tagViewVoicePlayerPlaying(playImageView, false)
                tagViewVoicePlayerHelper(playImageView, null)
            }

            override fun onPlayError(uri: Uri) {

                LogUtils.d("VoicePlayerHelper", "[onPlayError] for " + this@FilmVoicePlayerHelper.hashCode() + " " + StacktraceUtils.printCallStack())

                initUiStatus()

                stopTimer()
                stop(true)

                tagViewVoicePlayerPlaying(playImageView, false)
                tagViewVoicePlayerHelper(playImageView, null)
            }

            // Clears the tags only; the UI is not reset here, so callers that stop playback call
            // initUiStatus themselves.
            override fun onPlayStopped(uri: Uri) {

                LogUtils.d("VoicePlayerHelper", "[onPlayStopped] for " + this@FilmVoicePlayerHelper.hashCode())

                tagViewVoicePlayerPlaying(playImageView, false)
                tagViewVoicePlayerHelper(playImageView, null)
            }

            override fun onRealPlay(uri: Uri) {
                LogUtils.d("VoicePlayerHelper", "[onRealPlay] for " + this@FilmVoicePlayerHelper.hashCode())
            }

            override fun onPlaying(uri: Uri?, voiceDuration: Long, currentPosition: Long, percent: Float) {
                LogUtils.d(
                    "VoicePlayerHelper",
                    "[onPlaying] currentPosition=" + currentPosition +", voiceDuration=" + voiceDuration + " for " + this@FilmVoicePlayerHelper.hashCode()
                )

                // percent is capped at 1 and turned into degrees, for example 0.5 gives 180 and
                // 1.2 gives 360.
                playRingView?.setValue(1f.coerceAtMost(percent) * 360)
            }

            override fun onPlayPaused(uri: Uri) {
                LogUtils.d("VoicePlayerHelper", "[onPlayPaused] for " + this@FilmVoicePlayerHelper.hashCode())
            }

            override fun onPlayResumed(uri: Uri) {
                LogUtils.d("VoicePlayerHelper", "[onPlayResumed] for " + this@FilmVoicePlayerHelper.hashCode())
            }

            override fun onPlayReleased(uri: Uri) {
                LogUtils.d("VoicePlayerHelper", "[onPlayReleased] for " + this@FilmVoicePlayerHelper.hashCode())

                tagViewVoicePlayerPlaying(playImageView, false)
                tagViewVoicePlayerHelper(playImageView, null)
            }
        }

        this.playImageView = playImageView
        this.playRingView = playRingView
        this.playTextView = playTextView

        this.voiceFilePath = voiceFilePath
        this.voiceDurationMs = voiceDurationMs

        player = VoicePlayer.getInstance(context, Uri.fromFile(File(voiceFilePath)), true)

        player!!.setLogger(logger)
    }

    /**
     * Puts the three views back into the idle state, with the ring filled to 360.
     */
    fun initUiStatus() {

        LogUtils.d("VoicePlayerHelper", "[initUiStatus]")

        playTextView?.let {
            it.text = "播放录音"
        }
        playRingView?.let {
            it.setValueNow(360f)
        }
        playImageView?.let {
            it.setImageResource(R.mipmap.ic_ugc_begin_record)
        }

        LogUtils.d("VoicePlayerHelper", "playImageView set initial")
    }

    fun playVoice() {

        // The timer starts only once the player reports success through the callback, so a failed
        // start leaves no timer running.
        var ok = player!!.play(object : RxJavas.RunnableEx<Boolean> {
            override fun run(ok: Boolean): Boolean {
                if (ok) {
                    startTimer()
                }
                return true
            }
        })

        LogUtils.d("VoicePlayerHelper", "[playVoice] play ok=$ok, for " + this@FilmVoicePlayerHelper.hashCode())
    }

    fun playOrStopVoice() {
        // A second tap while playing or preparing stops without release, so this helper can play
        // again later.
        if (player!!.isPlayingOrPreparing()) {
            stopTimer()
            player!!.stop(false)
            LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] isPlayingOrPreparing, stop for " + this@FilmVoicePlayerHelper.hashCode())
            return
        }

        var ok = player!!.play(object : RxJavas.RunnableEx<Boolean> {
            override fun run(ok: Boolean): Boolean {
                if (ok) {
                    startTimer()
                }
                return true
            }
        })

        LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] play ok=$ok, for " + this@FilmVoicePlayerHelper.hashCode())
    }

    /**
     * Holds the current timer subscription; startTimer disposes any previous one, so at most one
     * timer is active.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Wall-clock start of the current timer run; elapsed time is measured from here, not from the
     * start of playback.
     */
    private var timerStartAt: Long = 0

    private fun startTimer() {

        if (player == null) {
            return
        }

        timerDisposable?.dispose()

        // remaining play time in ms, -1 while unknown
        var rest = AtomicInteger(-1)

        Observable.fromCallable {
            val duration = (player?.getVoiceDuration() ?: -1L).toInt()
            val position = (player?.getVoicePlayPosition() ?: -1L).toInt()
            Tuple2(duration, position)

            // The remaining time is recorded only when both values are valid, e.g. duration 10000
            // and position 3000 give rest 7000; otherwise it stays -1.
            if (duration > 0 && position >= 0) {
                rest.set(duration - position)
            }
            Unit
        }.concatMap {
            // Ticks start at once and repeat every 200 ms until disposed; the callable above runs
            // once, before the first tick.
            Observable.interval(0, 200, TimeUnit.MILLISECONDS)
        }.subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                timerDisposable = d
                timerStartAt = System.currentTimeMillis()
            }

            override fun onNext(aLong: Long) {
                val elapsed = System.currentTimeMillis() - timerStartAt
                // Example: rest 7000 gives total2 9000, so the stop fires on the first tick after
                // 9 s; if rest is -1 and voiceDurationMs is 5000, the stop fires after 7 s.
                var total1 = rest.get()
                if (total1 <= 0) {
                    total1 = voiceDurationMs
                }

                LogUtils.d(
                    "VoicePlayerHelper",
                    "[Timer] play total1 duration=" + total1 + ", diff=" + elapsed + " for " + this@FilmVoicePlayerHelper.hashCode()
                )

                var total2 = total1 + DURATION_APPEND
                LogUtils.d(
                    "VoicePlayerHelper",
                    "[Timer] play total2 duration=" + total2 + ", diff=" + elapsed + " for " + this@FilmVoicePlayerHelper.hashCode()
                )

                // This path stops playback without going through the player's finish callback, so
                // it resets the UI and tags itself.
                if (elapsed > total2 && total2 > 0) {
                    stop(true)
                    initUiStatus()
                    playImageView?.let {
                        tagViewVoicePlayerPlaying(it, false)
                        tagViewVoicePlayerHelper(it, null)
                    }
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
     * A successful resume restarts the timer, which resets timerStartAt and re-reads the position,
     * so the deadline covers only the time still left.
     */
    fun resume(): Boolean {
        return try {
            var ok = player!!.resume()
            if (ok) {
                startTimer()
            }
            ok
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The timer is stopped first so paused time does not count toward the forced-stop deadline;
     * any exception is reported as false.
     */
    fun pause(): Boolean {
        return try {
            stopTimer()
            player!!.pause()
        } catch (e: Exception) {
            false
        }
    }

    private fun stopTimer() {
        timerDisposable?.let {
            it.dispose()
            timerDisposable = null
        }
    }

    /**
     * Stops with release and then drops the reference; later player!! calls will throw.
     */
    private fun releaseVoiceMediaPlayer() {
        player?.stop(true)

        player = null
    }

    /**
     * Exceptions, including the one thrown when player is already null, are swallowed, so stopping
     * twice does nothing.
     */
    fun stopInternal(release: Boolean) {
        try {
            stopTimer()

            player!!.stop(release)
        } catch (ignored: Exception) {

        }
    }

    fun stop(release: Boolean) {
        stopInternal(release)
    }

    /**
     * Full teardown used when a helper is replaced; the player is stopped twice, first through
     * stop and then in releaseVoiceMediaPlayer, before being nulled.
     */
    fun clear() {
        try {
            stop(true)

            releaseVoiceMediaPlayer()
        } catch (ignored: Exception) {

        }
    }
}
