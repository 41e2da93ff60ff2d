/*
 * Routes two web-page bridge messages to native code. After the base handler has seen each
 * message, "quick-study-buy" becomes an onBuyCourses call and "quick-study-course-detail" becomes
 * an onViewCourseDetail call. A typed Callback must be set first; if it is not, these messages do
 * nothing here.
 */
package com.bralatec.module_study.helper.h5

/**
 * 速学相关 JS 方法处理类
 */
class QuickStudyJsMessageHandler(private val helper: CommonH5Helper): BaseH5JsMessageHandler(helper) {

    /**
     * Kept apart from the base callback so the specific methods can be called without a cast.
     */
    private var callback: Callback? = null

    override fun setCallback(callback: BaseCallback?) {
        super.setCallback(callback)
        // A BaseCallback that is not a Callback leaves any earlier typed callback in place.
        if (callback is Callback) {
            this.callback = callback
        }
    }

    fun setCallback(callback: Callback?) {
        super.setCallback(callback)
        this.callback = callback
    }

    override fun handleMessageReceived(msg: JsMessage) {
        super.handleMessageReceived(msg)
        when(msg.method) {
            METHOD_BUY_COURSES -> {
                val coursesJsArray = msg.argsObj?.optJSONArray("course_ids")
                // This is null only when argsObj is null; a missing key gives "".
                val couponId = msg.argsObj?.optString("coupon_id")

                val courseIds = mutableListOf<String>()
                // A missing "course_ids" gives an empty list, and onBuyCourses is still called.
                if (coursesJsArray != null) {
                    val count = coursesJsArray.length()
                    for (i in 0 until count) {
                        // Each element is turned into a string, so a numeric 12 becomes "12".
                        val courseId = coursesJsArray.optString(i)
                        courseIds.add(courseId)
                    }
                }

                callback?.onBuyCourses(courseIds, couponId)
            }
            VIEW_COURSE_DETAIL -> {
                val id = msg.argsObj?.optString("course_id")
                // This is null only when argsObj is null; a missing "course_id" still passes ""
                // on.
                if (id != null) {
                    callback?.onViewCourseDetail(id)
                }
            }
        }
    }

    interface Callback : BaseCallback {
        /**
         * 购买课程
         */
        fun onBuyCourses(courseIds: List<String>, couponId: String?)

        fun onViewCourseDetail(course: String)
    }

    companion object {
        private const val METHOD_BUY_COURSES = "quick-study-buy"
        private const val VIEW_COURSE_DETAIL = "quick-study-course-detail"
    }
}
