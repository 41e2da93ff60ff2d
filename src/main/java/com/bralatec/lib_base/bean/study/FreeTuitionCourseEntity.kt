/*
 * A course entity that also carries scholarship data, which Gson reads from the scholarshipUser
 * JSON key.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName

class FreeTuitionCourseEntity : CourseEntity() {

    /**
     * 获取奖学金数据
     */
    @SerializedName("scholarshipUser")
    var courseScholarshipData: CourseScholarshipData? = null
}
