/*
 * Shows or removes a single promotion dialog in an activity, found through a tag that both methods
 * share. Showing does nothing when the same ad for the same host course is already up, and
 * otherwise replaces any fragment under that tag. Hiding removes only a dialog that belongs to a
 * different host course.
 */
package com.bralatec.module_study.helper

import androidx.appcompat.app.AppCompatActivity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.module_study.dialog.PromotionCourseDialog

class CoursePromotionHelper {
    interface OnCourseClickListener {
        fun onCourseClick(course: CourseAdContainerEntity)
    }

    companion object {
        @JvmStatic
        fun showAdCourseDialog(
            activity: AppCompatActivity,
            hostCourseId: String,
            ad: CourseAdContainerEntity,
            from: String,
            isPortraitCourse: Boolean,
            callback: OnCourseClickListener?
        ) {
            val manager = activity.supportFragmentManager
            val tag = PromotionCourseDialog::class.simpleName
            val fragment = manager.findFragmentByTag(tag)
            // The ad is compared with ==, so equality decides whether an existing dialog counts as
            // the same one.
            if (fragment is PromotionCourseDialog && fragment.ad == ad && fragment.hostId == hostCourseId) {
                return
            } else if (fragment != null) {
                // Removing synchronously clears the tag before showNow adds the new dialog, so the
                // new one is not added beside the old.
                manager.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
            val dialog = PromotionCourseDialog(hostCourseId, ad, from, isPortraitCourse, -1)
            dialog.setOnCloseListener {

            }
            dialog.setOnCourseClickListener {
                callback?.onCourseClick(ad)
            }
            dialog.showNow(manager, tag)
        }

        @JvmStatic
        fun tryHideAdCourseDialog(activity: AppCompatActivity, hostCourseId: String) {
            val manager = activity.supportFragmentManager
            val tag = PromotionCourseDialog::class.simpleName
            val fragment = manager.findFragmentByTag(tag)
            val dialog = if (fragment is PromotionCourseDialog) {
                // A dialog for this host is kept; only one shown for another host is removed.
                if (fragment.hostId == hostCourseId) {
                    return
                } else {
                    fragment
                }
            } else {
                null
            }
            if (dialog != null) {
                manager.beginTransaction()
                    .remove(dialog)
                    .commitNowAllowingStateLoss()
            }
        }
    }
}
