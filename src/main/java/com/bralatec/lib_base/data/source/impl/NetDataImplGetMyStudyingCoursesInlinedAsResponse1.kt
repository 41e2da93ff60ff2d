/*
 * Fixes the ResponseParser result type to a non-null List of CourseEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyStudyingCoursesInlinedAsResponse1 : ResponseParser<List<CourseEntity>>()
