package com.bralatec.module_video.ui.drama

/**
 * Event keys the drama list listens on: the same keys the word-book helper and the line-like
 * helper post with.
 */
object Constants {
    const val MESSAGE_WORD_BOOK_APPLIED = "evt_book_changed"
    const val EVENT_VIDEO_LINE_LIKED = "event_line_like"
}
