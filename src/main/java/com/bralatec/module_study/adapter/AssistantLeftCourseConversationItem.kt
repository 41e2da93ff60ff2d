/*
 * Conversation item for the left-side course row, holding a course list and an avatar URL. Both
 * start as null, and the setters store the given references as they are.
 */
package com.bralatec.module_study.adapter

import com.bralatec.lib_base.bean.study.CourseEntity

class AssistantLeftCourseConversationItem : ConversationItem() {

    private var courses: List<CourseEntity>? = null

    private var avatarUrl: String? = null

    fun getCourses(): List<CourseEntity>? {
        return courses
    }

    fun setCourses(courses: List<CourseEntity>?) {
        this.courses = courses
    }


    fun getAvatarUrl(): String? {
        return avatarUrl
    }

    fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }
}
