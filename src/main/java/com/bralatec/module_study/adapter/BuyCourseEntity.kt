package com.bralatec.module_study.adapter

import com.bralatec.lib_base.bean.study.CourseEntity

/**
 * A course the user picks up (to buy) from a playing course list.
 */
typealias BuyCourseEntity = CourseEntity
