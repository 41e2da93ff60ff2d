/*
 * Pauses the fragment's video while an English word is being spoken and resumes it afterwards, but
 * only if the voice playback was what paused it.
 */
package com.bralatec.module_video.ui.drama

import com.bralatec.lib_common.utils.EnglishWordVoiceHelper

// 语音相关类 ---------------------------------------------------------------------------
internal class DramaListItemFragmentV4VoiceCallback(private val fragment: DramaListItemFragmentV4) :
    EnglishWordVoiceHelper.VoiceCallback {
    /**
     * True only between a start that paused a playing video and the next finish.
     */
    private var pausedByVoice = false

    override fun onPlayStart() {
        fragment.mVideoView?.apply {
            if (this.isPlaying()) {
                this.pause(false)
                pausedByVoice = true
            }
        }
    }

    override fun onPlayFinish() {
        fragment.mVideoView?.apply {
            if (pausedByVoice && this.isPaused()) {
                this.resume(false)
            }
        }
        pausedByVoice = false
    }
}
