/*
 * Declares the taps a conversation list reports to its host: course, feedback, error retry, video,
 * image, suggested question and the assistant repository. Only the feedback and retry callbacks
 * return a Boolean.
 */
package com.bralatec.module_study.adapter

import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.study.CourseEntity

interface ConversationCallback {

    fun onCourseClick(pos: Int, course: CourseEntity)

    fun onConversationFeedbackClick(pos: Int, item: AssistantEchoConversationItem, action: Int): Boolean

    fun onConversationErrorRetryClick(pos: Int, item: AssistantLeftLoadingConversationItem): Boolean

    fun onLeftVideoClick(pos: Int, item: AssistantLeftVideoConversationItem)

    fun onAssistantRepoClick()

    fun onQuestionClick(question: AssistantQuestionEntity)

    fun onLeftImageClick(pos: Int, imageUrl: String)
}
