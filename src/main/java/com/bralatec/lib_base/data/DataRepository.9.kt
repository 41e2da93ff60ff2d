package com.bralatec.lib_base.data

import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.bean.app.AppContactsEntity
import com.bralatec.lib_base.bean.app.AppSettingsEntity
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.FacadeHomeEntity
import com.bralatec.lib_base.bean.fission.FissionSettingsEntity
import com.bralatec.lib_base.bean.fission.InvitationLogsEntity
import com.bralatec.lib_base.bean.gpt.ChatgptAnswerEntity
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.member.VipCardRightsEntity
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.bean.oral.OralCampCourseEntity
import com.bralatec.lib_base.bean.oral.OralCampLabelEntity
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantInputAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantRepoStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantSettingsEntity
import com.bralatec.lib_base.bean.qa.StudyGuideQAEntity
import com.bralatec.lib_base.bean.quick.QuickStudyCategoryEntity
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseExamQuestions
import com.bralatec.lib_base.bean.study.CourseRankEntity
import com.bralatec.lib_base.bean.study.CourseScholarshipData
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity
import com.bralatec.lib_base.bean.study.EnglishLevelTestResultEntity
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseContainerEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity
import com.bralatec.lib_base.bean.study.InvitationCodeCourseEntity
import com.bralatec.lib_base.bean.study.MajorCategoryCourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroFirstEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroSecondEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity
import com.bralatec.lib_base.data.source.LocalDataSource
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.NetworkRequestConfig
import io.reactivex.rxjava3.core.Observable

/**
 * 数据仓库
 */
class DataRepository constructor(
    private val localDataSource: LocalDataSource,
    private val netDataSource: NetDataSource,

    ) : BaseRepository(), NetDataSource {

    /**
     * Holds the singleton. Build the repository through getInstance rather than the public
     * constructor, because a directly constructed instance never triggers checkCache.
     */
    companion object {

        /**
         * Volatile so a thread reading INSTANCE outside the lock sees a fully constructed
         * repository. Without it, the unlocked first check in getInstance could return a reference
         * published before construction finished.
         */
        @Volatile
        private var INSTANCE: DataRepository? = null

        /**
         * Returns the one process-wide repository. Only the call that creates it uses the data
         * sources. Every later call returns the existing instance and ignores its arguments, so
         * passing different sources afterwards has no effect.
         */
        fun getInstance(
            localDataSource: LocalDataSource,
            netDataSource: NetDataSource
        ): DataRepository {
            // Fast path: once INSTANCE is set, callers get it back without taking the lock.
            return INSTANCE ?: synchronized(this) {
                // Second check under the lock. Two threads can both pass the first check while
                // INSTANCE is null. Only the first to enter the block constructs; the second then
                // finds INSTANCE set and returns it.
                INSTANCE ?: DataRepository(localDataSource, netDataSource).also {
                    // Runs once per process, inside the lock and before INSTANCE is assigned, so
                    // no caller can obtain the repository until checkCache has returned. If it
                    // throws, INSTANCE stays null and the next call tries construction again.
                    NetworkRequestConfig.checkCache()
                    // Assigned last, after setup, so the unlocked read on the fast path never sees
                    // an instance whose setup is still running.
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * From here on, each NetDataSource method passes its arguments to netDataSource unchanged and
     * returns that Observable as is. Nothing here caches, retries or falls back to local data, so
     * errors and emissions are exactly those of netDataSource.
     */
    override fun getExitReason(): Observable<List<WordLearningExitReasonEntity>> =
        netDataSource.getExitReason()

    override fun submitExitReason(reasonTypes: List<Int>): Observable<String> =
        netDataSource.submitExitReason(reasonTypes)

    /**
     * fromUserId and toUserId are both String, so swapping them still compiles. Keep the order the
     * same as in netDataSource.
     */
    override fun checkCanSendImMessage(fromUserId: String, toUserId: String): Observable<Boolean> =
        netDataSource.checkCanSendImMessage(fromUserId, toUserId)

    override fun getMaxImMessageCount(fromUserId: String, toUserId: String): Observable<Int> =
        netDataSource.getMaxImMessageCount(fromUserId, toUserId)

    override fun getInvitationCodeCourse(
        page: Int,
        size: Int
    ): Observable<InvitationCodeCourseEntity> =
        netDataSource.getInvitationCodeCourse(page, size)

    override fun getAppSettings(): Observable<AppSettingsEntity> = netDataSource.getAppSettings()

    override fun getOralCampLabels(): Observable<List<OralCampLabelEntity>> =
        netDataSource.getOralCampLabels()

    override fun getOralCampCourses(labelId: String): Observable<List<OralCampCourseEntity>> =
        netDataSource.getOralCampCourses(labelId)

    override fun getSpeakTrainingIntroFirst(): Observable<SpeakTrainingIntroFirstEntity> =
        netDataSource.getSpeakTrainingIntroFirst()

    override fun getSpeakTrainingIntroSecond(categoryId: String): Observable<SpeakTrainingIntroSecondEntity> =
        netDataSource.getSpeakTrainingIntroSecond(categoryId)

    override fun getStudyGuideQA(): Observable<StudyGuideQAEntity> =
        netDataSource.getStudyGuideQA()

    override fun getPartTimeSettingsSettings(): Observable<PartTimeSettingsEntity> =
        netDataSource.getPartTimeSettingsSettings()

    override fun applyPartTime(): Observable<PartTimeApplyResultEntity> =
        netDataSource.applyPartTime()

    override fun getPartTimeSummary(): Observable<PartTimeSummaryEntity> =
        netDataSource.getPartTimeSummary()

    override fun markPartTimeViewed(): Observable<Boolean> =
        netDataSource.markPartTimeViewed()


    override fun getCourseSearchHot(): Observable<List<CourseSearchHotEntity>> =
        netDataSource.getCourseSearchHot()

    override fun getCourseRank(): Observable<List<CourseRankEntity>> = netDataSource.getCourseRank()
    override fun getQuickStudyCourseCategory(): Observable<List<QuickStudyCategoryEntity>> =
        netDataSource.getQuickStudyCourseCategory()

    override fun vipCardRecommend(): Observable<VipCardEntity> = netDataSource.vipCardRecommend()

    override fun getVipCardList(): Observable<List<VipCardEntity>> = netDataSource.getVipCardList()

    override fun getVipCardRights(): Observable<VipCardRightsEntity> =
        netDataSource.getVipCardRights()

    override fun createVipCardOrder(
        vipCardId: String,
        source: Int,
        courseIds: List<String>
    ): Observable<OrderDetailEntity> =
        netDataSource.createVipCardOrder(vipCardId, source, courseIds)

    override fun requestSendCourseMessage(): Observable<Any> =
        netDataSource.requestSendCourseMessage()

    override fun getPortraitCourses(
        page: Int,
        size: Int,
        from: String?
    ): Observable<List<CourseEntity>> =
        netDataSource.getPortraitCourses(page, size, from)

    override fun getAppAssistantStarterData(
        sessionId: String,
        initialModule: String
    ): Observable<AssistantConversationStarterEntity> =
        netDataSource.getAppAssistantStarterData(sessionId, initialModule)

    override fun loadGptRepoQuestions(): Observable<AssistantRepoStarterEntity> =
        netDataSource.loadGptRepoQuestions()

    override fun getGptStarterData(): Observable<AssistantConversationStarterEntity> =
        netDataSource.getGptStarterData()

    /**
     * keyword and sessionId are both String and sit at opposite ends of the list. A swapped call
     * compiles, so keep this order in step with netDataSource.
     */
    override fun loadGptRepoCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity> =
        netDataSource.loadGptRepoCandidateQuestions(keyword, page, size, sessionId)

    override fun getGptCategoryQuestions(categoryId: String): Observable<List<AssistantQuestionAnswerEntity>> =
        netDataSource.getGptCategoryQuestions(categoryId)

    override fun getAppAssistantSettings(sessionId: String): Observable<AssistantSettingsEntity> =
        netDataSource.getAppAssistantSettings(sessionId)

    override fun getAppAssistantCategoryQuestions(categoryId: String): Observable<List<AssistantQuestionAnswerEntity>> =
        netDataSource.getAppAssistantCategoryQuestions(categoryId)

    override fun requestAssistantInputCommendedQuestions(
        questionText: String,
        sessionId: String
    ): Observable<AssistantInputAnswerEntity> =
        netDataSource.requestAssistantInputCommendedQuestions(questionText, sessionId)

    override fun requestAssistantQuestionAnswer(
        questionId: String,
        sessionId: String
    ): Observable<AssistantQuestionAnswerEntity> =
        netDataSource.requestAssistantQuestionAnswer(questionId, sessionId)

    override fun loadAssistantRepoQuestions(): Observable<AssistantRepoStarterEntity> =
        netDataSource.loadAssistantRepoQuestions()

    override fun loadAssistantQuestionCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity> =
        netDataSource.loadAssistantQuestionCandidateQuestions(keyword, page, size, sessionId)

    override fun postAssistantFeedback(
        sessionId: String,
        questionId: String,
        solved: Boolean
    ): Observable<Any> =
        netDataSource.postAssistantFeedback(sessionId, questionId, solved)

    /**
     * A null studyTargetId is forwarded as null; no default is substituted here.
     */
    override fun getEnglishLevelTestQuestions(studyTargetId: String?): Observable<List<BaseEnglishTestEntity>> =
        netDataSource.getEnglishLevelTestQuestions(studyTargetId)

    override fun getEnglishExamQuestions(courseId: String): Observable<CourseExamQuestions> =
        netDataSource.getEnglishExamQuestions(courseId)

    override fun getEnglishExamQuestionsAndResult(
        courseId: String,
        examId: String
    ): Observable<CourseExamQuestions> =
        netDataSource.getEnglishExamQuestionsAndResult(courseId, examId)

    override fun getEnglishExamResult(examId: String): Observable<EnglishExamResultStaticsEntity> =
        netDataSource.getEnglishExamResult(examId)

    override fun getEnglishLevelTestResult(examId: String): Observable<EnglishLevelTestResultEntity> =
        netDataSource.getEnglishLevelTestResult(examId)

    override fun getTeacherPlan(): Observable<TeacherPlanEntity> = netDataSource.getTeacherPlan()

    override fun getCourseAd(courseId: String, from: String?): Observable<CourseAdContainerEntity> =
        netDataSource.getCourseAd(courseId, from)

    /**
     * Overloaded by parameter type only. This Boolean form returns wrapper entities, while the
     * String form below returns plain course entities for one study target. Each forwards to the
     * matching overload on netDataSource.
     */
    override fun getFreeCourses(isLoadAll: Boolean): Observable<List<FreeCourseWrapperEntity>> =
        netDataSource.getFreeCourses(isLoadAll)

    override fun getAllFreeCourses(): Observable<List<FreeCourseContainerEntity>> =
        netDataSource.getAllFreeCourses()

    /**
     * Chosen over the Boolean overload purely by argument type, so changing either parameter type
     * can make calls ambiguous or switch which one runs.
     */
    override fun getFreeCourses(studyTargetId: String): Observable<List<FreeCourseEntity>> =
        netDataSource.getFreeCourses(studyTargetId)

    override fun getFreeCourseCategory(): Observable<List<FreeCourseCategoryEntity>> =
        netDataSource.getFreeCourseCategory()

    override fun getQuickStudyCourses(studyTargetId: String): Observable<QuickStudyPackageEntity> =
        netDataSource.getQuickStudyCourses(studyTargetId)

    override fun getGptVipCardList(): Observable<List<GptVipCardEntity>> =
        netDataSource.getGptVipCardList()

    override fun createGptVipCardOrder(
        vipCardId: String,
        source: Int
    ): Observable<OrderDetailEntity> =
        netDataSource.createGptVipCardOrder(vipCardId, source)

    override fun getChatgpt(): Observable<ChatgptEntity> = netDataSource.getChatgpt()

    override fun submitGptQuestion(question: String, userId: String): Observable<ChatgptAnswerEntity> =
        netDataSource.submitGptQuestion(question, userId)

    override fun getMajorQuick(): Observable<List<MajorCategoryCourseEntity>> =
        netDataSource.getMajorQuick()

    /**
     * Emits the taken course and the free course statistics together as one Tuple2, so callers get
     * both from a single emission.
     */
    override fun takeFreeCourse(courseId: String): Observable<Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>> =
        netDataSource.takeFreeCourse(courseId)

    override fun getFreeCourseStatics(): Observable<FreeCourseStaticsEntity> =
        netDataSource.getFreeCourseStatics()

    override fun getGiftPackage(): Observable<GiftPackageEntity> = netDataSource.getGiftPackage()

    override fun getPhoneticCourse(): Observable<CourseEntity> = netDataSource.getPhoneticCourse()

    override fun getContextVipCardList(): Observable<List<ContextVipCardEntity>> =
        netDataSource.getContextVipCardList()

    override fun createContextVipCardOrder(
        vipCardId: String,
        source: Int
    ): Observable<OrderDetailEntity> =
        netDataSource.createContextVipCardOrder(vipCardId, source)

    override fun getContextVipLimit(): Observable<ContextVipLimitEntity> =
        netDataSource.getContextVipLimit()

    override fun uploadVideoProcess(
        subject: String,
        subjectId: String,
        duration: Long
    ): Observable<ContextVipLimitEntity> =
        netDataSource.uploadVideoProcess(subject, subjectId, duration)

    override fun subPoints(
        subject: String,
        subjectId: String,
        points: Int
    ): Observable<ContextVipLimitEntity> =
        netDataSource.subPoints(subject, subjectId, points)

    /**
     * Five Int parameters in a row: swapping any two still compiles. Keep the order page, snippet,
     * film, user, news the same as in netDataSource.
     */
    override fun getFacadeHome(page: Int, snippetSize: Int, filmSize: Int, userSize: Int, newsSize: Int):Observable<FacadeHomeEntity> =
        netDataSource.getFacadeHome(page, snippetSize, filmSize, userSize, newsSize)

    /**
     * id and the three related fields may be null and are forwarded unchanged. How a missing id is
     * treated is decided entirely by netDataSource, not here.
     */
    override fun postOrUpdateNotes(
        id: String?,
        title: String,
        content: String,
        relatedSubject: String?,
        relatedSubjectId: String?,
        relatedLocation: String?
    ): Observable<NotesDetailEntity> =
        netDataSource.postOrUpdateNotes(id, title, content, relatedSubject, relatedSubjectId, relatedLocation)

    override fun getNotesDetail(id: String): Observable<NotesDetailEntity> =
        netDataSource.getNotesDetail(id)

    override fun getSubjectNotesDetail(subjectId: String): Observable<NotesDetailEntity> =
        netDataSource.getSubjectNotesDetail(subjectId)

    override fun getNotesList(page: Int, pageSize: Int): Observable<List<NotesEntity>> =
        netDataSource.getNotesList(page, pageSize)

    override fun deleteNotes(id: String): Observable<NotesEntity> = netDataSource.deleteNotes(id)

    override fun getFissionSettings(): Observable<FissionSettingsEntity> =
        netDataSource.getFissionSettings()

    override fun getInvitationDetail(
        page: Int,
        pageSize: Int,
        source: Int
    ): Observable<InvitationLogsEntity> =
        netDataSource.getInvitationDetail(page, pageSize, source)

    override fun checkInCourse(courseId: String): Observable<String> =
        netDataSource.checkInCourse(courseId)

    override fun getScholarshipCourse(page: Int, size: Int): Observable<List<CourseEntity>> =
        netDataSource.getScholarshipCourse(page, size)

    override fun getScholarship(page: Int, size: Int): Observable<List<ScholarshipEntity>> =
        netDataSource.getScholarship(page, size)

    override fun getStudyingScholarshipCourse(
        page: Int,
        size: Int
    ): Observable<List<FreeTuitionCourseEntity>> =
        netDataSource.getStudyingScholarshipCourse(page, size)

    override fun getCourseScholarship(courseId: String): Observable<CourseScholarshipData> =
        netDataSource.getCourseScholarship(courseId)

    override fun getAppContacts(): Observable<AppContactsEntity> = netDataSource.getAppContacts()
}
