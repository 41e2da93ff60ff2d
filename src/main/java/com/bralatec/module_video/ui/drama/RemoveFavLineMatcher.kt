package com.bralatec.module_video.ui.drama

import com.bralatec.lib_base.bean.media.SubtitleInterface

// Matches the same line by id, or by the same time and millisecond display flag.
private class RemoveFavLineMatcher(private val line: SubtitleInterface): (SubtitleInterface) -> Boolean {
    /**
     * When ids differ, the time and the millisecond flag must both be equal.
     */
    override fun invoke(subtitle: SubtitleInterface) =
        (subtitle.id() == line.id()) || (subtitle.time() == line.time() && subtitle.showMillisecond() == line.showMillisecond())
}
