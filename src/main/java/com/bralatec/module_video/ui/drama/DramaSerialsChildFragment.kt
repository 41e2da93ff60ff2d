/*
 * Contract for drama child pages that step between episodes.
 */
package com.bralatec.module_video.ui.drama

interface DramaSerialsChildFragment : DramaChildFragment {
    fun hasNextEpisode(): Boolean
    fun hasPreviousEpisode(): Boolean

    fun onPlayNextEpisode(play: Int)
}
