/*
 * Mutable holder of film and drama durations and an IM message count, plus the constant
 * VIP_UNLIMITED set to -1.
 */
package com.bralatec.lib_common.common.vip

class VipAvailableData {

    var availableDurationForFilm: Long = 0L
    var availableDurationForDrama: Long = 0L
    var availableMessageCountForIm: Int = 0

    companion object {
        const val VIP_UNLIMITED = -1
    }
}
