/*
 * Pauses the player fragment's adapter while a keyword's voice plays, and resumes it afterwards
 * only if the fragment is still resumed.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_common.utils.EnglishWordVoiceHelper

class KeyWordVoiceCallback(
    private val fragment: VlogPlayerFragmentV1
) : EnglishWordVoiceHelper.VoiceCallback {

    override fun onPlayStart() {
        fragment.adapter.pause()
    }

    override fun onPlayFinish() {
        if (fragment.isResumed) {
            fragment.adapter.resume()
        }
    }
}
