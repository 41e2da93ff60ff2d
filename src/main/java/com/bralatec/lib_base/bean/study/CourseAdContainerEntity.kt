/*
 * Holds course ad data read by Gson, with the coupon taken from couponResponse or coupon. Appear
 * points arrive in minutes or milliseconds, the methods turn both into milliseconds, and a 0
 * minute means the ad shows at once.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity
import com.bralatec.lib_base.bean.payment.CouponEntity

class CourseAdContainerEntity : BaseEntity() {
    companion object {

        const val TEST = false
    }

    var slogan : String? = null
    @SerializedName("course")
    var adCourse : CourseEntity? = null

    var adCourses: List<CourseEntity>? = null

    @SerializedName(value = "couponResponse", alternate = ["coupon"])
    var coupon : CouponEntity? = null

    /**
     * 广告出现的时间点，以分钟为单位
     */
    @SerializedName("times")
    var adAppearAt : List<Long>? = null

    /**
     * 跟 adAppearAt 二选一
     */
    var adAppearAtMs : List<Long>? = null

    /**
     * -1 - MEANING NO AD ANY !
     *
     * maybe 0 means IMMEDIATE AFTER START
     */
    fun getMaxAppearPointMs(): Long {
        // Times [0, 5] returns 0 before either list is read.
        if (alwaysShow()) {
            return 0
        }

        val lastMs = adAppearAtMs?.lastOrNull()
        if (lastMs != null) {
            return lastMs
        }

        // An empty millisecond list falls through to here, and times [5, 10] gives 600000.
        val adAppearAt = adAppearAt ?: return -1
        return adAppearAt.lastOrNull()?.let { it * 60 * 1000 } ?: 0
    }

    fun getAdAppearPointsMs(): List<Long> {
        if (alwaysShow()) {
            return arrayListOf(0L)
        }

        // The millisecond list wins even when it is empty, and times [5] gives [300000].
        return adAppearAtMs ?: adAppearAt?.map { it * 60 * 1000 } ?: emptyList()
    }

    fun alwaysShow(): Boolean {
        // Only a 0 minute counts here, not a 0 in milliseconds.
        return adAppearAt?.contains(0L) == true
    }
}
