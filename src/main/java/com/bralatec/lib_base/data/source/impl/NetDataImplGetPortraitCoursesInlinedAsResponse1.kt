/*
 * Fixes the ResponseParser result type to a nullable List of CourseEntity whose elements are
 * declared non-null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPortraitCoursesInlinedAsResponse1 : ResponseParser<List<CourseEntity>?>()
