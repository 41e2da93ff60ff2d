/*
 * Base state for an English test question: the last answer, the server's correctness flag and the
 * word under test. A question counts as tested once lastAnswer is non-empty. Subclasses override
 * the correctness and voice-token properties, which default to false and null.
 */
package com.bralatec.lib_base.bean.study

import android.text.TextUtils

import com.bralatec.lib_base.bean.base.BaseEntity

open class BaseEnglishTestEntity : BaseEntity() {
    var examId: String? = null

    /**
     * 答题解析
     */
    var answerExplain: String? = null

    /**
     * 单词意项
     */
    var wordMeaningString: String? = null

    var lastAnswer: String? = null
    open val isLastAnswerCorrect: Boolean
        get() = false

    /**
     * 服务器判断上一个答案是否正确
     */
    var lastAnswerCorrectNullable: Boolean? = null

    /**
     * 试题对应单词
     */
    var word: WordInterface? = null

    var wordString: String? = null

    /**
     * 测试单词的语音标识
     */
    open val wordTestVoiceToken: Any?
        get() = null

    open val isQuestionTested: Boolean
        get() = !TextUtils.isEmpty(lastAnswer)


    /**
     * A null id becomes an empty string.
     */
    val testQuestionId: String
        get() = id ?: ""

    /**
     * Uses headWord or word from a typed word object, else wordString; a null value gives an empty
     * string.
     */
    fun getTargetEnglishWord(): String {
        val word = word
        return if (word is EnglishWordEntity) {
            word.headWord ?: ""
        } else if (word is SimpleEnglishWordEntity) {
            word.word ?: ""
        } else {
            wordString ?: ""
        }
    }


}
