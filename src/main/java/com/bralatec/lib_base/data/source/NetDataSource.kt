/*
 * Declares the full set of backend operations the app's data layer can call, with one abstract
 * method per request, covering courses, orders and payments, social and chat features, rooms, word
 * study, the assistant, media and account login. All but four methods return an RxJava 3
 * Observable typed with the entity class the call delivers. Callers subscribe to get the data,
 * pick schedulers themselves and dispose when done, because the interface fixes no threading.
 * getRecognizeResult, autoTranslateTo and translate return their value directly, so their work
 * finishes on the calling thread, and addRecognitionTask returns an OkHttp Call. The interface
 * holds no state, so any ordering between calls is up to the caller, such as passing a prepareId
 * into an order-creation method.
 */
package com.bralatec.lib_base.data.source

import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.app.AppContactsEntity
import com.bralatec.lib_base.bean.app.AppSettingsEntity
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.bean.app.UserDeviceEntity
import com.bralatec.lib_base.bean.base.TopicEntity
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.cos.CosAuthorizeEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.dynamic.FacadeHomeEntity
import com.bralatec.lib_base.bean.fission.FissionSettingsEntity
import com.bralatec.lib_base.bean.fission.InvitationLogsEntity
import com.bralatec.lib_base.bean.friend.FriendEntity
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.gpt.ChatgptAnswerEntity
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.im.AgoraChannelEntity
import com.bralatec.lib_base.bean.im.AgoraTokenEntity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.label.SearchLabelEntity
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserWatchedFilmWrapperEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.member.VipCardRightsEntity
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity
import com.bralatec.lib_base.bean.message.UserAtMessageEntity
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity
import com.bralatec.lib_base.bean.message.UserViewMessageEntity
import com.bralatec.lib_base.bean.msic.CosImageEntity
import com.bralatec.lib_base.bean.msic.ReportRespEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.bean.oral.OralCampCourseEntity
import com.bralatec.lib_base.bean.oral.OralCampLabelEntity
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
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
import com.bralatec.lib_base.bean.publish.AddMusicCollection
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity
import com.bralatec.lib_base.bean.publish.PublishLines
import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantInputAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantRepoStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantSettingsEntity
import com.bralatec.lib_base.bean.qa.StudyGuideQAEntity
import com.bralatec.lib_base.bean.quick.QuickStudyCategoryEntity
import com.bralatec.lib_base.bean.recognition.RecognitionEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomCollectionWithEchoEntity
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.search.CourseSearchResponseEntity
import com.bralatec.lib_base.bean.search.DramaSearchWrapperEntity
import com.bralatec.lib_base.bean.search.FilmSearchWrapperEntity
import com.bralatec.lib_base.bean.search.MomentSearchWrapperEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity
import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity
import com.bralatec.lib_base.bean.settings.PrivacySettingsEntity
import com.bralatec.lib_base.bean.settings.UserDepartmentEntity
import com.bralatec.lib_base.bean.settings.UserMajorEntity
import com.bralatec.lib_base.bean.settings.UserSchoolEntity
import com.bralatec.lib_base.bean.settings.UserSettingResultEntity
import com.bralatec.lib_base.bean.share.ShareMetaEntity
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.statistic.UserNewsStatisticEntity
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.BookMediaInfoEntity
import com.bralatec.lib_base.bean.study.CalendarDayStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarMonthStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarRecentRecordEntity
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.ChallengeFinishRecordEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseExamQuestions
import com.bralatec.lib_base.bean.study.CourseHandoutEntity
import com.bralatec.lib_base.bean.study.CourseListEntity
import com.bralatec.lib_base.bean.study.CoursePaymentOrderEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.CourseRankEntity
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity
import com.bralatec.lib_base.bean.study.CourseScholarshipData
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity
import com.bralatec.lib_base.bean.study.EnglishLevelTestResultEntity
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseContainerEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity
import com.bralatec.lib_base.bean.study.InvitationCodeCourseEntity
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.MajorCategoryCourseEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroFirstEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroSecondEntity
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.bean.study.TeacherEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity
import com.bralatec.lib_base.bean.user.BlacklistUserEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.bean.user.CustomerServiceEntity
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.PhoneBindingRespEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyResultEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity
import com.bralatec.lib_base.bean.user.TargetFansWrapperEntity
import com.bralatec.lib_base.bean.user.UserProfessionOrTradeEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.bean.user.VisitorResultEntity
import com.bralatec.lib_base.data.pojo.CommentBean
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.data.pojo.MomentAddResponse
import com.bralatec.lib_base.data.pojo.RecommendationLabel
import com.bralatec.lib_base.data.pojo.Room
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.data.pojo.VodAuthorize

import io.reactivex.rxjava3.core.Observable

import java.io.IOException

import okhttp3.Call

/**
 * Any implementation must override every abstract member below. Default argument values declared
 * here, such as those on getRecommendedSnippets, searchHot and postComment, apply to all
 * implementations, because Kotlin forbids an override from redeclaring them. Changing a default
 * here therefore changes every call made through this type. Many unrelated results share
 * Observable<String>, so the item type alone does not tell a caller which request produced it.
 */
interface NetDataSource {

    /**
     * Takes a film id and delivers the data.pojo Room model. getFilmRecommendationsRoom takes the
     * same kind of argument but delivers BaseRoomEntity, so choose between them by which model the
     * consuming code reads.
     */
    fun recommendationsRoom(
            filmID: String
    ): Observable<Room>

    /**
     * Overloaded with the list form below, and Kotlin binds by the second argument's static type.
     * doLikeOrCancel(true, "a1", s) resolves here, while doLikeOrCancel(true, listOf("a1", "a2"),
     * s) resolves to the list form. Both deliver Observable<String>, so a subscriber cannot tell
     * from the item type which form ran.
     */
    fun doLikeOrCancel(
            status: Boolean,
            subjectId: String,
            subject: String
    ): Observable<String>

    /**
     * The signature accepts an empty subjectIds list and sets no upper bound on its size. Any
     * limit has to be enforced by the caller or the implementation.
     */
    fun doLikeOrCancel(status: Boolean, subjectIds: List<String>, subject: String): Observable<String>

    fun getAllFreeCourses(
    ): Observable<List<FreeCourseContainerEntity>>

    /**
     * Unlike the page/size methods around it, this delivers one BenefitEntity per page request
     * rather than a List.
     */
    fun getBenefitCourse(
            page: Int,
            size: Int
    ): Observable<BenefitEntity>

    fun getScholarshipCourse(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    /**
     * Accepts page and size like the scholarship listing above, but delivers CourseEntity items
     * rather than ScholarshipEntity.
     */
    fun getWordRecommendedCourses(page: Int, size: Int): Observable<List<CourseEntity>>

    /**
     * Removal takes a list of course ids, while addCourseToCart adds a single courseId per call.
     * Adding several courses therefore takes one call each, and removing them can be done in one.
     */
    fun removeCoursesFromCart(courseIds: List<String>): Observable<String>

    fun getScholarship(
            page: Int,
            size: Int
    ): Observable<List<ScholarshipEntity>>

    fun getCourseScholarship(
            courseId: String
    ): Observable<CourseScholarshipData>

    /**
     * courseId is required, while couponId and sourceId are nullable, so a prepare call can be
     * made without a coupon. The delivered OrderPrepareEntity is the same type that
     * prepareCoursesOrder and preparePackageResourceOrder deliver.
     */
    fun prepareCourseOrder(
            couponId: String?,
            courseId: String,
            source: Int,
            sourceId: String?
    ): Observable<OrderPrepareEntity>

    fun cancelCourseOrder(
            orderId: String,
            reason: String
    ): Observable<OrderDetailEntity>

    /**
     * The multi-course variant takes a MutableList. A read-only List from listOf cannot be passed
     * without toMutableList(), and the type lets the implementation modify the list it receives.
     */
    fun prepareCoursesOrder(
            couponId: String?,
            courseIds: MutableList<String>,
            source: Int,
            sourceId: String?
    ): Observable<OrderPrepareEntity>

    fun preparePackageResourceOrder(
            packageResourceId: String
    ): Observable<OrderPrepareEntity>

    /**
     * Seven positional parameters, three of them consecutive Strings (userName, couponId,
     * prepareId). Swapping them still compiles, so named arguments protect call sites. courseId is
     * nullable here although prepareId and couponId are not. userIntegral is an Int, unlike the
     * Boolean useIntegral on calStudyPlanOrder.
     */
    fun createCourseOrder(
            courseId: String?,
            userName: String,
            couponId: String,
            prepareId: String,
            source: Int,
            userIntegral: Int,
            exchangeIntegral: Boolean
    ): Observable<OrderDetailEntity>

    /**
     * Like createCourseOrder, this pairs an item id with a prepareId. Nothing in the signature
     * links it to a particular prepare call, so the caller must pass a matching one.
     */
    fun createPackageResourceOrder(
            packageResId: String,
            prepareId: String,
            source: Int
    ): Observable<OrderDetailEntity>

    /**
     * Has the same parameter and result types as cancelCourseOrder, so a mix-up between the two
     * compiles silently. The trailing comma after reason is valid Kotlin.
     */
    fun deleteCourseOrder(
            orderId: String,
            reason: String,
    ): Observable<OrderDetailEntity>

    /**
     * type is a bare Int with no enum in the signature, so the accepted values are set by the
     * implementation.
     */
    fun getCouponByType(
            type: Int
    ): Observable<CouponEntity>

    /**
     * Takes three String ids in a row. Since any order compiles, named arguments keep
     * courseStudyPlanId, courseId and couponId from being swapped.
     */
    fun catchCoupon(
            courseStudyPlanId: String,
            courseId: String,
            couponId: String
    ): Observable<String>

    fun getCouponCourse(
            couponId: String,
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    /**
     * Takes the followed user's id as a Long, the same type that followUser and markLikeUser take.
     * Many other methods in this interface carry user ids as String.
     */
    fun cancelFollowUser(
            followUserId: Long
    ): Observable<String>

    /**
     * Shares the areaCode, mobile, code parameter order with the verify-code methods further down.
     * passwordLogin is the exception, taking areaCode last.
     */
    fun cancelAccount(
            areaCode: String,
            mobile: String,
            verificationCode: String
    ): Observable<String>

    /**
     * Has the same (id, password) signature and Boolean result as closeAdolescentMode, so only the
     * method name distinguishes the two requests.
     */
    fun adolescentModelValidatePwd(
            id: String,
            password: String
    ): Observable<Boolean>

    fun challengeTaskInfo(
    ): Observable<ChallengeTaskEntity>

    /**
     * Takes the same two String user ids as getMaxImMessageCount, but delivers a Boolean instead
     * of an Int count.
     */
    fun checkCanSendImMessage(
            fromUserId: String,
            toUserId: String
    ): Observable<Boolean>

    fun checkInCourse(
            courseId: String
    ): Observable<String>

    fun closeAdolescentMode(
            id: String,
            password: String
    ): Observable<Boolean>

    /**
     * payWay is nullable here, but courseOrderWalletPayConfirm requires a non-null Int. An order
     * keyed by orderSn here is keyed by orderId in the confirm step, so callers must pass the
     * matching field from their order entity.
     */
    fun courseOrderWalletPay(
            orderSn: String,
            payWay: Int?
    ): Observable<OrderDetailEntity>

    /**
     * Takes separate recharge and course order ids plus an Int channel, and delivers a
     * PayWayConfigEntity rather than an order.
     */
    fun courseOrderWalletPayWayChange(
            rechargeOrderId: String,
            courseOrderId: String,
            channel: Int
    ): Observable<PayWayConfigEntity>

    fun courseOrderWalletPayConfirm(
            orderId: String,
            payWay: Int
    ): Observable<CommonOrderEntity>

    /**
     * Accepts password and confirmPassword as separate arguments. The signature does nothing to
     * make them equal, so any match check has to happen before the call or in the implementation.
     */
    fun createAdolescentModePassword(
            id: String,
            userId: Long,
            password: String,
            confirmPassword: String
    ): Observable<String>

    /**
     * Member ids are Strings here, while dismissChatGroup and exitChatGroup take a Long userId.
     * Ids may need converting between the two forms.
     */
    fun createChatGroup(
            name: String,
            showWith: String,
            summary: String,
            type: Int,
            userIds: List<String>
    ): Observable<ChatGroupEntity>

    /**
     * Shares (vipCardId, source) with createContextVipCardOrder and createVipCardOrder, and all
     * three deliver OrderDetailEntity. The card kind is chosen only by which method is called.
     */
    fun createGptVipCardOrder(
            vipCardId: String,
            source: Int
    ): Observable<OrderDetailEntity>

    /**
     * Takes the same first four arguments as calStudyPlanOrder, but as MutableList rather than
     * List. A list that was built for the calculation with listOf has to go through
     * toMutableList() before it can be passed here.
     */
    fun createStudyPlanOrder(
            coursePlanId: String,
            useIntegral: Boolean,
            couponIds: MutableList<String>,
            courseIds: MutableList<String>,
            source: Int
    ): Observable<OrderDetailEntity>

    fun createVipCardOrder(
            vipCardId: String,
            source: Int,
            courseIds: List<String>
    ): Observable<OrderDetailEntity>

    /**
     * All ten parameters are non-null, so an edit that touches one field still needs values for
     * the others. editType is a free String, not an enum.
     */
    fun editChatGroupInfo(
            editType: String,
            id: String,
            announcement: String,
            background: String,
            cover: String,
            name: String,
            showWith: String,
            summary: String,
            userId: Long,
            viewHistory: Boolean
    ): Observable<ChatGroupEntity>

    /**
     * First overload: a Float price plus an optional courseId. getAvailableCoupons(99.0f, null)
     * binds here, while a call whose first argument is a String binds to the plan overload below.
     */
    fun getAvailableCoupons(
            price: Float,
            courseId: String?
    ): Observable<List<CouponEntity>>

    /**
     * Plan overload keyed by coursePlanId, with MutableList parameters for coupon and course ids.
     * It delivers the same List<CouponEntity> as the price overload.
     */
    fun getAvailableCoupons(
            coursePlanId: String,
            couponIds: MutableList<String>,
            courseIds: MutableList<String>
    ): Observable<List<CouponEntity>>

    fun getAvailableCouponsExcludeCourse(
    ): Observable<List<CouponEntity>>

    fun getAvailableExchangeCourses(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getBlackList(
            page: Int,
            size: Int
    ): Observable<List<BlacklistUserEntity>>

    fun getCategoryCourses(
            page: Int,
            size: Int,
            categoryId: String
    ): Observable<CourseListEntity>

    fun getChatGroupMembers(
            chatGroupId: String
    ): Observable<List<ImGroupUserWrapperEntity>>

    fun getChatMessageSummary(
    ): Observable<ImMessageSummaryEntity>

    /**
     * The second parameter is spelled amout and must be written that way for named-argument calls.
     */
    fun getCoinOrRewardProducts(
            type: Int,
            amout: Int
    ): Observable<List<CoinEntity>>

    fun getContextVipCardList(
    ): Observable<List<ContextVipCardEntity>>

    fun getContextVipLimit(
    ): Observable<ContextVipLimitEntity>

    /**
     * from is a nullable Int here, but getCourseDetail and getCourseAd take from as a nullable
     * String. Values are not interchangeable between the two without conversion.
     */
    fun getCoursePeriods(
            courseId: String,
            from: Int?
    ): Observable<List<CoursePeriodEntity>>

    fun getCourseDetail(
            id: String,
            from: String?
    ): Observable<CourseEntity>

    fun getCourseOrderDetail(
            orderSn: String
    ): Observable<OrderDetailEntity>

    fun getCouponsByStatus(
            status: Int
    ): Observable<List<CouponEntity>>

    fun getFilmRecommendationsRoom(
            filmId: String
    ): Observable<BaseRoomEntity>

    fun getFilmRelatedChatGroup(
            filmId: String
    ): Observable<BaseChatGroupEntity>

    /**
     * Delivers the whole member list in one emission. getFilmRoomsMembersByPage below delivers the
     * same element type one page at a time.
     */
    fun getFilmRoomsMembers(
            filmRoomId: String
    ): Observable<List<ImGroupUserWrapperEntity>>

    fun getFilmRoomsMembersByPage(
            filmRoomId: String,
            page: Int,
            size: Int
    ): Observable<List<ImGroupUserWrapperEntity>>

    fun getHomeLabels(
            page: Int,
            size: Int,
            name: String
    ): Observable<List<LabelEntity>>

    fun getInvitationSetting(
    ): Observable<InvitationSettingEntity>

    /**
     * Delivers a List of InvitationDetailEntity, while getInvitationDetail delivers a single
     * InvitationLogsEntity. Both result types are the reverse of what the two method names
     * suggest.
     */
    fun getInvitationLogs(
            status: Int,
            sort: Int,
            page: Int,
            size: Int
    ): Observable<List<InvitationDetailEntity>>

    fun getInvitationDetail(
            page: Int,
            pageSize: Int,
            source: Int
    ): Observable<InvitationLogsEntity>

    fun getMajorQuick(
    ): Observable<List<MajorCategoryCourseEntity>>

    fun getStudyTarget(
    ): Observable<List<StudyTargetEntity>>

    fun getMyCoursesLike(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getMyCoursesOrders(
            page: Int,
            size: Int,
            status: Int
    ): Observable<List<OrderDetailEntity>>

    /**
     * Delivers the same List<OrderDetailEntity> as getMyCoursesOrders, wrapped in a
     * TimedResultEntity.
     */
    fun getMyCoursesOrdersV2(
            page: Int,
            size: Int,
            status: Int
    ): Observable<TimedResultEntity<List<OrderDetailEntity>>>

    /**
     * getMyFollowers, getMyFollowings and getMyFriends share (Long, Int, Int) and the
     * RelationUserEntity list result. Mixing up the method or swapping page with pageSize still
     * compiles.
     */
    fun getMyFollowers(
            userId: Long,
            page: Int,
            pageSize: Int
    ): Observable<List<RelationUserEntity>>

    fun getMyFollowings(
            userId: Long,
            page: Int,
            pageSize: Int
    ): Observable<List<RelationUserEntity>>

    fun getMyFriends(
            userId: Long,
            page: Int,
            pageSize: Int
    ): Observable<List<RelationUserEntity>>

    fun getMyGroupApplies(
            page: Int,
            size: Int
    ): Observable<List<ChatGroupEntity>>

    fun getMyJoinedGroups(
            page: Int,
            size: Int
    ): Observable<List<ChatGroupEntity>>

    fun getMyPoints(
    ): Observable<UserPointsEntity>

    fun getPhoneticCourse(
    ): Observable<CourseEntity>

    /**
     * A single Boolean selects between two kinds of flow record, and page/pageSize page through
     * the chosen kind.
     */
    fun getPointsFlowRecords(
            inOrOut: Boolean,
            page: Int,
            pageSize: Int
    ): Observable<List<PointsFlowRecordEntity>>

    /**
     * Both the list and its elements are nullable, so callers handle a null list and null entries,
     * for example with orEmpty().filterNotNull().
     */
    fun getPortraitCourses(
            page: Int,
            size: Int,
            from: String?
    ): Observable<List<CourseEntity?>?>

    /**
     * Carries the same double nullability as getPortraitCourses, on both the list and each
     * category.
     */
    fun getQuickStudyCourseCategory(
    ): Observable<List<QuickStudyCategoryEntity?>?>

    fun getQuickStudyCourses(
            studyTargetId: String
    ): Observable<QuickStudyPackageEntity>

    /**
     * sort is a free-form String, so the accepted values are set by the implementation.
     */
    fun getRecommendedChatmates(
            page: Int,
            size: Int,
            sort: String
    ): Observable<List<ChatmateUserEntity>>

    fun getRecommendedCourses(
            courseId: String,
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getRewardRankList(
            subjectId: String
    ): Observable<List<UserRewardEntity>>

    fun getRoomInfo(
            roomId: String
    ): Observable<BaseRoomEntity>

    /**
     * Filters by name and schoolType. getSchoolDepartments narrows by schoolCode, and
     * getSchoolMajors takes only a name filter.
     */
    fun getSchools(
            page: Int,
            size: Int,
            name: String,
            schoolType: String
    ): Observable<List<UserSchoolEntity>>

    fun getSchoolDepartments(
            page: Int,
            size: Int,
            name: String,
            schoolCode: String
    ): Observable<List<UserDepartmentEntity>>

    fun getSchoolMajors(
            page: Int,
            size: Int,
            name: String
    ): Observable<List<UserMajorEntity>>

    fun getSearchSuggestions(
            keyword: String
    ): Observable<List<SearchSuggestionEntryEntity>>

    fun getMusicCategories(
    ): Observable<List<MusicCategoryEntity>>

    /**
     * Pages with pageNo and pageSize, unlike the page/size naming used elsewhere. Named-argument
     * call sites must use these exact names.
     */
    fun getMusicList(
            categoryId: String,
            pageNo: Int,
            pageSize: Int
    ): Observable<List<PublishMusicEntity>>

    fun getMyMusicCollections(
            pageNo: Int,
            pageSize: Int
    ): Observable<List<PublishMusicEntity>>

    /**
     * Adding delivers an AddMusicCollection, while cancelFavMusicCollection delivers a String, so
     * a toggle flow handles two result types.
     */
    fun addMusicMyCollection(
            musicId: String
    ): Observable<AddMusicCollection>

    fun cancelFavMusicCollection(
            musicId: String
    ): Observable<String>

    fun getPointsRanking(
    ): Observable<List<PointsRankingUserEntity>>

    /**
     * Overloaded with a String-id version further down. getChatmatesInfo(42L) binds here and
     * getChatmatesInfo("42") binds there, so the static type of the id picks the request.
     */
    fun getChatmatesInfo(
            userId: Long
    ): Observable<ChatmateUserEntity>

    fun getSaleRanking(
            page: Int,
            size: Int
    ): Observable<List<RankingEntity>>

    fun getHomePageStudyingCourses(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getStudyRoomList(
            page: Int,
            size: Int
    ): Observable<List<RoomEntity>>

    fun postInvitationCode(
            invitationCode: String
    ): Observable<String>

    fun getUserShop(
    ): Observable<UserShopEntity>

    fun getUserShopSimple(
    ): Observable<SimpleUserShopEntity>

    fun getStoreCommission(
            page: Int,
            size: Int
    ): Observable<List<StoreCommissionEntity>>

    fun getSellRankCourse(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getUserWallet(
    ): Observable<UserWalletEntity>

    fun getAvailableProfessions(
    ): Observable<List<UserProfessionOrTradeEntity>>

    fun getAvailableTrades(
    ): Observable<List<UserProfessionOrTradeEntity>>

    /**
     * filmIds is nullable, so a room can be requested without films. openType and capacityType are
     * plain Strings. userId is a Long, while thirdImId is a String.
     */
    fun createRoom(
            userId: Long,
            filmIds: List<String>?,
            oppositeLimit: Boolean,
            openType: String,
            capacityType: String,
            thirdImId: String
    ): Observable<RoomWrapperEntity>

    /**
     * filmId is nullable here and in joinRoom, so both calls can be made knowing only the room id.
     */
    fun exitRoom(
            roomId: String,
            filmId: String?
    ): Observable<String>

    fun getVipCardList(
    ): Observable<List<VipCardEntity>>

    fun getVipCardRights(
    ): Observable<VipCardRightsEntity>

    fun joinRoom(
            roomId: String,
            filmId: String?
    ): Observable<RoomWrapperEntity>

    /**
     * Takes areaCode last, unlike the other phone-number methods, which take it first. A
     * positional call copied from one of them would compile with the arguments in the wrong slots.
     */
    fun passwordLogin(
            mobile: String,
            password: String,
            areaCode: String
    ): Observable<LoginRespEntity>

    fun recommendationLabelsGuess(
            keyword: String,
            size: Int
    ): Observable<List<LabelEntity>>

    fun receiveCoupon(
            userCouponId: String
    ): Observable<String>

    fun redeemCoupon(
            code: String
    ): Observable<CouponEntity>

    /**
     * Takes no token argument, so the credential being renewed is not passed through this call.
     */
    fun refreshUserToken(
    ): Observable<LoginRespEntity>

    fun selectBook(
            bookId: String
    ): Observable<String>

    fun getStudyingScholarshipCourse(
            page: Int,
            size: Int
    ): Observable<List<FreeTuitionCourseEntity>>

    fun postTodayCheckIn(
    ): Observable<String>

    /**
     * process and duration are Longs, while periodId, playRecordId and userId are Strings. userId
     * here is a String, where getStudyingCourses takes a Long.
     */
    fun uploadCourseProcess(
            periodId: String,
            playRecordId: String,
            process: Long,
            duration: Long,
            userId: String
    ): Observable<CourseStudyRecordEntity>

    fun userLogoffConfirm(
    ): Observable<String>

    fun unbindAccount(
            oauthType: String
    ): Observable<String>

    /**
     * Sends only the voice fields plus an editType. The map-based editPersonalUserData methods
     * cover general profile edits, and both deliver UserProfileEntity.
     */
    fun updateUserProfile(
            voice: String,
            voiceDuration: Int,
            editType: String
    ): Observable<UserProfileEntity>

    /**
     * Delivers ContextVipLimitEntity, the same type as getContextVipLimit and subPoints, so all
     * three can feed one limit state on the caller's side.
     */
    fun uploadVideoProcess(
            subject: String,
            subjectId: String,
            duration: Long
    ): Observable<ContextVipLimitEntity>

    fun userLogoff(
            areaCode: String,
            phoneNumber: String,
            temporaryCode: String
    ): Observable<String>

    /**
     * Fifteen positional parameters, with the screen and window sizes passed as Strings and
     * languageLevelId as an Int. The four dimension arguments are adjacent Strings, so named
     * arguments keep width and height from being swapped silently.
     */
    fun visitorLogin(
            deviceId: String,
            brand: String,
            model: String,
            sex: String,
            operationSystem: String,
            languageLevelId: Int,
            favoriteFilmGenreIds: List<String>,
            momentLabelIds: List<String>,
            snippetLabelIds: List<String>,
            pixelRatio: String,
            screenWidth: String,
            screenHeight: String,
            windowWidth: String,
            windowHeight: String,
            language: String
    ): Observable<VisitorResultEntity>

    fun getAlipayAccountAuthorizationMeta(
    ): Observable<AlipayAuthorizationMetaEntity>

    fun getAppSettings(
    ): Observable<AppSettingsEntity>

    fun getAppContacts(
    ): Observable<AppContactsEntity>

    fun getAppVersion(
    ): Observable<AppVersionEntity>

    fun getArticleCategory(
    ): Observable<List<ArticleCategoryEntity>>

    /**
     * avatar, username and userDeviceInfo are nullable here. oneKeyLogin and verifyLogin require a
     * non-null UserDeviceEntity.
     */
    fun bindThirdAccountForLogin(
            oauthType: String,
            areaCode: String,
            accessToken: String,
            openid: String,
            avatar: String?,
            username: String?,
            phoneNumber: String,
            verificationCode: String,
            userDeviceInfo: UserDeviceEntity?
    ): Observable<PhoneBindingRespEntity>

    fun getChallengeDetail(
            challengeId: String
    ): Observable<StudyEarnChallengeEntity>

    fun getChallengeFinishedRecords(
            challengeId: String,
            page: Int,
            size: Int
    ): Observable<List<ChallengeFinishRecordEntity>>

    fun getChallengeHomeSummaryAndTasks(
    ): Observable<UserChallengeSummaryEntity>

    fun getChallengePackageResource(
    ): Observable<ChallengePackageEntity>

    fun getChallengeRanking(

            page: Int,
            size: Int

    ): Observable<List<RankingEntity>>

    /**
     * isHistoricalRecord switches between two record sets, and page/pageSize apply to whichever
     * set is selected.
     */
    fun getChallengeRecords(
            isHistoricalRecord: Boolean,
            page: Int,
            pageSize: Int
    ): Observable<List<StudyEarnChallengeEntity>>

    fun getChallengeRulesAndPoster(
    ): Observable<ChallengeRulesAndPosterEntity>

    fun getChallengeWithdrawRecords(
            page: Int,
            pageSize: Int
    ): Observable<List<StudyChallengeWithdrawRecordEntity>>

    fun getChatgpt(
    ): Observable<ChatgptEntity>

    fun getChatGroupApplyNotify(
            page: Int,
            size: Int
    ): Observable<List<GroupChatNoticeEntity>>

    /**
     * Both identifiers are nullable, so the group can be looked up by either one. The signature
     * also allows both to be null, which leaves the caller to ensure at least one is set.
     */
    fun getChatGroupInfo(
            chatGroupId: String?,
            imId: String?
    ): Observable<ChatGroupEntity>

    /**
     * String-id overload of getChatmatesInfo, chosen whenever the argument is statically a String.
     */
    fun getChatmatesInfo(
            id: String
    ): Observable<ChatmateUserEntity>

    fun getChatPartnerLabels(
    ): Observable<List<SearchLabelEntity>>

    fun getCommentMessages(
            page: Int,
            size: Int
    ): Observable<List<UserCommentMessageEntity>>

    /**
     * Takes a page but no page size, while loadSubComments takes (page, pageSize, commentId) and
     * delivers the same CommentEntity list.
     */
    fun getCommentReplies(
            page: Int,
            commentId: String
    ): Observable<List<CommentEntity>>

    /**
     * Delivers a flat List<CommentEntity>. loadComments takes an extra pageSize and delivers a
     * CommentCollectionEntity instead.
     */
    fun getComments(
            page: Int,
            subjectId: String,
            subject: String
    ): Observable<List<CommentEntity>>

    fun getContainingCourseStudyPlan(
            courseId: String
    ): Observable<List<TargetStudyPlanEntity>>

    fun getCosAuthorize(
    ): Observable<CosAuthorizeEntity>

    fun getCosImageInfo(
            imageKey: String
    ): Observable<CosImageEntity>

    fun getCourseAd(
            courseId: String,
            from: String?
    ): Observable<CourseAdContainerEntity>

    /**
     * Takes the cart's course ids with one couponId and delivers a single hint entity for that
     * combination.
     */
    fun getCourseCartCouponsHint(
            courseIds: List<String>,
            couponId: String
    ): Observable<CartCouponHintEntity>

    /**
     * Has the same parameters and result type as getCoursesCart, so the two are interchangeable at
     * compile time.
     */
    fun getCourseCartCourses(
            page: Int,
            size: Int
    ): Observable<CourseCartWrapperEntity>

    fun getCourseChatGroup(
            courseId: String
    ): Observable<List<SearchChatGroupEntity>>

    fun getCourseHandout(
            courseId: String
    ): Observable<List<CourseHandoutEntity>>

    fun getCourseRank(
    ): Observable<List<CourseRankEntity>>

    fun getCourseRelatedChatGroup(
            courseId: String,
            orderId: String
    ): Observable<CourseRelatedChatGroupEntity>

    fun getCourseSearchHot(
    ): Observable<List<CourseSearchHotEntity>>

    fun getCoursesAll(
            page: Int,
            size: Int
    ): Observable<List<CategoryCourseEntity>>

    fun getCoursesCart(
            page: Int,
            size: Int
    ): Observable<CourseCartWrapperEntity>

    fun getCoursesCategories(
    ): Observable<List<CommonCategoryEntity>>

    fun getCoursesCategoriesV2(
            page: Int,
            size: Int
    ): Observable<List<CommonCategoryEntityV2>>

    fun getDynamicDetail(
            dynamicId: String
    ): Observable<CommonMomentWrapperEntity>

    /**
     * Delivers every points-task category at once, while getPointsTasks filters tasks by an Int
     * type.
     */
    fun getAllPointsTaskCategoryList(): Observable<List<UserPointsTaskCategoryEntity>>

    /**
     * Fetches questions by course only. getEnglishExamQuestionsAndResult adds an examId and
     * delivers the same CourseExamQuestions type.
     */
    fun getEnglishExamQuestions(
            courseId: String
    ): Observable<CourseExamQuestions>
    fun getAllAvatarPendants(): Observable<List<AvatarPendantEntity>>

    fun getEnglishExamQuestionsAndResult(
            courseId: String,
            examId: String
    ): Observable<CourseExamQuestions>
    fun getMyWearingAvatarPendant(): Observable<AvatarPendantEntity>
    fun getMyAvatarPendants(): Observable<List<AvatarPendantEntity>>

    fun wearAvatarPendant(id: String): Observable<String>

    fun getEnglishLevelTestResult(
            examId: String
    ): Observable<EnglishLevelTestResultEntity>

    /**
     * studyTargetId is nullable, so the questions can be requested without a target.
     */
    fun getEnglishLevelTestQuestions(
            studyTargetId: String?
    ): Observable<List<BaseEnglishTestEntity>>

    fun getExitReason(
    ): Observable<List<WordLearningExitReasonEntity>>

    /**
     * Takes one page plus four separate per-section sizes, all Int. Positional calls can swap, for
     * example, filmSize and userSize without a compile error.
     */
    fun getFacadeHome(
            page: Int,
            snippetSize: Int,
            filmSize: Int,
            userSize: Int,
            newsSize: Int

    ): Observable<FacadeHomeEntity>

    fun getFilmDetail(
            id: String
    ): Observable<UserRelatedFilmDetailEntity>

    fun getFilmLinesDesc(
            videoId: String
    ): Observable<COSSubtitleDescEntity>

    fun getFilmsCategories(
    ): Observable<List<VideoCategories>>

    fun getFinishedChallengeRecordsTexts(
    ): Observable<List<String>>

    /**
     * sortDirection is a nullable String, and getWordsLikes takes it the same way.
     */
    fun getFinishedStudyWords(
            page: Int,
            size: Int,
            sortDirection: String?
    ): Observable<List<EnglishWordEntity>>

    fun getFissionSettings(
    ): Observable<FissionSettingsEntity>

    fun getFreeCourseCategory(
    ): Observable<List<FreeCourseCategoryEntity>>

    fun getFreeCourseStatics(
    ): Observable<FreeCourseStaticsEntity>

    /**
     * Overloaded by argument type: getFreeCourses(true) binds here and delivers
     * FreeCourseWrapperEntity items, while getFreeCourses("t1") binds to the String form and
     * delivers FreeCourseEntity items. The result type changes with the overload.
     */
    fun getFreeCourses(
            isLoadAll: Boolean
    ): Observable<List<FreeCourseWrapperEntity>>

    fun getFreeCourses(
            studyTargetId: String
    ): Observable<List<FreeCourseEntity>>

    /**
     * key is a non-null String filter, and userId is a Long.
     */
    fun getFriends(
            page: Int,
            size: Int,
            userId: Long,
            key: String
    ): Observable<List<FriendEntity>>

    /**
     * Sends a list of phone numbers and delivers RelationUserEntity items, the same type the
     * follower and friend listings deliver.
     */
    fun getFriendsByPhoneNumberList(
            phoneNumber: List<String>
    ): Observable<List<RelationUserEntity>>

    fun getGiftPackage(
    ): Observable<GiftPackageEntity>

    /**
     * The element type is nullable, so subscribers treat an emitted item as possibly null.
     */
    fun getGptStarterData(
    ): Observable<AssistantConversationStarterEntity?>

    fun getGptVipCardList(
    ): Observable<List<GptVipCardEntity>>

    fun getGroupBackGroundImage(
            page: Int,
            size: Int
    ): Observable<List<ChatGroupBackgroundOptionResponseEntity>>

    fun getHistoryCourses(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getHotChatmates(
            page: Int,
            size: Int
    ): Observable<List<ChatmateUserEntity>>

    fun getHotDramas(
            size: Int,
            subject: String
    ): Observable<DramaCollectionsEntity>

    /**
     * Takes page, size and name but delivers a single CommonSearchResultWrapperEntityV2, the same
     * type as the size-and-subject form of searchCommon.
     */
    fun getHotLabels(
            page: Int,
            size: Int,
            name: String
    ): Observable<CommonSearchResultWrapperEntityV2>

    fun getHotTopic(
            page: Int
    ): Observable<List<TopicEntity>>

    fun getKeyTerms(
            bookId: String,
            subjectId: String,
            page: Int,
            size: Int
    ): Observable<List<EnglishTermsEntity>>

    fun getKeyWords(
            bookId: String,
            subjectId: String,
            page: Int,
            size: Int
    ): Observable<List<EnglishWordEntity>>

    fun getLanguageLevel(
    ): Observable<List<LanguageLevelEntity>>

    fun getLabelInfo(
            page: Int,
            labelId: String
    ): Observable<LabelTopicItemsWrapper>

    fun getLabelsInfos(
    ): Observable<ChatMateLabelsHolderEntity>

    fun getLabelsInfosV2(
    ): Observable<ChatMateLabelsHolderEntity>

    fun getLikeLinesVideo(
            subject: String,
            page: Int,
            size: Int
    ): Observable<List<DynamicCollectEntity>>

    fun getLivingRooms(
            page: Int,
            pageSize: Int
    ): Observable<List<RoomWrapperEntity>>

    fun getLocationInfo(
            page: Int,
            name: String
    ): Observable<LabelTopicItemsWrapper>

    fun getLocationSquare(
            page: Int,
            locationName: String
    ): Observable<List<CommonMomentWrapperEntity>>

    /**
     * Takes the same (fromUserId, toUserId) pair as checkCanSendImMessage, but delivers an Int
     * instead of a Boolean.
     */
    fun getMaxImMessageCount(
            fromUserId: String,
            toUserId: String
    ): Observable<Int>

    fun getMediasWords(
            bookId: String,
            subjectId: String
    ): Observable<List<MediasWordEntity>>

    /**
     * Takes a refresh flag with a size and no page number.
     */
    fun getMoreChatGroups(
            refresh: Boolean,
            size: Int
    ): Observable<List<SearchChatGroupEntity>>

    fun getMyApplyingChatMateList(
            page: Int,
            size: Int
    ): Observable<List<ChatmateUserWrapperEntity>>

    fun getMyCreatedChatGroups(
            page: Int,
            size: Int
    ): Observable<List<ChatGroupEntity>>

    fun getMyFollowDynamicList(
            page: Int
    ): Observable<List<CommonMomentWrapperEntity>>

    /**
     * Adds a chatmateId filter to the (page, size) pattern of getMyApplyingChatMateList, and
     * delivers the same wrapper type.
     */
    fun getMyReceivedApplyingChatMateList(
            page: Int,
            size: Int,
            chatmateId: String
    ): Observable<List<ChatmateUserWrapperEntity>>

    fun getMyStudyingCourses(
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getMyWordsPlans(
            page: Int,
            size: Int
    ): Observable<List<StudyWordPlanEntity>>

    fun getNewsDetail(
            id: String
    ): Observable<NewsDetailEntity>

    fun getNewsList(
            page: Int,
            pageSize: Int
    ): Observable<List<NewsEntryEntity>>

    fun getNotesDetail(
            id: String
    ): Observable<NotesDetailEntity>

    fun getNotesList(
            page: Int,
            pageSize: Int
    ): Observable<List<NotesEntity>>

    fun getNotificationSettings(
    ): Observable<NotificationSettingsEntity>

    fun getOralCampCourses(
            labelId: String
    ): Observable<List<OralCampCourseEntity>>

    fun getOralCampLabels(
    ): Observable<List<OralCampLabelEntity>>

    fun getOrderChallengeDetail(
            orderId: String
    ): Observable<StudyEarnChallengeEntity>

    fun getPartTimeSettingsSettings(
    ): Observable<PartTimeSettingsEntity>

    fun getPartTimeSummary(
    ): Observable<PartTimeSummaryEntity>

    @Throws(IOException::class)
    fun getRecognizeResult(
            taskId: String
    ): RecognitionEntity

    fun getRecommendedDramas(
    ): Observable<List<DramaItemEntity>>

    fun getRecommendedFilms(
            page: Int,
            pageSize: Int
    ): Observable<List<FilmWrapperEntity>>

    fun getRecommendedLivingRoom(
            page: Int
    ): Observable<List<RoomWrapperEntity>>

    fun getRecommendedMoments(
            size: Int
    ): Observable<List<CommonMomentWrapperEntity>>

    /**
     * size and id have defaults, so getRecommendedSnippets(2) is the same as
     * getRecommendedSnippets(2, 20) with id's default. The defaults are fixed here for every
     * implementation.
     */
    fun getRecommendedSnippets(
            page: Int,
            size: Int = 20,
            id: String = ""
    ): Observable<List<DramaItemEntity>>

    /**
     * Only id has a default, so size must always be passed, unlike getRecommendedSnippets.
     */
    fun getRecommendedSnippetWithAd(
            page: Int,
            size: Int,
            id: String = ""
    ): Observable<List<DramaWithAdvertiseEntity>>

    /**
     * A no-argument overload next to the (size, refresh, withMoment) form. Neither has defaults,
     * so the argument count alone picks the request.
     */
    fun getRecommendedUsers(
    ): Observable<List<CommonFriendUserEntity>>

    fun getRecommendedUsers(
            size: Int,
            refresh: Boolean,
            withMoment: Boolean
    ): Observable<List<CommonFriendUserEntity>>

    fun getRoomPlaylist(
            roomId: String
    ): Observable<List<FilmWrapperEntity>>

    /**
     * Adds a subject to the keyword-only getSearchSuggestions. A one-argument call binds to the
     * earlier overload.
     */
    fun getSearchSuggestions(
            keyword: String,
            subject: String
    ): Observable<List<SearchSuggestionEntryEntity>>

    fun getShareMeta(
            subject: String,
            subjectId: String
    ): Observable<ShareMetaEntity>

    fun getSingleWordTestStatics(
            examId: String,
            province: String?,
            city: String?,
            area: String?
    ): Observable<SingleWordTestStaticsEntity>

    fun getSnippetByCategoriesId(
            categoriesId: String,
            page: Int
    ): Observable<List<DramaItemEntity>>

    fun getSnippetCategories(
    ): Observable<List<VideoCategories>>

    fun getSnippetDesc(
            snippetId: String
    ): Observable<VideoDetail>

    fun getSnippetDetail(
            snippedID: String
    ): Observable<DramaItemEntity>

    /**
     * A one-argument call binds here. Passing page and pageSize selects the paged overload, which
     * delivers the same SnippetGatherEntity list.
     */
    fun getSnippetGather(
            name: String
    ): Observable<List<SnippetGatherEntity>>

    fun getSnippetGather(
            name: String,
            page: Int,
            pageSize: Int
    ): Observable<List<SnippetGatherEntity>>

    fun getSnippetWithAdByCategoryId(
            categoriesId: String,
            page: Int
    ): Observable<List<DramaWithAdvertiseEntity>>

    fun getSpeakTrainingIntroFirst(
    ): Observable<SpeakTrainingIntroFirstEntity>

    fun getSpeakTrainingIntroSecond(
            categoryId: String
    ): Observable<SpeakTrainingIntroSecondEntity>

    fun getStarredLines(
            videoId: String,
            page: Int,
            size: Int
    ): Observable<List<VideoLinesEntity>>

    fun getStudTeacherInfo(
            teacherId: String
    ): Observable<TeacherEntity>

    fun getStudyBanner(
            page: Int,
            size: Int
    ): Observable<List<StudyBannerEntity>>

    fun getStudyGuideQA(
    ): Observable<StudyGuideQAEntity>

    /**
     * all is a Boolean that switches the comment scope, combined with the usual page/pageSize
     * paging.
     */
    fun getStudyPlanComments(
            page: Int,
            pageSize: Int,
            all: Boolean
    ): Observable<List<StudyTargetCommentEntity>>

    /**
     * Takes a stage id and a target id as two Strings, so positional swaps compile. Named
     * arguments avoid that.
     */
    fun getStudyPlanInfo(
            courseStudyPlanStageId: String,
            studyTargetId: String
    ): Observable<TargetStudyPlanEntity>

    fun getStudyPlanTarget(
    ): Observable<List<StudyTargetEntity>>

    fun getStudyRoomCartList(
            filmRoomId: String
    ): Observable<List<ShopCartCourseDetailsEntity>>

    fun getStudyRoomListWithEcho(
            page: Int,
            size: Int
    ): Observable<RoomCollectionWithEchoEntity>

    fun getStudyRoomNotice(
            filmRoomId: String
    ): Observable<String>

    fun getStudyStatistic(
    ): Observable<StudyStatisticsEntity>

    /**
     * Has the same no-argument signature and result type as getStudyTarget and getStudyPlanTarget,
     * so only the name picks the request.
     */
    fun getStudyTargetV2(
    ): Observable<List<StudyTargetEntity>>

    fun getStudyTaskWords(
            taskId: String
    ): Observable<List<EnglishWordEntity>>

    fun getStudyTaskWordsAsReadingTest(
            taskId: String
    ): Observable<List<WordReadingTestEntity>>

    fun getStudyTasksToday(
    ): Observable<ReciteWordTaskEntity>

    /**
     * Takes both an id and the word text, and markWordLearned likewise takes word and wordId
     * together.
     */
    fun getStudyWordInfo(
            id: String,
            word: String
    ): Observable<EnglishWordEntity>

    fun getStudyWordsBooks(
            page: Int,
            size: Int
    ): Observable<List<WordsBookEntity>>

    fun getStudyingCourses(
            userId: Long,
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getSubjectNotesDetail(
            subjectId: String
    ): Observable<NotesDetailEntity>

    /**
     * video defaults to false, so getSystemRecommendedDynamics(1, 10) requests with video off.
     * List elements are nullable, so filterNotNull() is needed before treating entries as present.
     */
    fun getSystemRecommendedDynamics(
            pageNo: Int,
            pageSize: Int,
            video: Boolean = false
    ): Observable<List<CommonMomentWrapperEntity?>>

    fun getTeacherCourseList(
            teacherId: String,
            page: Int,
            size: Int
    ): Observable<List<CourseEntity>>

    fun getTeacherPlan(
    ): Observable<TeacherPlanEntity>

    /**
     * Delivers a Map keyed by IM id. Map.get returns null for an id the map does not contain, so
     * `map[id] == true` treats missing ids as offline without a null check.
     */
    fun getUserImOnlineState(
            imIds: List<String>
    ): Observable<Map<String, Boolean>>

    fun getUserInf(
            id: String
    ): Observable<UserProfileEntity>

    fun getUserNewsList(
            status: Int,
            page: Int,
            pageSize: Int
    ): Observable<List<NewsEntryEntity>>

    fun getUserNewsStatics(
    ): Observable<UserNewsStatisticEntity>

    /**
     * The element type is declared nullable, so subscribers handle a possibly-null settings item.
     */
    fun getUserPrivacySettings(
    ): Observable<PrivacySettingsEntity?>

    fun getUserProfile(
    ): Observable<UserProfileWrapperEntity>

    /**
     * Overloaded with the no-argument getUserProfile. Kotlin prefers the candidate that leaves no
     * default unused, so getUserProfile() binds to the zero-parameter method, and this one runs
     * only when token is passed explicitly, even as null.
     */
    fun getUserProfile(
            token: String? = null
    ): Observable<UserProfileWrapperEntity>

    /**
     * rongYunId is nullable here, while loadImUserInfo requires it non-null.
     */
    fun getUserRelation(
            rongYunId: String?
    ): Observable<SimpleUserRelationEntity>

    fun getUserRoom(
            userId: Long
    ): Observable<RoomWrapperEntity>

    /**
     * Elements are typed as the VLogMediaInterface interface, so concrete classes can differ per
     * item and consumers branch with is checks. entryType is nullable, and userId is a String
     * here.
     */
    fun getUserVlogList(
            userId: String,
            page: Int,
            pageSize: Int,
            entryType: String?
    ): Observable<List<VLogMediaInterface>>

    fun getVideoInfo(
            appId: String,
            fileId: String,
            sign: String
    ): Observable<VideoURL>

    fun getVlogDetail(
            id: String
    ): Observable<DynamicDetailWrapperEntity>

    /**
     * page defaults to 0, so getVlogVideoList() requests page 0.
     */
    fun getVlogVideoList(
            page: Int = 0
    ): Observable<List<VlogVideoItemEntity>>

    fun getWaitWithdrawChallenges(
            page: Int,
            pageSize: Int
    ): Observable<List<StudyEarnChallengeEntity>>

    fun getWalletCoinFlowRecords(
            page: Int,
            pageSize: Int
    ): Observable<List<WalletBillRecordEntity>>

    fun getWordBookInfo(
            bookId: String,
            subjectId: String
    ): Observable<BookMediaInfoEntity>

    /**
     * The five word-test question methods share this (List<String>?, String?) shape, and both
     * arguments may be null. They differ only in the test entity they deliver.
     */
    fun getWordListeningTestQuestions(
            wordIds: List<String>?,
            date: String?
    ): Observable<List<WordListeningAndMeaningPickerTestEntity>>

    fun getWordPickerTestQuestions(
            wordIds: List<String>?,
            date: String?
    ): Observable<List<WordPickerTestEntity>>

    fun getWordReadingTestQuestions(
            wordIds: List<String>?,
            date: String?
    ): Observable<List<WordReadingTestEntity>>

    fun getWordReviewStatics(
    ): Observable<List<WordReviewStaticsEntity>>

    fun getWordSearchSuggestions(
            keyword: String
    ): Observable<List<SearchSuggestionEntryEntity>>

    fun getWordSentencePickerTestQuestions(
            wordIds: List<String>?,
            date: String?
    ): Observable<List<SentenceMeaningPickerTestEntity>>

    fun getWordWritingTestQuestions(
            wordIds: List<String>?,
            date: String?
    ): Observable<List<WordWritingTestEntity>>

    /**
     * categoryId is required and subjectId is optional, with the usual page/size.
     */
    fun getWordsBooks(
            categoryId: String,
            subjectId: String?,
            page: Int,
            size: Int
    ): Observable<List<WordsBookEntity>>

    fun getWordsBooksCategory(
    ): Observable<List<WordsBooksCategoryEntity>>

    fun getWordsLikes(
            page: Int,
            size: Int,
            sortDirection: String?
    ): Observable<List<EnglishWordEntity>>

    fun getYouthModeInfo(
    ): Observable<AdolescentModelResultEntity>

    /**
     * status is a String here, while plazaChatmatesBookingHandle takes its status as an Int.
     */
    fun handleChatGroupApply(
            id: String,
            status: String
    ): Observable<String>

    /**
     * queryRealNameVerifyResult takes realName and idCardNo again along with certifyId, so the
     * caller still needs those values when it queries the result.
     */
    fun initializeRealNameVerify(
            realName: String,
            idCardNo: String,
            callbackUrl: String
    ): Observable<RealNameVerifyMetaEntity>

    fun joinOpenChatGroup(
            chatGroupId: String
    ): Observable<String>

    fun joinPrivateChatGroup(
            applyMessage: String,
            chatGroupId: String
    ): Observable<String>

    fun kickOutChatGroupUser(
            chatGroupId: String,
            userId: String
    ): Observable<String>

    /**
     * Same parameters as loadGptRepoCandidateQuestions, but the element type here is non-null
     * while the other one's is nullable.
     */
    fun loadAssistantQuestionCandidateQuestions(
            keyword: String,
            page: Int,
            size: Int,
            sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity>

    fun loadAssistantRepoQuestions(
    ): Observable<AssistantRepoStarterEntity?>

    fun loadCategoryFilms(
            page: Int,
            pageSize: Int,
            categoryId: String
    ): Observable<List<FilmWrapperEntity>>

    /**
     * Adds pageSize and a collection wrapper compared with getComments, which delivers a plain
     * list.
     */
    fun loadComments(
            page: Int,
            pageSize: Int,
            subjectId: String,
            subject: String
    ): Observable<CommentCollectionEntity>

    fun loadGptRepoCandidateQuestions(
            keyword: String,
            page: Int,
            size: Int,
            sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity?>

    fun loadGptRepoQuestions(
    ): Observable<AssistantRepoStarterEntity?>

    fun loadImUserInfo(
            rongYunId: String
    ): Observable<ImUserEntity>

    fun loadRecommendedDrama(
            size: Int
    ): Observable<List<DramaItemEntity>>

    fun loadSubComments(
            page: Int,
            pageSize: Int,
            commentId: String
    ): Observable<List<CommentEntity>>

    /**
     * userId is a nullable String here, while loadUserWatchedMovies requires a Long userId.
     */
    fun loadUserLikedMoments(
            page: Int,
            size: Int,
            userId: String?
    ): Observable<List<DynamicWrapperEntity>>

    fun loadUserMoments(
            page: Int,
            size: Int,
            userId: String?
    ): Observable<List<DynamicWrapperEntity>>

    fun loadUserWatchedMovies(
            page: Int,
            size: Int,
            userId: Long
    ): Observable<List<UserWatchedFilmWrapperEntity>>

    fun loadVideoLines(
            videoId: String
    ): Observable<List<VideoLinesEntity>>

    fun logout(
    ): Observable<String>

    fun markLikeUser(
            followUserId: Long
    ): Observable<String>

    fun markMessageRead(
            type: String,
            userId: Long
    ): Observable<String>

    /**
     * Delivers BaseResponse<*>, where doLikeOrCancel delivers a String. The star projection means
     * the payload can only be read as Any?.
     */
    fun markMomentLikeOrCancel(
            isLike: Boolean,
            dynamicId: String,
            momentStatisticId: String
    ): Observable<BaseResponse<*>>

    fun markPartTimeViewed(
    ): Observable<Boolean>

    /**
     * markStudyRoomCartItemTop, markStudyRoomCartRemoved, sendStudyRoomCartItem and
     * sendStudyRoomCartItemExplain all take (filmRoomId, goodsId) and deliver String, so only the
     * method name selects the action.
     */
    fun markStudyRoomCartItemTop(
            filmRoomId: String,
            goodsId: String
    ): Observable<String>

    fun markStudyRoomCartRemoved(
            filmRoomId: String,
            goodsId: String
    ): Observable<String>

    fun markUnlikeUser(
            userId: Long
    ): Observable<String>

    fun markWordLearned(
            taskId: String,
            userId: Long,
            word: String,
            wordId: String
    ): Observable<String>

    fun messageAtMe(
            page: Int,
            size: Int
    ): Observable<List<UserAtMessageEntity>>

    fun messageFollow(
            page: Int,
            size: Int
    ): Observable<List<UserFollowMessageEntity>>

    fun messageInterest(
            page: Int,
            size: Int
    ): Observable<TargetFansWrapperEntity>

    fun messageLike(
            page: Int,
            size: Int
    ): Observable<List<BaseUserMessageEntity>>

    fun messageViewMe(
            page: Int,
            size: Int
    ): Observable<List<UserViewMessageEntity>>

    /**
     * Takes both ids as Strings, while moveUserToBlacklist takes only blackUserId.
     */
    fun moveUserFromBlacklist(
            blackUserId: String,
            userId: String
    ): Observable<String>

    fun moveUserToBlacklist(
            blackUserId: String
    ): Observable<String>

    /**
     * userDeviceInfo is non-null here, unlike bindThirdAccountForLogin.
     */
    fun oneKeyLogin(
            areaCode: String,
            accessToken: String,
            phoneNumber: String,
            userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity>

    fun ordersConfirmPaySuccess(
            orderSn: String,
            receipt: String
    ): Observable<CoursePaymentOrderEntity>

    /**
     * The Agora user id is an Int, while imId is a String.
     */
    fun plazaAgoraAuthorize(
            agoraUserId: Int,
            channelName: String,
            imId: String
    ): Observable<AgoraTokenEntity>

    fun plazaAgoraChannelMapper(
            channelName: String
    ): Observable<AgoraChannelEntity>

    fun plazaChatmatesBooking(
            chatmateId: String,
            page: Int,
            size: Int
    ): Observable<List<ChatmateUserWrapperEntity>>

    fun plazaChatmatesBookingHandle(
            bookingId: String,
            status: Int
    ): Observable<String>

    /**
     * The payload is an untyped Map<String, Any>, so key names and value types are not checked at
     * compile time. A misspelled key compiles and is sent as-is.
     */
    fun plazaChatmatesEdit(
            map: Map<String, Any>
    ): Observable<String>

    fun postAddRoomCourse(
            roomId: String,
            courseId: String
    ): Observable<String>

    /**
     * Delivers Observable<Any>, so the item carries no typed content for the caller.
     */
    fun postAssistantFeedback(
            sessionId: String,
            questionId: String,
            solved: Boolean
    ): Observable<Any>

    /**
     * The last four parameters default to null, so postComment("hi", s, id) posts with no parent,
     * reply target or mentions. addComment below has the same fields as non-null parameters and
     * delivers CommentBean instead of CommentEntity.
     */
    fun postComment(
            content: String,
            subject: String,
            subjectId: String,
            parentId: String? = null,
            replyCommentId: String? = null,
            replyUserId: Long? = null,
            atUserIds: List<Long>? = null
    ): Observable<CommentEntity>

    /**
     * useIntegral is an Int here, while calStudyPlanOrder takes a Boolean of the same name, so
     * values cannot be passed between the two unchanged.
     */
    fun postCourseOrderCalculation(
            couponId: String,
            prepareId: String,
            useIntegral: Int,
            exchangeIntegral: Boolean
    ): Observable<SimpleCourseOrderCalEntity>

    fun postNotificationSetting(
            id: String,
            switchType: String,
            switchValue: Boolean
    ): Observable<NotificationSettingsEntity>

    /**
     * The V2 form sends a whole NotificationSettingsEntity, while the first form sends one switch
     * (switchType, switchValue) per call. Both deliver the updated entity type.
     */
    fun postNotificationSettingV2(
            entity: NotificationSettingsEntity
    ): Observable<NotificationSettingsEntity>

    /**
     * id is nullable, as are the three related* fields, while title and content are required.
     */
    fun postOrUpdateNotes(
            id: String?,
            title: String,
            content: String,
            relatedSubject: String?,
            relatedSubjectId: String?,
            relatedLocation: String?
    ): Observable<NotesDetailEntity>

    /**
     * Selects the product by coinId. postRechargeOrderArbitrary takes an amount String in that
     * slot, and both deliver RechargeOrderEntity.
     */
    fun postRechargeOrder(
            channel: Int,
            coinId: String,
            source: Int
    ): Observable<RechargeOrderEntity>

    fun postRechargeOrderArbitrary(
            channel: Int,
            amount: String,
            source: Int
    ): Observable<RechargeOrderEntity>

    /**
     * userId is a Long, and deviceId, subject, subjectId and subtitleId are four adjacent Strings
     * that named arguments keep apart.
     */
    fun postShareRecord(
            channel: Int,
            deviceId: String,
            subject: String,
            subjectId: String,
            subtitleId: String,
            userId: Long
    ): Observable<ShareRecordRespEntity>

    fun postUserPrivacySettings(
            id: String,
            operationType: String,
            key: String,
            value: Boolean
    ): Observable<String>

    /**
     * amount is passed as a String, not a number, both here and in postWithdrawForScholarship. Any
     * formatting of the figure happens before the call.
     */
    fun postWithdraw(
            amount: String,
            challengeId: String,
            channel: Int
    ): Observable<Any>

    fun postWithdrawForScholarship(
            amount: String,
            scholarshipId: String,
            channel: Int
    ): Observable<Any>

    /**
     * id is nullable, and sections is a typed list of NewsSectionEntity.
     */
    fun publishNews(
            id: String?,
            title: String,
            cover: String,
            sections: List<NewsSectionEntity>
    ): Observable<NewsDetailEntity>

    /**
     * Mentioned users are MutableList<String>? while toUserIds is MutableList<Long>?, so the two
     * id lists need different element types. subtitleLines is MutableList<out PublishLines>?,
     * which accepts a list of any PublishLines subtype, but the out projection stops the
     * implementation from adding elements.
     */
    fun publishUserDynamic(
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
    ): Observable<MomentAddResponse>

    fun queryRealNameVerifyResult(
            certifyId: String,
            realName: String,
            idCardNo: String
    ): Observable<RealNameVerifyResultEntity>

    /**
     * subjectSummary is the only optional argument, and cosUris must be a non-null list, even if
     * empty.
     */
    fun report(
            content: String,
            cosUris: List<String>,
            reason: String,
            subject: String,
            subjectId: String,
            subjectSummary: String?
    ): Observable<ReportRespEntity>

    fun reportWordTestQuestionError(
            questionId: String,
            wordId: String,
            errorType: String,
            detailDesc: String
    ): Observable<String>

    fun requestAssistantInputCommendedQuestions(
            questionText: String,
            sessionId: String
    ): Observable<AssistantInputAnswerEntity?>

    fun requestAssistantQuestionAnswer(
            questionId: String,
            sessionId: String
    ): Observable<AssistantQuestionAnswerEntity?>

    fun requestSendCourseMessage(
    ): Observable<Any?>

    fun requestVideoSign(
    ): Observable<VodAuthorize>

    /**
     * The size-and-subject overload delivers one CommonSearchResultWrapperEntityV2. The
     * five-argument overload delivers a List of the same type, so the arity changes the result
     * shape.
     */
    fun searchCommon(
            size: Int,
            subject: String
    ): Observable<CommonSearchResultWrapperEntityV2>

    fun searchCommon(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<CommonSearchResultWrapperEntityV2>>

    fun searchCourse(
            keyword: String,
            page: Int,
            size: Int
    ): Observable<List<CourseSearchResponseEntity>>

    /**
     * The search family from here on shares (keyword, match, page, size, subject), with match and
     * subject as free Strings. Each method differs only in its result entity.
     */
    fun searchDramas(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<DramaSearchWrapperEntity>>

    fun searchFilm(
            page: Int,
            pageSize: Int
    ): Observable<List<UserRelatedFilmWrapperEntity>>

    fun searchFilmV2(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<CommonSearchResultWrapperEntity>>

    fun searchFilms(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<FilmSearchWrapperEntity>>

    /**
     * This overload takes two Booleans then two Ints and delivers UserRelatedFilmDetailEntity. The
     * keyword overload above delivers FilmSearchWrapperEntity.
     */
    fun searchFilms(
            appendFilm: Boolean,
            refresh: Boolean,
            page: Int,
            pageSize: Int
    ): Observable<List<UserRelatedFilmDetailEntity>>

    /**
     * size defaults to 20 and subject to "MOMENT_VIDEO", so searchHot(1) equals searchHot(1, 20,
     * "MOMENT_VIDEO").
     */
    fun searchHot(
            page: Int,
            size: Int = 20,
            subject: String = "MOMENT_VIDEO"
    ): Observable<List<LabelEntity>>

    fun searchLabel(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<RecommendationLabel>>

    fun searchMomentCity(
            page: Int,
            size: Int,
            city: String
    ): Observable<List<CommonMomentWrapperEntity>>

    fun searchMomentTimeline(
            page: Int,
            size: Int
    ): Observable<List<CommonMomentWrapperEntity>>

    fun searchMoments(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<MomentSearchWrapperEntity>>

    fun searchMultipleData(
            keyword: String,
            match: String,
            page: Int,
            size: Int,
            subject: String
    ): Observable<List<CommonSearchResultWrapperEntity>>

    fun searchTopics(
            keyword: String,
            size: Int
    ): Observable<List<LabelEntity>>

    fun sendStudyRoomCartItem(
            filmRoomId: String,
            goodsId: String
    ): Observable<String>

    fun sendStudyRoomCartItemExplain(
            filmRoomId: String,
            goodsId: String
    ): Observable<String>

    /**
     * The verification-code senders share (areaCode, phone) with areaCode first, though some name
     * the second parameter mobile and others phoneNumber. Named-argument calls must use each
     * method's own name.
     */
    fun sendVerificationCodeForUpdatePhone(areaCode: String, phoneNumber: String): Observable<String>

    fun sendVerifyCodeForCreatePassword(
            areaCode: String,
            mobile: String
    ): Observable<String>

    fun sendVerifyCodeForLogin(
            areaCode: String,
            phoneNumber: String
    ): Observable<String>

    fun sendVerifyCodeForUnregister(
            areaCode: String,
            mobile: String
    ): Observable<String>

    fun sendVerifyCodeForReset(areaCode: String, phoneNumber: String): Observable<String>

    /**
     * Takes areaCode, phoneNumber, password and temporaryCode, four Strings where a positional
     * swap compiles.
     */
    fun setOrUpdatePassword(
            areaCode: String,
            phoneNumber: String,
            password: String,
            temporaryCode: String
    ): Observable<String>

    fun setStationPopTimesToService(
            groupType: Int,
            stationId: String
    ): Observable<String>

    fun startAChallenge(
            challengeId: String
    ): Observable<StudyEarnChallengeEntity>

    /**
     * points is an Int, and the result is the same ContextVipLimitEntity as uploadVideoProcess.
     */
    fun subPoints(
            subject: String,
            subjectId: String,
            points: Int
    ): Observable<ContextVipLimitEntity>

    /**
     * Uses an untyped Map<String, Any> like plazaChatmatesEdit, so the keys are not checked by the
     * compiler.
     */
    fun submitChatPartnerApply(
            map: Map<String, Any>
    ): Observable<String>

    /**
     * Sends reason codes as Ints, while getExitReason delivers WordLearningExitReasonEntity items,
     * so the caller extracts codes from those entities before calling this.
     */
    fun submitExitReason(
            reasonTypes: List<Int>
    ): Observable<String>

    fun submitGptQuestion(
            question: String,
            userId: String
    ): Observable<ChatgptAnswerEntity>

    fun submitWordTestQuestionAnswer(
            answer: String,
            examId: String,
            questionId: String
    ): Observable<WordTestResultEntity>

    fun switchWordStudyPlan(
            planId: String
    ): Observable<String>

    /**
     * Pulls sync progress with only a roomId. syncFilmRoomToSever pushes the state: playRecordId
     * is nullable, while progress and userId are Longs.
     */
    fun syncFilmRoomFromSever(
            roomId: String
    ): Observable<RoomSyncProgressEntity>

    fun syncFilmRoomToSever(
            roomId: String,
            filmId: String,
            playRecordId: String?,
            progress: Long,
            userId: Long
    ): Observable<RoomFilmSyncResultEntity>

    /**
     * Delivers a Tuple2 pairing FreeCourseEntity with FreeCourseStaticsEntity, the types
     * getFreeCourses(String) and getFreeCourseStatics deliver separately, so both arrive in one
     * emission.
     */
    fun takeFreeCourse(
            courseId: String
    ): Observable<Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>>

    fun takeOffAvatarPendant(
    ): Observable<String>

    /**
     * The access token parameter is named access_token, which named-argument call sites must
     * match.
     */
    fun thirdLogin(
            oauthType: String,
            openid: String,
            access_token: String
    ): Observable<LoginRespEntity>

    fun transferChatGroupAdmin(
            chatGroupId: String,
            userId: String
    ): Observable<ChatGroupEntity>

    /**
     * Marked deprecated with an empty message and no ReplaceWith, so call sites get a compiler
     * warning but no suggested replacement.
     */
    @Deprecated(message = "")
    fun userLogin(
            account: String,
            pwd: String
    ): Observable<String>

    fun verifyLogin(
            areaCode: String,
            phoneNumber: String,
            authCode: String,
            userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity>

    fun verifyUserForResetPassword(
            areaCode: String,
            phoneNumber: String,
            verificationCode: String
    ): Observable<String>

    @Deprecated(message = "")
    fun verifyVerifyCode(
            areaCode: String,
            phoneNumber: String,
            verificationCode: String
    ): Observable<String>

    fun vipCardRecommend(
    ): Observable<VipCardEntity?>

    @Deprecated(message = "")
    fun sendVerifyCode(
            areaCode: String,
            phoneNumber: String
    ): Observable<String>

    /**
     * Every parameter is non-null, including parentId and replyUserId, unlike postComment's
     * defaults. The map overload further down delivers CommentEntity instead of CommentBean.
     */
    fun addComment(
            atUserIds: List<Long>,
            content: String,
            parentId: String,
            replyUserId: Long,
            subject: String,
            subjectId: String
    ): Observable<CommentBean>

    fun getSearchStudySuggest(
            keyword: String
    ): Observable<List<SearchSuggestionEntryEntity>>

    fun addChatMatesBooking(
            chatmateId: String
    ): Observable<String>

    fun addCourseToCart(
            courseId: String
    ): Observable<String>

    /**
     * Adds films to a room by id list, delivering a String, while createRoom takes an optional
     * film list at creation.
     */
    fun addFilmsToRoom(
            roomId: String,
            filmIds: List<String>): Observable<String>

    fun addNewsViewCount(
            id: String): Observable<String>

    /**
     * time is a Long here, but checkVideoLineFavStatus takes lineIdOrTime as a String, so a value
     * reused between the two has to be converted.
     */
    fun addOrRemoveFavLine(
            addOrRemove: Boolean,
            time: Long,
            subject: String,
            subjectId: String,
            videoId: String): Observable<String>

    /**
     * Returns an OkHttp Call instead of an Observable. An OkHttp Call can be executed or enqueued
     * only once, and the caller that runs it handles the Response and closes its body.
     */
    fun addRecognitionTask(
            filePath: String): Call

    fun addWordStudyPlan(
            bookId: String,
            dayWordStudyCount: Int): Observable<String>

    fun autoTranslateTo(
            query: String,
            to: String): TransResultEntity

    fun getHotCity(): Observable<String>

    fun deleteComment(
            commentId: String): Observable<String>

    fun deleteNews(id: String): Observable<NewsDetailEntity>

    fun deleteNotes(
            id: String): Observable<NotesEntity>

    /**
     * Takes both an exclude list and an include list of ids, plus a type String, all required.
     */
    fun deleteUserMessage(
            excludeIds: List<String>,
            includeIds: List<String>,
            type: String): Observable<String>

    /**
     * Takes momentId as a String and userId as a Long.
     */
    fun deleteMoment(
            momentId: String, userId: Long): Observable<String>

    fun deleteWordStudyPlan(
            planId: String): Observable<String>

    fun dismissChatGroup(
            chatGroupId: String,
            userId: Long
    ): Observable<String>

    /**
     * Takes longitude before latitude, while faceToFaceCreateChatGroup takes latitude first. Both
     * are Doubles, so a swapped call compiles, and named arguments avoid it.
     */
    fun editLocationData(
            longitude: Double,
            latitude: Double,
            city: String,
            address: String
    ): Observable<String>

    /**
     * All three editPersonalUserData variants take the same untyped map and differ only in the
     * delivered type: UserProfileEntity, UserSettingResultEntity or String.
     */
    fun editPersonalUserData(map: Map<String, Any>): Observable<UserProfileEntity>

    fun editPersonalUserDataAsResponse(map: Map<String, Any>): Observable<UserSettingResultEntity>

    fun editPersonalUserDataAsString(map: Map<String, Any>): Observable<String>

    fun editWordStudyPlan(
            bookId: String,
            dayWordStudyCount: Int,
            planId: String): Observable<String>

    fun exchangeAvatarPendant(
            id: String
    ): Observable<String>

    fun exitChatGroup(
            chatGroupId: String,
            userId: Long
    ): Observable<String>

    /**
     * Latitude comes first here, the reverse of editLocationData, which the compiler cannot catch
     * because both are Doubles.
     */
    fun faceToFaceCreateChatGroup(
            latitude: Double,
            longitude: Double,
            password: String
    ): Observable<ChatGroupEntity>

    fun fetchCourseCustomer(): Observable<CustomerServiceEntity>

    /**
     * pixelRatio is a Float and the screen sizes are Ints, while visitorLogin passes the same kind
     * of data as Strings. cosUrls must be a MutableList.
     */
    fun feedback(
            subject: String?,
            content: String,
            contactInfo: String,
            cosUrls: MutableList<String>,
            pixelRatio: Float,
            screenWidth: Int,
            screenHeight: Int): Observable<String>

    /**
     * Every parameter is nullable, and the lists also allow null elements, so the signature
     * accepts a call with every argument null.
     */
    fun fillUserInfAndLabels(
            labelsMomentLabelIds: List<String?>?,
            labelsDisposition: List<String?>?,
            labelsFilms: List<String?>?,
            labelLanguageLevel: String?,
            labelSnippetLabel: List<String?>?,
            gender: String?): Observable<UserProfileEntity>

    /**
     * birthday is a Long. avatar and invitationCode are optional, while username and sex are
     * required.
     */
    fun fillUserInfo(
            avatar: String?,
            username: String,
            birthday: Long,
            invitationCode: String?,
            sex: String): Observable<UserProfileEntity>

    fun findMateByCondition(
            map: Map<String, Any>): Observable<List<UserProfileEntity>>

    fun findMateRandom(): Observable<List<UserProfileEntity>>

    fun followUser(followUserId: Long): Observable<RelationUserEntity>

    /**
     * cancel comes last here. gagFilmRoomMember puts cancel first and takes userId as a Long, so
     * positional calls do not carry over between the two.
     */
    fun gagChatGroupUser(
            chatGroupId: String,
            userId: String,
            cancel: Boolean
    ): Observable<String>

    fun getCategoryAndAllCourses(
            firstCategoryId: String): Observable<List<CategoryCourseEntity>>

    fun getAllFriends(userId: Long): Observable<UserAllFriendsWrapperEntity>

    /**
     * A one-argument call binds to the overload above, and passing requireOnlineStatus selects
     * this one. Both deliver the same wrapper.
     */
    fun getAllFriends(userId: Long, requireOnlineStatus: Boolean): Observable<UserAllFriendsWrapperEntity>

    fun getAllCoinProducts(): Observable<List<CoinEntity>>

    fun getCategoryAndAllCoursesForName(
            categoryName: String): Observable<List<CategoryCourseEntity>>

    fun getAllMyChatGroups(
            page: Int,
            size: Int): Observable<List<ChatGroupEntity>>

    fun getAppAssistantCategoryQuestions(
            categoryId: String): Observable<List<AssistantQuestionAnswerEntity?>?>

    fun getAppAssistantSettings(
            sessionId: String): Observable<AssistantSettingsEntity?>

    fun getAppAssistantStarterData(
            sessionId: String, initialModule: String): Observable<AssistantConversationStarterEntity?>

    /**
     * The name starts with a capital K and must be called exactly as KickOutFilmRoomMember. It
     * takes two Long user ids with two String ids in between.
     */
    fun KickOutFilmRoomMember(
            currentUserId: Long,
            filmId: String,
            filmRoomId: String,
            userId: Long
    ): Observable<String>

    fun addComment(param: Map<String, Any>): Observable<CommentEntity>

    fun applyPartTime(): Observable<PartTimeApplyResultEntity>

    fun bindThirdAccountForUpdate(
            accessToken: String,
            oauthType: String,
            openid: String
    ): Observable<String>

    /**
     * Takes read-only Lists, so both listOf results and MutableLists are accepted.
     * createStudyPlanOrder, with the same leading arguments, requires MutableLists.
     */
    fun calStudyPlanOrder(
            coursePlanId: String,
            useIntegral: Boolean,
            couponIds: List<String>,
            courseIds: List<String>
    ): Observable<SimpleCourseOrderCalEntity>

    /**
     * lineIdOrTime is a String that carries either kind of key, and the result is a Boolean.
     */
    fun checkVideoLineFavStatus(
            lineIdOrTime: String,
            videoId: String
    ): Observable<Boolean>

    fun createContextVipCardOrder(
            vipCardId: String,
            source: Int
    ): Observable<OrderDetailEntity>

    /**
     * Takes goodsId, subject and subjectId, three adjacent Strings where named arguments guard
     * against swaps.
     */
    fun createRewardOrder(
            goodsId: String,
            subject: String,
            subjectId: String
    ): Observable<OrderDetailEntity>

    /**
     * Takes the plan id and a daily count. addWordStudyPlan and editWordStudyPlan take the same
     * Int count alongside a bookId.
     */
    fun createStudyWordPlanTask(
            planId: String,
            dayWordStudyCount: Int
    ): Observable<String>

    fun gagFilmRoomMember(
            cancel: Boolean,
            filmRoomId: String,
            userId: Long
    ): Observable<String>

    fun getCalendarDayStatistic(
            targetDate: String
    ): Observable<CalendarDayStatisticEntity>

    /**
     * targetMonth is a String whose format the signature does not fix. province, city and area are
     * nullable, as on getSingleWordTestStatics.
     */
    fun getCalendarMonthStatistic(
            targetMonth: String,
            province: String?,
            city: String?,
            area: String?
    ): Observable<CalendarMonthStatisticEntity>

    fun getCalendarRecentRecord(
            page: Int,
            size: Int
    ): Observable<List<CalendarRecentRecordEntity>>

    fun getCourseSearchSuggestions(
            keyword: String
    ): Observable<List<SearchSuggestionEntryEntity>>

    fun getEnglishExamResult(
            examId: String
    ): Observable<EnglishExamResultStaticsEntity>

    fun getGptCategoryQuestions(
            categoryId: String
    ): Observable<List<AssistantQuestionAnswerEntity?>?>

    fun getInvitationCodeCourse(
            page: Int,
            size: Int
    ): Observable<InvitationCodeCourseEntity>

    /**
     * key is non-null, and includeCreate is a Boolean placed after it.
     */
    fun getMyJoinedOrAllChatGroups(
            page: Int,
            size: Int,
            key: String,
            includeCreate: Boolean
    ): Observable<List<ChatGroupEntity>>

    fun getPointsTasks(
            type: Int
    ): Observable<List<PointsTaskEntity>>

    fun getUserAvailableLabels(): Observable<UserLabelsContainerEntity>

    fun getUserCheckInInfo(): Observable<UserCheckInInfoEntity>

    fun postRecallChallengeCommission(
            challengeId: String
    ): Observable<StudyEarnChallengeEntity>

    /**
     * Takes a userId String and a filmId with no room id.
     */
    fun removeRoomFilm(
            userId: String,
            filmId: String
    ): Observable<String>

    @Throws(IOException::class)
    fun translate(
            query: String,
            to: String
    ): TransResultEntity

    /**
     * Has the same three-String signature as verifyNewPhone, so the method name alone tells the
     * current-phone check from the new-phone check.
     */
    fun verifyCurrentPhoneForUpdatePhone(
            areaCode: String,
            phoneNumber: String,
            verificationCode: String
    ): Observable<String>

    fun verifyNewPhone(
            areaCode: String,
            phoneNumber: String,
            verificationCode: String
    ): Observable<String>
}
