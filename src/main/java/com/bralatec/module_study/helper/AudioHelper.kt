/*
 * Plays audio from a URL or path, or from a raw resource, through one lazily created MediaPlayer,
 * and reports start, stop, finish and error to an optional OnVoiceCallback. Both playAudio
 * overloads reuse the player: an existing one is stopped and reset, while a new one gets its
 * completion and error listeners. The source is then set, prepared synchronously and started.
 * releasePlay frees the player and nulls it, so the next playAudio builds a fresh one. Setup
 * exceptions are printed and reported as onPlayError.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

class AudioHelper {
    private var mAudioPlayer: MediaPlayer? = null

    private var mOnVoiceCallback: OnVoiceCallback? = null

    /**
     * Listeners read this field when an event fires, so a callback set after the player exists
     * still receives events.
     */
    fun setOnVoiceCallback(callback: OnVoiceCallback?) {
        mOnVoiceCallback = callback
    }

    fun playAudio(url: String?) {
        try {
            if (mAudioPlayer != null) {
                stopPlay()
                // Reset returns the player to the idle state, which setDataSource requires.
                mAudioPlayer!!.reset()
            } else {
                mAudioPlayer = MediaPlayer()

                mAudioPlayer!!.setOnCompletionListener {
                    mOnVoiceCallback?.onPlayFinish()
                }

                mAudioPlayer!!.setOnErrorListener { _, _, _ ->
                    mOnVoiceCallback?.onPlayError()
                    // Returning true marks the error as handled, so the completion listener is not
                    // also invoked.
                    true
                }
            }

            mAudioPlayer!!.setDataSource(url)
            mAudioPlayer!!.setVolume(0.5f, 0.5f)
            mAudioPlayer!!.prepare()

            startPlay()
        } catch (e: Exception) {
            e.printStackTrace()
            mOnVoiceCallback?.onPlayError()
        }
    }

    fun playAudio(context: Context, @RawRes resId: Int) {
        try {
            if (mAudioPlayer != null) {
                stopPlay()
                mAudioPlayer!!.reset()
            } else {
                mAudioPlayer = MediaPlayer()
                mAudioPlayer!!.setOnCompletionListener {
                    mOnVoiceCallback?.onPlayFinish()
                }

                mAudioPlayer!!.setOnErrorListener { _, _, _ ->
                    mOnVoiceCallback?.onPlayError()
                    true
                }
            }

            val fd = context.resources.openRawResourceFd(resId)
            // A negative declared length means the length is unknown, so the whole descriptor is
            // passed instead of an offset and length.
            if (fd.declaredLength < 0) {
                mAudioPlayer!!.setDataSource(fd.fileDescriptor)
            } else {
                mAudioPlayer!!.setDataSource(fd.fileDescriptor, fd.startOffset, fd.declaredLength)
            }
            fd.close()
            mAudioPlayer!!.setVolume(0.5f, 0.5f)
            mAudioPlayer!!.prepare()

            startPlay()
        } catch (e: Exception) {
            e.printStackTrace()
            mOnVoiceCallback?.onPlayError()
        }
    }

    fun stopPlay() {
        // onPlayStop is reported only when audio was actually playing; a paused or idle player is
        // left untouched.
        if (mAudioPlayer != null && mAudioPlayer!!.isPlaying) {
            mAudioPlayer!!.stop()
            mOnVoiceCallback?.onPlayStop()
        }
    }

    fun pausePlay() {
        if (mAudioPlayer != null && mAudioPlayer!!.isPlaying) {
            mAudioPlayer!!.pause()
        }
    }

    private fun startPlay() {
        if (mAudioPlayer != null && !mAudioPlayer!!.isPlaying) {
            mAudioPlayer!!.start()
            mOnVoiceCallback?.onPlayStart()
        }
    }

    /**
     * 释放
     */
    fun releasePlay() {
        if (mAudioPlayer != null) {
            stopPlay()
            mAudioPlayer!!.release()
            mAudioPlayer = null
        }
    }

    interface OnVoiceCallback {
        fun onPlayStart()

        fun onPlayStop()

        fun onPlayFinish()

        fun onPlayError()
    }
}
