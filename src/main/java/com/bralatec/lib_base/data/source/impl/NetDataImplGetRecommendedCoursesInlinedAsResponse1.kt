/*
 * Fixes the ResponseParser result type to a List of CourseEntity where both the list and each
 * element may be null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedCoursesInlinedAsResponse1 : ResponseParser<List<CourseEntity?>?>()
