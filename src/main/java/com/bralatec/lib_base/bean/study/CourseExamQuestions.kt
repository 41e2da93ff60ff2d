/*
 * Holds test questions with an exam end time that is -1 until set.
 */
package com.bralatec.lib_base.bean.study

class CourseExamQuestions {

    var questions: List<BaseEnglishTestEntity>? = null
    var examEndTime : Long = -1
}
