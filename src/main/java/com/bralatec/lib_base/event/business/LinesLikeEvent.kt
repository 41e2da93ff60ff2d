/*
 * Immutable record of a subtitle line's liked state for one subject and subject id.
 */
package com.bralatec.lib_base.event.business

import com.bralatec.lib_base.bean.media.SubtitleInterface

class LinesLikeEvent(val subject: String,val subjectId: String,
                     val line: SubtitleInterface,val isLiked:Boolean) {
}
