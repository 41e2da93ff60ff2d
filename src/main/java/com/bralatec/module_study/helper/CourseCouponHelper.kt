/*
 * Remembers in shared preferences, under a key derived from hash codes, whether a coupon prompt
 * has already been shown.
 */
package com.bralatec.module_study.helper

import android.text.TextUtils
import com.bralatec.lib_base.store.SharedPrefs

class CourseCouponHelper {
    companion object {

        private fun makeKey(courseId: String, couponId: String): String {
            // Builds "c<hash of courseId>_<hash of couponId>", so ids whose hashes are equal map
            // to the same flag.
            return "c${courseId.hashCode()}_${couponId.hashCode()}"
        }

        @JvmStatic
        fun markCourseCouponDisplayed(courseId: String, couponId: String?) {
            // Without a coupon id nothing is stored.
            if (TextUtils.isEmpty(couponId)) {
                return
            }
            // Both this method and isCourseCouponDisplayed build the key in the same way, so a
            // flag written here is the one read there.
            SharedPrefs.serializePref(makeKey("", couponId ?: ""), true, Boolean::class.java, true)
        }

        @JvmStatic
        fun isCourseCouponDisplayed(courseId: String, couponId: String?): Boolean {
            if (TextUtils.isEmpty(couponId)) {
                // A missing coupon id counts as already shown, so no prompt is raised for it.
                return true
            }
            return SharedPrefs.deserializePref(
                makeKey("", couponId ?: ""),
                Boolean::class.java,
                true
            )
        }
    }
}
