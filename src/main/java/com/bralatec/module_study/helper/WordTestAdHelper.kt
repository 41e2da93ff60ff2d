/*
 * Shows a course promotion as a popup near the top of an activity, and sends a tap on its card or
 * action button to that course's detail page. One static call inflates the layout and fills in the
 * name, label text and cover. It then builds and shows a popup that ignores outside touches. After
 * that it wires three click paths, a timed auto-dismiss and a cleanup for when the window
 * detaches, and records a tracking event for the course. Every close path calls dismiss on the
 * same popup instance.
 */
package com.bralatec.module_study.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.popup.SmartPopupWindow
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_study.R

class WordTestAdHelper {

    companion object {

        @JvmStatic
        fun showWordAdPopup(context: Activity, course: CourseEntity) {
            val popupContentView: View =
                context.layoutInflater.inflate(R.layout.study_word_test_popup, null)

            val cardView = popupContentView.findViewById<View>(R.id.card_view)
            val courseName = popupContentView.findViewById<TextView>(R.id.tv_course_name)
            val courseTagText = popupContentView.findViewById<TextView>(R.id.iv_course_label)
            val coverUrl = popupContentView.findViewById<ImageView>(R.id.iv_course_cover)

            val ivAdClose = popupContentView.findViewById<ImageView>(R.id.iv_title_close)
            val tvCourseAction = popupContentView.findViewById<View>(R.id.tv_course_action_go)

            // Long course names are cut to two lines, ending in an ellipsis.
            courseName.maxLines = 2
            courseName.ellipsize = TextUtils.TruncateAt.END

            courseName.text = course.name
            courseTagText.text = course.labelsText

            // The same placeholder image is passed for all three image slots.
            coverUrl.load(
                course.cover,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                true
            )

           val popupWindow: SmartPopupWindow = SmartPopupWindow.Builder
                .build(context, popupContentView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimationTopInOut)
                .setOutsideTouchDismiss(false)
                .setTouchCallback(object : SmartPopupWindow.TouchCallback {
                    override fun onTouch(pw: PopupWindow?, isTouchOutside: Boolean) {

                    }
                }).setAlpha(0.85f)
                .createPopupWindow()

            // The 105 dp offset is converted to pixels for the current screen, for example 210 px
            // at a density of 2.0. The popup is placed that far below the top of the decor view.
            val offsetY = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                105f,
                context.resources.displayMetrics
            ).toInt()

            popupWindow.showAtLocation(context.window.decorView, Gravity.TOP, 0, offsetY)
            ivAdClose.setOnClickListener {
                popupWindow.dismiss()
            }
            // The action button and the card both dismiss the popup first, then open the course
            // detail page with the same arguments.
            tvCourseAction.setOnClickListener {
                popupWindow.dismiss()

                RouterStudy.navigateCourseDetailPage(
                    course.id, 47, false
                )
            }

            cardView.setOnClickListener {
                popupWindow.dismiss()
                RouterStudy.navigateCourseDetailPage(
                    course.id, 47, false
                )
            }

            // Auto-dismiss the popup after a short delay
            val handler = Handler(Looper.getMainLooper())
            // The isShowing check keeps the timer from dismissing a popup that a tap has already
            // closed.
            val autoDismiss = Runnable {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
            // The delay is in milliseconds, so the popup stays for four seconds unless it is
            // closed earlier.
            handler.postDelayed(autoDismiss, 4000)

            // Close the popup and drop the timer when the activity window goes away.
            context.window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                // The listener removes itself on the first detach. The pending auto-dismiss is
                // cancelled so it cannot run after the activity window is gone.
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    handler.removeCallbacks(autoDismiss)
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
            })

            // The event is sent once each time the popup is shown, right after setup, with the
            // course id attached.
            StatManager.getInstance(context.applicationContext).trackEvent(
                "HH-4-6",
                true,
                "",
                "COURSE",
                course.id
            )
        }
    }
}
