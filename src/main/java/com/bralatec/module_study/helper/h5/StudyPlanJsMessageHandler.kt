/*
 * Handles the "study-plan-buy" bridge message after base handling. It passes the message's
 * "studyTargetId" to onBuyStudyPlan on the typed Callback, which must be set beforehand.
 */
package com.bralatec.module_study.helper.h5

/**
 * 学习计划相关 JS 方法处理类
 */
class StudyPlanJsMessageHandler(private val helper: CommonH5Helper): BaseH5JsMessageHandler(helper) {

    private var callback: Callback? = null

    override fun setCallback(callback: BaseCallback?) {
        super.setCallback(callback)
        // A BaseCallback that is not a Callback keeps the earlier typed callback.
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
                // This is null only when argsObj is null; a missing key gives "".
                val studyTargetId = msg.argsObj?.optString("studyTargetId")
                callback?.onBuyStudyPlan(studyTargetId)
            }
        }
    }

    interface Callback : BaseCallback {
        /**
         * 购买学习目标
         */
        fun onBuyStudyPlan(studyTargetId: String?)
    }

    companion object {
        private const val METHOD_BUY_COURSES = "study-plan-buy"

    }
}
