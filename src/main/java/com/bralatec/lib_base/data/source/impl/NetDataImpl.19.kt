package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.common.NullableDataResultEntity
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.member.VipCardRightsEntity
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantCategoryQuestions
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantInputAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.qa.AssistantRepoStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantSettingsEntity
import com.bralatec.lib_base.bean.quick.QuickStudyCategoryEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse
import java.util.ArrayList
import java.util.Collections

/**
 * Network-backed NetDataSource. Every method returns a cold Observable built with RxHttp, so no
 * request is sent until it is subscribed.
 */
class NetDataImpl : NetDataSource {

    override fun getQuickStudyCourseCategory(): Observable<List<QuickStudyCategoryEntity?>?> {
        // The network is tried first, and the cached copy is read only if that request fails.
        return RxHttp.get("plaza/courses/categories")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("subject", "QUICK_STUDY_ENGLISH")
            .asResponse()
    }

    override fun vipCardRecommend(): Observable<VipCardEntity?> {
        return RxHttp.get("home/vip-card/recommend").asResponse()
    }

    override fun getVipCardList(): Observable<List<VipCardEntity?>?> {
        return RxHttp.get("home/vip-card/list")
            .asResponse<List<VipCardEntity>>()
            .map { vipCardList -> vipCardList.forEach { it.initTime = System.currentTimeMillis() }; vipCardList }
    }

    override fun getVipCardRights(): Observable<VipCardRightsEntity?> {
        return RxHttp.get("home/vip-card/rights")
            .asResponse<VipCardRightsEntity>()
            .map { vipCardRightsEntity -> vipCardRightsEntity?.cards?.forEach { it.initTime = System.currentTimeMillis() }; vipCardRightsEntity }
    }

    override fun createVipCardOrder(vipCardId: String, source: Int, courseIds: List<String>): Observable<OrderDetailEntity?> {
        // The body is JSON, so courseIds goes out as an array; an empty list sends an empty array.
        return RxHttp.postJson("home/orders/vip-card/add")
            .add("vipCardId", vipCardId)
            .add("source", source)
            .add("courseIds", courseIds)
            .asResponse()
    }

    override fun requestSendCourseMessage(): Observable<Any?> {
        // The body is parsed only to confirm success and then dropped, so the stream emits true
        // rather than possibly null data, which RxJava cannot emit.
        return RxHttp.get("plaza/chat/send-message").asResponse<NullableDataResultEntity<Any>>().map<Any?> { true }
    }

    override fun getPortraitCourses(page: Int, size: Int, from: String?): Observable<List<CourseEntity?>?> {
        return RxHttp.get("plaza/courses/portrait")
            .add("page", page)
            .add("size", size)
            .add("from", from, !TextUtils.isEmpty(from))
            .asResponse()
    }

    override fun loadGptRepoQuestions(): Observable<AssistantRepoStarterEntity?> {
        // Asks for up to 100 modules with up to 100 questions each, so the repository lists the
        // whole catalogue, unlike the 4 by 10 starter request.
        return RxHttp.get("plaza/wiki/modules/gpt")
            .add("moduleSize", 100)
            .add("questionSize", 100)
            .asResponse<List<AssistantCategoryQuestions>>()
            .map { startersList ->
                val repoEntity = AssistantRepoStarterEntity()
                // Categories without an id fall back to their description
                startersList.forEach { questions ->
                    if (questions.id == null) {
                        questions.id = questions.desc
                    }
                }
                repoEntity.categoryQuestions = startersList
                repoEntity
            }
    }

    override fun loadGptRepoCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity?> {
        return RxHttp.get("plaza/wiki/modules/gpt/search")
            .add("keyword", keyword)
            .asResponse<NullableDataResultEntity<List<AssistantQuestionEntity>>>()
            .map {
                val questions = AssistantCandidateQuestionsEntity()
                // A missing data list becomes an empty list, and a present one is copied, so the
                // entity never shares the parsed response list.
                questions.questions = if (it.data == null) Collections.emptyList() else ArrayList(it.data)
                questions
            }
    }

    override fun getGptStarterData(): Observable<AssistantConversationStarterEntity?> {
        // Same endpoint as the repository load, but capped at 4 modules of 10 questions for the
        // conversation starter.
        return RxHttp.get("plaza/wiki/modules/gpt")
            .add("moduleSize", 4)
            .add("questionSize", 10)
            .asResponse<List<AssistantCategoryQuestions>>()
            .map {
                val starterEntity = AssistantConversationStarterEntity()
                it.forEach { questions ->
                    if (starterEntity.id == null) {
                        questions.id = questions.desc
                    }
                }
                starterEntity.categoryQuestions = it
                starterEntity
            }
    }

    override fun getAppAssistantStarterData(
        sessionId: String,
        initialModule: String
    ): Observable<AssistantConversationStarterEntity?> {
        val modulesObservable = RxHttp.get("plaza/wiki/modules")
            .add("sessionId", sessionId)
            .add("subject", initialModule)
            .asResponse<List<AssistantCategoryQuestions>>()
        val settingsObservable = RxHttp.get("plaza/wiki/settings")
            .add("sessionId", sessionId)
            .asResponse<AssistantSettingsEntity>()
        // zip pairs the first modules list with the first settings; the result fails if either
        // request fails and waits for both to answer.
        return Observable.zip(modulesObservable, settingsObservable, BiFunction { starters: List<AssistantCategoryQuestions>, settings: AssistantSettingsEntity ->
            val starterEntity = AssistantConversationStarterEntity()
            starters.forEach { questions ->
                if (starterEntity.id == null) {
                    questions.id = questions.desc
                }
            }
            starterEntity.categoryQuestions = starters
            // Only these three settings fields are carried onto the starter entity.
            starterEntity.recommendSearch = settings.recommendSearch
            starterEntity.defaultEmptyAnswer = settings.defaultEmptyAnswer
            starterEntity.greeting = settings.greeting
            starterEntity
        })
    }


    override fun getAppAssistantSettings(sessionId: String): Observable<AssistantSettingsEntity?> {
        return RxHttp.get("plaza/wiki/settings").add("sessionId", sessionId).asResponse()
    }

    override fun getAppAssistantCategoryQuestions(categoryId: String): Observable<List<AssistantQuestionAnswerEntity?>?> {
        return RxHttp.get("plaza/wiki/modules/questions")
            .add("subject", categoryId)
            .asResponse()
    }

    override fun getGptCategoryQuestions(categoryId: String): Observable<List<AssistantQuestionAnswerEntity?>?> {
        return RxHttp.get("plaza/wiki/modules/questions")
            .add("subject", categoryId)
            .asResponse()
    }

    override fun requestAssistantInputCommendedQuestions(
        questionText: String,
        sessionId: String
    ): Observable<AssistantInputAnswerEntity?> {
        return RxHttp.get("plaza/wiki/search")
            .add("sessionId", sessionId)
            .add("keyword", questionText)
            .asResponse<NullableDataResultEntity<List<AssistantQuestionEntity>>>()
            .map<AssistantInputAnswerEntity?> {
                val answerEntity = AssistantInputAnswerEntity()
                // As with the search above, null data yields an empty candidate list instead of
                // null.
                answerEntity.candidateQuestions = if (it.data == null) emptyList() else ArrayList(it.data)
                answerEntity
            }
    }

    override fun requestAssistantQuestionAnswer(
        questionId: String,
        sessionId: String
    ): Observable<AssistantQuestionAnswerEntity?> {
        return RxHttp.get("plaza/wiki/question/info")
            .add("id", questionId)
            .add("sessionId", sessionId)
            .asResponse()
    }

    override fun loadAssistantRepoQuestions(): Observable<AssistantRepoStarterEntity?> {
        return RxHttp.get("plaza/wiki/library")
            .asResponse<List<AssistantCategoryQuestions>>()
            .map { questions ->
                val repoEntity = AssistantRepoStarterEntity()
                // Categories without an id fall back to their description
                questions.forEach { category ->
                    if (category.id == null) {
                        category.id = category.desc
                    }
                }
                repoEntity.categoryQuestions = questions
                repoEntity
            }
    }
}
