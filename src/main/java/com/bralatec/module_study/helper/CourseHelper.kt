/*
 * Treats a course as free when its price is zero or below, and from that decides whether playback
 * must wait for purchase.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.CourseEntity

class CourseHelper {
    companion object {
        @JvmStatic
        fun checkIsZeroRMBCourse(courseEntity: CourseEntity): Boolean {
            return checkIsZeroRMBCourse(courseEntity.price)
        }

        @JvmStatic
        fun shouldWaitBuyCourseToPlay(courseEntity: CourseEntity?): Boolean {
            if (courseEntity == null) {
                return true
            }
            // A free course waits while not bought, e.g. price 0 with isBought false gives true;
            // any priced course returns false here.
            if(checkIsZeroRMBCourse(courseEntity)) {
                // 0 元购买的课程
                return !courseEntity.isBought
            }
            return  false
        }

        @JvmStatic
        fun checkIsZeroRMBCourse(coursePrice: Float): Boolean {
            return coursePrice <= 0
        }
    }
}
