/*
 * Predicate matching a subtitle line to the given one when their id() values are equal, or when
 * both time() and showMillisecond() are equal.
 */
package com.bralatec.module_video.ui.film

import com.bralatec.lib_base.bean.media.SubtitleInterface

internal class AddOrRemoveGlobalFavLineMatcher(private val line: SubtitleInterface) :
    (SubtitleInterface) -> Boolean {

    override fun invoke(it: SubtitleInterface): Boolean {
        return it.id() == line.id() ||
                (it.time() == line.time() && it.showMillisecond() == line.showMillisecond())
    }
}
