/*
 * Mutable holder of film and drama durations and an IM message count, all starting at zero.
 */
package com.bralatec.lib_common.common.vip

class VipAccumulatedData {
    var trackedDurationForFilm: Long = 0L
    var trackedDurationForDrama: Long = 0L
    var trackedMessageCountForIm: Int = 0
}
