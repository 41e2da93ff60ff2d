/*
 * Pauses the fragment's adapter while voice audio plays, and resumes it when playback finishes
 * only if the fragment is still resumed.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_common.utils.EnglishWordVoiceHelper

class PlayVoiceCallback(private val fragment: VlogPlayerFragmentV2) : EnglishWordVoiceHelper.VoiceCallback {

    override fun onPlayFinish() {
        if (fragment.isResumed) {
            fragment.adapter.resume()
        }
    }

    override fun onPlayStart() {
        fragment.adapter.pause()
    }
}
