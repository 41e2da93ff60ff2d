/*
 * Tracks Android audio focus for a player and passes focus changes to a Callback on the main
 * thread. requestFocus asks for lasting focus on the music stream; if the request is refused, it
 * remembers that a start is pending so that a later gain can resume playback. onAudioFocusChange
 * ignores a value equal to the last one it saw, then posts the change to handleAudioFocusChange.
 * handleAudioFocusChange uses two flags to decide whether a gain should call onGainFocus.
 * abandonFocus clears that state.
 */
package com.bralatec.lib_player.audio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

class AudioFocusHelper(private val context: Context, private val withListener: Boolean) : AudioManager.OnAudioFocusChangeListener {
    
    interface Callback {
        fun onLostFocus() : Boolean
        fun onGainFocus()
        fun onFocusDucking()
    }

    private val mAudioManager: AudioManager? = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    var callback: Callback? = null

    /**
     * Posting through the main looper means Callback methods run on the main thread, whichever
     * thread delivers the focus event.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var mPausedForLoss = false
    private var mStartRequested = false

    private var mCurrentFocus = 0

    override fun onAudioFocusChange(focusChange: Int) {
        if (mCurrentFocus == focusChange) {
            return
        }

        mHandler.post { handleAudioFocusChange(focusChange) }

        mCurrentFocus = focusChange
    }

    private fun handleAudioFocusChange(focusChange: Int) {
        val cb: Callback = callback ?: return

        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                // A gain is passed on only if an earlier request was refused or playback was
                // paused by a loss; both flags are then cleared, so one pause is resumed at most
                // once.
                if (mStartRequested || mPausedForLoss) {
                    cb.onGainFocus()
                    mStartRequested = false
                    mPausedForLoss = false
                }
            }

            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // The callback's return value decides whether this loss counts as a pause that a
                // later gain should undo.
                if (cb.onLostFocus()) {
                    mPausedForLoss = true
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                cb.onFocusDucking()
            }
        }
    }

    fun requestFocus() {
        if (mCurrentFocus == 1) {
            return
        }

        val audioManager: AudioManager = mAudioManager ?: return

        // When withListener is false no listener is registered, so this object never receives
        // focus changes.
        val audioFocus = audioManager.requestAudioFocus(if (withListener) this else null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (1 == audioFocus) {
            mCurrentFocus = 1 //requested ok, set the flag
        } else {
            mStartRequested = true
        }
    }

    fun abandonFocus() {
        val audioManager: AudioManager = mAudioManager ?: return
        mStartRequested = false
        mCurrentFocus = 0
        audioManager.abandonAudioFocus(if (withListener) this else null)
    }
}
