/*
 * Holds one optional course entity and nothing else.
 */
package com.bralatec.module_study.data

import com.bralatec.lib_base.bean.study.CourseEntity

class FreeTuitionCourse {

    var courseEntity : CourseEntity? = null
}
