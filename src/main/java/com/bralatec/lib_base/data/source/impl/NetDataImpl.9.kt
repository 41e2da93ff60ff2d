package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseHandoutEntity
import com.bralatec.lib_base.bean.study.CourseListEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.TokenProvider

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp

/**
 * Each method builds one RxHttp request and returns the Observable from asResponse, typed to what
 * the endpoint is expected to return. Paging endpoints pass page and size through unchanged, with
 * no range check here.
 */
class NetDataImpl : NetDataSource {

    override fun getCourseHandout(courseId: String): Observable<List<CourseHandoutEntity>> {
        return RxHttp.get("plaza/courses/wares").apply {
            add("courseId", courseId)
        }.asResponse()
    }

    override fun getCourseChatGroup(courseId: String): Observable<List<SearchChatGroupEntity>> {
        return RxHttp.get("plaza/courses/groups").apply {
            add("courseId", courseId)
        }.asResponse()
    }

    override fun addChatMatesBooking(chatmateId: String): Observable<String> {
        // postJson sends the added parameters as fields of a JSON body, not as query parameters.
        return RxHttp.postJson("/plaza/chatmates/booking/add").apply {
            add("chatmateId",chatmateId)
        }.asResponse()
    }

    override fun plazaChatmatesBookingHandle(bookingId: String, status: Int): Observable<String> {
        return RxHttp.postJson("/plaza/chatmates/booking/handle").apply {
            add("bookingId", bookingId)
                .add("status", status)
        }.asResponse()
    }

    override fun getMyCoursesLike(page: Int, size: Int): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/courses/likes").apply {
            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getHistoryCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/courses/history").apply {
            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getCategoryCourses(
        page: Int, size: Int, categoryId: String
    ): Observable<CourseListEntity> {
        return RxHttp.get("plaza/courses/category").apply {
            add("page", page)
            add("size", size)
            add("categoryId", categoryId)
        }.asResponse()
    }

    override fun getHotChatmates(page: Int, size: Int): Observable<List<ChatmateUserEntity>> {
        return RxHttp.get("plaza/chatmates/hot").apply {
            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getRecommendedChatmates(
        page: Int, size: Int, sort: String
    ): Observable<List<ChatmateUserEntity>> {
        return RxHttp.get("plaza/chatmates/recommend").apply {
            add("page", page)
            add("size", size)
            // An empty or null sort is left out, so the server gets no sort parameter at all
            // rather than an empty one.
            if (!TextUtils.isEmpty(sort)) {
                add("sort", sort)
            }
        }.asResponse()
    }

    override fun getRecommendedCourses(
        courseId: String, page: Int, size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/courses/recommend").apply {
            // courseId is optional here even though the type is non-null. An empty string omits it
            // from the query.
            if (!TextUtils.isEmpty(courseId)) {
                add("courseId", courseId)
            }

            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getStudyTasksToday(): Observable<ReciteWordTaskEntity> {
        return RxHttp.get("plaza/words/tasks/today")
            .asResponse()
    }

    override fun getStudyStatistic(): Observable<StudyStatisticsEntity> {
        return RxHttp.get("plaza/study/statistic")
            .asResponse()
    }

    override fun getCoursesCategories(): Observable<List<CommonCategoryEntity>> {
        return RxHttp.get("plaza/courses/categories").apply {
            // The network is tried first. If that request fails, a previously cached response is
            // returned, so categories can still load offline once they have been fetched.
            setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        }
            .asResponse()
    }

    override fun getCoursesCategoriesV2(
        page: Int, size: Int
    ): Observable<List<CommonCategoryEntityV2>> {
        return RxHttp.get("plaza/courses/categories/v2").apply {
            setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            add("page", page)
            add("size", size)
        }
            .asResponse()
    }

    /**
     * This overload looks the chatmate up by the numeric userId.
     */
    override fun getChatmatesInfo(userId: Long): Observable<ChatmateUserEntity> {
        return RxHttp.get("plaza/chatmates/info").apply {
            add("userId", userId)
        }.asResponse()
    }

    /**
     * Same endpoint as the Long overload, but this one sends the key as "id". Which overload is
     * called decides which lookup the server performs.
     */
    override fun getChatmatesInfo(id: String): Observable<ChatmateUserEntity> {
        return RxHttp.get("plaza/chatmates/info").apply {
            add("id", id)
        }.asResponse()
    }

    override fun getStudyWordsBooks(page: Int, size: Int): Observable<List<WordsBookEntity>> {
        return RxHttp.get("plaza/words/books").apply {
            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getMediasWords(
        bookId: String, subjectId: String
    ): Observable<List<MediasWordEntity>> {
        // subjectId is always sent. bookId is added only when it is non-empty.
        return RxHttp.get("plaza/words/books/medias/words")
            .add("subjectId", subjectId).apply {
                if (!TextUtils.isEmpty(bookId)) {
                    add("bookId", bookId)
                }
            }.asResponse()
    }

    override fun getMyWordsPlans(page: Int, size: Int): Observable<List<StudyWordPlanEntity>> {
        return RxHttp.get("plaza/words/plans").apply {
            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getFinishedStudyWords(
        page: Int, size: Int, sortDirection: String?
    ): Observable<List<EnglishWordEntity>> {
        return RxHttp.get("plaza/words/finish").apply {
            add("page", page)
            add("size", size)
            // TextUtils.isEmpty treats null and "" alike, so either value leaves sortDirection off
            // the request.
            if (!TextUtils.isEmpty(sortDirection)) {
                add("sortDirection", sortDirection)
            }
        }.asResponse()
    }

    override fun getMyApplyingChatMateList(
        page: Int, size: Int
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return RxHttp.get("plaza/chatmates/user/booking").apply {
            add("page", page)
            add("size", size)
        }.asResponse()
    }

    override fun getMyReceivedApplyingChatMateList(
        page: Int, size: Int, chatmateId: String
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return RxHttp.get("plaza/chatmates/booking").apply {
            add("page", page)
            add("size", size)
            add("chatmateId", chatmateId)
        }.asResponse()
    }

    override fun plazaChatmatesBooking(
        chatmateId: String, page: Int, size: Int
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return RxHttp.get("/plaza/chatmates/booking").add("page", page)
            .add("size", size)
            .add("chatmateId", chatmateId)
            .asResponse()
    }

    override fun getWordsLikes(
        page: Int, size: Int, sortDirection: String?
    ): Observable<List<EnglishWordEntity>> {
        return RxHttp.get("plaza/words/likes").apply {
            add("page", page)
            add("size", size)
            if (!TextUtils.isEmpty(sortDirection)) {
                add("sortDirection", sortDirection)
            }
        }.asResponse()
    }

    override fun getHomeLabels(page: Int, size: Int, name: String): Observable<List<LabelEntity>> {
        // The token is read once, when this method is called, not when the Observable is
        // subscribed. A token refreshed in between is not picked up by this request.
        var token = TokenProvider.getTokenProvider().getToken()
        return RxHttp.get("home/labels").apply {
            add("page", page)
            add("size", size)
            if (!TextUtils.isEmpty(name)) {
                add("name", name)
            }
        }.addTokenHeader("Bearer  $token")
            .asResponse()
    }

    override fun getHotLabels(
        page: Int, size: Int, keyword: String
    ): Observable<CommonSearchResultWrapperEntityV2> {
        // The token is captured at call time, as in getHomeLabels.
        var token = TokenProvider.getTokenProvider().getToken()
        return RxHttp.get("/plaza/search/rank").apply {
            add("page", page)
            add("size", size)
            // The rank search is pinned to labels. The caller's keyword is sent under the "name"
            // key and only when it is non-empty.
            add("subject", "LABEL")
            if (!TextUtils.isEmpty(keyword)) {
                add("name", keyword)
            }
        }.addTokenHeader("Bearer  $token")
            .asResponse()
    }

    /**
     * Both fields are always sent. dayWordStudyCount is passed through without validation.
     */
    override fun addWordStudyPlan(bookId: String, dayWordStudyCount: Int): Observable<String> {
        return RxHttp.postJson("plaza/words/plans/add").apply {
            this.add("bookId", bookId)
            this.add("dayWordStudyCount", dayWordStudyCount)
        }.asResponse()
    }

    override fun createStudyWordPlanTask(planId: String, dayWordStudyCount: Int): Observable<String> {
        return RxHttp.postJson("plaza/words/tasks/add").apply {
            this.add("planId", planId)
            this.add("dayWordStudyCount", dayWordStudyCount)
        }.asResponse()
    }

    /**
     * This sends the same fields as addWordStudyPlan, plus the planId of the plan being edited.
     */
    override fun editWordStudyPlan(
        bookId: String, dayWordStudyCount: Int, planId: String
    ): Observable<String> {
        return RxHttp.postJson("plaza/words/plans/edit").apply {
            this.add("bookId", bookId)
            this.add("dayWordStudyCount", dayWordStudyCount)
            this.add("planId", planId)
        }.asResponse()
    }
}
