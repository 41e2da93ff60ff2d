/*
 * Adds free course count and its maximum to base statistics.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.statistic.BaseStatisticsEntity

class FreeCourseStaticsEntity : BaseStatisticsEntity() {

    var maxFreeCourseCount = 0
    var freeCourseCount = 0

}
