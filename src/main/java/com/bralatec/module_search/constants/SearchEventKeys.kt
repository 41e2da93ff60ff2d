/*
 * String keys for three search events, shared so senders and listeners use the same values.
 */
package com.bralatec.module_search.constants

object SearchEventKeys {
    const val EVENT_CLOSE_SEARCH_MAIN = "close_activity"

    const val EVENT_SEARCH_KEYWORD = "search_keyword"

    const val EVENT_SEARCH_KEYWORD_CLICK = "search_keyword_click"
}
