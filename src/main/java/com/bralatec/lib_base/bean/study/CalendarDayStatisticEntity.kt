/*
 * One day's study totals: new words, reviews and an optional accuracy.
 */
package com.bralatec.lib_base.bean.study

data class CalendarDayStatisticEntity(
    var newlyLearnedNum: Int,
    var reviewNum: Int,
    var accuracy: Float?,
)
