package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.app.AppSettingsEntity
import com.bralatec.lib_base.bean.common.NullableDataAndExactTypeResultEntity
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.oral.OralCampCourseEntity
import com.bralatec.lib_base.bean.oral.OralCampLabelEntity
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.bean.qa.StudyGuideQAEntity
import com.bralatec.lib_base.bean.study.CalendarDayStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarMonthStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarRecentRecordEntity
import com.bralatec.lib_base.bean.study.CourseRankEntity
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.bean.study.InvitationCodeCourseEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroFirstEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroSecondEntity
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.util.TimeSyncHelper
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

class NetDataImpl : NetDataSource {

    override fun getCalendarMonthStatistic(
        targetMonth: String,
        province: String?,
        city: String?,
        area: String?
    ): Observable<CalendarMonthStatisticEntity> {
        val request = RxHttp.get("plaza/words/calendar/detail")
            .add("targetMonth", targetMonth)

        // Blank or null region fields are left out of the query entirely rather than sent as empty
        // values.
        if (!TextUtils.isEmpty(province)) request.add("province", province)
        if (!TextUtils.isEmpty(city)) request.add("city", city)
        if (!TextUtils.isEmpty(area)) request.add("area", area)

        // Every successful month response also resyncs the local clock from serverTime before the
        // data is emitted. The day and recent-record calls do not do this.
        return request.asResponse<TimedResultEntity<CalendarMonthStatisticEntity>>().map {
            TimeSyncHelper.adjustCurrentTime(it.serverTime)
            it.data
        }
    }

    override fun getCalendarDayStatistic(targetDate: String): Observable<CalendarDayStatisticEntity> {
        return RxHttp.get("plaza/words/calendar/day/detail")
            .add("targetDate", targetDate)
            .asResponse<CalendarDayStatisticEntity>()
    }

    override fun getCalendarRecentRecord(page: Int, size: Int): Observable<List<CalendarRecentRecordEntity>> {
        return RxHttp.get("plaza/words/calendar/recent/record")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CalendarRecentRecordEntity>>()
    }

    override fun reportWordTestQuestionError(
        questionId: String,
        wordId: String,
        errorType: String,
        detailDesc: String
    ): Observable<String> {
        val request = RxHttp.postJson("plaza/word/feedback")
            .add("questionId", questionId)
            .add("wordId", wordId)
            .add("reasonType", errorType)
            .add("desc", detailDesc)

        return request.asResponse<String>()
    }

    override fun getExitReason(): Observable<List<WordLearningExitReasonEntity>> {
        val request = RxHttp.get("plaza/word/get-exit-reasons")

        return request.asResponse<List<WordLearningExitReasonEntity>>()
    }

    override fun submitExitReason(reasonTypes: List<Int>): Observable<String> {
        val request = RxHttp.postJson("plaza/word/exit/halfway")
            .add("reasonTypes", reasonTypes)
            .add("platformCode", 1)

        return request.asResponse<String>()
    }

    override fun checkCanSendImMessage(fromUserId: String, toUserId: String): Observable<Boolean> {
        // This shares its endpoint with getMaxImMessageCount, but only this variant lets a
        // must-follow rejection fail.
        val request = RxHttp.get("plaza/chat/message/sendable/count")
            .add("fromUserId", fromUserId)
            .add("toUserId", toUserId)

        return request.asResponse<String>().map {
            (it.toIntOrNull() ?: -1) > 0
        }
    }

    override fun getMaxImMessageCount(fromUserId: String, toUserId: String): Observable<Int> {
        val request = RxHttp.get("plaza/chat/message/sendable/count")
            .add("fromUserId", fromUserId)
            .add("toUserId", toUserId)

        return request.asResponse<String>().map {
            // An unparsable count becomes 0, the same value returned for the must-follow rejection
            // below.
            it.toIntOrNull() ?: 0
        }.onErrorResumeNext {
            val error = ExceptionHandel.handleException(it)
            // The server rejects with 400 when the sender has to follow the receiver first
            if (error.code == 400 && error.msg.contains("先关注对方")) {
                return@onErrorResumeNext Observable.just(0)
            }

            // Re-emit the original throwable, not the handled error, so downstream handlers see
            // the raw failure.
            return@onErrorResumeNext Observable.error<Int>(it)
        }
    }

    override fun getInvitationCodeCourse(page: Int, size: Int): Observable<InvitationCodeCourseEntity> {
        return RxHttp.get("home/study-plan/invitation-code-course")
            .add("page", page)
            .add("size", size)
            .asResponse<InvitationCodeCourseEntity>()
    }

    override fun getAppSettings(): Observable<AppSettingsEntity> {
        return RxHttp.get("plaza/apps/settings").asResponse<AppSettingsEntity>()
    }

    override fun getOralCampLabels(): Observable<List<OralCampLabelEntity>> {
        return RxHttp.get("plaza/speak-training/intro/third/categories").asResponse<List<OralCampLabelEntity>>()
    }

    override fun getOralCampCourses(labelId: String): Observable<List<OralCampCourseEntity>> {
        return RxHttp.get("plaza/speak-training/intro/third/category/courses")
            .add("categoryId", labelId).asResponse<List<OralCampCourseEntity>>()
    }

    override fun getSpeakTrainingIntroFirst(): Observable<SpeakTrainingIntroFirstEntity> {
        // Cached content is served when present, and the network is hit only when the cache read
        // fails, so this may return stale data.
        return RxHttp.get("plaza/speak-training/intro/first")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<SpeakTrainingIntroFirstEntity>()
    }

    override fun getSpeakTrainingIntroSecond(categoryId: String): Observable<SpeakTrainingIntroSecondEntity> {
        // The cache entry is keyed per categoryId because the parameter is part of the request.
        return RxHttp.get("plaza/speak-training/intro/second")
            .add("categoryId", categoryId)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<SpeakTrainingIntroSecondEntity>()
    }

    override fun getStudyGuideQA(): Observable<StudyGuideQAEntity> {
        return RxHttp.get("plaza/study-plan/guide")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<StudyGuideQAEntity>()
    }

    override fun getPartTimeSettingsSettings(): Observable<PartTimeSettingsEntity> {
        // This uses the same endpoint as getAppSettings, read into a different entity type.
        return RxHttp.get("plaza/apps/settings").asResponse<PartTimeSettingsEntity>()
    }

    override fun applyPartTime(): Observable<PartTimeApplyResultEntity> {
        return RxHttp.get("plaza/part-time/apply").asResponse<PartTimeApplyResultEntity>()
    }

    override fun getPartTimeSummary(): Observable<PartTimeSummaryEntity> {
        return RxHttp.get("plaza/part-time/index")
            .asResponse<NullableDataAndExactTypeResultEntity<PartTimeSummaryEntity>>().map {
            // Null data means the user has not applied yet. A fresh entity flagged false is
            // returned instead of null, so subscribers always get an object.
            if ((it.data as PartTimeSummaryEntity?) == null) {
                return@map PartTimeSummaryEntity().apply { isHasApplyPartTime = false }
            } else {
                // Any non-null payload is treated as an existing application and flagged true.
                return@map (it.data as PartTimeSummaryEntity).apply { isHasApplyPartTime = true }
            }
        }
    }

    override fun markPartTimeViewed(): Observable<Boolean> {
        // The body is ignored: any successful response maps to true, and failures arrive as errors
        // instead of false.
        return RxHttp.get("plaza/part-time/result/review").asResponse<String>().map { true }
    }

    override fun getCourseSearchHot(): Observable<List<CourseSearchHotEntity>> {
        return RxHttp.get("/plaza/search/hot")
            .add("page", 0)
            .add("size", 100)
            .add("subject", "COURSE")
            .asResponse<List<CourseSearchHotEntity>>()
    }

    override fun getCourseRank(): Observable<List<CourseRankEntity>> {
        return RxHttp.get("plaza/search/course/rank").asResponse<List<CourseRankEntity>>()
    }
}
