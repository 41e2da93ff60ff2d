/*
 * Monthly study summary: study-day strings, finished word count, rank and location.
 */
package com.bralatec.lib_base.bean.study

data class CalendarMonthStatisticEntity(
    var studyDays: List<String>?,
    var finishWordCount: Int,
    var rank: Int,
    var location: String?
)
