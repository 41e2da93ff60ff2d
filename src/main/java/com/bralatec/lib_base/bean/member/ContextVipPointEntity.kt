/*
 * An immutable value tying a subject and its id to a Long points value.
 */
package com.bralatec.lib_base.bean.member

data class ContextVipPointEntity(
    val subject: String,
    val subjectId: String,
    val points: Long){
}
