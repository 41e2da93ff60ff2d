/*
 * Keeps one process-wide FreeCourseStaticsEntity in memory: update replaces it and returns the
 * same object, and get returns null until the first update.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity

object SharedFreeCourseStatics {

    private var freeCourseStatics: FreeCourseStaticsEntity? = null

    fun updateSharedFreeCourseStatics(data: FreeCourseStaticsEntity): FreeCourseStaticsEntity {
        freeCourseStatics = data
        return data
    }

    fun getSharedFreeCourseStatics(): FreeCourseStaticsEntity? {
        return freeCourseStatics
    }
}
