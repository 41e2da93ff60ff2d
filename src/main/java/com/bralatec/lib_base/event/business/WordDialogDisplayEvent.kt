/*
 * Holds a show flag and a subject id, plus a fixed event key.
 */
package com.bralatec.lib_base.event.business

class WordDialogDisplayEvent(
        var show: Boolean,
        var subjectId: String
){

    companion object {
        const val EVENT_WORD_DIALOG = "evt_word_dialog_display"
    }
}
