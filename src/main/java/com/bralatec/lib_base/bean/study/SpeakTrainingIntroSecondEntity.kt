/*
 * Holds a single background, intro text, a teacher avatar and comment strings, with no categories.
 */
package com.bralatec.lib_base.bean.study

data class SpeakTrainingIntroSecondEntity(var bg: String?, var intro: String?, var teacherAvatar: String?, var comments: MutableList<String>?)
