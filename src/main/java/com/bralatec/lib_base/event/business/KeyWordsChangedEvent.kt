/*
 * Carries a subject id with an optional word book and word list, all mutable.
 */
package com.bralatec.lib_base.event.business

import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity

class KeyWordsChangedEvent(
    var subjectId: String,
    var book: WordsBookEntity?,
    var words: List<MediasWordEntity>?
) {

}
