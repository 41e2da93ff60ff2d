/*
 * Plays one recorded voice file and drives a play button made of a text label, an icon and a ring
 * progress view. Playback goes to a VoicePlayer, whose logger callbacks switch the views between
 * playing and idle states and move the ring with progress. A 200 ms Rx timer runs beside the
 * player, measures wall-clock time, and forces a stop once the remaining audio length plus a
 * two-second margin has passed. The companion stores the active helper and a playing flag as tags
 * on the icon view. A later click on the same view can then find and stop the helper that started
 * playback.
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
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each instance owns one VoicePlayer for one file. The companion builds a new helper for every
 * play and drops the old one after clear().
 */
class DramaVoicePlayerHelper(private val context: Context,
                             private val voiceFilePath: String,
                             private val voiceDurationMs: Int,
                             playTextView: TextView,
                             playImageView: ImageView,
                             playRingView: RingView) {

    /**
     * Set in init and nulled only by releaseVoiceMediaPlayer. After that, every `player!!` throws;
     * resume, pause, stopInternal and clear catch this, but playVoice and playOrStopVoice do not.
     */
    private var player: VoicePlayer?
    private var playImageView: ImageView? = null
    private var playRingView: RingView? = null
    private var playTextView: TextView? = null
    private var timerDisposable: Disposable? = null
    /**
     * Set in onSubscribe, so elapsed time counts from when the timer is subscribed, not from the
     * first audio output.
     */
    private var timerStartAt = 0L

    /**
     * Margin in ms added to the expected remaining time before the timer forces a stop. It gives
     * the player's own finish callback two seconds to arrive first.
     */
    private val DURATION_APPEND = 2000;

    private var logger: VoicePlayer.VoicePlayerLogger = object : VoicePlayer.VoicePlayerLoggerExt() {

        override fun onStartPlay(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onStartPlay] for " + this@DramaVoicePlayerHelper.hashCode())

            // Enters the playing state: the label changes and the ring restarts from zero before
            // progress updates arrive.
            playTextView?.setText("结束播放")
            playRingView.setValueNow(0f)
            playImageView?.setImageResource(R.mipmap.ic_voice_action_playing)
        }

        override fun onPlayError(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayError] for " + this@DramaVoicePlayerHelper.hashCode() + " " + StacktraceUtils.printCallStack())
            // Error and finish share one teardown: idle UI, timer off, player released, and both
            // view tags cleared. The next click on the icon then starts a fresh helper.
            initUiStatus()
            stopTimer()
            stop(true)
            tagViewVoicePlayerPlaying(playImageView!!, false)
            tagViewVoicePlayerHelper(playImageView!!, null)
        }

        override fun onPlayStopped(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayStopped] for " + this@DramaVoicePlayerHelper.hashCode())
            // Stop only clears the tags. The caller handles the UI reset; for example,
            // playOrStopVoice calls initUiStatus itself.
            tagViewVoicePlayerPlaying(playImageView!!, false)
            tagViewVoicePlayerHelper(playImageView!!, null)
        }

        override fun onPlayFinished(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayFinished] for " + this@DramaVoicePlayerHelper.hashCode())
            initUiStatus()
            stopTimer()
            stop(true)
            tagViewVoicePlayerPlaying(playImageView!!, false)
            tagViewVoicePlayerHelper(playImageView!!, null)
        }

        override fun onRealPlay(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onRealPlay] for " + this@DramaVoicePlayerHelper.hashCode())
        }

        override fun onPlaying(uri: Uri, voiceDuration: Long, currentPosition: Long, percent: Float) {
            LogUtils.d("VoicePlayerHelper", "[onPlaying] currentPosition=" + currentPosition + ", voiceDuration=" + voiceDuration + " for " + this@DramaVoicePlayerHelper.hashCode())
            // Converts progress into a ring angle capped at a full circle. For example, percent
            // 0.5 gives 180 and percent 1.2 gives 360.
            playRingView?.setValue(360 * Math.min(1f, percent))
        }

        override fun onPlayPaused(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayPaused] for " + this@DramaVoicePlayerHelper.hashCode())
        }

        override fun onPlayResumed(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayResumed] for " + this@DramaVoicePlayerHelper.hashCode())
        }

        override fun onPlayReleased(uri: Uri) {
            LogUtils.d("VoicePlayerHelper", "[onPlayReleased] for " + this@DramaVoicePlayerHelper.hashCode())
            tagViewVoicePlayerPlaying(playImageView!!, false)
            tagViewVoicePlayerHelper(playImageView!!, null)
        }
    }

    init {
        this.playImageView = playImageView
        this.playRingView = playRingView
        this.playTextView = playTextView

        // The player is bound to the file URI at construction, and the logger must be attached
        // before any play call for the UI callbacks to fire.
        player = VoicePlayer.getInstance(context, Uri.fromFile(File(voiceFilePath)), true)
        player!!.setLogger(logger)
    }

    /**
     * Idle state: the ring is drawn full (360) and the icon returns to the idle image.
     */
    fun initUiStatus() {
        playTextView?.setText("播放录音")
        playRingView?.setValueNow(360f)
        playImageView?.setImageResource(R.mipmap.ic_ugc_begin_record)
    }

    /**
     * The callback handed to play starts the timer only when it reports success. The returned ok
     * is only logged.
     */
    fun playVoice() {
        val runnableEx: RxJavas.RunnableEx<Boolean> = object : RxJavas.RunnableEx<Boolean> {
            override fun run(ok: Boolean): Boolean {
                if (ok) {
                    startTimer()
                }
                return true
            }
        }

        val ok = player!!.play(runnableEx)
        LogUtils.d("VoicePlayerHelper", "[playVoice] play ok=" + ok + ", for " + hashCode())
    }

    fun playOrStopVoice() {
        // Toggles: while the player is playing or preparing, this stops it without release, so the
        // same instance can play again.
        if (player!!.isPlayingOrPreparing()) {
            stopTimer()
            player!!.stop(false)
            initUiStatus()

            LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] isPlayingOrPreparing, stop for " + hashCode())
            return
        }

        val runnableEx: RxJavas.RunnableEx<Boolean> = object : RxJavas.RunnableEx<Boolean> {
            override fun run(ok: Boolean): Boolean {
                if (ok) {
                    startTimer()
                }
                return true
            }
        }

        val ok = player!!.play(runnableEx)
        LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] play ok=" + ok + ", for " + hashCode())
    }

    /**
     * Does nothing once the player has been released. Otherwise it replaces any running timer with
     * a new one.
     */
    private fun startTimer() {
        if (player == null) {
            return
        }

        // Disposing the previous timer first keeps two timers from racing to stop the same player.
        timerDisposable?.dispose()

        // -1 means unknown. It stays -1 unless the player reports a positive duration and a
        // non-negative position; onNext then falls back to the constructor's voiceDurationMs.
        val rest = AtomicInteger(-1)

        // 定义被观察者，在被订阅时执行
        Observable.fromCallable(Callable {
            // Read once on an io thread when the timer is subscribed, so the remaining time
            // reflects the position at that moment, e.g. after a resume.
            val total = java.lang.Long.valueOf(if (player != null) player!!.getVoiceDuration() else -1L).toInt()
            val size = java.lang.Long.valueOf(if (player != null) player!!.getVoicePlayPosition() else -1L).toInt()

            val tuple2 = Tuple2<Int, Int>(total, size)

            if (total > 0 && size >= 0) {
                rest.set(total - size)
            }
        })
            .concatMap { ignore -> Observable.interval(0, 200, TimeUnit.MILLISECONDS) }
            .subscribeOn(Schedulers.io())// 订阅在子线程
            .observeOn(AndroidSchedulers.mainThread())// 观察在主线程
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                    timerStartAt = System.currentTimeMillis()
                }

                // Each 200 ms tick compares elapsed wall time with the remaining length plus the
                // margin. Example: duration 10000 and position 3000 give rest 7000 and a limit of
                // 9000, so the stop fires on the first tick after 9000 ms.
                override fun onNext(aLong: Long) {

                    val current = System.currentTimeMillis()
                    val diff = current - timerStartAt
                    var voiceDurationMs = rest.get()

                    if (voiceDurationMs <= 0) {
                        voiceDurationMs = this@DramaVoicePlayerHelper.voiceDurationMs
                    }

                    LogUtils.d("VoicePlayerHelper", "[Timer] play total1 duration=" + voiceDurationMs + ", diff=" + diff + " for " + this@DramaVoicePlayerHelper.hashCode())

                    voiceDurationMs = voiceDurationMs + DURATION_APPEND

                    LogUtils.d("VoicePlayerHelper", "[Timer] play total2 duration=" + voiceDurationMs + ", diff=" + diff + " for " + this@DramaVoicePlayerHelper.hashCode())

                    // The limit is positive even when the fallback duration is 0: 0 + 2000 means a
                    // forced stop after two seconds.
                    if (diff > voiceDurationMs && voiceDurationMs > 0) {
                        stop(true)
                        initUiStatus()
                        // Tags are cleared here so the icon no longer reports playing after a
                        // forced stop.
                        if (playImageView != null) {
                            tagViewVoicePlayerPlaying(playImageView!!, false)
                            tagViewVoicePlayerHelper(playImageView!!, null)
                        }
                    }
                }

                // Any timer failure releases the player. The UI is not reset here.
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
     * Returns whether the player resumed, and restarts the timer only in that case. Any exception,
     * including a null player after clear, yields false.
     */
    fun resume() = try {
        val startTimer = player!!.resume()
        if (startTimer) {
            startTimer()
        }
        startTimer
    } catch (e: Exception) {
        false
    }

    /**
     * The timer is stopped before pausing, so paused time cannot count toward the forced stop.
     */
    fun pause() = try {
        stopTimer()
        player!!.pause()
    } catch (e: Exception) {
        false
    }

    private fun stopTimer() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    /**
     * Releases and drops the player, so later calls on this instance see null.
     */
    private fun releaseVoiceMediaPlayer() {
        if (player != null) {
            player!!.stop(true)
            player = null
        }
    }

    /**
     * Exceptions are swallowed, so stopping an already released helper is a no-op apart from
     * stopping the timer.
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
     * stop(true) runs first for the timer, then the player reference is dropped. Any failure is
     * ignored so callers can always clear.
     */
    fun clear() {
        try {
            stop(true)
            releaseVoiceMediaPlayer()
        } catch (e: Exception) {

        }
    }

    companion object {

        /**
         * View tag keys: one stores the helper and the other a Boolean playing flag, both on the
         * icon view.
         */
        val TAG_PLAYER_HELPER = 125239297
        val TAG_PLAYER_PLAYING = 125239298

        /**
         * Tears down whatever helper the icon view currently holds, then resets both tags even if
         * none was found.
         */
        fun stopVoice(playTextView: TextView, playImageView: ImageView, playRingView: RingView) {
            val playerHelper = getTagVoicePlayerHelper(playImageView)
            if (playerHelper != null) {
                playerHelper.clear()
            }
            tagViewVoicePlayerPlaying(playImageView, false)
            tagViewVoicePlayerHelper(playImageView, null)
        }

        /**
         * Click toggle keyed on the icon view. If the flag says playing, the stored helper is
         * cleared and reset to idle and nothing new starts. Otherwise a new helper is tagged as
         * playing and begins playback.
         */
        fun playOrStopVoice(voiceFilePath: String, voiceDurationMs: Int, playTextView: TextView, playImageView: ImageView, playRingView: RingView) {
            val playingVoice = isVoicePlayerPlaying(playImageView)
            if (playingVoice) {
                val oldPlayerHelper = getTagVoicePlayerHelper(playImageView)
                if (oldPlayerHelper != null) {
                    oldPlayerHelper.clear()
                }
                if (oldPlayerHelper != null) {
                    oldPlayerHelper.initUiStatus()
                }

                tagViewVoicePlayerPlaying(playImageView, false)
                tagViewVoicePlayerHelper(playImageView, null)
                LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] isVoicePlayerPlaying, for oldHelper=" + (oldPlayerHelper?.hashCode()))
                return
            }

            val playerHelper = DramaVoicePlayerHelper(playImageView.context, voiceFilePath, voiceDurationMs, playTextView, playImageView, playRingView);
            // Tags are set before playVoice, so the player callbacks that clear them run after
            // this write and not before it.
            tagViewVoicePlayerPlaying(playImageView, true)
            tagViewVoicePlayerHelper(playImageView, playerHelper)
            LogUtils.d("VoicePlayerHelper", "[playOrStopVoice] playVoice, for newHelper=" + playerHelper.hashCode())

            playerHelper.playVoice()
        }

        fun isVoicePlayerPlaying(view: View): Boolean {
            // A missing or non-Boolean tag counts as not playing.
            return view.getTag(TAG_PLAYER_PLAYING) as? Boolean ?: false
        }

        fun tagViewVoicePlayerPlaying(view: View, playing: Boolean) {
            view.setTag(TAG_PLAYER_PLAYING, playing)
        }

        fun tagViewVoicePlayerHelper(view: View, helper: DramaVoicePlayerHelper?) {
            view.setTag(TAG_PLAYER_HELPER, helper)
        }

        /**
         * Same effect as tagging the helper with null. The playing flag is left unchanged.
         */
        fun clearTagVoicePlayerHelper(view: View) {
            view.setTag(TAG_PLAYER_HELPER, null)
        }

        fun getTagVoicePlayerHelper(view: View): DramaVoicePlayerHelper? {
            return view.getTag(TAG_PLAYER_HELPER) as? DramaVoicePlayerHelper
        }
    }
}
