/*
 * Course helper that uses CommonCoursePlayerHelper unchanged, passing through the context and the
 * optional course.
 */
package com.bralatec.module_study.helper

import android.content.Context
import com.bralatec.lib_base.bean.study.CourseEntity

class NormalCourseHelper(
    context: Context,
    course: CourseEntity?
) : CommonCoursePlayerHelper(context, course)
