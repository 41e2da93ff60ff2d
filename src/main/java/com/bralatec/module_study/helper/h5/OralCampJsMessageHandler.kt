/*
 * Extends the base handler with three page methods: entering study mode, buying courses and
 * opening a course detail. Each one maps to a method of this handler's own Callback.
 */
package com.bralatec.module_study.helper.h5

class OralCampJsMessageHandler(private var helper: CommonH5Helper) : BaseH5JsMessageHandler(helper) {

    companion object {
        private const val METHOD_APP_STUDY = "app-study"
        private const val METHOD_BUY_COURSES = "oral-camp-buy"
        private const val METHOD_VIEW_COURSE = "oral-camp-course-detail"
    }

    interface Callback : BaseH5JsMessageHandler.BaseCallback {

        /**
         * 购买课程
         */
        fun onBuyCourses(courseIds:List<String>, couponId:String?)

        /**
         * 查看课程
         */
        fun onViewCourseDetail(course:String)

        /**
         * 进去学习模式
         */
        fun onNavigateStudyScreen()
    }

    private var callback: Callback? = null

    /**
     * Keeps the typed callback only when the given one implements Callback; otherwise the previous
     * typed callback stays while the base class gets the new one.
     */
    override fun setCallback(callback: BaseH5JsMessageHandler.BaseCallback?) {
        super.setCallback(callback)
        if (callback is Callback) {
            this.callback = callback
        }
    }

    fun setCallback(callback: Callback) {
        super.setCallback(callback)
        this.callback = callback
    }

    /**
     * Runs the base handling first, then matches the method name; a null method or an unknown name
     * does nothing further.
     */
    override fun handleMessageReceived(msg: JsMessage) {
        super.handleMessageReceived(msg)

        val method = msg.method ?: return
        when (method) {
            METHOD_APP_STUDY -> {
                callback?.onNavigateStudyScreen()
            }

            METHOD_BUY_COURSES -> {
                // Every array element is read as a string, so
                // {"course_ids":["a","b"],"coupon_id":"c"} gives [a, b] and c. A missing coupon_id
                // gives an empty string, and an empty or missing array means no callback.
                val courses = msg.argsObj?.optJSONArray("course_ids")
                val couponId = msg.argsObj?.optString("coupon_id")
                val courseIds = ArrayList<String>()
                courses?.let {
                    for (i in 0 until it.length()) {
                        val course = it.optString(i)
                        courseIds.add(course)
                    }
                }

                if (courseIds.isNotEmpty()) {
                    callback?.onBuyCourses(courseIds, couponId)
                }
            }

            METHOD_VIEW_COURSE -> {
                // optString returns an empty string for a missing key, so course is null only when
                // argsObj is null, and an empty id still reaches the callback.
                val course = msg.argsObj?.optString("course_id")
                if (course != null) {
                    callback?.onViewCourseDetail(course)
                }
            }
        }
    }
}
