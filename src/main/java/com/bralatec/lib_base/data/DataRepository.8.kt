package com.bralatec.lib_base.data

import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.bean.statistic.UserNewsStatisticEntity
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.bean.study.BookMediaInfoEntity
import com.bralatec.lib_base.bean.study.CalendarDayStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarMonthStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarRecentRecordEntity
import com.bralatec.lib_base.bean.study.ChallengeFinishRecordEntity
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyResultEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.error.ExceptionHandel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Repository combining the challenge, shop and home-data lookups
 * with the pass-through calls to the network data source.
 */
class DataRepository : BaseRepository, NetDataSource {

    /**
     * Every NetDataSource call on this class goes to this one source. Only the three combining
     * methods add logic of their own.
     */
    private val netDataSource: NetDataSource

    constructor(dataSource: NetDataSource) {
        this.netDataSource = dataSource
    }

    /**
     * The overrides from here on pass their arguments through unchanged to the network data
     * source.
     */
    override fun postWithdrawForScholarship(
        amount: String,
        scholarshipId: String,
        channel: Int
    ): Observable<Any> {
        return netDataSource.postWithdrawForScholarship(
            amount, scholarshipId, channel
        )
    }

    override fun postRecallChallengeCommission(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return netDataSource.postRecallChallengeCommission(challengeId)
    }

    override fun initializeRealNameVerify(
        realName: String,
        idCardNo: String,
        callbackUrl: String
    ): Observable<RealNameVerifyMetaEntity> {
        return netDataSource.initializeRealNameVerify(realName, idCardNo, callbackUrl)
    }

    override fun queryRealNameVerifyResult(
        certifyId: String,
        realName: String,
        idCardNo: String
    ): Observable<RealNameVerifyResultEntity> {
        return netDataSource.queryRealNameVerifyResult(certifyId, realName, idCardNo)
    }


    /**
     * Loads the challenge summary and the rules/poster together. zip emits only after both have
     * emitted, and an error in either fails the result, so a partial summary is never emitted.
     */
    fun getChallengeRulesAndHomeData(): Observable<UserChallengeSummaryEntity> {
        val challengeRules: Observable<ChallengeRulesAndPosterEntity> =
            netDataSource.getChallengeRulesAndPoster()

        val challengesHomeData: Observable<UserChallengeSummaryEntity> =
            netDataSource.getChallengeHomeSummaryAndTasks()

        // Argument order matches the lambda: summary first, rules second. Swapping the sources
        // would break the typed lambda.
        val zip: Observable<UserChallengeSummaryEntity> =
            Observable.zip(
                challengesHomeData,
                challengeRules,
            ) { challengeSummaryEntity: UserChallengeSummaryEntity,  challengeRulesEntity: ChallengeRulesAndPosterEntity ->
                challengeSummaryEntity.challengePoster = challengeRulesEntity
                challengeSummaryEntity.isHasOpenChallenge = challengeRulesEntity.hasOpenChallenge
                challengeSummaryEntity.isRealNameVerified = challengeRulesEntity.isRealNameVerified
                // Returns the same summary instance, mutated in place, not a new object.
                return@zip challengeSummaryEntity
            }
        return zip
    }

    /**
     * Same parallel zip, giving first = rules and second = shop. Here a failed shop lookup,
     * including the no-shop business error, fails the whole result. There is no empty-shop
     * fallback as in the no-argument overload below.
     */
    fun getChallengeRulesAndShop(): Observable<Tuple2<ChallengeRulesAndPosterEntity, UserShopEntity>> {
        val challengeRules: Observable<ChallengeRulesAndPosterEntity> =
            netDataSource.getChallengeRulesAndPoster()

        val challengesSummaryTasks: Observable<UserShopEntity> = netDataSource.getUserShop()

        val tuple: Observable<Tuple2<ChallengeRulesAndPosterEntity, UserShopEntity>> = Observable.zip(
            challengeRules, challengesSummaryTasks,
            BiFunction { challengeRulesEntity, userShopEntity -> Tuple2(challengeRulesEntity, userShopEntity) }
        )
        return tuple
    }

    /**
     * hasOpenChallenge is three-state: true loads the full home data, false loads only the poster,
     * null resolves it from the user shop. In the true and false branches the shop slot of the
     * tuple is null, so consumers must handle a null first.
     */
    private fun getUserShopAndChallengeHomeData(
        isInBlackList: Boolean?,
        hasOpenChallenge: DataWrapper<Boolean>
    ): ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> {
        val openChallenge = hasOpenChallenge.obj
        var result: ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>

        // Compared with == true and == false so that a null obj falls through to the shop lookup.
        if (openChallenge == true) { // challenge opened: load the home data
            result = getChallengeRulesAndHomeData()
                .map { challengeHomeData: UserChallengeSummaryEntity ->
                    challengeHomeData.isHasOpenChallenge = true
                    // Set after the zip, so the caller's value wins. The false branch leaves
                    // inBlackList unset.
                    challengeHomeData.inBlackList = isInBlackList
                    Tuple2(null, challengeHomeData)
                }
        } else if (openChallenge == false) { // challenge not opened: only the poster
            // Only the poster is requested. The summary is a fresh entity with nothing but the
            // open flag and poster filled in.
            result = netDataSource.getChallengeRulesAndPoster()
                .map { challengeRulesAndPoster: ChallengeRulesAndPosterEntity ->
                    val userChallengeSummaryEntity = UserChallengeSummaryEntity()
                    userChallengeSummaryEntity.isHasOpenChallenge = false
                    userChallengeSummaryEntity.challengePoster = challengeRulesAndPoster
                    Tuple2(null, userChallengeSummaryEntity)
                }
        }else { // status unknown: resolve it from the user shop
            // Unknown status is decided by the shop's own isOpenChallenge, so this branch costs
            // one extra request before the challenge data.
            result = getUserShopAndChallengeHomeData()
                .map { tuple ->
                    val userShopEntity = tuple.first
                    val challengeRulesEntity = tuple.second

                    Tuple2(userShopEntity, challengeRulesEntity)
                }
        }
        return result
    }

    /**
     * Delegates to the no-argument overload, so the result always comes from a fresh user-shop
     * lookup whatever the arguments are.
     */
    fun getUserShopAndChallengeHomeData(
        hasOpenChallenge: Boolean?,
        isInBlackList: Boolean?
    ): Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> {
        return getUserShopAndChallengeHomeData()
    }

    /**
     * Sequential chain: shop first, then either the full challenge home data or just the poster,
     * depending on the shop's isOpenChallenge. The tuple's first is always a shop, either real or
     * the empty substitute.
     */
    fun getUserShopAndChallengeHomeData(): Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> {

        val source = netDataSource.getUserShop()
        val ob: Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> =
            source.onErrorResumeNext(Function<Throwable, ObservableSource<UserShopEntity>> { throwable ->
                //空商铺
                if (ExceptionHandel.handleException(throwable).isBusinessDataNullError) {
                    // A business-data-null error means the user has no shop. An empty shop is
                    // emitted instead, so the screen still gets the poster rather than an error.
                    val userShopEntity = UserShopEntity.createEmptyShop(false)
                    userShopEntity.isOpenChallenge = false
                    Observable.just(userShopEntity)
                } else {
                    // Any other error is passed on unchanged and fails the whole chain.
                    Observable.error(throwable)
                }
            })
                .concatMap({ simpleUserShopEntity ->
                    val result: Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>

                    // concatMap starts the challenge requests only after the shop has arrived, and
                    // keeps results in upstream order.
                    if (simpleUserShopEntity.isOpenChallenge) {
                        result = getChallengeRulesAndHomeData().map { challengeHomeData->
                            challengeHomeData.isHasOpenChallenge = true
                            challengeHomeData.inBlackList = simpleUserShopEntity.isInBlackList
                            // The shop's commission is what the home screen shows as the
                            // withdrawable amount.
                            challengeHomeData.availableWithdrawAmount = simpleUserShopEntity.commission
                            Tuple2(simpleUserShopEntity, challengeHomeData)
                        }
                    } else {
                        result = netDataSource.getChallengeRulesAndPoster().map { challengeRulesAndPoster->
                            val challengeHomeData = UserChallengeSummaryEntity()
                            // On this path inBlackList and availableWithdrawAmount are not set and
                            // keep the entity's defaults.
                            challengeHomeData.isHasOpenChallenge = false
                            challengeHomeData.challengePoster = challengeRulesAndPoster
                            Tuple2(simpleUserShopEntity, challengeHomeData)
                        }
                    }
                    result
                })
        return ob
    }

    override fun getChallengeRulesAndPoster(): Observable<ChallengeRulesAndPosterEntity> {
        return netDataSource.getChallengeRulesAndPoster()
    }


    override fun getChallengeRecords(
        isHistoricalRecord: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<List<StudyEarnChallengeEntity>> {
        return netDataSource.getChallengeRecords(isHistoricalRecord, page, pageSize)
    }


    override fun getWaitWithdrawChallenges(
        page: Int,
        pageSize: Int
    ): Observable<List<StudyEarnChallengeEntity>> {
        return netDataSource.getWaitWithdrawChallenges(page, pageSize)
    }

    override fun getChallengeWithdrawRecords(
        page: Int,
        pageSize: Int
    ): Observable<List<StudyChallengeWithdrawRecordEntity>> {
        return netDataSource.getChallengeWithdrawRecords(page, pageSize)
    }

    override fun getSaleRanking(
        page: Int,
        size: Int
    ): Observable<List<RankingEntity>> {
        return netDataSource.getSaleRanking(page, size)
    }

    override fun getChallengeRanking(
        page: Int,
        size: Int
    ): Observable<List<RankingEntity>> {
        return netDataSource.getChallengeRanking(page, size)
    }

    override fun getStoreCommission(
        page: Int,
        size: Int
    ): Observable<List<StoreCommissionEntity>> {
        return netDataSource.getStoreCommission(page, size)
    }

    override fun getChallengeFinishedRecords(
        challengeId: String,
        page: Int,
        size: Int
    ): Observable<List<ChallengeFinishRecordEntity>> {
        return netDataSource.getChallengeFinishedRecords(challengeId, page, size)
    }

    override fun startAChallenge(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return netDataSource.startAChallenge(challengeId)
    }

    override fun getChallengeDetail(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return netDataSource.getChallengeDetail(challengeId)
    }

    override fun getOrderChallengeDetail(orderId: String): Observable<StudyEarnChallengeEntity> {
        return netDataSource.getOrderChallengeDetail(orderId)
    }

    override fun getInvitationSetting(): Observable<InvitationSettingEntity> {
        return netDataSource.getInvitationSetting()
    }

    override fun getInvitationLogs(
        status: Int,
        sort: Int,
        page: Int,
        size: Int
    ): Observable<List<InvitationDetailEntity>> {
        return netDataSource.getInvitationLogs(status, sort, page, size)
    }

    override fun getUserShop(): Observable<UserShopEntity> {
        return netDataSource.getUserShop()
    }

    override fun challengeTaskInfo(): Observable<ChallengeTaskEntity> {
        return netDataSource.challengeTaskInfo()
    }

    override fun getArticleCategory(): Observable<List<ArticleCategoryEntity>> {
        return netDataSource.getArticleCategory()
    }

    override fun getNewsDetail(id: String): Observable<NewsDetailEntity> {
        return netDataSource.getNewsDetail(id)
    }

    override fun getNewsList(page: Int, pageSize: Int): Observable<List<NewsEntryEntity>> {
        return netDataSource.getNewsList(page, pageSize)
    }

    override fun getUserNewsList(
        status: Int,
        page: Int,
        pageSize: Int
    ): Observable<List<NewsEntryEntity>> {
        return netDataSource.getUserNewsList(status, page, pageSize)
    }

    override fun getUserNewsStatics(): Observable<UserNewsStatisticEntity> {
        return netDataSource.getUserNewsStatics()
    }

    override fun publishNews(
        id: String?,
        title: String,
        cover: String,
        sections: List<NewsSectionEntity>
    ): Observable<NewsDetailEntity> {
        return netDataSource.publishNews(id, title, cover, sections)
    }

    override fun deleteNews(id: String): Observable<NewsDetailEntity> {
        return netDataSource.deleteNews(id)
    }

    override fun getWordBookInfo(
        bookId: String,
        subjectId: String
    ): Observable<BookMediaInfoEntity> {
        return netDataSource.getWordBookInfo(bookId, subjectId)
    }

    override fun getKeyWords(
        bookId: String,
        subjectId: String,
        page: Int,
        size: Int
    ): Observable<List<EnglishWordEntity>> {
        return netDataSource.getKeyWords(bookId, subjectId, page, size)
    }

    override fun getWordsBooksCategory(): Observable<List<WordsBooksCategoryEntity>> {
        return netDataSource.getWordsBooksCategory()
    }

    override fun getWordsBooks(
        categoryId: String,
        subjectId: String?,
        page: Int,
        size: Int
    ): Observable<List<WordsBookEntity>> {
        return netDataSource.getWordsBooks(categoryId, subjectId, page, size)
    }

    override fun selectBook(bookId: String): Observable<String> {
        return netDataSource.selectBook(bookId)
    }

    override fun addNewsViewCount(id: String): Observable<String> {
        return netDataSource.addNewsViewCount(id)
    }

    override fun getKeyTerms(
        bookId: String,
        subjectId: String,
        page: Int,
        size: Int
    ): Observable<List<EnglishTermsEntity>> {
        return netDataSource.getKeyTerms(bookId, subjectId, page, size)
    }

    override fun getStarredLines(
        videoId: String,
        page: Int,
        size: Int
    ): Observable<List<VideoLinesEntity>> {
        return netDataSource.getStarredLines(videoId, page, size)
    }

    override fun getLikeLinesVideo(
        subject: String,
        page: Int,
        size: Int
    ): Observable<List<DynamicCollectEntity>> {
        return netDataSource.getLikeLinesVideo(subject,page,size)
    }

    override fun addOrRemoveFavLine(
        addOrRemove: Boolean,
        time: Long,
        subject: String,
        subjectId: String,
        videoId: String
    ): Observable<String> {
        return netDataSource.addOrRemoveFavLine(addOrRemove, time, subject, subjectId, videoId)
    }

    override fun checkVideoLineFavStatus(lineIdOrTime: String, videoId: String): Observable<Boolean> {
        return netDataSource.checkVideoLineFavStatus(lineIdOrTime, videoId)
    }

    override fun getWordReadingTestQuestions(
        wordIds: List<String>?,
        date: String?
    ): Observable<List<WordReadingTestEntity>> {
        return netDataSource.getWordReadingTestQuestions(wordIds, date)
    }

    override fun getWordListeningTestQuestions(
        wordIds: List<String>?,
        date: String?
    ): Observable<List<WordListeningAndMeaningPickerTestEntity>> {
        return netDataSource.getWordListeningTestQuestions(wordIds, date)
    }

    override fun getWordPickerTestQuestions(
        wordIds: List<String>?,
        date: String?
    ): Observable<List<WordPickerTestEntity>> {
        return netDataSource.getWordPickerTestQuestions(wordIds, date)
    }

    override fun getWordSentencePickerTestQuestions(
        wordIds: List<String>?,
        date: String?
    ): Observable<List<SentenceMeaningPickerTestEntity>> {
        return netDataSource.getWordSentencePickerTestQuestions(wordIds, date)
    }

    override fun getWordWritingTestQuestions(
        wordIds: List<String>?,
        date: String?
    ): Observable<List<WordWritingTestEntity>> {
        return netDataSource.getWordWritingTestQuestions(wordIds, date)
    }

    override fun submitWordTestQuestionAnswer(
        answer: String,
        examId: String,
        questionId: String
    ): Observable<WordTestResultEntity> {
        return netDataSource.submitWordTestQuestionAnswer(answer, examId, questionId)
    }

    override fun getSingleWordTestStatics(
        examId: String,
        province: String?,
        city: String?,
        area: String?
    ): Observable<SingleWordTestStaticsEntity> {
        return netDataSource.getSingleWordTestStatics(examId, province, city, area)
    }

    override fun getWordReviewStatics(): Observable<List<WordReviewStaticsEntity>> {
        return netDataSource.getWordReviewStatics()
    }

    override fun getWordRecommendedCourses(
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return netDataSource.getWordRecommendedCourses(page, size)
    }

    override fun getCalendarMonthStatistic(
        targetMonth: String,
        province: String?,
        city: String?,
        area: String?
    ): Observable<CalendarMonthStatisticEntity> {
        return netDataSource.getCalendarMonthStatistic(targetMonth, province, city, area)
    }

    override fun getCalendarDayStatistic(targetDate: String): Observable<CalendarDayStatisticEntity> {
        return netDataSource.getCalendarDayStatistic(targetDate)
    }

    override fun getCalendarRecentRecord(
        page: Int,
        size: Int
    ): Observable<List<CalendarRecentRecordEntity>> {
        return netDataSource.getCalendarRecentRecord(page, size)
    }

    override fun reportWordTestQuestionError(
        questionId: String,
        wordId: String,
        errorType: String,
        detailDesc: String
    ): Observable<String> {
        return netDataSource.reportWordTestQuestionError(questionId, wordId, errorType, detailDesc)
    }


}
