/*
 * Fixes the ResponseParser result type to a nullable List of OralCampCourseEntity whose elements
 * are declared non-null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.oral.OralCampCourseEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetOralCampCoursesInlinedAsResponse1 : ResponseParser<List<OralCampCourseEntity>?>()
