/*
 * Recommended-course binder whose hideAdd answer follows helper.isVip, read anew on each call so
 * that a change to the flag takes effect on the next bind.
 */
package com.bralatec.module_study.data.helper

internal class CourseCartDataHelperInit5(val helper: CourseCartDataHelper,listener: CourseCartDataHelperInit6) :
    CourseCartDataHelper.StudyCartRecommendCourseViewBinder(listener) {
    override fun hideAdd(): Boolean {
        return helper.isVip
    }

}
