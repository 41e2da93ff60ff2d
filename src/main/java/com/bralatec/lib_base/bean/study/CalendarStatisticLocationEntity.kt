/*
 * Carries an optional address, city and coordinates, and every field may be null.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class CalendarStatisticLocationEntity(
    var address: String?,
    var city: String?,
    var latitude: Double?,
    var longitude: Double?,
): BaseEntity()
