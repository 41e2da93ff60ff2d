package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.app.AppContactsEntity
import com.bralatec.lib_base.bean.dynamic.FacadeHomeEntity
import com.bralatec.lib_base.bean.fission.FissionSettingsEntity
import com.bralatec.lib_base.bean.fission.InvitationLogsEntity
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseScholarshipData
import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.util.DateUtil
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.JvmStatic
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Network data source: builds the RxHttp requests to the remote API and
 * maps their responses, such as notes, scholarship, fission and contact information.
 */
class NetDataImpl private constructor() : NetDataSource {

    companion object {
        /**
         * This lets Java callers reach the singleton as NetDataImpl.getInstance().
         */
        @JvmStatic
        val instance: NetDataImpl
            get() = SingletHolder.instance
    }

    override fun getContextVipLimit(): Observable<ContextVipLimitEntity> {
        return RxHttp.get("home/power-vip-card/limit")
            .asResponse<ContextVipLimitEntity>()
    }

    override fun uploadVideoProcess(
        subject: String,
        subjectId: String,
        duration: Long
    ): Observable<ContextVipLimitEntity> {
        // Reports video progress as a duration for the subject. The reply is parsed as a VIP limit
        // entity.
        return RxHttp.postJson("plaza/video/process")
            .add("subject", subject)
            .add("subjectId", subjectId)
            .add("duration", duration)
            .asResponse<ContextVipLimitEntity>()
    }

    override fun subPoints(
        subject: String,
        subjectId: String,
        points: Int
    ): Observable<ContextVipLimitEntity> {
        // Deducts points for the given subject. The response is parsed as the same VIP limit
        // entity that getContextVipLimit returns.
        return RxHttp.postJson("home/power-vip-card/points/sub")
            .add("subject", subject)
            .add("subjectId", subjectId)
            .add("points", points)
            .asResponse<ContextVipLimitEntity>()
    }

    override fun getFacadeHome(
        page: Int,
        snippetSize: Int,
        filmSize: Int,
        userSize: Int,
        newsSize: Int
    ): Observable<FacadeHomeEntity> {
        return RxHttp.get("plaza/facade/index")
            .add("page", page)
            .add("snippetSize", snippetSize)
            .add("filmSize", filmSize)
            .add("userSize", userSize)
            .add("newsSize", newsSize)
            .asResponse<FacadeHomeEntity>()
    }

    override fun postOrUpdateNotes(
        id: String?,
        title: String,
        content: String,
        relatedSubject: String?,
        relatedSubjectId: String?,
        relatedLocation: String?
    ): Observable<NotesDetailEntity> {
        // A null or empty id selects the add endpoint, and any other id selects edit. The id field
        // is added either way, so on add it carries that null or empty value.
        return RxHttp.postJson((if (TextUtils.isEmpty(id)) "home/notes/add" else "home/notes/edit"))
            .add("id", id)
            .add("title", title)
            .add("content", content)
            .add("subject", relatedSubject)
            .add("subjectId", relatedSubjectId)
            .add("location", relatedLocation)
            .asResponse<NotesDetailEntity>()
    }

    override fun getNotesDetail(id: String): Observable<NotesDetailEntity> {
        return RxHttp.get("home/notes/info")
            .add("id", id)
            .asResponse<NotesDetailEntity>()
    }

    /**
     * This uses the same endpoint as getNotesDetail but looks the note up by subjectId instead of
     * by note id.
     */
    override fun getSubjectNotesDetail(subjectId: String): Observable<NotesDetailEntity> {
        return RxHttp.get("home/notes/info")
            .add("subjectId", subjectId)
            .asResponse<NotesDetailEntity>()
    }

    override fun getNotesList(page: Int, pageSize: Int): Observable<List<NotesEntity>> {
        // This endpoint takes its page size as "size", while the invitation detail request uses
        // "pageSize".
        return RxHttp.get("home/notes")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<NotesEntity>>()
            .doOnNext { list ->
                DateUtil.formatDate(
                    list,
                    "yyyy-MM-dd HH:mm:ss",
                    object : DateUtil.EntryExtractorExt<NotesEntity> {
                        override fun getEntryDateLong(
                            index: Int,
                            entryData: NotesEntity,
                            dateHolder: DateUtil.DateHolder
                        ) {
                            // A missing timestamp is passed on as 0L rather than null. date1 is
                            // always the creation time and date2 the update time.
                            dateHolder.date1 = entryData.createTime ?: 0L
                            dateHolder.date2 = entryData.updateTime ?: 0L
                        }

                        override fun onEntryDateFormatted(
                            index: Int,
                            entryData: NotesEntity,
                            resultHolder: DateUtil.DateResultHolder
                        ) {
                            // These slots must match the ones filled above: date1 becomes the
                            // creation text and date2 the update text.
                            entryData.createdAtText = resultHolder.date1
                            entryData.updatedAtText = resultHolder.date2
                        }
                    }
                )
            }
    }

    override fun deleteNotes(id: String): Observable<NotesEntity> {
        return RxHttp.postJson("home/notes/delete")
            .add("id", id)
            .asResponse<NotesEntity>()
    }

    override fun getFissionSettings(): Observable<FissionSettingsEntity> {
        return RxHttp.get("plaza/part-time/reg")
            .asResponse<FissionSettingsEntity>()
    }

    override fun getInvitationDetail(
        page: Int,
        pageSize: Int,
        source: Int
    ): Observable<InvitationLogsEntity> {
        return RxHttp.get("plaza/part-time/invite/detail")
            .add("page", page)
            .add("pageSize", pageSize)
            .add("source", source)
            .asResponse<InvitationLogsEntity>()
    }

    override fun checkInCourse(courseId: String): Observable<String> {
        // The check-in response body is delivered as a plain String.
        return RxHttp.postJson("home/scholarship/check-in")
            .add("courseId", courseId)
            .asResponse<String>()
    }

    override fun getScholarshipCourse(page: Int, size: Int): Observable<List<CourseEntity>> {
        return RxHttp.get("home/scholarship/courses")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }

    override fun getScholarship(page: Int, size: Int): Observable<List<ScholarshipEntity>> {
        // Scholarship entries come from the withdraw endpoint and are paged by page and size.
        return RxHttp.get("home/scholarship/courses/withdraw")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ScholarshipEntity>>()
    }

    override fun getStudyingScholarshipCourse(
        page: Int,
        size: Int
    ): Observable<List<FreeTuitionCourseEntity>> {
        return RxHttp.get("home/scholarship/courses/mine")
            .add("page", page)
            .add("size", size)
            .asResponse<List<FreeTuitionCourseEntity>>()
    }

    override fun getCourseScholarship(courseId: String): Observable<CourseScholarshipData> {
        return RxHttp.get("home/scholarship/courses/study/status")
            .add("courseId", courseId)
            .asResponse<CourseScholarshipData>()
    }

    override fun getAppContacts(): Observable<AppContactsEntity> {
        // Contacts are built from the app settings response. If appSetting is null, every contact
        // field stays null.
        return getAppSettings().map { appSettingsEntity ->
            AppContactsEntity().apply {
                officialPhone = appSettingsEntity.appSetting?.officialPhone
                reportPhone = appSettingsEntity.appSetting?.reportPhone
                youthPhone = appSettingsEntity.appSetting?.youthPhone
                officialEmail = appSettingsEntity.appSetting?.officialEmail
            }
        }
    }

    /**
     * Kotlin initializes this object on its first access, so the single instance is created
     * lazily. JVM class initialization makes that creation thread-safe.
     */
    private object SingletHolder {
        val instance = NetDataImpl()
    }

}
