/*
 * Fixes the ResponseParser result type to a single CourseEntity that the type argument declares as
 * nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetPhoneticCourseInlinedAsResponse1 : ResponseParser<CourseEntity?>()
