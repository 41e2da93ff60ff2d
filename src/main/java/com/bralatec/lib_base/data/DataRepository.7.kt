package com.bralatec.lib_base.data

import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.payment.CartCouponHintEntity
import com.bralatec.lib_base.bean.payment.CoinEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.bean.points.PointsFlowRecordEntity
import com.bralatec.lib_base.bean.points.PointsRankingUserEntity
import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_base.bean.points.UserCheckInInfoEntity
import com.bralatec.lib_base.bean.points.UserPointsEntity
import com.bralatec.lib_base.bean.points.UserPointsTaskCategoryEntity
import com.bralatec.lib_base.bean.publish.PublishLines
import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.bean.recognition.RecognitionEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.data.pojo.MomentAddResponse
import com.bralatec.lib_base.data.pojo.Room
import com.bralatec.lib_base.data.pojo.VodAuthorize
import com.bralatec.lib_base.data.source.NetDataSource

import io.reactivex.rxjava3.core.Observable

import java.io.IOException

import okhttp3.Call

// Repository holding the delegating calls for music collections, dynamics,
// search, wallet and payment, coupons, orders, avatar pendants, points,
// recognition and challenges, each forwarding to the wrapped network data
// source and some adding side effects.
class DataRepository private constructor(private val netDataSource: NetDataSource) :
    BaseRepository(), NetDataSource {

    override fun cancelFavMusicCollection(musicId: String): Observable<String> {
        return netDataSource.cancelFavMusicCollection(musicId)
    }

    override fun getMyMusicCollections(
        pageNo: Int,
        pageSize: Int
    ): Observable<List<PublishMusicEntity>> {
        return netDataSource.getMyMusicCollections(pageNo, pageSize)
    }

    override fun publishUserDynamic(
        atUserIds: MutableList<String>?,
        cosUrls: MutableList<String>?,
        courseIds: MutableList<String>?,
        cover: String,
        coverHeight: Int,
        coverWidth: Int,
        duration: Long,
        labelIds: MutableList<String>?,
        momentLocationAddRequest: LbsLocationEntity?,
        showWith: String,
        summary: String,
        toUserIds: MutableList<Long>?,
        type: String,
        userId: Long,
        subtitleLines: MutableList<out PublishLines>?
    ): Observable<MomentAddResponse> {
        return netDataSource.publishUserDynamic(
            atUserIds,
            cosUrls,
            courseIds,
            cover,
            coverHeight,
            coverWidth,
            duration,
            labelIds,
            momentLocationAddRequest,
            showWith,
            summary,
            toUserIds,
            type,
            userId,
            subtitleLines
        )
    }

    override fun requestVideoSign(): Observable<VodAuthorize> {
        return netDataSource.requestVideoSign()
    }

    override fun getSystemRecommendedDynamics(
        pageNo: Int,
        pageSize: Int,
        video: Boolean
    ): Observable<MutableList<CommonMomentWrapperEntity>> {
        return netDataSource.getSystemRecommendedDynamics(pageNo, pageSize, video)
    }

    override fun getSearchSuggestions(keyword: String): Observable<MutableList<SearchSuggestionEntryEntity>> {
        return netDataSource.getSearchSuggestions(keyword)
    }

    /**
     * Overload that adds a subject to narrow the suggestions; the one-argument form sends only the
     * keyword.
     */
    override fun getSearchSuggestions(
        keyword: String,
        subject: String
    ): Observable<MutableList<SearchSuggestionEntryEntity>> {
        return netDataSource.getSearchSuggestions(keyword, subject)
    }

    override fun recommendationLabelsGuess(
        keyword: String,
        size: Int
    ): Observable<MutableList<LabelEntity>> {
        return netDataSource.recommendationLabelsGuess(keyword, size)
    }

    override fun recommendationsRoom(filmID: String): Observable<Room> {
        return netDataSource.recommendationsRoom(filmID)
    }

    override fun getUserWallet(): Observable<UserWalletEntity?> {
        return netDataSource.getUserWallet()
    }

    override fun getAllCoinProducts(): Observable<MutableList<CoinEntity>> {
        return netDataSource.getAllCoinProducts()
    }

    override fun getCoinOrRewardProducts(
        type: Int,
        amout: Int
    ): Observable<MutableList<CoinEntity>> {
        return netDataSource.getCoinOrRewardProducts(type, amout)
    }

    override fun getWalletCoinFlowRecords(
        page: Int,
        pageSize: Int
    ): Observable<MutableList<WalletBillRecordEntity>> {
        return netDataSource.getWalletCoinFlowRecords(page, pageSize)
    }

    override fun postRechargeOrder(
        channel: Int,
        coinId: String,
        source: Int
    ): Observable<RechargeOrderEntity> {
        return netDataSource.postRechargeOrder(channel, coinId, source)
    }

    /**
     * The amount is sent as a String, so formatting and checking the figure must happen before
     * this call.
     */
    override fun postRechargeOrderArbitrary(
        channel: Int,
        amount: String,
        source: Int
    ): Observable<RechargeOrderEntity> {
        return netDataSource.postRechargeOrderArbitrary(channel, amount, source)
    }

    override fun courseOrderWalletPayWayChange(
        rechargeOrderId: String,
        courseOrderId: String,
        channel: Int
    ): Observable<PayWayConfigEntity> {
        return netDataSource.courseOrderWalletPayWayChange(rechargeOrderId, courseOrderId, channel)
    }

    override fun courseOrderWalletPayConfirm(
        orderId: String,
        payWay: Int
    ): Observable<CommonOrderEntity> {
        return netDataSource.courseOrderWalletPayConfirm(orderId, payWay)
    }

    override fun getLanguageLevel(): Observable<MutableList<LanguageLevelEntity>> {
        return netDataSource.getLanguageLevel()
    }

    override fun getStudyTarget(): Observable<MutableList<StudyTargetEntity>> {
        return netDataSource.getStudyTarget()
    }

    override fun getStudyTargetV2(): Observable<MutableList<StudyTargetEntity>> {
        return netDataSource.getStudyTargetV2()
    }

    override fun getStudyPlanTarget(): Observable<MutableList<StudyTargetEntity>> {
        return netDataSource.getStudyPlanTarget()
    }

    override fun redeemCoupon(code: String): Observable<CouponEntity> {
        return netDataSource.redeemCoupon(code)
    }

    override fun getCouponByType(type: Int): Observable<CouponEntity> {
        return netDataSource.getCouponByType(type)
    }

    override fun getCouponsByStatus(status: Int): Observable<MutableList<CouponEntity>> {
        return netDataSource.getCouponsByStatus(status)
    }

    /**
     * courseId may be null; price is still sent.
     */
    override fun getAvailableCoupons(
        price: Float,
        courseId: String?
    ): Observable<MutableList<CouponEntity>> {
        return netDataSource.getAvailableCoupons(price, courseId)
    }

    override fun getAvailableCouponsExcludeCourse(): Observable<MutableList<CouponEntity>> {
        return netDataSource.getAvailableCouponsExcludeCourse()
    }

    override fun postAddRoomCourse(roomId: String, courseId: String): Observable<String> {
        return netDataSource.postAddRoomCourse(roomId, courseId)
    }

    override fun postCourseOrderCalculation(
        couponId: String,
        prepareId: String,
        useIntegral: Int,
        exchangeIntegral: Boolean
    ): Observable<SimpleCourseOrderCalEntity> {
        return netDataSource.postCourseOrderCalculation(
            couponId,
            prepareId,
            useIntegral,
            exchangeIntegral
        )
    }

    /**
     * couponId and sourceId may be null; courseId and source are always required.
     */
    override fun prepareCourseOrder(
        couponId: String?, courseId: String, source: Int, sourceId: String?
    ): Observable<OrderPrepareEntity> {
        return netDataSource.prepareCourseOrder(couponId, courseId, source, sourceId)
    }

    /**
     * Same as prepareCourseOrder but for several courses in one order.
     */
    override fun prepareCoursesOrder(
        couponId: String?, courseIds: MutableList<String>, source: Int, sourceId: String?
    ): Observable<OrderPrepareEntity> {
        return netDataSource.prepareCoursesOrder(couponId, courseIds, source, sourceId)
    }

    override fun preparePackageResourceOrder(packageResourceId: String): Observable<OrderPrepareEntity> {
        return netDataSource.preparePackageResourceOrder(packageResourceId)
    }

    override fun getAllAvatarPendants(): Observable<MutableList<AvatarPendantEntity>> {
        return netDataSource.getAllAvatarPendants()
    }

    override fun getMyAvatarPendants(): Observable<MutableList<AvatarPendantEntity>> {
        // Every pendant from this call is marked owned (status 1) before any subscriber sees it.
        // The entities are changed in place rather than copied, and an empty list passes through
        // with nothing changed.
        return netDataSource.getMyAvatarPendants().doOnNext { avatarPendantEntities ->
            avatarPendantEntities.forEach { it.setOwnedStatus(1) }
        }
    }

    override fun getMyPoints(): Observable<UserPointsEntity?> {
        return netDataSource.getMyPoints()
    }

    override fun getMyWearingAvatarPendant(): Observable<AvatarPendantEntity?> {
        // The pendant being worn is marked both owned (status 1) and wearing, so screens reading
        // these flags need not work them out themselves. As with the list call above, the emitted
        // object itself is changed.
        return netDataSource
            .getMyWearingAvatarPendant()
            .doOnNext { avatarPendantEntity ->
                avatarPendantEntity.ownedStatus = 1
                avatarPendantEntity.isWearing = true
            }
    }

    override fun takeOffAvatarPendant(): Observable<String> {
        return netDataSource.takeOffAvatarPendant()
    }

    override fun wearAvatarPendant(id: String): Observable<String> {
        return netDataSource.wearAvatarPendant(id)
    }

    override fun exchangeAvatarPendant(id: String): Observable<String> {
        return netDataSource.exchangeAvatarPendant(id)
    }

    override fun createRewardOrder(
        goodsId: String, subject: String, subjectId: String
    ): Observable<OrderDetailEntity> {
        return netDataSource.createRewardOrder(goodsId, subject, subjectId)
    }

    override fun getRewardRankList(subjectId: String): Observable<MutableList<UserRewardEntity>> {
        return netDataSource.getRewardRankList(subjectId)
    }

    override fun getPointsFlowRecords(
        inOrOut: Boolean, page: Int, pageSize: Int
    ): Observable<MutableList<PointsFlowRecordEntity>> {
        return netDataSource.getPointsFlowRecords(inOrOut, page, pageSize)
    }

    override fun getPointsRanking(): Observable<MutableList<PointsRankingUserEntity>> {
        return netDataSource.getPointsRanking()
    }

    override fun getPointsTasks(type: Int): Observable<MutableList<PointsTaskEntity>> {
        return netDataSource.getPointsTasks(type)
    }

    override fun getAllPointsTaskCategoryList(): Observable<MutableList<UserPointsTaskCategoryEntity>> {
        return netDataSource.getAllPointsTaskCategoryList()
    }

    override fun getUserCheckInInfo(): Observable<UserCheckInInfoEntity?> {
        return netDataSource.getUserCheckInInfo()
    }

    override fun postTodayCheckIn(): Observable<String> {
        return netDataSource.postTodayCheckIn()
    }

    /**
     * Returns an OkHttp Call instead of an Observable. The caller holds it, and cancelling or
     * running it is left to that caller.
     */
    override fun addRecognitionTask(filePath: String): Call {
        return netDataSource.addRecognitionTask(filePath)
    }

    /**
     * Unlike the Observable calls here, this returns the entity directly and lets IOException
     * reach the caller. The caller must handle that exception and choose the thread this runs on.
     */
    @Throws(IOException::class)
    override fun getRecognizeResult(taskId: String): RecognitionEntity {
        return netDataSource.getRecognizeResult(taskId)
    }

    override fun getBenefitCourse(page: Int, size: Int): Observable<BenefitEntity?> {
        return netDataSource.getBenefitCourse(page, size)
    }

    override fun getStudyPlanInfo(
        courseStudyPlanStageId: String, studyTargetId: String
    ): Observable<TargetStudyPlanEntity> {
        // Each stage gets the id and study target label id of the plan it came from, so a stage
        // passed on alone still carries its plan. This runs in doOnNext, before any downstream
        // operator or subscriber sees the plan.
        return netDataSource.getStudyPlanInfo(courseStudyPlanStageId, studyTargetId)
            .doOnNext { targetStudyPlanEntity ->
                val courseStudyPlanStages: List<StudyPlanStageEntity>? =
                    targetStudyPlanEntity.getCourseStudyPlanStages()
                // A plan whose stage list is null is passed on unchanged, and an empty list leaves
                // nothing to stamp.
                if (courseStudyPlanStages != null) {
                    for (courseStudyPlanStage in courseStudyPlanStages) {
                        courseStudyPlanStage.setTargetPlanId(targetStudyPlanEntity.id)
                        courseStudyPlanStage.setTargetLabelId(targetStudyPlanEntity.getStudyTargetLabelId())
                    }
                }
            }
    }

    override fun getCouponCourse(
        couponId: String, page: Int, size: Int
    ): Observable<MutableList<CourseEntity>> {
        return netDataSource.getCouponCourse(couponId, page, size)
    }

    override fun calStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: MutableList<String>,
        courseIds: MutableList<String>
    ): Observable<SimpleCourseOrderCalEntity> {
        return netDataSource.calStudyPlanOrder(coursePlanId, useIntegral, couponIds, courseIds)
    }

    /**
     * Overload for study plans: coupons are matched against a plan and its chosen coupons and
     * courses, not against a price and a single course.
     */
    override fun getAvailableCoupons(
        coursePlanId: String,
        couponIds: MutableList<String>,
        courseIds: MutableList<String>
    ): Observable<MutableList<CouponEntity>> {
        return netDataSource.getAvailableCoupons(coursePlanId, couponIds, courseIds)
    }

    override fun receiveCoupon(userCouponId: String): Observable<String> {
        return netDataSource.receiveCoupon(userCouponId)
    }

    override fun catchCoupon(
        courseStudyPlanId: String,
        courseId: String,
        couponId: String
    ): Observable<String> {
        return netDataSource.catchCoupon(courseStudyPlanId, courseId, couponId)
    }

    override fun createStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: MutableList<String>,
        courseIds: MutableList<String>,
        source: Int
    ): Observable<OrderDetailEntity> {
        return netDataSource.createStudyPlanOrder(
            coursePlanId,
            useIntegral,
            couponIds,
            courseIds,
            source
        )
    }

    override fun getStudyPlanComments(
        page: Int, pageSize: Int, all: Boolean
    ): Observable<MutableList<StudyTargetCommentEntity>> {
        return netDataSource.getStudyPlanComments(page, pageSize, all)
    }

    override fun addCourseToCart(courseId: String): Observable<String> {
        return netDataSource.addCourseToCart(courseId)
    }

    override fun removeCoursesFromCart(courseIds: MutableList<String>): Observable<String> {
        return netDataSource.removeCoursesFromCart(courseIds)
    }

    override fun getContainingCourseStudyPlan(courseId: String): Observable<MutableList<TargetStudyPlanEntity>> {
        return netDataSource.getContainingCourseStudyPlan(courseId)
    }


    override fun getSellRankCourse(page: Int, size: Int): Observable<MutableList<CourseEntity>> {
        return netDataSource.getSellRankCourse(page, size)
    }

    override fun getCourseCartCouponsHint(
        courseIds: MutableList<String>,
        couponId: String
    ): Observable<CartCouponHintEntity> {
        return netDataSource.getCourseCartCouponsHint(courseIds, couponId)
    }

    override fun getUserShopSimple(): Observable<SimpleUserShopEntity> {
        // openChallenge is set to true whatever the server sent, so every subscriber sees it as
        // true. map hands back the same object, not a copy.
        return netDataSource
            .getUserShopSimple()
            .map { shopEntity ->
                shopEntity.openChallenge = true
                shopEntity
            }
    }

    override fun getChallengeRulesAndPoster(): Observable<ChallengeRulesAndPosterEntity> {
        return netDataSource.getChallengeRulesAndPoster()
    }

    override fun getFinishedChallengeRecordsTexts(): Observable<MutableList<String>> {
        return netDataSource.getFinishedChallengeRecordsTexts()
    }

    override fun getChallengePackageResource(): Observable<ChallengePackageEntity> {
        return netDataSource.getChallengePackageResource()
    }

    override fun getUserShop(): Observable<UserShopEntity> {
        // Sets the same flag as getUserShopSimple; keep the two in step, or the simple and full
        // shop will disagree about openChallenge.
        return netDataSource.getUserShop().map { entity ->
            entity.openChallenge = true
            entity
        }
    }

    override fun getChallengeHomeSummaryAndTasks(): Observable<UserChallengeSummaryEntity> {
        return netDataSource.getChallengeHomeSummaryAndTasks()
    }

    /**
     * The result type is Any, so subscribers can rely only on success or error, not on the emitted
     * value.
     */
    override fun postWithdraw(
        amount: String, challengeId: String, channel: Int
    ): Observable<Any> {
        return netDataSource.postWithdraw(amount, challengeId, channel)
    }
}
