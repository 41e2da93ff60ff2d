package com.bralatec.module_video.ui.drama

import com.bralatec.lib_base.bean.media.SubtitleInterface

// Matches the same line by id, or by the same time and millisecond display flag.
private class AddOrRemoveFavLineMatcher(val line: SubtitleInterface) :
    Function1<SubtitleInterface, Boolean> {
    override fun invoke(subtitle: SubtitleInterface): Boolean {
        // Since && binds tighter than ||, an id match alone suffices; otherwise time and flag must
        // both match.
        return subtitle.id() == line.id() || subtitle.time() == line.time() && subtitle.showMillisecond() == line.showMillisecond()
    }
}
