/*
 * Defines coupon event codes and two helpers that send course coupon display and click events
 * through the shared StatManager instance for the application context. Several codes here have the
 * same values as constants in EventConstants.
 */
package com.bralatec.lib_common.stat.helper

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_common.stat.mgr.StatManager

/**
 * 优惠卷相关的事件统计
 */
class CouponStatsHelper {

    companion object {

        const val EVENT_DURATION_COUPON_WEBVIEW = "QQQ-1-1"

        const val EVENT_DISPLAY_COUPON_POPUP_FOR_NEWER = "PPP-1"
        const val EVENT_CLICK_AND_TAKE_COUPON = "PPP-2"
        const val EVENT_CLICK_STUDY_COUPON = "GGG-5"

        const val EVENT_DISPLAY_COUPON_ALL_TYPE = "RRR-1"

        const val EVENT_USE_COUPON_CLICK = "QQQ-3"
        const val EVENT_COURSE_COUPON_DISPLAY = "VVV-1-1"
        const val EVENT_COURSE_COUPON_CLICK = "VVV-1-2"

        const val EVENT_DURATION_COUPON_LIST = "LLLL-1"

        /**
         * Builds the event properties from couponId only, with "subjectId" set to the coupon id
         * and "subject" fixed to "COUPON", then sends the course coupon display event.
         */
        fun trackCourseCouponDisplayEvent(courseId: String, couponId: String, fromPage: Int) {
            val properties = HashMap<String, Any>()
            properties["subjectId"] = couponId
            properties["subject"] = "COUPON"

            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_COURSE_COUPON_DISPLAY, true, "", properties)
        }

        /**
         * Same property layout as the display helper, sent under the course coupon click code.
         */
        fun trackCourseCouponClickEvent(courseId: String, couponId: String, fromPage: Int) {
            val properties = HashMap<String, Any>()
            properties["subjectId"] = couponId
            properties["subject"] = "COUPON"

            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_COURSE_COUPON_CLICK, true, "", properties)
        }
    }
}
