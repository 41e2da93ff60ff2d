package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.common.NullableDataResultEntity
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.CommonExamQuestionsWrapperEntity
import com.bralatec.lib_base.bean.study.CommonWordQuestionEntity
import com.bralatec.lib_base.bean.study.CourseExamQuestions
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity
import com.bralatec.lib_base.bean.study.EnglishLevelTestResultEntity
import com.bralatec.lib_base.bean.study.OralTranslationTestEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.data.helper.EntityHelper
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import java.util.Collections
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Network-backed NetDataSource built on RxHttp. Besides plain fetches, it turns the server's
 * generic question records into the typed test entities the study screens use.
 */
class NetDataImpl : NetDataSource {

    override fun loadAssistantQuestionCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity> {
        // Only sessionId and keyword are sent. The page and size arguments are accepted but never
        // added to the request.
        return RxHttp
            .get("plaza/wiki/search")
            .add("sessionId", sessionId)
            .add("keyword", keyword)
            .asResponse<NullableDataResultEntity<List<AssistantQuestionEntity>>>()
            .map { listWrapper ->
                val entity = AssistantCandidateQuestionsEntity()
                // A null data payload becomes an empty list, so callers never get null questions.
                // A non-null payload is copied into a new ArrayList.
                entity.questions =
                    if (listWrapper.data == null) Collections.emptyList() else ArrayList(listWrapper.data!!)
                entity
            }
    }

    override fun postAssistantFeedback(
        sessionId: String, questionId: String, solved: Boolean
    ): Observable<Any> {
        return RxHttp
            .postJson("plaza/wiki/feedback")
            .add("resolve", solved)
            .add("sessionId", sessionId)
            .add("questionId", questionId)
            .asResponse<NullableDataResultEntity<Any>>()
            .map<Any> { true }
    }

    override fun getEnglishLevelTestResult(examId: String): Observable<EnglishLevelTestResultEntity> {
        return RxHttp.get("plaza/words/level/exam/info")
            .add("examId", examId)
            .asResponse<EnglishLevelTestResultEntity>()
    }

    override fun getEnglishLevelTestQuestions(studyTargetId: String?): Observable<List<BaseEnglishTestEntity>> {
        // Exactly one of the two parameters is sent. A non-empty studyTargetId is sent by itself;
        // a null or empty one is replaced by selfTest=1.
        return RxHttp.postJson("plaza/words/review/exam/questions")
            .add("studyTargetId", studyTargetId, !TextUtils.isEmpty(studyTargetId))
            .add("selfTest", 1, TextUtils.isEmpty(studyTargetId))
            .asResponse<List<CommonWordQuestionEntity>>()
            .map { list ->
                val filtered = mutableListOf<CommonWordQuestionEntity>()
                // Only types 6, 7 and 8 are kept, in server order. Any other type is dropped
                // silently, so the result can be shorter than the response, or empty.
                list.forEach question@{ question ->
                    val accept = question.type == 6 ||
                            question.type == 7 ||
                            question.type == 8
                    if (accept) {
                        filtered.add(question)
                    }
                }

                // After filtering, the else branch only ever receives type 8.
                filtered.map { entityForTransforming ->
                    when (entityForTransforming.type) {
                        6 -> {
                            val targetQuestion = WordListeningAndMeaningPickerTestEntity()
                            targetQuestion.id = entityForTransforming.id
                            targetQuestion.examId = entityForTransforming.examId ?: ""
                            // A null word passes through. A non-null word that does not implement
                            // WordInterface throws ClassCastException, which fails the whole
                            // Observable.
                            targetQuestion.word = entityForTransforming.word as WordInterface?
                            targetQuestion.wordString = entityForTransforming.title ?: ""
                            targetQuestion.answerCandidates =
                                entityForTransforming.answers ?: Collections.emptyList()
                            targetQuestion.lastAnswer =
                                entityForTransforming.answer
                            targetQuestion.answerExplain =
                                entityForTransforming.answerExplain
                            // Stays -1 when answers is null, empty, or has no answer marked
                            // correct. Otherwise it is the index of the first correct answer: for
                            // [wrong, correct, correct] it is 1.
                            var correctIndex = -1
                            entityForTransforming.answers?.let { list ->
                                for (i in list.indices) {
                                    val answer = list[i]
                                    if (answer.isCorrectAnswer) {
                                        correctIndex = i
                                        break
                                    }
                                }
                            }
                            targetQuestion.correctIndex = correctIndex
                            targetQuestion
                        }

                        7 -> {
                            val targetQuestion = WordReadingTestEntity()
                            targetQuestion.id = entityForTransforming.id
                            targetQuestion.examId = entityForTransforming.examId ?: ""
                            targetQuestion.word = entityForTransforming.word as WordInterface?
                            targetQuestion.wordString = entityForTransforming.title ?: ""
                            targetQuestion.wordMeaningString = entityForTransforming.titleCn ?: ""
                            targetQuestion.lastAnswer =
                                entityForTransforming.answer
                            targetQuestion.answerExplain =
                                entityForTransforming.answerExplain
                            targetQuestion
                        }

                        else -> {
                            val targetQuestion = OralTranslationTestEntity()
                            targetQuestion.id = entityForTransforming.id
                            // Unlike the branches for types 6 and 7, examId is copied without the
                            // "" fallback.
                            targetQuestion.examId = entityForTransforming.examId
                            targetQuestion.word = entityForTransforming.word as WordInterface?
                            targetQuestion.lastAnswer =
                                entityForTransforming.answer
                            targetQuestion.answerExplain =
                                entityForTransforming.answerExplain
                            targetQuestion.chineseSentence =
                                entityForTransforming.title ?: ""
                            targetQuestion.englishSentence =
                                entityForTransforming.titleCn ?: ""
                            targetQuestion
                        }
                    }

                }
            }
    }

    /**
     * Passthrough: the response body is deserialized directly, with no mapping.
     */
    override fun getEnglishExamResult(examId: String): Observable<EnglishExamResultStaticsEntity> {
        return RxHttp.get("plaza/courses/exam/info")
            .add("examId", examId)
            .asResponse<EnglishExamResultStaticsEntity>()
    }

    override fun getEnglishExamQuestionsAndResult(
        courseId: String,
        examId: String
    ): Observable<CourseExamQuestions> {

        // This uses the same endpoint as getEnglishExamQuestions, but adds examId. The request and
        // response shapes are otherwise identical.
        return RxHttp.postJson("plaza/courses/exam/questions")
            .add("courseId", courseId)
            .add("examId", examId)
            .asResponse<CommonExamQuestionsWrapperEntity>()
            .map {
                val transformed = CourseExamQuestions()
                // The end time is copied unchanged. A missing questions list is mapped to an empty
                // result rather than an error.
                transformed.examEndTime = it.endTime
                transformed.questions =
                    transformEnglishExamQuestions(it.questions ?: Collections.emptyList(), true)

                transformed
            }
    }

    override fun getEnglishExamQuestions(courseId: String): Observable<CourseExamQuestions> {
        return RxHttp.postJson("plaza/courses/exam/questions")
            .add("courseId", courseId)
            .asResponse<CommonExamQuestionsWrapperEntity>()
            .map {
                val transformed = CourseExamQuestions()
                transformed.examEndTime = it.endTime
                transformed.questions =
                    transformEnglishExamQuestions(it.questions ?: Collections.emptyList(), false)

                transformed
            }
    }

    /**
     * Maps exam questions of types 2, 3 and 5 to typed entities and keeps their server order.
     * Records of any other type are dropped.
     */
    private fun transformEnglishExamQuestions(
        questions: List<CommonWordQuestionEntity>,
        isExamResult: Boolean
    ): List<BaseEnglishTestEntity> {

        val filtered = mutableListOf<CommonWordQuestionEntity>()
        questions.forEach question@{ question ->
            val accept = question.type == 5 ||
                    question.type == 3 ||
                    question.type == 2
            if (accept) {
                filtered.add(question)
            }
        }

        // After filtering, the else branch only ever receives type 5.
        return filtered.map { entityForTransforming ->
            when (entityForTransforming.type) {
                2 -> {
                    val targetQuestion = WordPickerTestEntity()
                    targetQuestion.id = entityForTransforming.id
                    targetQuestion.examId = entityForTransforming.examId ?: ""
                    targetQuestion.word = entityForTransforming.word as WordInterface?
                    targetQuestion.sentenceEn = entityForTransforming.title ?: ""
                    targetQuestion.sentenceCn = entityForTransforming.titleCn ?: ""
                    // Surrounding whitespace is removed from the underlined word before it is
                    // stored. A null underlined word becomes "".
                    targetQuestion.keywordEn = entityForTransforming.underlinedWord?.trim() ?: ""
                    // A null Chinese translation is passed as "" so that extractKeywords always
                    // gets a non-null string.
                    targetQuestion.keywordsCn =
                        EntityHelper.extractKeywords(entityForTransforming.underLineTranCn ?: "")

                    targetQuestion.answerCandidates =
                        entityForTransforming.answers ?: Collections.emptyList()
                    targetQuestion.lastAnswer =
                        entityForTransforming.answer
                    // answerRight is kept nullable on purpose. A question that was never graded
                    // stays null instead of being turned into false.
                    targetQuestion.lastAnswerCorrectNullable =
                        entityForTransforming.answerRight
                    targetQuestion.answerExplain =
                        entityForTransforming.answerExplain
                    // This follows the same rule as the listening question: -1 when there is no
                    // correct candidate, otherwise the first correct index.
                    var correctIndex = -1
                    entityForTransforming.answers?.let { list ->
                        for (i in list.indices) {
                            val answer = list[i]
                            if (answer.isCorrectAnswer) {
                                correctIndex = i
                                break
                            }
                        }
                    }
                    targetQuestion.correctIndex = correctIndex
                    targetQuestion
                }

                3 -> {
                    val targetQuestion = SentenceMeaningPickerTestEntity()
                    targetQuestion.id = entityForTransforming.id
                    targetQuestion.examId = entityForTransforming.examId ?: ""
                    targetQuestion.word = entityForTransforming.word as WordInterface?
                    targetQuestion.sentence = entityForTransforming.title ?: ""
                    targetQuestion.sentenceKeyword =
                        entityForTransforming.underlinedWord?.trim() ?: ""
                    targetQuestion.answerCandidates =
                        entityForTransforming.answers ?: Collections.emptyList()
                    targetQuestion.lastAnswer =
                        entityForTransforming.answer
                    targetQuestion.lastAnswerCorrectNullable =
                        entityForTransforming.answerRight
                    targetQuestion.answerExplain =
                        entityForTransforming.answerExplain
                    // The same first-correct-index rule applies here. A list with no correct
                    // candidate leaves correctIndex at -1.
                    var correctIndex = -1
                    entityForTransforming.answers?.let { list ->
                        for (i in list.indices) {
                            val answer = list[i]
                            if (answer.isCorrectAnswer) {
                                correctIndex = i
                                break
                            }
                        }
                    }
                    targetQuestion.correctIndex = correctIndex
                    targetQuestion
                }

                else -> {
                    val targetQuestion = WordWritingTestEntity()
                    targetQuestion.id = entityForTransforming.id
                    // As with type 8 above, examId is copied here without the "" fallback.
                    targetQuestion.examId = entityForTransforming.examId
                    targetQuestion.word = entityForTransforming.word as WordInterface?
                    targetQuestion.sentenceEn =
                        entityForTransforming.title ?: ""
                    targetQuestion.sentenceCn =
                        entityForTransforming.titleCn ?: ""
                    targetQuestion.keywordEn =
                        entityForTransforming.underlinedWord?.trim() ?: ""
                    // A written answer has no candidates, so this branch sets no answerCandidates
                    // or correctIndex. Only the keyword fields are derived.
                    targetQuestion.keywordsCn =
                        EntityHelper.extractKeywords(entityForTransforming.underLineTranCn ?: "")

                    targetQuestion.lastAnswer =
                        entityForTransforming.answer
                    targetQuestion.lastAnswerCorrectNullable =
                        entityForTransforming.answerRight
                    targetQuestion.answerExplain =
                        entityForTransforming.answerExplain

                    targetQuestion
                }
            }
        }
    }

}
