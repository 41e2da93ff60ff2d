package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.CommonWordQuestionEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.data.helper.EntityHelper
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Network-backed NetDataSource. All five word-question kinds share one endpoint and differ only in
 * the "type" field sent with the request.
 */
class NetDataImpl : NetDataSource {
  /**
   * lineIdOrTime is sent under the key "subSubjectId"; the request body carries no separate time
   * field.
   */
  override fun checkVideoLineFavStatus(lineIdOrTime: String, videoId: String): Observable<Boolean> {
    val isLiked = RxHttp.postJson(URL_LINE_LIKE_CHECK)
      .add("videoId", videoId)
      .add("subSubjectId", lineIdOrTime)
      .asResponse<Boolean>()

    return isLiked
  }

  companion object {
    private const val URL_LINE_LIKE_CHECK = "home/likes/lines/is-like"

    private const val URL_WORD_REVIEW_STATICS = "plaza/words/review/statistic"
    /**
     * Shared by the reading, listening, writing, picker and sentence-picker requests. The "type"
     * value selects which kind comes back.
     */
    private const val URL_WORD_QUESTION_QUESTIONS = "plaza/words/review/exam/questions"
    private const val URL_WORD_QUESTION_ANSWER = "plaza/words/review/exam/answer"
    private const val URL_WORD_QUESTION_TEST_INFO = "plaza/words/review/exam/info"
    private const val URL_WORD_RECOMMEND_COURSES = "plaza/word/courses/recommend"
  }

  override fun getWordReadingTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordReadingTestEntity>> {
    // Type codes used in this class: 1 listening, 2 word picker, 3 sentence picker, 4 reading, 5
    // writing.
    val readingType = 4
    // Only one filter is sent. A non-empty wordIds wins over date, and with neither the request
    // carries just the type.
    return if (wordIds != null && wordIds.isNotEmpty()) {
      RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
        .add("type", readingType)
        .add("wordIds", wordIds)
        .asResponse<List<CommonWordQuestionEntity>>()
    } else if (!date.isNullOrEmpty()) {
      RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
        .add("type", readingType)
        .add("date", date)
        .asResponse<List<CommonWordQuestionEntity>>()
    } else {
      RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
        .add("type", readingType)
        .asResponse<List<CommonWordQuestionEntity>>()
    }.map { toReadingTestEntities(it) }
  }

  private fun toReadingTestEntities(questions: List<CommonWordQuestionEntity>) : List<WordReadingTestEntity> {
    return questions.map {
      WordReadingTestEntity().let { readingTestEntity ->
        readingTestEntity.id = it.id
        // No empty-string default is applied here, unlike in the other mappers, so a missing
        // examId stays as received.
        readingTestEntity.examId = it.examId
        readingTestEntity.word = it.word
        // lastAnswer takes the response's "answer" field. The candidate list is not copied for
        // reading questions.
        readingTestEntity.lastAnswer = it.answer
        readingTestEntity.answerExplain = it.answerExplain

        readingTestEntity
      }
    }
  }

  override fun getWordListeningTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordListeningAndMeaningPickerTestEntity>> {
    val listeningType = 1
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", listeningType)

    // Same filter rule as the reading request: wordIds first, then date, otherwise type only.
    if (!wordIds.isNullOrEmpty()) {
      requester.add("wordIds", wordIds)
    } else if (!date.isNullOrEmpty()) {
      requester.add("date", date)
    }

    return requester.asResponse<List<CommonWordQuestionEntity>>()
      .map {
        toListeningTestEntities(it)
      }
  }

  private fun toListeningTestEntities(questions: List<CommonWordQuestionEntity>) : List<WordListeningAndMeaningPickerTestEntity> {
    return questions.map {
      WordListeningAndMeaningPickerTestEntity().also { entity ->
        entity.id = it.id
        entity.examId = it.examId ?: ""
        entity.word = it.word
        entity.answerCandidates = it.answers ?: emptyList()
        entity.lastAnswer = it.answer
        entity.answerExplain = it.answerExplain
        // This is -1 when answers is null or no candidate is marked correct. If several are
        // marked, the first wins.
        entity.correctIndex = it.answers?.indexOfFirst {answer -> answer.isCorrectAnswer } ?: -1
      }
    }
  }

  override fun getWordWritingTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordWritingTestEntity>> {
    val writingType = 5
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", writingType)

    // Same filter rule: wordIds first, then date, otherwise type only.
    if (!wordIds.isNullOrEmpty()) {
      requester.add("wordIds", wordIds)
    } else if (!date.isNullOrEmpty()) {
      requester.add("date", date)
    }

    return requester.asResponse<List<CommonWordQuestionEntity>>()
      .map {
        toWritingTestEntities(it)
      }
  }

  private fun toWritingTestEntities(questions: List<CommonWordQuestionEntity>) : List<WordWritingTestEntity> {
    return questions.map {
      WordWritingTestEntity().also { entity ->
        entity.id = it.id
        entity.examId = it.examId ?: ""
        entity.word = it.word
        entity.sentenceEn = it.title ?: ""
        entity.sentenceCn = it.titleCn ?: ""
        // The keyword is trimmed. The sentence-picker mapper keeps its keyword untrimmed.
        entity.keywordEn = (it.underlinedWord ?: "").trim()
        // A null translation is passed as "" so extraction always gets a string.
        entity.keywordsCn = EntityHelper.extractKeywords(it.underLineTranCn ?: "")
        entity.lastAnswer = it.answer
        entity.answerExplain = it.answerExplain
      }
    }
  }

  override fun getWordPickerTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordPickerTestEntity>> {
    val pickerType = 2
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", pickerType)

    // Same filter rule: wordIds first, then date, otherwise type only.
    if (!wordIds.isNullOrEmpty()) {
      requester.add("wordIds", wordIds)
    } else if (!date.isNullOrEmpty()) {
      requester.add("date", date)
    }

    return requester.asResponse<List<CommonWordQuestionEntity>>()
      .map {
        toPickerTestEntities(it)
      }
  }

  private fun toPickerTestEntities(questions: List<CommonWordQuestionEntity>) : List<WordPickerTestEntity> {
    return questions.map {
      WordPickerTestEntity().also { entity ->
        entity.id = it.id
        entity.examId = it.examId ?: ""
        entity.word = it.word
        entity.sentenceEn = it.title ?: ""
        entity.sentenceCn = it.titleCn ?: ""
        entity.keywordEn = (it.underlinedWord ?: "").trim()
        entity.keywordsCn = EntityHelper.extractKeywords(it.underLineTranCn ?: "")
        entity.answerCandidates = it.answers ?: emptyList()
        entity.lastAnswer = it.answer
        entity.answerExplain = it.answerExplain
        // This is -1 when answers is null or none is marked correct. answerCandidates is then
        // empty or has no correct entry.
        entity.correctIndex = it.answers?.indexOfFirst {answer -> answer.isCorrectAnswer } ?: -1
      }
    }
  }

  override fun getWordSentencePickerTestQuestions(wordIds: List<String>?, date: String?): Observable<List<SentenceMeaningPickerTestEntity>> {
    val sentencePickerType = 3
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", sentencePickerType)

    // Same filter rule: wordIds first, then date, otherwise type only.
    if (!wordIds.isNullOrEmpty()) {
      requester.add("wordIds", wordIds)
    } else if (!date.isNullOrEmpty()) {
      requester.add("date", date)
    }

    return requester.asResponse<List<CommonWordQuestionEntity>>()
      .map {
        toSentencePickerTestEntities(it)
      }
  }

  private fun toSentencePickerTestEntities(questions: List<CommonWordQuestionEntity>) : List<SentenceMeaningPickerTestEntity> {
    return questions.map {
      SentenceMeaningPickerTestEntity().also { entity ->
        entity.id = it.id
        entity.examId = it.examId ?: ""
        entity.word = it.word
        entity.sentence = it.title ?: ""
        // This keyword is not trimmed, unlike keywordEn in the writing and picker mappers.
        entity.sentenceKeyword = it.underlinedWord ?: ""
        entity.answerCandidates = it.answers ?: emptyList()
        entity.lastAnswer = it.answer
        entity.answerExplain = it.answerExplain
        // This is -1 when answers is null or none is marked correct.
        entity.correctIndex = it.answers?.indexOfFirst {answer -> answer.isCorrectAnswer } ?: -1
      }
    }

  }

  /**
   * All three values go into the JSON body as given, with no emptiness check.
   */
  override fun submitWordTestQuestionAnswer(answer: String, examId: String, questionId: String): Observable<WordTestResultEntity> {
    return RxHttp.postJson(URL_WORD_QUESTION_ANSWER)
      .add("answer", answer)
      .add("examId", examId)
      .add("questionId", questionId)
      .asResponse<WordTestResultEntity>()
  }

  override fun getSingleWordTestStatics(examId: String, province: String?, city: String?, area: String?): Observable<SingleWordTestStaticsEntity> {
    val param = RxHttp.get(URL_WORD_QUESTION_TEST_INFO)
      .add("examId", examId)
    // Each location field is sent only when non-null and non-empty, so "" behaves the same as
    // null.
    if (!province.isNullOrEmpty()) {
      param.add("province", province)
    }
    if (!city.isNullOrEmpty()) {
      param.add("city", city)
    }
    if (!area.isNullOrEmpty()) {
      param.add("area", area)
    }
    return param
      .asResponse<SingleWordTestStaticsEntity>()
  }


  override fun getWordReviewStatics(): Observable<List<WordReviewStaticsEntity>> {
    return RxHttp.get(URL_WORD_REVIEW_STATICS)
      .asResponse<List<WordReviewStaticsEntity>>()
  }

  /**
   * page and size are passed unchanged as query parameters, with no range check.
   */
  override fun getWordRecommendedCourses(page: Int, size: Int): Observable<List<CourseEntity>>  {
    return RxHttp.get(URL_WORD_RECOMMEND_COURSES)
      .add("page", page)
      .add("size", size)
      .asResponse<List<CourseEntity>>()
  }

}
