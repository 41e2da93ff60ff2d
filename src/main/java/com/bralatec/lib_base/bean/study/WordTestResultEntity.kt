/*
 * Records one answered test question for Gson: the exam, question and word ids, the answer,
 * whether it was right, the run of consecutive wrong answers and an attached course.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class WordTestResultEntity : BaseEntity {

    constructor()

    /**
     * Property initializers run before this body, so these assignments replace the defaults
     * declared below.
     */
    constructor(examId: String?, questionId: String?, wordId: String?, answer: String?, isCorrect: Boolean, inCorrectCount: Int, adCourse: CourseEntity?) {
        this.examId = examId
        this.questionId = questionId
        this.wordId = wordId
        this.answer = answer
        this.isCorrect = isCorrect
        this.inCorrectCount = inCorrectCount
        this.adCourse = adCourse
    }

    /**
     * Gives the same result as the full constructor with 0 consecutive wrong answers and no
     * course.
     */
    constructor(examId: String?, questionId: String?, wordId: String?, answer: String?, isCorrect: Boolean) {
        this.examId = examId
        this.questionId = questionId
        this.wordId = wordId
        this.answer = answer
        this.isCorrect = isCorrect
        inCorrectCount = 0
        adCourse = null
    }

    var isSynthetic = false

    @SerializedName(value = "examId")
    var examId: String? = null

    @SerializedName(value = "questionId")
    var questionId: String? = null

    @SerializedName(value = "wordId")
    var wordId: String? = null

    @SerializedName(value = "answer")
    var answer: String? = null

    @SerializedName(value = "right")
    var isCorrect: Boolean = false

    @SerializedName(value = "continueWrongTimes")
    var inCorrectCount: Int = 0

    /**
     * When parsing, the value is taken from either "courseDocument" or "course"; when writing, it
     * is always written as "courseDocument".
     */
    @SerializedName(value = "courseDocument", alternate = ["course"])
    var adCourse: CourseEntity? = null
}
