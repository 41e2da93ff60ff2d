/*
 * Holds one day's counts of newly learned and reviewed items.
 */
package com.bralatec.lib_base.bean.study

data class CalendarRecentRecordEntity(
    var day: Long,
    var newlyLearnedNum: Int,
    var reviewNum: Int
) {
}
