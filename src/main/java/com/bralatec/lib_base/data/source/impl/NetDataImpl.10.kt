package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.base.TopicEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity
import com.bralatec.lib_base.bean.msic.ReportRespEntity
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.TeacherEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asClass
import rxhttp.wrapper.param.asResponse

/**
 * Each method builds one RxHttp request. Each request is sent only when the returned Observable is
 * subscribed, and it is sent again on every subscription.
 */
class NetDataImpl : NetDataSource {
    override fun switchWordStudyPlan(planId: String): Observable<String> {
        val p = RxHttp.postJson("plaza/words/plans/change")
        p.add("planId", planId)

        return p
            .asResponse<String>()
    }

    override fun deleteWordStudyPlan(planId: String): Observable<String> {
        val p = RxHttp.postJson("plaza/words/plans/delete")
        p.add("planId", planId)

        return p.asResponse<String>()
    }

    override fun postShareRecord(channel: Int, deviceId: String, subject: String, subjectId: String, subtitleId: String, userId: Long): Observable<ShareRecordRespEntity> {
        val p = RxHttp.postJson("plaza/share-record/add")

        p.add("channel", channel)
        p.add("deviceId", deviceId)
        p.add("subject", subject)
        p.add("subjectId", subjectId)
        p.add("subtitleId", subtitleId)
        p.add("userId", userId)

        return p
            .asResponse<ShareRecordRespEntity>()
    }

    override fun report(content: String, cosUris: List<String>, reason: String, subject: String,
                        subjectId: String, subjectSummary: String?): Observable<ReportRespEntity> {
        val p = RxHttp.postJson("plaza/accusations/add")

        p.add("content", content)
        p.add("cosUris", cosUris)
        p.add("reason", reason)
        p.add("subject", subject)
        p.add("subjectId", subjectId)
        // A null summary is sent as an empty string, so the request body always carries the
        // subjectSummary key.
        if (subjectSummary != null) {
            p.add("subjectSummary", subjectSummary)
        } else {
            p.add("subjectSummary", "")
        }

        return p
            .asResponse<ReportRespEntity>()
    }

    /**
     * The page size is fixed at 10, so a page with fewer than 10 items can be read as the last
     * one.
     */
    override fun getMyFollowDynamicList(page: Int): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("/snippets/westernFanList")
            .add("page", page)
            .add("size", 10)

            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    /**
     * This hits the same endpoint as getVlogDetail but bypasses the cache. A detail opened here
     * therefore always reflects the server's current state.
     */
    override fun getDynamicDetail(dynamicId: String): Observable<CommonMomentWrapperEntity> {
        return RxHttp.get("/plaza/moments/info")
            .setCacheMode(CacheMode.ONLY_NETWORK) //强制远端刷新
            .add("id", dynamicId)
            .asResponse<CommonMomentWrapperEntity>()
    }

    /**
     * This uses the same path as getDynamicDetail, but with the default cache mode and a different
     * result type.
     */
    override fun getVlogDetail(id: String): Observable<DynamicDetailWrapperEntity> {
        return RxHttp.get("/plaza/moments/info")
            .add("id", id)
            .asResponse<DynamicDetailWrapperEntity>()
    }

    /**
     * The like and unlike requests share one body shape; only the path differs.
     */
    override fun markMomentLikeOrCancel(isLike: Boolean, dynamicId: String, momentStatisticId: String): Observable<BaseResponse<*>> {
        val url = if (isLike) {
            "home/moments/likes/add"
        } else {
            "home/moments/likes/delete"
        }
        // The response is parsed with asClass into the full BaseResponse wrapper, not through
        // asResponse like the other calls here. Callers therefore receive the wrapper itself.
        return RxHttp.postJson(url)
            .add("id", dynamicId)
            .add("momentStatisticId", momentStatisticId)
            .asClass<BaseResponse<*>>()
    }

    override fun findMateRandom(): Observable<List<UserProfileEntity>> {
        return RxHttp.get("/home/user/match")
            .asResponse<List<UserProfileEntity>>()
    }

    /**
     * This uses the same path as findMateRandom, but as a JSON POST. Every map entry becomes a
     * top-level body field.
     */
    override fun findMateByCondition(map: Map<String, Any>): Observable<List<UserProfileEntity>> {
        return RxHttp.postJson("/home/user/match")
            .addAll(map)
            .asResponse<List<UserProfileEntity>>()
    }

    override fun markUnlikeUser(userId: Long): Observable<String> {
        return RxHttp.postJson("/home/user/not-interest")
            .add("userId", userId)
            .asResponse<String>()
    }

    //标记喜欢某个人
    override fun markLikeUser(followUserId: Long): Observable<String> {
        return RxHttp.postJson("/home/followers/add")
            .add("followUserId", followUserId)
            .asResponse<String>()
    }

    override fun getLabelsInfos(): Observable<ChatMateLabelsHolderEntity> {
        return RxHttp.get("/home/labels/infos")
            .asResponse<ChatMateLabelsHolderEntity>()
    }

    override fun getLabelsInfosV2(): Observable<ChatMateLabelsHolderEntity> {
        return RxHttp.get("/home/users/labels/infos")
            .asResponse<ChatMateLabelsHolderEntity>()
    }

    /**
     * This is the same endpoint as getLabelsInfos, parsed into a different entity type.
     */
    override fun getUserAvailableLabels(): Observable<UserLabelsContainerEntity> {
        return RxHttp.get("/home/labels/infos")
            .asResponse<UserLabelsContainerEntity>()
    }

    override fun fillUserInfAndLabels(
        labelsMomentLabelIds: List<String>?,
        labelsDisposition: List<String>?,
        labelsFilms: List<String>?,
        labelLanguageLevel: String?,
        labelSnippetLabel: List<String>?,
        gender: String?
    ): Observable<UserProfileEntity> {
        // The server field names differ from the parameter names. For example, gender is sent as
        // "sex" and labelsFilms as "favoriteFilmGenreIds".
        return RxHttp.postJson("home/login/info/fill")
            .add("sex", gender)
            .add("momentLabelIds", labelsMomentLabelIds)
            .add("dispositionIds", labelsDisposition)
            .add("favoriteFilmGenreIds", labelsFilms)
            .add("languageLevelId", labelLanguageLevel)
            .add("snippetLabelIds", labelSnippetLabel)
            .asResponse<UserProfileEntity>()
    }

    override fun getHotCity(): Observable<String> {
        return RxHttp.get("plaza/locations/citys")
            .asResponse<String>()
    }

    /**
     * Six topics are returned per page, always filtered to the MOMENT_VIDEO subject.
     */
    override fun getHotTopic(page: Int): Observable<List<TopicEntity>> {
        return RxHttp.get("/plaza/search/hot")
            .add("page", page)
            .add("size", 6)
            .add("subject", "MOMENT_VIDEO")
            .asResponse<List<TopicEntity>>()
    }

    override fun searchMomentTimeline(page: Int, size: Int): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("/recommendations/moment/timeline")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun searchMomentCity(page: Int, size: Int, city: String): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("/recommendations/moment/city")
            .add("page", page)
            .add("size", size)
            .add("city", city)
            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun getStudTeacherInfo(teacherId: String): Observable<TeacherEntity> {
        return RxHttp.get("/plaza/courses/teachers")
            .add("teacherId", teacherId)
            .asResponse<TeacherEntity>()
    }

    override fun getTeacherCourseList(teacherId: String, page: Int, size: Int): Observable<List<CourseEntity>> {
        return RxHttp.get("/plaza/teachers/courses")
            .add("teacherId", teacherId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }

    /**
     * Looks a word up by id, by spelling, or by both.
     */
    override fun getStudyWordInfo(id: String, word: String): Observable<EnglishWordEntity> {
        val param = RxHttp.get("/plaza/words/info")

        // Each of id and word is added only when it is non-empty. If both are empty, the request
        // goes out with no query parameters.
        if (!TextUtils.isEmpty(id)) {
            param.add("id", id)
        }
        if (!TextUtils.isEmpty(word)) {
            param.add("word", word)
        }

        return param
            .asResponse<EnglishWordEntity>()
    }

    override fun getStudyTaskWords(taskId: String): Observable<List<EnglishWordEntity>> {
        return RxHttp.get("/plaza/words/tasks/words")
            .add("taskId", taskId)
            .asResponse<List<EnglishWordEntity>>()
    }

    /**
     * This uses the same endpoint and response type as getStudyTaskWords, then converts each word
     * into a reading-test entry. The result keeps the server's order and length, and an empty list
     * stays empty.
     */
    override fun getStudyTaskWordsAsReadingTest(taskId: String): Observable<List<WordReadingTestEntity>> {
        return RxHttp.get("/plaza/words/tasks/words")
            .add("taskId", taskId)
            .asResponse<List<EnglishWordEntity>>()
            .map {
                // Wrap each task word into a reading-test entry
                it.map {wordRead->
                    WordReadingTestEntity().also {dsc->
                        dsc.id = wordRead.id
                        // The whole word entity is attached to the entry, not just its id.
                        dsc.setWord(wordRead)
                    }
                }
            }
    }
}
