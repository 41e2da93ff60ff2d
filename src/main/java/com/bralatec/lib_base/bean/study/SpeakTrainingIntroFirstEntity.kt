/*
 * Groups intro text, two backgrounds, a teacher avatar and categories for speaking training.
 */
package com.bralatec.lib_base.bean.study

data class SpeakTrainingIntroFirstEntity(var bg: String?, var bg2: String?, var intro: String?, var teacherAvatar: String?, var categories: MutableList<SpeakTrainingCategoryEntity>?)
