/*
 * Holds the shared separators used to split serialized sections, and a hash helper for single
 * entries.
 */
package com.bralatec.module_study.data

import android.text.TextUtils

internal const val SECTION_SEPARATOR = "<s-------------------s>"
internal val SECTION_LINE_SEPARATOR = null
internal const val SECTION_INNER_PREFIX_SEPARATOR = '\n'

internal const val SECTION_INNER_SEPARATOR_DEFAULT = "__sep__"

/**
 * Returns 0 for null or empty input, so the two hash alike; any other string gives its own
 * hashCode.
 */
fun extractNewsEntryHashFromString(section: String?): Int {
    return if (TextUtils.isEmpty(section)) {
        0
    } else {
        section.hashCode()
    }
}
