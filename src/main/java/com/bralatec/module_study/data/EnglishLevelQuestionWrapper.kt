/*
 * Wraps one English test question with an id and maps the question's concrete type to an integer
 * type code, with separate code sets for exams and for level tests.
 */
package com.bralatec.module_study.data

import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.OralTranslationTestEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity

class EnglishLevelQuestionWrapper {
    companion object {
        const val QUESTION_TYPE_WORD_MEANING_PICKER = 11
        const val QUESTION_TYPE_WORD_READING = 12
        const val QUESTION_TYPE_SENTENCE_ORAL_TRANSLATION = 14

        const val EXAM_QUESTION_TYPE_WORD_PICKER = 111
        const val EXAM_QUESTION_TYPE_SENTENCE_PICKER = 112
        const val EXAM_QUESTION_TYPE_WRITING = 114
    }

    var question: BaseEnglishTestEntity? = null
    var id: String? = null

    /**
     * Exam code by question subtype: writing gives 114, word picker 111 and sentence picker 112. A
     * null question or any other type gives -1.
     */
    fun getQuestionTypeForExam():Int {
        return when {
            question is WordWritingTestEntity -> EXAM_QUESTION_TYPE_WRITING
            question is WordPickerTestEntity -> EXAM_QUESTION_TYPE_WORD_PICKER
            question is SentenceMeaningPickerTestEntity -> EXAM_QUESTION_TYPE_SENTENCE_PICKER
            else -> -1
        }
    }
    /**
     * Level-test code: word reading gives 12, listening meaning picker 11 and oral translation 14;
     * any other type, null included, gives -1.
     */
    fun getQuestionTypeForLevelTest():Int {
        return when {
            question is WordReadingTestEntity -> QUESTION_TYPE_WORD_READING
            question is WordListeningAndMeaningPickerTestEntity -> QUESTION_TYPE_WORD_MEANING_PICKER
            question is OralTranslationTestEntity -> QUESTION_TYPE_SENTENCE_ORAL_TRANSLATION
            else -> -1
        }
    }
}
