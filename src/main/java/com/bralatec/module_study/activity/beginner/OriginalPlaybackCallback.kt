/*
 * Passes playback events to the phonetic study screen: start shows the original-playing indicator
 * unless isComparison is set, and finish restores the buttons through resetViewStatus.
 */
package com.bralatec.module_study.activity.beginner

import android.view.View
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper

internal class OriginalPlaybackCallback(
    private val activity: PhoneticStudyingActivity,
    private val isComparison: Boolean,
) : EnglishWordVoiceHelper.VoiceCallback {
    override fun onPlayFinish() {
        activity.resetViewStatus()
    }

    override fun onPlayStart() {
        if (!isComparison) {
            activity.requireBinding().viewActionOriginalPlaying.visibility = View.VISIBLE
        }
    }
}
