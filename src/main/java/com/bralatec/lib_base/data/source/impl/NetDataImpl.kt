/*
 * Implements NetDataSource as one shared object. Each call builds an RxHttp request, mostly
 * against a relative API path, and returns a cold Observable of the parsed reply. A few calls
 * instead run blocking and return the value itself or an OkHttp Call. GET calls carry their
 * arguments in the query string and postJson calls carry them in a JSON body; optional arguments
 * are usually left out when null or empty. Many replies are reworked in map, doOnNext or
 * concatMap: server time from order, challenge and calendar replies goes to TimeSyncHelper, raw
 * word questions become per-type test entities, and some lists are filtered or wrapped. The class
 * has no state of its own, but login calls read and then clear invitation data in
 * ShareLinkStorage, and room and label calls read UserManager and TokenProvider when the method
 * runs.
 */
package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.constant.NetworkConstants
import com.bralatec.lib_base.bean.app.UserDeviceEntity
import com.bralatec.lib_base.bean.common.UserCheckerEntity
import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.PhoneBindingRespEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.bean.user.VisitorResultEntity
import com.bralatec.lib_base.common.ShareLinkStorage
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.util.TimeSyncHelper
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.JvmStatic
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.cos.CosAuthorizeEntity
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.dynamic.MomentVlogWrapperEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.msic.CosImageEntity
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity
import com.bralatec.lib_base.data.pojo.CommentBean
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.helper.DynamicDataHelper
import rxhttp.wrapper.cahce.CacheMode
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import java.io.IOException
import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.im.AgoraTokenEntity
import com.bralatec.lib_base.bean.im.OnlineStatusEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.data.pojo.VideoDetail
import rxhttp.wrapper.parse.SimpleParser
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.im.AgoraChannelEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.bean.message.UserAtMessageEntity
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity
import com.bralatec.lib_base.bean.message.UserViewMessageEntity
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.TargetFansWrapperEntity
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.search.CourseSearchResponseEntity
import com.bralatec.lib_base.bean.search.DramaSearchWrapperEntity
import com.bralatec.lib_base.bean.search.FilmSearchWrapperEntity
import com.bralatec.lib_base.bean.search.MomentSearchWrapperEntity
import com.bralatec.lib_base.data.pojo.RecommendationLabel
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity
import com.bralatec.lib_base.bean.settings.UserSettingResultEntity
import com.bralatec.lib_base.bean.user.BlacklistUserEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.blankj.utilcode.util.GsonUtils
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.friend.FriendEntity
import com.bralatec.lib_base.bean.media.UserWatchedFilmWrapperEntity
import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity
import com.bralatec.lib_base.bean.settings.PrivacySettingsEntity
import com.bralatec.lib_base.bean.settings.UserDepartmentEntity
import com.bralatec.lib_base.bean.settings.UserMajorEntity
import com.bralatec.lib_base.bean.settings.UserSchoolEntity
import com.bralatec.lib_base.bean.share.ShareMetaEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePaymentOrderEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.user.CustomerServiceEntity
import com.bralatec.lib_base.bean.user.UserProfessionOrTradeEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseHandoutEntity
import com.bralatec.lib_base.bean.study.CourseListEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity
import com.bralatec.lib_base.net.TokenProvider
import com.bralatec.lib_base.bean.base.TopicEntity
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity
import com.bralatec.lib_base.bean.msic.ReportRespEntity
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity
import com.bralatec.lib_base.bean.study.TeacherEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import rxhttp.wrapper.param.asClass
import com.bralatec.lib_base.bean.common.BaseCheckedEntity
import com.bralatec.lib_base.bean.label.SearchLabelEntity
import com.bralatec.lib_base.bean.room.RoomCollectionWithEchoEntity
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.search.BaseSearchEntityWrapper
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.payment.CoinEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity
import com.bralatec.lib_base.bean.publish.AddMusicCollection
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity
import com.bralatec.lib_base.bean.publish.PublishLines
import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity
import com.bralatec.lib_base.data.pojo.MomentAddResponse
import com.bralatec.lib_base.data.pojo.Room
import com.bralatec.lib_base.data.pojo.VodAuthorize
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.bean.points.UserPointsEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.payment.CartCouponHintEntity
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.points.PointsFlowRecordEntity
import com.bralatec.lib_base.bean.points.PointsRankingUserEntity
import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_base.bean.points.UserCheckInInfoEntity
import com.bralatec.lib_base.bean.points.UserPointsTaskCategoryEntity
import com.bralatec.lib_base.bean.recognition.RecognitionEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import java.io.File
import okhttp3.Call
import com.bralatec.lib_base.bean.common.NullableDataAndExactTypeResultEntity
import com.bralatec.lib_base.bean.common.NullableDataResultEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity
import com.bralatec.lib_base.bean.study.ChallengePackageInner
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyResultEntity
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.bean.statistic.UserNewsStatisticEntity
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.bean.study.BookMediaInfoEntity
import com.bralatec.lib_base.bean.study.ChallengeFinishRecordEntity
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.bean.study.CommonWordQuestionEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.data.helper.EntityHelper
import com.bralatec.lib_base.bean.app.AppSettingsEntity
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
import io.reactivex.rxjava3.functions.BiFunction
import java.util.ArrayList
import java.util.Collections
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.CommonExamQuestionsWrapperEntity
import com.bralatec.lib_base.bean.study.CourseExamQuestions
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity
import com.bralatec.lib_base.bean.study.EnglishLevelTestResultEntity
import com.bralatec.lib_base.bean.study.OralTranslationTestEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.gpt.ChatgptAnswerEntity
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseContainerEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.MajorCategoryCourseEntity
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.bean.app.AppContactsEntity
import com.bralatec.lib_base.bean.dynamic.FacadeHomeEntity
import com.bralatec.lib_base.bean.fission.FissionSettingsEntity
import com.bralatec.lib_base.bean.fission.InvitationLogsEntity
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.bean.study.CourseScholarshipData
import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.util.DateUtil

/**
 * The constructor is private, so the instance held by SingletHolder and handed out by getInstance
 * is the only one. It has no mutable fields. The only state that calls share goes through the
 * static helpers some methods touch: ShareLinkStorage, TimeSyncHelper, UserManager and
 * TokenProvider.
 */
class NetDataImpl private constructor() : NetDataSource {
    companion object{
       /**
        * JvmStatic lets Java call NetDataImpl.getInstance() directly. The first call triggers
        * SingletHolder's class initialization, which the JVM runs once and under its own lock, so
        * every caller on any thread gets the same object.
        */
       @JvmStatic
       fun getInstance(): NetDataImpl = SingletHolder.instance

    /**
     * Path for the line-favourite check made by checkVideoLineFavStatus. That call posts the
     * videoId together with the line id or time under subSubjectId, the same key
     * addOrRemoveFavLine uses when it adds or removes a favourite line.
     */
    private const val URL_LINE_LIKE_CHECK = "home/likes/lines/is-like"

    /**
     * Word-exam paths shared by the word-test methods. All five question getters post to the
     * questions path with different type codes. Answers go to the answer path, and per-exam
     * statistics come from the info path through getSingleWordTestStatics.
     */
    private const val URL_WORD_REVIEW_STATICS = "plaza/words/review/statistic"
    private const val URL_WORD_QUESTION_QUESTIONS = "plaza/words/review/exam/questions"
    private const val URL_WORD_QUESTION_ANSWER = "plaza/words/review/exam/answer"
    private const val URL_WORD_QUESTION_TEST_INFO = "plaza/words/review/exam/info"
    /**
     * Used only by getWordRecommendedCourses, which pages through it with caller-supplied page and
     * size values.
     */
    private const val URL_WORD_RECOMMEND_COURSES = "plaza/word/courses/recommend"
    }

    /**
     * Posts to the same login/mobile path as passwordLogin but sends only mobile and password.
     * There is no areaCode and there are no inviter fields, ShareLinkStorage is left untouched,
     * and the reply is parsed as a plain String rather than a LoginRespEntity.
     */
    override fun userLogin(account: String, pwd: String): Observable<String> {
        return RxHttp.postJson("login/mobile").add("mobile",account).add("password",pwd).asResponse<String>()
    }

    /**
     * Sends no parameters of its own and parses the reply as LoginRespEntity. Nothing here stores
     * the returned token; that is up to whoever subscribes.
     */
    override fun refreshUserToken(): Observable<LoginRespEntity> {
        return RxHttp.get("home/token/refresh").asResponse<LoginRespEntity>()
    }

    /**
     * The reply is parsed as a UserCheckerEntity, which carries serverTime beside the profile. The
     * map step first feeds serverTime to TimeSyncHelper and then emits only the wrapped profile,
     * so subscribers never see the server time. The clock sync runs on every successful profile
     * load, not once per session.
     */
    override fun getUserProfile(token: String?): Observable<UserProfileWrapperEntity> {
        return RxHttp.get("home")
            .addTokenHeader(token)
            .asResponse<UserCheckerEntity<UserProfileWrapperEntity>>()
            .map {
                // 时间同步
                TimeSyncHelper.adjustCurrentTime(it.serverTime)
                it.data
            }
    }

    /**
     * Delegates to the token overload with a null token, so it gets the same time sync and
     * envelope handling. Whatever addTokenHeader does with null decides the header that goes out.
     */
    override fun getUserProfile(): Observable<UserProfileWrapperEntity> {
       return getUserProfile(null)
    }



    override fun visitorLogin(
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
        language: String,
    ): Observable<VisitorResultEntity> {
         // Registers a visitor from device facts and onboarding choices. Each argument is sent
         // under its own parameter name in the JSON body. The three id lists go as JSON arrays,
         // and an empty list becomes [] rather than being left out. languageLevelId is sent as a
         // number, while the pixel ratio and the screen and window sizes are sent as strings.
         return  RxHttp.postJson("visitor/info/add")
            .add( "deviceId", deviceId)
            .add( "brand", brand)
             .add("model" ,model)
             .add("sex" ,sex)
             .add("operationSystem",operationSystem)
             .add( "languageLevelId", languageLevelId)
             .add("favoriteFilmGenreIds" ,favoriteFilmGenreIds)
            .add("momentLabelIds" , momentLabelIds)
            .add("snippetLabelIds" ,snippetLabelIds)
            .add("pixelRatio" , pixelRatio)
            .add("screenWidth",screenWidth)
            .add("screenHeight",screenHeight)
            .add("windowWidth",windowWidth)
             .add("windowHeight",windowHeight)
             .add("language",language)
         .asResponse<VisitorResultEntity>()
    }

    /**
     * Password login that also reports who invited this install: the stored install parameters go
     * as fromUserId and the invitation's mobile goes as fromPhoneNumber. Both stores are read when
     * this method is called, not when the Observable is subscribed, so a value saved between
     * building and subscribing is not picked up.
     */
    override fun passwordLogin(
        mobile: String,
        password: String,
        areaCode: String
    ): Observable<LoginRespEntity> {
        // Sent as fromUserId below. It is read as-is and added even when null or empty, unlike
        // fromPhoneNumber, which is guarded by a condition.
        val fromMobile = ShareLinkStorage.getInstallParams()
        // Null when no share invitation args are stored, because the safe call short-circuits. The
        // conditional add then leaves fromPhoneNumber out of the body, since add with a false flag
        // skips the field entirely.
        var fromPhoneNumber : String? =  ShareLinkStorage.getShareInvitationArgs()?.retrieveFromMobile()

        return RxHttp.postJson("login/mobile")
            .add("mobile", mobile)
            .add("password", password)
            .add("areaCode", areaCode)
            .add("fromUserId", fromMobile)
            .add("fromPhoneNumber", fromPhoneNumber, !TextUtils.isEmpty(fromPhoneNumber))
            .asResponse<LoginRespEntity>()
            .doOnNext {
                // Both invitation stores are cleared only once a successful reply reaches
                // doOnNext, and before the subscriber's own onNext. On an error they stay in
                // place, so a retried login sends the same inviter data again.
                ShareLinkStorage.clearShareInvitationArgs()
                ShareLinkStorage.clearInstallParams()
            }
    }

    override fun feedback(
        subject: String?,
        content: String,
        contacts: String,
        cosUrls: MutableList<String>,
        density: Float,
        x: Int,
        y: Int
    ): Observable<String> {
        // subject is optional: a null or empty subject is left out of the body. density, x and y
        // are sent under pixelRatio, screenWidth and screenHeight. cosUrls goes as a JSON array,
        // and an empty list is still sent.
        return RxHttp.postJson("plaza/feedbacks/add")
            .add("subject", subject, !TextUtils.isEmpty(subject))
            .add("content", content)
            .add("contactInfo", contacts)
            .add("cosUrls", cosUrls)
            .add("pixelRatio", density)
            .add("screenWidth", x)
            .add("screenHeight", y)
            .asResponse<String>()
    }

    /**
     * Shared body of verifyLogin and oneKeyLogin. loginType 1 is paired with a verification code
     * and an empty accessToken; loginType 2 is paired with an accessToken and an empty code. Both
     * add the device info and the inviter fields, and both post to the same verifycode login path.
     */
    private fun verifyOrOneKeyLogin(
        areaCode: String,
        accessToken: String,
        loginType : Int,
        phoneNumber: String,
        verificationCode: String,
        userDeviceInfo: UserDeviceEntity?
    ): Observable<LoginRespEntity> {
        // Read when the method is called and sent as fromUserId, even when it is null or empty.
        val fromMobile = ShareLinkStorage.getInstallParams()

        // Same rule as passwordLogin: fromPhoneNumber is sent only when the stored invitation
        // yields a non-empty mobile.
        var fromPhoneNumber : String? =  ShareLinkStorage.getShareInvitationArgs()?.retrieveFromMobile()

        return RxHttp.postJson("login/mobile/verifycode")
            .add("areaCode", areaCode)
            .add("loginType", loginType)
            .add("accessToken" , accessToken)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .add("userDeviceInfo", userDeviceInfo)
            .add("fromUserId", fromMobile)
            .add("fromPhoneNumber", fromPhoneNumber, !TextUtils.isEmpty(fromPhoneNumber))
            .asResponse<LoginRespEntity>()
            .doOnNext {
                // Unlike passwordLogin, only the install parameters are cleared after a successful
                // reply; the share invitation args stay in ShareLinkStorage.
                ShareLinkStorage.clearInstallParams()
            }
    }

    override fun verifyLogin(
        areaCode: String,
        phoneNumber: String,
        authCode: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        // Code login: accessToken is sent as an empty string, loginType 1 picks the code path, and
        // the authCode argument is sent as verificationCode.
        return verifyOrOneKeyLogin(areaCode, "", 1, phoneNumber, authCode, userDeviceInfo)
    }

    override fun oneKeyLogin(
        areaCode: String,
        accessToken: String,
        phoneNumber: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        // One-key login: verificationCode is sent as an empty string and loginType 2 is used. The
        // caller's accessToken and phone number are passed through as given.
        return verifyOrOneKeyLogin(areaCode,accessToken, 2, phoneNumber, "",userDeviceInfo)
    }

    override fun sendVerifyCode(
        areaCode: String,
        phoneNumber: String
    ): Observable<String> {
        // Sends the phone number under mobile, while the login calls send it under phoneNumber.
        // sendVerifyCodeForLogin below posts exactly the same request to the same path.
        return RxHttp.postJson("login/verifycode/send")
            .add("areaCode", areaCode)
            .add("mobile", phoneNumber)
            .asResponse<String>()
    }

    override fun sendVerifyCodeForLogin(areaCode: String, phoneNumber: String): Observable<String> {
        return RxHttp.postJson("login/verifycode/send")
            .add("areaCode", areaCode)
            .add("mobile", phoneNumber)
            .asResponse<String>()
    }

    override fun sendVerifyCodeForReset(areaCode: String, phoneNumber: String): Observable<String> {
        // Code for a password reset. sendVerifyCodeForCreatePassword posts the same two fields to
        // this same path.
        return RxHttp.postJson("password/reset/verifycode/send")
            .add("areaCode", areaCode)
            .add("mobile", phoneNumber)
            .asResponse<String>()
    }

    override fun verifyUserForResetPassword(
        areaCode: String,
        phoneNumber: String,
        verificationCode: String
    ): Observable<String> {
        // Posts the code in a JSON body. verifyVerifyCode sends the same three fields to this path
        // as a GET, so the server receives them in the query string instead.
        return RxHttp.postJson("password/reset/verifycode/validate")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun setOrUpdatePassword(
        areaCode: String,
        phoneNumber: String,
        password: String,
        temporaryCode: String
    ): Observable<String> {
        // The temporaryCode argument is forwarded unchanged next to the phone and the new
        // password. This method neither produces nor checks it.
        return RxHttp.postJson("password/reset/set")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("password", password)
            .add("temporaryCode",  temporaryCode)
            .asResponse<String>()
    }

    override fun userLogoff(
        areaCode: String,
        phoneNumber: String,
        temporaryCode: String
    ): Observable<String> {
        // Starts account deletion: the phone goes under mobile and temporaryCode is forwarded as
        // given. The confirm path is reached separately through userLogoffConfirm, which sends an
        // empty body.
        return RxHttp.postJson("home/user/logoff")
            .add("areaCode", areaCode)
            .add("mobile", phoneNumber)
            .add("temporaryCode",  temporaryCode)
            .asResponse<String>()
    }

    override fun userLogoffConfirm(): Observable<String> {
        return RxHttp.postJson("home/user/logoff/confirm")
            .asResponse<String>()
    }

    override fun fillUserInfo(
        avatar : String?,
        username: String,
        birthday: Long,
        invitationCode: String?,
        sex : String
    ): Observable<UserProfileEntity> {
        // The builder is changed in place by the conditional adds below, so the same object must
        // reach asResponse at the end. Creating a new builder part-way would drop the fields added
        // before it.
        var add = RxHttp.postJson("home/login/social/info/fill")
            .add("username",username)
            .add("sex", sex)

        // avatar and invitationCode are optional. A null or empty value keeps the key out of the
        // body entirely instead of sending an empty string.
        if (!TextUtils.isEmpty(avatar)) {
            add.add("avatar", avatar)
        }

        if (!TextUtils.isEmpty(invitationCode)) {
            add.add("invitationCode", invitationCode)
        }

        // -1 means no birthday was given
        if (birthday != -1L) {
            add.add("birthday",birthday)
        }

        return add.asResponse<UserProfileEntity>()
    }

    override fun bindThirdAccountForLogin(
        oauthType: String,
        areaCode: String,
        accessToken: String,
        openid: String,
        avatar: String?,
        username: String?,
        phoneNumber: String,
        verificationCode: String,
        userDeviceInfo: UserDeviceEntity?,
    ): Observable<PhoneBindingRespEntity> {
        // Binds a third-party login to a phone number and parses a PhoneBindingRespEntity. Unlike
        // the code and password logins, it sends no inviter fields and does not touch
        // ShareLinkStorage.
        return RxHttp.postJson("login/social/bind")

                .add("oauthType", oauthType)
                .add("areaCode", areaCode)
                .add("accessToken", accessToken)
                .add("openid", openid)
                .add("avatar", avatar)
                .add("username", username)
                .add("phoneNumber", phoneNumber)
                .add("verificationCode", verificationCode)
                .add("userDeviceInfo", userDeviceInfo)
                .add("userDeviceInfo", userDeviceInfo)


            .asResponse<PhoneBindingRespEntity>()
    }



    /**
     * 退出登陆
     */
    override fun logout(): Observable<String> {
        return RxHttp.postJson("login/exit")
                .add("", "")
                .asResponse<String>()
    }

    /**
     * 获取用户动态
     */
    override fun loadUserMoments(
            page: Int,
            size: Int,
            userId: String?
    ): Observable<List<DynamicWrapperEntity>> {
        // The also block adds userId only when it is non-null and returns the same builder, so the
        // chain continues unchanged. With null, the request carries just page and size.
        return RxHttp.get("home/moments")
                .add("page", page)
                .add("size", size)
                .also { if (userId != null) it.add("userId", userId) }
                .asResponse<List<DynamicWrapperEntity>>()
    }

    override fun loadUserLikedMoments(page: Int, size: Int, userId: String?): Observable<List<DynamicWrapperEntity>> {
        // Same shape as loadUserMoments but for the liked-moments path. getUserVlogList chooses
        // between the two based on its entryType.
        return RxHttp.get("home/moments/likes")
                .add("page", page)
                .add("size", size)
                .also { if (userId != null) it.add("userId", userId) }
                .asResponse<List<DynamicWrapperEntity>>()
    }

    /**
     * 第三方授权登录
     */
    override fun thirdLogin(oAuthType: String, openId: String, accessToken: String): Observable<LoginRespEntity> {

        // Third-party login is a GET, so oauthType, openid, access_token and the inviter ids
        // travel in the query string. fromUserId is added even when null; fromPhoneNumber is added
        // only when non-empty.
        val fromUserId = ShareLinkStorage.getInstallParams()
        val fromPhone = ShareLinkStorage.getShareInvitationArgs()?.retrieveFromMobile()
        return RxHttp.get("login/social")
                .add("oauthType", oAuthType)
                .add("openid", openId)
                .add("access_token", accessToken)
                .add("fromUserId", fromUserId)
                .add("fromPhoneNumber", fromPhone, !TextUtils.isEmpty(fromPhone))
                .asResponse<LoginRespEntity>()
                .doOnNext{
                    // As in verifyOrOneKeyLogin, only the install parameters are cleared on
                    // success; the share invitation args are kept.
                    ShareLinkStorage.clearInstallParams()
                }
    }

    /**
     * 查看用户信息
     */
    override fun getUserInf(id: String): Observable<UserProfileEntity> {
        return RxHttp.get("home/user/card")
                .add("id", id)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)//先请求，缓存可以作为异常后的降级使用
                .asResponse<UserProfileEntity>()
    }

    /**
     * 获取COS授权
     */
    override fun getCosAuthorize(): Observable<CosAuthorizeEntity> {
        // Fetches COS upload credentials. Nothing in this class caches them, so each call asks the
        // server again.
        return RxHttp.get("plaza/cos/authorize")
                .asResponse<CosAuthorizeEntity>()
    }

    /**
     * 邀请码
     *
     * @param invitationCode 邀请码
     */
    override fun postInvitationCode(invitationCode: String) =
            RxHttp.postJson("home/login/invite-code/fill")
                    .add("invitationCode", invitationCode)
                    .asResponse<String>()

    /**
     * 修改用户信息
     *
     * @param voice         语音
     * @param voiceDuration 语音时长
     */
    override fun updateUserProfile(voice: String, voiceDuration: Int, editType: String): Observable<UserProfileEntity> {
        // Sends only voice, voiceDuration and editType. Other profile edits go through
        // editPersonalUserData, which posts arbitrary keys to the same home/user/edit path.
        return RxHttp.postJson("home/user/edit")
                .add("voice", voice)
                .add("voiceDuration", voiceDuration)
                .add("editType", editType)
                .asResponse<UserProfileEntity>()
    }

    /**
     * 解绑第三方
     */
    override fun unbindAccount(oauthType: String): Observable<String> {
        return RxHttp.postJson("home/users/accounts/unbind")
                .add("oauthType", oauthType)
                .asResponse<String>()
    }

    /**
     * 获取支付宝账号授权信息
     */
    override fun getAlipayAccountAuthorizationMeta(): Observable<AlipayAuthorizationMetaEntity> {
        // The reply body is a bare string, so map wraps it into a new
        // AlipayAuthorizationMetaEntity as authorizationMeta. The provider type in the request is
        // fixed to alipay, so no caller argument is needed.
        return RxHttp.postJson("home/users/accounts/authorize")
                .add("oauthType", "alipay")
                .asResponse<String>()
                .map {
                    val metaEntity = AlipayAuthorizationMetaEntity()
                    metaEntity.authorizationMeta = it
                    metaEntity
                }
    }

    /**
     * 绑定第三方账号
     *
     * @param accessToken 服务器授权code
     * @param oauthType   类型
     */
    override fun bindThirdAccountForUpdate(accessToken: String, oauthType: String, openid: String): Observable<String> {
        // The single accessToken argument is sent twice, once under accessToken and once under
        // authCode, together with the provider type and the openid.
        return RxHttp.postJson("home/users/accounts/bind")
                .add("accessToken", accessToken)
                .add("authCode", accessToken)
                .add("oauthType", oauthType)
                .add("openid", openid)
                .asResponse<String>()
    }

    override fun getVlogVideoList(page: Int): Observable<List<VlogVideoItemEntity>> {
        // Loads one page of 10 system recommendations with video set to true, then keeps only the
        // playable entries. A page can therefore hold fewer than 10 items, or none, even when
        // later pages exist, so callers cannot use a short page to detect the end.
        return getSystemRecommendationsInternal(page, 10, true)
                .map {
                    // && binds tighter than ||. An entry is kept when it has a moment of type
                    // MOMENT_VIDEO, or when it has a course whose courseAd holds a video. Example:
                    // a moment of another type with no course is dropped, and a course entry whose
                    // courseAd is null is dropped too.
                    it.filter { it.moment != null && it.moment.getDynamicType() == DynamicType.MOMENT_VIDEO || it.course != null && it.course.courseAd?.video != null  }
                        .map { VlogVideoItemEntity(it.createTime,
                                it.distance,
                                it.id,
                                it.match,
                                it.moment,
                                it.course,
                                it.subject,
                                it.updateTime)
                        }
                }
    }

    override fun getUserVlogList(userId: String, page: Int, pageSize: Int, entryType: String?): Observable<List<VLogMediaInterface>> {
        // entryType "moment" loads the user's own moments. Any other value, including null, loads
        // the moments that user liked.
        return (if ("moment" == entryType) {
                loadUserMoments(page, pageSize, userId)
            } else {
                loadUserLikedMoments(page, pageSize, userId)
            }).map {
            // Only moments whose extracted media type is the string VIDEO survive, and each one is
            // wrapped as a MomentVlogWrapperEntity. As with getVlogVideoList, a filtered page can
            // be shorter than pageSize.
            it.filter { DynamicDataHelper.extractMomentMediaType(it) == "VIDEO" }
                    .map { MomentVlogWrapperEntity(it) }
        }
    }

    override fun getVideoInfo(appId: String, fileId: String, sign: String): Observable<VideoURL> {
        // The play-info URL from NetworkConstants is a format string filled with appId and fileId,
        // and psign is added as a query parameter. setAssemblyEnabled(false) turns off RxHttp's
        // shared-parameter assembly for this request. The cache is read first and the network is
        // used only when no cached reply exists. asClass parses the bare body into VideoURL, with
        // no response envelope.
        return RxHttp.get(NetworkConstants.getPlayInfoUrl(), appId, fileId)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .setAssemblyEnabled(false)
                .add("psign", sign)
                .addHeader("Connection", "close") //请求后关闭连接
                .addHeader("Accept-Encoding", "identity")//不使用压缩编码
                .asClass(VideoURL::class.java)
    }

    override fun getCosImageInfo(imageKey: String): Observable<CosImageEntity> {
        // Formats the image key into an image-info URL on the image host and parses the bare JSON
        // body into CosImageEntity with asClass. Shared-parameter assembly is off, and a cached
        // reply is preferred over the network.
        return RxHttp.get("https://images.example/%s?imageInfo", imageKey)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .setAssemblyEnabled(false)
                .asClass(CosImageEntity::class.java)
    }

    /**
     * 喜欢或取消喜欢功能
     *
     * @param subjectId 喜欢的主体ID
     * @param status    状态
     * @param subject   主体
     */
    override fun doLikeOrCancel(status: Boolean, subjectId: String, subject: String): Observable<String> {
        // true picks the add path and false picks the delete path. The body is the same in both
        // cases.
        val url = if (status) {
            "home/likes/add"
        } else {
            "home/likes/delete"
        }
        return RxHttp.postJson(url)
                .add("subjectId", subjectId)
                .add("subject", subject)
                .asResponse<String>()
    }

    /**
     * Batch form: the ids go as a JSON array under the plural key subjectIds, so the server
     * receives a different field name than in the single-id overload.
     */
    override fun doLikeOrCancel(status: Boolean, subjectIds: List<String>, subject: String): Observable<String> {
        val url = if (status) {
            "home/likes/add"
        } else {
            "home/likes/delete"
        }
        return RxHttp.postJson(url)
                .add("subjectIds", subjectIds)
                .add("subject", subject)
                .asResponse<String>()
    }

    override fun getComments(page: Int, subjectId: String, subject: String): Observable<List<CommentEntity>> {
        // Page size is fixed at 10 here. loadComments targets the v2 path and lets the caller
        // choose the size.
        return RxHttp.get("plaza/comments")
                .add("page", page)
                .add("size", 10)
                .add("subjectId", subjectId)
                .add("subject", subject)
                .asResponse<List<CommentEntity>>()
    }

    override fun getCommentReplies(page: Int, commentId: String): Observable<List<CommentEntity>> {
        // No size is sent. loadSubComments calls the same replies path with an explicit size.
        return RxHttp.get("plaza/comments/replies")
                .add("commentId", commentId)
                .add("page", page)
                .asResponse<List<CommentEntity>>()
    }

    override fun addComment(param: Map<String, Any>): Observable<CommentEntity> {
        // Every map entry becomes a top-level JSON field, so the keys must already match the
        // server's names. The typed addComment overload below posts to the same path but parses
        // into CommentBean.
        return RxHttp.postJson("home/comments/add")
                     .addAll(param)
                     .asResponse<CommentEntity>()
    }

    override fun deleteComment(commentId: String): Observable<String> {
        // The comment id is sent under the key id.
        return RxHttp.postJson("home/comments/delete")
                .add("id", commentId)
                .asResponse<String>()
    }

    override fun addComment(
        atUserIds: List<Long>,
        content: String,
        parentId: String,
        replyUserId: Long,
        subject: String,
        subjectId: String
    ): Observable<CommentBean> {
        // All six fields are always sent. replyUserId is a non-null Long, so a caller without a
        // reply target still has to pass some value.
        return RxHttp.postJson("home/comments/add")
                .add("atUserIds", atUserIds)
                .add("content", content)
                .add("parentId", parentId)
                .add("replyUserId", replyUserId)
                .add("subject", subject)
                .add("subjectId", subjectId)
                .asResponse<CommentBean>()
    }

    /**
     * Network calls for comments, subtitles, film search and rooms, plus the translation request.
     * Each request is built with RxHttp.
     */

    override fun loadComments(page: Int, pageSize: Int, subjectId: String, subject: String): Observable<CommentCollectionEntity> {
       // Targets the v2 comments path and parses a CommentCollectionEntity wrapper rather than a
       // bare list.
       return RxHttp.get("plaza/comments/v2")
           .add("page", page)
           .add("size", pageSize)
           .add("subjectId", subjectId)
           .add("subject", subject)
           .asResponse<CommentCollectionEntity>()
    }

    override fun loadSubComments(page: Int, pageSize: Int, commentId: String): Observable<List<CommentEntity>> {
        return RxHttp.get("plaza/comments/replies")
            .add("commentId", commentId)
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<CommentEntity>>()
    }

    override fun postComment(content: String, subject: String, subjectId: String, parentId: String?, replyCommentId: String?, replyUserId: Long?, atUserIds: List<Long>?): Observable<CommentEntity> {
        // parentId, replyCommentId, replyUserId and atUserIds may be null and are passed through
        // as given. This variant is the only comment call here that sends replyCommentId.
        return RxHttp.postJson("home/comments/add")
            .add("atUserIds", atUserIds)
            .add("content", content)
            .add("parentId", parentId)
            .add("replyCommentId", replyCommentId)
            .add("replyUserId", replyUserId)
            .add("subject", subject)
            .add("subjectId", subjectId)
            .asResponse<CommentEntity>()
    }

    override fun loadVideoLines(videoId: String): Observable<List<VideoLinesEntity>> {
        // Subtitle lines are read from the cache first. The network is used only when no cached
        // reply exists for this videoId.
        return RxHttp.get("plaza/subtitleLineField")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .add("videoId", videoId)
            .asResponse<List<VideoLinesEntity>>()
    }

    override fun searchHot(page: Int, size: Int, subject: String): Observable<List<LabelEntity>> {
        // Hot labels for one subject. getHotTopic, getChatPartnerLabels and getCourseSearchHot
        // call the same path with fixed subjects and sizes.
        return RxHttp.get("plaza/search/hot")
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse<List<LabelEntity>>()
    }

    override fun loadCategoryFilms(page: Int, pageSize: Int, categoryId: String): Observable<List<FilmWrapperEntity>> {
        // categoryId picks the film list. searchFilm calls this same path with the fixed id
        // RECOMMEND.
        return RxHttp.get("plaza/films")
            .add("page", page)
            .add("size", pageSize)
            .add("categoryId", categoryId)
            .asResponse<List<FilmWrapperEntity>>()
    }

    override fun getRecommendedFilms(page: Int, pageSize: Int): Observable<List<FilmWrapperEntity>> {
        return RxHttp.get("plaza/film/index")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<FilmWrapperEntity>>()
    }

    override fun getFilmDetail(id: String): Observable<UserRelatedFilmDetailEntity> {
        // Network first; the cached detail is used only when the request fails, so a user who is
        // offline still sees the last film detail that loaded.
        return RxHttp.get("plaza/films/info")
            .add("filmId", id)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<UserRelatedFilmDetailEntity>()
    }

    override fun getLivingRooms(page: Int, pageSize: Int): Observable<List<RoomWrapperEntity>> {
        // ONLY_NETWORK skips the cache so room lists are always fetched live. appendFilm is always
        // sent as false.
        return RxHttp.get("plaza/film/room/index")
            .add("page", page)
            .add("size", pageSize)
            .add("appendFilm", false)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<List<RoomWrapperEntity>>()
    }

    override fun getRecommendedLivingRoom(page: Int): Observable<List<RoomWrapperEntity>> {
        // Always fetches the first page with a fixed size; the page argument is not used
        return RxHttp.get("plaza/film/room/index")
            .add("page", 0)
            .add("size", 100)
            .add("appendFilm", false)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<List<RoomWrapperEntity>>()
    }

    override fun getUserRoom(userId: Long): Observable<RoomWrapperEntity> {
        return RxHttp.get("film/room/at")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<RoomWrapperEntity>()
    }

    override fun getFilmRecommendationsRoom(filmId: String): Observable<BaseRoomEntity> {
        return RxHttp.get("/recommendations/room")
            .add("filmId", filmId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<BaseRoomEntity>()
    }

    override fun getRoomInfo(roomId: String): Observable<BaseRoomEntity> {
        // addQuery puts roomId in the query string, just as add does on the other GET calls.
        return RxHttp.get("film/room/info")
            .addQuery("roomId", roomId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<BaseRoomEntity>()
    }

    override fun exitRoom(roomId: String, filmId: String?): Observable<String> {
        // filmId may be null and is passed through as given; the room id goes under filmRoomId.
        return RxHttp.postJson("film/room/exit")
            .add("filmId", filmId)
            .add("filmRoomId", roomId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<String>()
    }

    override fun joinRoom(roomId: String, filmId: String?): Observable<RoomWrapperEntity> {
        // The IM id comes from UserManager's current profile when this method is called. The
        // safe-call chain sends null if the profile has no IM data.
        return RxHttp.postJson("film/room/join")
            .add("filmId", filmId)
            .add("filmRoomId", roomId)
            .add("rongYunId", UserManager.getInstance().getUserProfile().imProfileCompat?.id)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<RoomWrapperEntity>()
    }

    override fun createRoom(userId: Long, filmIds: List<String>?, oppositeLimit: Boolean, openType: String, capacityType: String, thirdImId: String): Observable<RoomWrapperEntity> {
        // Several arguments are renamed on the wire: openType goes as showWith, capacityType as
        // type and thirdImId as rongYunId. filmIds may be null.
        return RxHttp.postJson("film/room/add")
            .add("userId", userId)
            .add("oppositeLimit", oppositeLimit)
            .add("filmIds", filmIds)
            .add("showWith", openType)
            .add("type", capacityType)
            .add("rongYunId", thirdImId)
            .asResponse<RoomWrapperEntity>()
    }

    override fun getRoomPlaylist(roomId: String): Observable<List<FilmWrapperEntity>> {
        return RxHttp.get("home/films/rooms/plays/medium")
            .add("filmRoomId", roomId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<List<FilmWrapperEntity>>()
    }

    override fun addFilmsToRoom(roomId: String, filmIds: List<String>): Observable<String> {
        // The current user id is read from UserManager when the method is called and sent with the
        // batch of film ids.
        return RxHttp.postJson("home/films/rooms/plays/medium/batch/add")
            .add("filmIds", filmIds)
            .add("filmRoomId", roomId)
            .add("userId", UserManager.getInstance().getUserId())
            .asResponse<String>()
    }

    override fun removeRoomFilm(userId: String, filmId: String): Observable<String> {
        // The filmId argument is sent under the key id, next to the userId.
        return RxHttp.postJson("home/films/rooms/plays/medium/delete")
            .add("id", filmId)
            .add("userId", userId)
            .asResponse<String>()
    }

    override fun getFilmLinesDesc(videoId: String): Observable<COSSubtitleDescEntity> {
        // Subtitle descriptions are cache-first, like loadVideoLines.
        return RxHttp.get("plaza/subtitle/info")
            .add("videoId", videoId)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<COSSubtitleDescEntity>()
    }

    override fun syncFilmRoomFromSever(roomId: String): Observable<RoomSyncProgressEntity> {
        // Reads the room's shared playback progress. No cache mode is set, so RxHttp's configured
        // default applies.
        return RxHttp.get("film/room/process")
            .add("filmRoomId", roomId)
            .asResponse<RoomSyncProgressEntity>()
    }

    override fun syncFilmRoomToSever(roomId: String, filmId: String, playRecordId: String?, progress: Long, userId: Long): Observable<RoomFilmSyncResultEntity> {
        // The progress value is sent under the key process; playRecordId may be null.
        return RxHttp.postJson("film/room/process/sync")
            .add("filmRoomId", roomId)
            .add("filmId", filmId)
            .add("playRecordId", playRecordId)
            .add("process", progress)
            .add("userId", userId)
            .asResponse<RoomFilmSyncResultEntity>()
    }

    /**
     * Blocking translation call. executeClass runs the request on the calling thread and either
     * returns the parsed TransResultEntity or throws an IOException, so it must be called off the
     * Android main thread.
     */
    @Throws(IOException::class)
    override fun translate(query: String, to: String): TransResultEntity {
        // The salt is the current time in milliseconds and is computed once, so the same string
        // goes into both the signature and the salt parameter. Computing it twice could give two
        // different values and the signature would no longer match.
        val salt = (System.currentTimeMillis()).toString()
        // Sign is the MD5 of appid + query + salt + secret key, as lowercase hex
        val sign = (ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(("YOUR_BAIDU_APP_ID" + query + salt + "YOUR_BAIDU_SECRET_KEY").toByteArray()), false))
        // Translating to zh lets the service detect the source language; any other target assumes
        // Chinese input. Example: to = "en" gives from = "zh", and to = "zh" gives from = "auto".
        val from = if (to == "zh") "auto" else "zh"

        // The request goes to the translation URL from NetworkConstants rather than the app API.
        // The text, language pair, app id, salt and sign are sent as query parameters.
        return RxHttp.get(NetworkConstants.getTranslateUrl())
            .add("q", query)
            .add("from", from)
            .add("to", to)
            .add("appid", "YOUR_BAIDU_APP_ID")
            .add("salt", salt)
            .add("sign", sign)
            .executeClass(TransResultEntity::class.java)
    }


    override fun getRecommendedSnippets(page: Int, size: Int, id: String): Observable<List<DramaItemEntity>> {
        return RxHttp.get("plaza/snippet/getRecommend")
                .add("page", page)
                .add("size", size)
                .add("id", id)
                .asResponse<List<DramaItemEntity>>()
    }

    /**
     * Same parameters as getRecommendedSnippets but on the v2 path, parsed as
     * DramaWithAdvertiseEntity.
     */
    override fun getRecommendedSnippetWithAd(page: Int, size: Int, id: String): Observable<List<DramaWithAdvertiseEntity>> {
        return RxHttp.get("plaza/snippet/getRecommend/v2")
            .add("page", page)
            .add("size", size)
            .add("id", id)
            .asResponse<List<DramaWithAdvertiseEntity>>()
    }

    override fun getSnippetCategories(): Observable<List<VideoCategories>> {
        // Categories are served from the cache when one exists. The network is asked only when
        // nothing is cached.
        return RxHttp.get("plaza/snippets/categories").setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asResponse<List<VideoCategories>>()
    }

    override fun getSnippetByCategoriesId(categoriesId: String, page: Int): Observable<List<DramaItemEntity>> {
        // Page size is fixed at 10. The v2 variant below sends the same three fields to the v2
        // path.
        return RxHttp.get("plaza/getSnippetByCategoriesId")
            .add("categoriesId", categoriesId)
            .add("page", page)
            .add("size", 10)
            .asResponse<List<DramaItemEntity>>()
    }

    override fun getSnippetWithAdByCategoryId(categoriesId: String, page: Int): Observable<List<DramaWithAdvertiseEntity>> {
        return RxHttp.get("plaza/getSnippetByCategoriesId/v2")
            .add("categoriesId", categoriesId)
            .add("page", page)
            .add("size", 10)
            .asResponse<List<DramaWithAdvertiseEntity>>()
    }

    /**
     * Fetches every member in one call with no paging: network first, cache on failure. The paged
     * overload below sends page and size in addition.
     */
    override fun getFilmRoomsMembers(filmRoomId: String): Observable<List<ImGroupUserWrapperEntity>> {
        return RxHttp.get("film/rooms/members")
            .add("filmRoomId", filmRoomId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<ImGroupUserWrapperEntity>>()
    }

    override fun getFilmRoomsMembersByPage(filmRoomId: String, page: Int, size: Int): Observable<List<ImGroupUserWrapperEntity>> {
        return RxHttp.get("film/rooms/members")
            .add("filmRoomId", filmRoomId)
            .add("page", page)
            .add("size", size)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<ImGroupUserWrapperEntity>>()
    }

    override fun getChatGroupMembers(chatGroupId: String): Observable<List<ImGroupUserWrapperEntity>> {
        return RxHttp.get("/home/chats/groups/users")
            .add("chatGroupId", chatGroupId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<ImGroupUserWrapperEntity>>()
    }

    /**
     * Sends the acting user, the film, the room and the target user together. Both user ids are
     * Longs.
     */
    override fun KickOutFilmRoomMember(currentUserId: Long, filmId: String, filmRoomId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("film/room/kick-out")
            .add("currentUserId", currentUserId)
            .add("filmId", filmId)
            .add("filmRoomId", filmRoomId)
            .add("userId", userId)
            .asResponse<String>()
    }

    /**
     * The same path serves both directions; the cancel flag is sent as given next to the room and
     * user.
     */
    override fun gagFilmRoomMember(cancel: Boolean, filmRoomId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("film/room/gag")
            .add("cancel", cancel)
            .add("filmRoomId", filmRoomId)
            .add("userId", userId)
            .asResponse<String>()
    }

    override fun getSnippetDetail(snippedID: String): Observable<DramaItemEntity> {
        return RxHttp.get("plaza/getSnippetDetails")
            .add("id", snippedID)
            .asResponse<DramaItemEntity>()
    }

    /**
     * Network first with a cache fallback, like getSnippetDetail's neighbours that read
     * descriptions.
     */
    override fun getSnippetDesc(snippetId: String): Observable<VideoDetail> {
        return RxHttp.get("plaza/getDescribe")
            .add("snippetId", snippetId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<VideoDetail>()
    }

    /**
     * No size is sent. loadRecommendedDrama calls the same guess path with a leading slash and an
     * explicit size.
     */
    override fun getRecommendedDramas(): Observable<List<DramaItemEntity>> {
        return RxHttp.get("recommendations/snippet/guess")
                .asResponse<List<DramaItemEntity>>()
    }

    override fun getSnippetGather(name: String): Observable<List<SnippetGatherEntity>> {
        return RxHttp.get("plaza/snippet/getGather")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("name", name)
            .asResponse<List<SnippetGatherEntity>>()
    }

    /**
     * Paged form of getSnippetGather; both use network first with a cache fallback.
     */
    override fun getSnippetGather(name: String, page: Int, pageSize: Int): Observable<List<SnippetGatherEntity>> {
        return RxHttp.get("plaza/snippet/getGather")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("name", name)
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<SnippetGatherEntity>>()
    }

    override fun getLabelInfo(page: Int, labelId: String): Observable<LabelTopicItemsWrapper> {
        return RxHttp.get("plaza/labels/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("labelId", labelId)
            .add("page", page)
            .asResponse<LabelTopicItemsWrapper>()
    }

    /**
     * Same wrapper type as getLabelInfo, but it looks up the place by name on the position path.
     */
    override fun getLocationInfo(page: Int, name: String): Observable<LabelTopicItemsWrapper> {
        return RxHttp.get("/plaza/position/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("name", name)
            .add("page", page)
            .asResponse<LabelTopicItemsWrapper>()
    }

    /**
     * Page size is fixed at 10, with network first and a cache fallback.
     */
    override fun getLocationSquare(page: Int, locationName: String): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("plaza/moments/locations")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("locationName", locationName)
            .add("page", page)
            .add("size", 10)
            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun getFilmsCategories(): Observable<List<VideoCategories>> {
        return RxHttp.get("plaza/films/categories")
                .asResponse<List<VideoCategories>>()
    }

    ////////////////////////// 百度翻译 //////////////////////////////
    override fun autoTranslateTo(query: String, to: String): TransResultEntity {
        // Unlike translate, the source language here is always auto. The current time string
        // serves as the salt in both the signature and the salt parameter.
        val time = System.currentTimeMillis().toString()
        // Sign = MD5(appid + query + salt + secret key), lowercase hex
        val signBytes = ("YOUR_BAIDU_APP_ID" + query + time + "YOUR_BAIDU_SECRET_KEY").toByteArray()
        val sign = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(signBytes),false)
        // Runs synchronously through executeClass, so it blocks the calling thread and may throw
        // an IOException even though the signature does not declare one.
        return RxHttp.get(NetworkConstants.getTranslateUrl())
                .add("q", query)
                .add("from", "auto")
                .add("to", to)
                .add("appid", "YOUR_BAIDU_APP_ID")
                .add("salt",time)
                .add("sign",sign)
                .executeClass(TransResultEntity::class.java)
    }

    //查询用户在线状态
    override fun getUserImOnlineState(imIds: List<String>): Observable<Map<String, Boolean>> {
        // The IM id list itself is the JSON body, an array rather than an object. A SimpleParser
        // built from a TypeToken parses the reply, so the whole BaseResponse envelope reaches map
        // instead of only its data.
        return RxHttp.postBody("/home/users/online/status")
                .setJsonBody(imIds)
                .asParser(SimpleParser<BaseResponse<List<OnlineStatusEntity>>>(
                    object : TypeToken<BaseResponse<List<OnlineStatusEntity>>>() {}.type))
                .map {
                    // Builds a map from IM id to online flag. A null envelope or null data gives
                    // an empty map, and when an id appears twice the later entry wins.
                    val result = mutableMapOf<String, Boolean>()
                    it?.data?.forEach {
                        result[it.rongYunId] = it.online
                    }

                    result
                }
    }

    override fun markMessageRead(type: String, userId: Long): Observable<String> {
        return RxHttp.postJson("/home/user/message/read")
                .add("type", type)
                .add("userId", userId)
                .asResponse<String>()
    }

    override fun plazaAgoraAuthorize(
        agoraUserId: Int,
        channelName: String,
        imId: String
    ): Observable<AgoraTokenEntity> {
        return RxHttp.get("/plaza/agora/authorize")
            .add("agoraUserId", agoraUserId)
            .add("channelName", channelName)
            .add("imId", imId)
            .asResponse<AgoraTokenEntity>()
    }


    // Network calls for messages, friends, follows and chat groups,
    // each returning an Observable of its parsed response.
    override fun getAllFriends(userId: Long): Observable<UserAllFriendsWrapperEntity> {
        // ONLY_NETWORK: friend data is never served from the cache.
        return RxHttp.get("/home/all/friends/info")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("userId", userId)
            .asResponse<UserAllFriendsWrapperEntity>()
    }

    override fun getAllFriends(
        userId: Long,
        requireOnlineStatus: Boolean
    ): Observable<UserAllFriendsWrapperEntity> {
        // Same request as the single-argument overload plus includeOnline, which carries
        // requireOnlineStatus.
        return RxHttp.get("/home/all/friends/info")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("userId", userId)
            .add("includeOnline", requireOnlineStatus)
            .asResponse<UserAllFriendsWrapperEntity>()
    }

    override fun getMyFriends(
        userId: Long,
        page: Int,
        pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return RxHttp.get("/home/friends/info")
            .add("userId", userId)
            .add("size", pageSize)
            .add("page", page)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun getMyFollowings(
        userId: Long,
        page: Int,
        pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        // Followings are read from the followers/info path, while getMyFollowers reads the fans
        // path.
        return RxHttp.get("/home/followers/info")
            .add("userId", userId)
            .add("size", pageSize)
            .add("page", page)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun getMyFollowers(
        userId: Long,
        page: Int,
        pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return RxHttp.get("/home/fans")
            .add("userId", userId)
            .add("size", pageSize)
            .add("page", page)
            .asResponse<List<RelationUserEntity>>()
    }

    /**
     * Parses the updated relation. markLikeUser posts the same request to the same path but parses
     * the reply as a String.
     */
    override fun followUser(followUserId: Long): Observable<RelationUserEntity> {
        return RxHttp.postJson("/home/followers/add")
            .add("followUserId", followUserId)
            .asResponse<RelationUserEntity>()
    }

    override fun cancelFollowUser(followUserId: Long): Observable<String> {
        return RxHttp.postJson("/home/followers/cancel")
            .add("followUserId", followUserId)
            .asResponse<String>()
    }

    override fun messageViewMe(
        page: Int,
        size: Int
    ): Observable<List<UserViewMessageEntity>> {
        return RxHttp.get("/home/user/message/view")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserViewMessageEntity>>()
    }

    override fun messageAtMe(page: Int, size: Int): Observable<List<UserAtMessageEntity>> {
        return RxHttp.get("/home/user/message/at")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserAtMessageEntity>>()
    }

    override fun messageInterest(page: Int, size: Int): Observable<TargetFansWrapperEntity> {
        return RxHttp.get("/home/user/interest")
            .add("page", page)
            .add("size", size)
            .asResponse<TargetFansWrapperEntity>()
    }

    override fun messageFollow(page: Int, size: Int): Observable<List<UserFollowMessageEntity>> {
        return RxHttp.get("/home/user/message/follow")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserFollowMessageEntity>>()
    }

    override fun messageLike(page: Int, size: Int): Observable<List<BaseUserMessageEntity>> {
        return RxHttp.get("/home/user/message/like")
            .add("page", page)
            .add("size", size)
            .asResponse<List<BaseUserMessageEntity>>()
    }

    override fun deleteUserMessage(
        excludeIds: List<String>,
        includeIds: List<String>,
        type: String
    ): Observable<String> {
        // Uses DELETE with a JSON body. excludeIds and includeIds are both sent as arrays, so
        // empty lists go out as [] rather than being left out.
        return RxHttp.deleteJson("/home/user/message/delete")
            .add("excludeIds", excludeIds)
            .add("includeIds", includeIds)
            .add("type", type)
            .asResponse<String>()
    }

    override fun getCommentMessages(
        page: Int,
        size: Int
    ): Observable<List<UserCommentMessageEntity>> {
        return RxHttp.get("/home/user/message/comment")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserCommentMessageEntity>>()
    }

    override fun plazaAgoraChannelMapper(channelName: String): Observable<AgoraChannelEntity> {
        return RxHttp.get("/plaza/agora/channel/mapper")
            .add("channelName", channelName)
            .asResponse<AgoraChannelEntity>()
    }

    override fun getFriendsByPhoneNumberList(phoneNumber: List<String>): Observable<List<RelationUserEntity>> {
        // The phone numbers form the whole JSON body as an array, not a field of an object.
        return RxHttp.postBody("/home/users/friends/address/list")
            .setJsonBody(phoneNumber)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun getChatGroupApplyNotify(
        page: Int,
        size: Int
    ): Observable<List<GroupChatNoticeEntity>> {
        return RxHttp.get("/home/chats/groups/applies/all")
            .add("page", page)
            .add("size", size)
            .asResponse<List<GroupChatNoticeEntity>>()
    }

    override fun getMoreChatGroups(
        refresh: Boolean,
        size: Int
    ): Observable<List<SearchChatGroupEntity>> {
        // There is no page argument; only refresh and size are sent.
        return RxHttp.get("/plaza/chats/groups/index")
            .add("refresh", refresh)
            .add("size", size)
            .asResponse<List<SearchChatGroupEntity>>()
    }

    override fun joinOpenChatGroup(chatGroupId: String): Observable<String> {
        // Open groups are joined directly. joinPrivateChatGroup posts to the apply path with a
        // message instead.
        return RxHttp.postJson("/home/chats/groups/join")
            .add("chatGroupId", chatGroupId)
            .asResponse<String>()
    }

    override fun joinPrivateChatGroup(
        applyMessage: String,
        chatGroupId: String
    ): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/join/apply")
            .add("applyMessage", applyMessage)
            .add("chatGroupId", chatGroupId)
            .asResponse<String>()
    }

    override fun getMyGroupApplies(
        page: Int,
        size: Int
    ): Observable<List<ChatGroupEntity>> {
        return RxHttp.get("/home/chats/groups/user/applies")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getMyJoinedOrAllChatGroups(
        page: Int,
        size: Int,
        key: String,
        includeCreate: Boolean
    ): Observable<List<ChatGroupEntity>> {
        // The builder is kept in a variable so the optional name filter can be added part-way
        // through. Every add changes this same builder.
        val parser = RxHttp.get("home/chats/groups/user/join")
        parser.add("page", page)
        parser.add("size", size)
        // The name filter is sent only when key is non-empty, so an empty key lists groups without
        // filtering by name.
        if (!TextUtils.isEmpty(key)) {
            parser.add("name", key)
        }
        // includeCreate is added last and always sent, as a boolean.
        parser.add("includeCreate", includeCreate)
        return parser
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getAllMyChatGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        // Sends includeCreate as the string true rather than a boolean. getMyJoinedGroups calls
        // the same path without it.
        return RxHttp.get("home/chats/groups/user/join")
            .add("page", page)
            .add("size", size)
            .add("includeCreate", "true")
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getMyCreatedChatGroups(
        page: Int,
        size: Int
    ): Observable<List<ChatGroupEntity>> {
        return RxHttp.get("/home/chats/groups/user/create")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getMyJoinedGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return RxHttp.get("home/chats/groups/user/join")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getRecommendedUsers(): Observable<List<CommonFriendUserEntity>> {
        // GET on the match path with no parameters. findMateRandom sends the same GET but parses
        // UserProfileEntity, and findMateByCondition POSTs filters to this path.
        return RxHttp.get("/home/user/match")
            .asResponse<List<CommonFriendUserEntity>>()
    }

    override fun getRecommendedUsers(
        size: Int,
        refresh: Boolean,
        withMoment: Boolean
    ): Observable<List<CommonFriendUserEntity>> {
        // ONLY_NETWORK, with size, refresh and withMoment sent as query parameters.
        return RxHttp.get("/plaza/user/index")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("size", size)
            .add("refresh", refresh)
            .add("withMoment", withMoment)
            .asResponse<List<CommonFriendUserEntity>>()
    }

    /**
     * Network calls for chat groups, moments, recommendations and search.
     */

    // ============== Chat Group Operations ==============

    override fun faceToFaceCreateChatGroup(latitude: Double, longitude: Double, password: String): Observable<ChatGroupEntity> {
        // asResponse takes its type from the declared return type here, ChatGroupEntity, as in the
        // other calls in this section that leave it out.
        return RxHttp.postJson("/home/chats/groups/face/add")
            .add("latitude", latitude)
            .add("longitude", longitude)
            .add("password", password)
            .asResponse()
    }

    /**
     * userIds goes as a JSON array; type is an integer code passed through unchanged.
     */
    override fun createChatGroup(name: String, showWith: String, summary: String, type: Int, userIds: List<String>): Observable<ChatGroupEntity> {
        return RxHttp.postJson("/home/chats/groups/add")
            .add("name", name)
            .add("showWith", showWith)
            .add("summary", summary)
            .add("type", type)
            .add("userIds", userIds)
            .asResponse()
    }

    override fun handleChatGroupApply(id: String, status: String): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/applies/handle")
            .add("id", id)
            .add("status", status)
            .asResponse()
    }

    /**
     * Either id may be null, and both keys are passed to add as given. getFilmRelatedChatGroup
     * uses this path with filmId instead.
     */
    override fun getChatGroupInfo(chatGroupId: String?, imId: String?): Observable<ChatGroupEntity> {
        return RxHttp.get("/home/chats/groups/info")
            .add("chatGroupId", chatGroupId)
            .add("imId", imId)
            .asResponse()
    }

    override fun getGroupBackGroundImage(page: Int, size: Int): Observable<List<ChatGroupBackgroundOptionResponseEntity>> {
        return RxHttp.get("/home/chats/groups/backgroundOption")
            .add("page", page)
            .add("size", size)
            .asResponse()
    }

    override fun dismissChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/dismiss")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    override fun exitChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/exit")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    override fun gagChatGroupUser(chatGroupId: String, userId: String, cancel: Boolean): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/gag")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .add("cancel", cancel)
            .asResponse()
    }

    override fun kickOutChatGroupUser(chatGroupId: String, userId: String): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/kick-out")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    override fun transferChatGroupAdmin(chatGroupId: String, userId: String): Observable<ChatGroupEntity> {
        return RxHttp.postJson("/home/chats/groups/master/change")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    // ============== Moment Operations ==============

    override fun deleteMoment(momentId: String, userId: Long): Observable<String> {
        // DELETE with a JSON body carrying the moment id and the user id.
        return RxHttp.deleteJson("/home/moments/del")
            .add("momentId", momentId)
            .add("userId", userId)
            .asResponse()
    }

    // ============== Recommendations ==============

    override fun getRecommendedMoments(pageSize: Int): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("recommendations/moment/guess")
            .add("size", pageSize)
            .asResponse()
    }

    override fun loadRecommendedDrama(size: Int): Observable<List<DramaItemEntity>> {
        return RxHttp.get("/recommendations/snippet/guess")
            .add("size", size)
            .asResponse()
    }

    // ============== Search Operations ==============

    override fun searchCommon(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntityV2>> {
        // Every /plaza/search variant sends the same five query fields. They differ only in cache
        // mode and in the type the reply is parsed into. This one skips the cache.
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchCourse(keyword: String, page: Int, size: Int): Observable<List<CourseSearchResponseEntity>> {
        // Fixes match to WORD and subject to COURSE, so only the keyword and paging come from the
        // caller.
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", "WORD")
            .add("page", page)
            .add("size", size)
            .add("subject", "COURSE")
            .asResponse()
    }

    override fun searchMultipleData(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    /**
     * No cache mode is set here, unlike searchCommon, so RxHttp's configured default applies. The
     * same holds for searchDramas, searchFilms and searchLabel.
     */
    override fun searchMoments(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<MomentSearchWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchDramas(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<DramaSearchWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchFilms(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<FilmSearchWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchFilmV2(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    /**
     * Reads the film list with the fixed categoryId RECOMMEND, on the same path loadCategoryFilms
     * uses with a category the caller picks.
     */
    override fun searchFilm(page: Int, pageSize: Int): Observable<List<UserRelatedFilmWrapperEntity>> {
        return RxHttp.get("/plaza/films")
            .add("page", page)
            .add("size", pageSize)
            .add("categoryId", "RECOMMEND")
            .asResponse()
    }

    /**
     * Same path as getRecommendedFilms, plus appendFilm and refresh, parsed as
     * UserRelatedFilmDetailEntity.
     */
    override fun searchFilms(appendFilm: Boolean, refresh: Boolean, page: Int, pageSize: Int): Observable<List<UserRelatedFilmDetailEntity>> {
        return RxHttp.get("plaza/film/index")
            .add("appendFilm", appendFilm)
            .add("refresh", refresh)
            .add("page", page)
            .add("size", pageSize)
            .asResponse()
    }

    override fun searchLabel(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<RecommendationLabel>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    /**
     * Network calls that implement NetDataSource for label search, rank search,
     * chat groups, user info, youth mode, phone and password verification,
     * blacklists and profile edits. Each call builds a request and parses the
     * reply as a response.
     */

    override fun searchTopics(keyword: String, size: Int): Observable<List<LabelEntity>> {
        // Calls the label guess path without a leading slash. recommendationLabelsGuess sends the
        // same two fields to the slash-prefixed form.
        return RxHttp.get("recommendations/label/guess")
            .add("size", size)
            .add("keyword", keyword)
            .asResponse<List<LabelEntity>>()
    }

    override fun searchCommon(size: Int, subject: String): Observable<CommonSearchResultWrapperEntityV2> {
        // The rank path with only size and subject. getHotDramas parses the same request as
        // DramaCollectionsEntity, and getHotLabels adds paging and a name.
        return RxHttp.get("/plaza/search/rank")
            .add("size", size)
            .add("subject", subject)
            .asResponse<CommonSearchResultWrapperEntityV2>()
    }

    override fun getHotDramas(size: Int, subject: String): Observable<DramaCollectionsEntity> {
        return RxHttp.get("/plaza/search/rank")
            .add("size", size)
            .add("subject", subject)
            .asResponse<DramaCollectionsEntity>()
    }

    override fun editChatGroupInfo(
        editType: String, id: String, announcement: String, background: String, cover: String,
        name: String, showWith: String, summary: String, userId: Long, viewHistory: Boolean
    ): Observable<ChatGroupEntity> {
        // id, userId and editType are set in the chain; viewHistory is added right after without a
        // condition.
        val param = RxHttp.postJson("/home/chats/groups/edit")
            .add("id", id).add("userId", userId).add("editType", editType)
        param.add("viewHistory", viewHistory)
        // Each text field is sent only when non-empty, so this method cannot set a field to an
        // empty string; passing "" leaves that field out of the body.
        if (announcement.isNotEmpty()) param.add("announcement", announcement)
        if (background.isNotEmpty()) param.add("background", background)
        if (cover.isNotEmpty()) param.add("cover", cover)
        if (name.isNotEmpty()) param.add("name", name)
        if (showWith.isNotEmpty()) param.add("showWith", showWith)
        if (summary.isNotEmpty()) param.add("summary", summary)
        return param.asResponse<ChatGroupEntity>()
    }

    override fun loadImUserInfo(rongYunId: String): Observable<ImUserEntity> {
        return RxHttp.get("/home/user/info")
            .add("rongYunId", rongYunId)
            .asResponse<ImUserEntity>()
    }

    override fun getChatMessageSummary(): Observable<ImMessageSummaryEntity> {
        return RxHttp.get("/home/user/message/index")
            .asResponse<ImMessageSummaryEntity>()
    }

    override fun getAppVersion(): Observable<AppVersionEntity> {
        // The platform filter is written into the path string as a query rather than added through
        // add.
        return RxHttp.get("plaza/apps?type=ANDROID")
            .asResponse<AppVersionEntity>()
    }

    override fun getYouthModeInfo(): Observable<AdolescentModelResultEntity> {
        return RxHttp.get("home/user/youth/switch/info")
            .asResponse<AdolescentModelResultEntity>()
    }

    /**
     * Parsed directly as a Boolean. closeAdolescentMode posts the same two fields to the close
     * path.
     */
    override fun adolescentModelValidatePwd(id: String, password: String): Observable<Boolean> {
        return RxHttp.postJson("home/user/youth/switch/password/validate")
            .add("id", id).add("password", password)
            .asResponse<Boolean>()
    }

    /**
     * Same path and fields as sendVerifyCodeForReset.
     */
    override fun sendVerifyCodeForCreatePassword(areaCode: String, mobile: String): Observable<String> {
        return RxHttp.postJson("password/reset/verifycode/send")
            .add("areaCode", areaCode).add("mobile", mobile)
            .asResponse<String>()
    }

    /**
     * Sends phoneNumber, while the other code senders use mobile.
     */
    override fun sendVerificationCodeForUpdatePhone(areaCode: String, phoneNumber: String): Observable<String> {
        return RxHttp.postJson("home/user/mobile/reset/verifycode/send")
            .add("areaCode", areaCode).add("phoneNumber", phoneNumber)
            .asResponse<String>()
    }

    override fun sendVerifyCodeForUnregister(areaCode: String, mobile: String): Observable<String> {
        return RxHttp.postJson("home/user/logoff/send")
            .add("areaCode", areaCode).add("mobile", mobile)
            .asResponse<String>()
    }

    override fun verifyVerifyCode(areaCode: String, phoneNumber: String, verificationCode: String): Observable<String> {
        // GET with query parameters on the same path that verifyUserForResetPassword POSTs to.
        return RxHttp.get("password/reset/verifycode/validate")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun verifyCurrentPhoneForUpdatePhone(
        areaCode: String, phoneNumber: String, verificationCode: String
    ): Observable<String> {
        // First step of a phone change: it checks the current number. verifyNewPhone posts the new
        // number with its code to the change path.
        return RxHttp.postJson("home/user/mobile/reset/verifycode/verification")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun verifyNewPhone(areaCode: String, phoneNumber: String, verificationCode: String): Observable<String> {
        return RxHttp.postJson("home/user/mobile/reset/change")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun cancelAccount(areaCode: String, mobile: String, verificationCode: String): Observable<String> {
        // The mobile argument is sent under phoneNumber.
        return RxHttp.postJson("home/user/logoff/verifycode/validate")
            .add("areaCode", areaCode)
            .add("phoneNumber", mobile)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun createAdolescentModePassword(
        id: String, userId: Long, password: String, confirmPassword: String
    ): Observable<String> {
        // Both passwords are sent as given; nothing here compares them before the request.
        return RxHttp.postJson("home/user/youth/switch/password/set")
            .add("id", id).add("userId", userId)
            .add("password", password).add("confirmPassword", confirmPassword)
            .asResponse<String>()
    }

    override fun closeAdolescentMode(id: String, password: String): Observable<Boolean> {
        return RxHttp.postJson("home/user/youth/switch/password/validate/close")
            .add("id", id)
            .add("password", password)
            .asResponse<Boolean>()
    }

    override fun getBlackList(page: Int, size: Int): Observable<List<BlacklistUserEntity>> {
        return RxHttp.get("home/user/blacklists")
            .add("page", page)
            .add("size", size)
            .asResponse<List<BlacklistUserEntity>>()
    }

    override fun moveUserFromBlacklist(blackUserId: String, userId: String): Observable<String> {
        // Sends both the blacklisted user and the owner. Adding to the list, below, sends only the
        // target.
        return RxHttp.postJson("home/user/blacklists/remove")
            .add("blackUserId", blackUserId)
            .add("userId", userId)
            .asResponse<String>()
    }

    override fun moveUserToBlacklist(blackUserId: String): Observable<String> {
        return RxHttp.postJson("home/user/blacklists/add")
            .add("blackUserId", blackUserId)
            .asResponse<String>()
    }

    override fun editPersonalUserData(map: Map<String, Any>): Observable<UserProfileEntity> {
        // Each map entry is added as its own JSON field, in the map's iteration order. The three
        // editPersonalUserData variants build the same body and differ only in how the reply is
        // parsed.
        val param = RxHttp.postJson("home/user/edit")
        for ((k, v) in map.entries) param.add(k, v)
        return param.asResponse<UserProfileEntity>()
    }

    override fun editPersonalUserDataAsString(map: Map<String, Any>): Observable<String> {
        val param = RxHttp.postJson("home/user/edit")
        for ((k, v) in map.entries) param.add(k, v)
        return param.asResponse<String>()
    }

    override fun editPersonalUserDataAsResponse(
        map: Map<String, Any>
    ): Observable<UserSettingResultEntity> {
        val param = RxHttp.postJson("home/user/edit")
        for ((k, v) in map.entries) param.add(k, v)
        return param.asResponse<UserSettingResultEntity>()
    }


    override fun getSchoolDepartments(page: Int, size: Int, name: String, schoolCode: String): Observable<List<UserDepartmentEntity>> {
        // name and schoolCode are always sent, even when empty, unlike the optional filters
        // elsewhere.
        val request = RxHttp.get("home/user/departments")
            .add("page", page)
            .add("size", size)
            .add("name", name)
            .add("schoolCode", schoolCode)
        return request.asResponse<List<UserDepartmentEntity>>()
    }

    override fun getSchools(page: Int, size: Int, name: String, schoolType: String): Observable<List<UserSchoolEntity>> {
        val request = RxHttp.get("home/user/schools")
            .add("page", page)
            .add("size", size)
            .add("name", name)
            .add("schoolType", schoolType)
        return request.asResponse<List<UserSchoolEntity>>()
    }

    override fun getSchoolMajors(page: Int, size: Int, name: String): Observable<List<UserMajorEntity>> {
        val request = RxHttp.get("home/user/majors")
            .add("page", page)
            .add("size", size)
            .add("name", name)
        return request.asResponse<List<UserMajorEntity>>()
    }

    override fun getAvailableTrades(): Observable<List<UserProfessionOrTradeEntity>> {
        val request = RxHttp.get("home/user/trades")
        return request.asResponse<List<UserProfessionOrTradeEntity>>()
    }

    override fun getAvailableProfessions(): Observable<List<UserProfessionOrTradeEntity>> {
        val request = RxHttp.get("home/user/professions")
        return request.asResponse<List<UserProfessionOrTradeEntity>>()
    }

    override fun editLocationData(longitude:Double, latitude:Double, city:String, address:String): Observable<String> {
        // Longitude and latitude go as numbers, and city and address as strings.
        val request = RxHttp.postJson("home/users/locations/edit")
            .add("longitude", longitude)
            .add("latitude", latitude)
            .add("city", city)
            .add("address", address)
        return request.asResponse<String>()
    }

    override fun getUserPrivacySettings(): Observable<PrivacySettingsEntity?> {
        val request = RxHttp.get("home/user/news/switch/info")
        return request.asResponse<PrivacySettingsEntity?>()
    }

    override fun postUserPrivacySettings(id: String, operationType: String, key: String, value: Boolean): Observable<String> {
        // The caller's key names the privacy switch field itself. The body holds id, operationType
        // and one dynamic field set to value. Example: key "x" with true gives {id, operationType,
        // "x": true}.
        val request = RxHttp.postJson("home/user/news/switch/set")
            .add("id", id)
            .add("operationType", operationType)
            .add(key, value)
        return request.asResponse<String>()
    }

    override fun getNotificationSettings(): Observable<NotificationSettingsEntity> {
        val request = RxHttp.get("home/user/message/settings")
        return request.asResponse<NotificationSettingsEntity>()
    }

    override fun postNotificationSetting(id: String, switchType: String, switchValue: Boolean): Observable<NotificationSettingsEntity> {
        // Sets one switch by type and value and parses the full settings back.
        val request = RxHttp.postJson("home/user/message/switch/single/set")
            .add("id", id)
            .add("switchType", switchType)
            .add("switchValue", switchValue)
        return request.asResponse<NotificationSettingsEntity>()
    }

    override fun postNotificationSettingV2(entity: NotificationSettingsEntity): Observable<NotificationSettingsEntity> {
        // The whole entity is serialized with Gson and addAll merges its fields into the JSON
        // body, so every field Gson writes for NotificationSettingsEntity is sent.
        val request = RxHttp.postJson("home/user/message/settings")
            .addAll(GsonUtils.toJson(entity))

        return request.asResponse<NotificationSettingsEntity>()
    }

    override fun loadUserWatchedMovies(page: Int, size: Int, userId: Long): Observable<List<UserWatchedFilmWrapperEntity>> {
        val request = RxHttp.get("film/user/watched")
        request.add("page", page)
        request.add("size", size)
        // userId is sent only when it is positive, so 0 or a negative id leaves it out of the
        // query.
        if (userId > 0) {
            request.add("userId", userId)
        }
        return request.asResponse<List<UserWatchedFilmWrapperEntity>>()
    }

    override fun getShareMeta(subject: String, subjectId: String): Observable<ShareMetaEntity> {
        val request = RxHttp.get("plaza/share/content")
        request.add("subject", subject)
        request.add("subjectId", subjectId)
        return request.asResponse<ShareMetaEntity>()
    }

    override fun getFriends(page: Int, size: Int, userId: Long, key: String): Observable<List<FriendEntity>> {
        val request = RxHttp.get("home/friends/info")
        request.add("page", page)
        request.add("size", size)
        request.add("userId", userId)

        // The name filter is sent only for a non-empty key.
        if (!TextUtils.isEmpty(key)) {
            request.add("name", key)
        }
        return request.asResponse<List<FriendEntity>>()
    }

    override fun getMyStudyingCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        val request = RxHttp.get("plaza/courses/index")
        request.add("page", page)
        request.add("size", size)

        return request.asResponse<List<CourseEntity>>()
    }

    override fun getStudyingCourses(userId: Long, page: Int, size: Int): Observable<List<CourseEntity>> {
        // Same path as getMyStudyingCourses, plus an explicit userId.
        val request = RxHttp.get("plaza/courses/index")
        request.add("userId", userId)
        request.add("page", page)
        request.add("size", size)

        return request.asResponse<List<CourseEntity>>()
    }

    override fun getHomePageStudyingCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        val request = RxHttp.get("plaza/courses/studying")
        request.add("page", page)
        request.add("size", size)

        return request.asResponse<List<CourseEntity>>()
    }

    override fun getCourseDetail(id: String, from: String?): Observable<CourseEntity> {
        // Network first with a cache fallback for the course detail.
        val request = RxHttp.get("plaza/courses/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        request.add("id", id)
        // from is optional and sent only when non-empty.
        if (!TextUtils.isEmpty(from)) {
            request.add("from", from)
        }

        return request.asResponse<CourseEntity>()
    }

    override fun fetchCourseCustomer(): Observable<CustomerServiceEntity> {
        // The customer service info is cache-first, so it is fetched once and then read locally
        // while a cached copy exists.
        val request = RxHttp.get("plaza/courses/customers")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)

        return request.asResponse<CustomerServiceEntity>()
    }

    override fun ordersConfirmPaySuccess(orderSn: String, receipt: String): Observable<CoursePaymentOrderEntity> {
        // The order serial argument is sent under orderId, with the purchase receipt.
        val request = RxHttp.postJson("plaza/orders/confirm")
        request.add("orderId", orderSn)
            .add("receipt", receipt)

        return request.asResponse<CoursePaymentOrderEntity>()
    }

    override fun createPackageResourceOrder(packageResId: String, prepareId: String, source: Int): Observable<OrderDetailEntity> {
        // Package orders send resourcePackageId on the same orders path that createCourseOrder
        // posts courses to.
        val request = RxHttp.postJson("plaza/courses/orders")
        request.add("resourcePackageId", packageResId)
            .add("prepareId", prepareId)
            .add("source", source)

        return request.asResponse<OrderDetailEntity>()
    }

    override fun createCourseOrder(courseId: String?, userName: String, couponId: String, prepareId: String, source: Int, userIntegral: Int, exchangeIntegral: Boolean): Observable<OrderDetailEntity> {
        // userIntegral is sent under useIntegral. courseId may be null and is passed as given.
        val request = RxHttp.postJson("plaza/courses/orders")
        request.add("courseId", courseId)
            .add("userName", userName)
            .add("couponId", couponId)
            .add("prepareId", prepareId)
            .add("source", source)
            .add("useIntegral", userIntegral)
            .add("exchangeIntegral", exchangeIntegral)

        return request.asResponse<OrderDetailEntity>()
    }

    override fun getCourseOrderDetail(orderSn: String): Observable<OrderDetailEntity> {
        val request = RxHttp.get("plaza/courses/orders")
        request.add("orderId", orderSn)
        // Parsed as TimedResultEntity so the server time arrives together with the order.
        val observable = request.asResponse<TimedResultEntity<OrderDetailEntity>>()

        // Syncs the local clock with the server time sent along with the order
        return observable.map {
            TimeSyncHelper.adjustCurrentTime(it.serverTime)
            it.data as OrderDetailEntity
        }
    }

    override fun uploadCourseProcess(
        periodId: String,
        playRecordId: String,
        process: Long,
        duration: Long,
        userId: String
    ): Observable<CourseStudyRecordEntity> {
        // Reports playback progress for one period: process and duration are Longs, and the user
        // id is a String here.
        val request = RxHttp.postJson("plaza/courses/process")
        request.add("periodId", periodId)
            .add("playRecordId", playRecordId)
            .add("process", process)
            .add("duration", duration)
            .add("userId", userId)

        return request.asResponse<CourseStudyRecordEntity>()
    }

    // Maps the entry page code to a module name; only the free area has one
    private fun convertFromPageToString(from: Int?):String? {
        if (from == null) {
            return null
        }

        // Example: from = 61 gives FREE_AREA; 60 or null gives null, and the module field is then
        // left out.
        return when(from) {
            61 -> "FREE_AREA"
            else -> null
        }
    }

    override fun getCoursePeriods(courseId: String, from: Int?): Observable<List<CoursePeriodEntity>> {
        val request = RxHttp.get("plaza/courses/periods")
        request.add("courseId", courseId)

        // The module parameter is added only when from maps to a name, which is code 61. A null or
        // any other code leaves it out. The value sent is the mapped module name.
        val module = convertFromPageToString(from)
        request.add("module", module, !TextUtils.isEmpty(module))

        return request.asResponse<List<CoursePeriodEntity>>()
    }


    override fun getCourseHandout(courseId: String): Observable<List<CourseHandoutEntity>> {
        // apply runs the add on the builder and returns the builder, so asResponse can infer
        // List<CourseHandoutEntity> from the declared return type.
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
        return RxHttp.postJson("/plaza/chatmates/booking/add").apply {
            add("chatmateId",chatmateId)
        }.asResponse()
    }

    override fun plazaChatmatesBookingHandle(bookingId: String, status: Int): Observable<String> {
        // The booking decision is sent as an integer status next to the booking id.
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
            // sort is sent only when non-empty.
            if (!TextUtils.isEmpty(sort)) {
                add("sort", sort)
            }
        }.asResponse()
    }

    override fun getRecommendedCourses(
        courseId: String, page: Int, size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/courses/recommend").apply {
            // courseId is optional and sent only when non-empty. getCourseAd calls this method
            // with page 0 and size 10.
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
        // Network first with a cache fallback for the course categories.
        return RxHttp.get("plaza/courses/categories").apply {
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
     * Two overloads read the same path: this one takes a numeric userId, and the other takes a
     * record id under id.
     */
    override fun getChatmatesInfo(userId: Long): Observable<ChatmateUserEntity> {
        return RxHttp.get("plaza/chatmates/info").apply {
            add("userId", userId)
        }.asResponse()
    }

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
        // subjectId is always sent; bookId only when non-empty.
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
            // sortDirection is sent only when non-empty. getWordsLikes below uses the same rule.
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
        // Same query as getMyReceivedApplyingChatMateList but on the slash-prefixed path, with
        // chatmateId always sent.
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
        // The token is read from TokenProvider when this method runs, not when the request is
        // subscribed. An Observable kept across a token refresh still carries the old value.
        var token = TokenProvider.getTokenProvider().getToken()
        // The name filter is sent only when non-empty.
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
        // Same token pattern as getHomeLabels. The subject is fixed to LABEL, and the keyword is
        // sent as name only when non-empty.
        var token = TokenProvider.getTokenProvider().getToken()
        return RxHttp.get("/plaza/search/rank").apply {
            add("page", page)
            add("size", size)
            add("subject", "LABEL")
            if (!TextUtils.isEmpty(keyword)) {
                add("name", keyword)
            }
        }.addTokenHeader("Bearer  $token")
            .asResponse()
    }

    override fun addWordStudyPlan(bookId: String, dayWordStudyCount: Int): Observable<String> {
        // Sends the book and the daily word count for a new plan. editWordStudyPlan sends these
        // plus planId.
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

    override fun editWordStudyPlan(
        bookId: String, dayWordStudyCount: Int, planId: String
    ): Observable<String> {
        return RxHttp.postJson("plaza/words/plans/edit").apply {
            this.add("bookId", bookId)
            this.add("dayWordStudyCount", dayWordStudyCount)
            this.add("planId", planId)
        }.asResponse()
    }

    override fun switchWordStudyPlan(planId: String): Observable<String> {
        // The plan id is the only field sent to the change path.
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
        // All six fields are always sent, including subtitleId, even for subjects without
        // subtitles.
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
        // Content, image list, reason and subject are always sent.
        val p = RxHttp.postJson("plaza/accusations/add")

        p.add("content", content)
        p.add("cosUris", cosUris)
        p.add("reason", reason)
        p.add("subject", subject)
        p.add("subjectId", subjectId)
        // A null summary is replaced with an empty string, so subjectSummary is always present in
        // the body.
        if (subjectSummary != null) {
            p.add("subjectSummary", subjectSummary)
        } else {
            p.add("subjectSummary", "")
        }

        return p
            .asResponse<ReportRespEntity>()
    }

    override fun getMyFollowDynamicList(page: Int): Observable<List<CommonMomentWrapperEntity>> {
        // The page size is fixed at 10.
        return RxHttp.get("/snippets/westernFanList")
            .add("page", page)
            .add("size", 10)

            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun getDynamicDetail(dynamicId: String): Observable<CommonMomentWrapperEntity> {
        return RxHttp.get("/plaza/moments/info")
            .setCacheMode(CacheMode.ONLY_NETWORK) //强制远端刷新
            .add("id", dynamicId)
            .asResponse<CommonMomentWrapperEntity>()
    }

    override fun getVlogDetail(id: String): Observable<DynamicDetailWrapperEntity> {
        // Same path as getDynamicDetail but without a cache mode, parsed as
        // DynamicDetailWrapperEntity.
        return RxHttp.get("/plaza/moments/info")
            .add("id", id)
            .asResponse<DynamicDetailWrapperEntity>()
    }

    override fun markMomentLikeOrCancel(isLike: Boolean, dynamicId: String, momentStatisticId: String): Observable<BaseResponse<*>> {
        val url = if (isLike) {
            "home/moments/likes/add"
        } else {
            "home/moments/likes/delete"
        }
        // asClass parses the whole BaseResponse envelope and hands it to the caller, instead of
        // the unwrapped data that asResponse returns elsewhere.
        return RxHttp.postJson(url)
            .add("id", dynamicId)
            .add("momentStatisticId", momentStatisticId)
            .asClass<BaseResponse<*>>()
    }

    override fun findMateRandom(): Observable<List<UserProfileEntity>> {
        return RxHttp.get("/home/user/match")
            .asResponse<List<UserProfileEntity>>()
    }

    override fun findMateByCondition(map: Map<String, Any>): Observable<List<UserProfileEntity>> {
        // Every filter entry becomes a top-level JSON field of the POST body.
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
        // Same path and field as followUser, but the reply is parsed as a String.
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

    override fun getUserAvailableLabels(): Observable<UserLabelsContainerEntity> {
        // Reads the same labels/infos path as getLabelsInfos but parses into
        // UserLabelsContainerEntity.
        return RxHttp.get("/home/labels/infos")
            .asResponse<UserLabelsContainerEntity>()
    }

    override fun fillUserInfAndLabels(
        labelsMomentLabelIds: List<String?>?,
        labelsDisposition: List<String?>?,
        labelsFilms: List<String?>?,
        labelLanguageLevel: String?,
        labelSnippetLabel: List<String?>?,
        gender: String?
    ): Observable<UserProfileEntity> {
        // gender goes as sex, labelsDisposition as dispositionIds, labelsFilms as
        // favoriteFilmGenreIds and labelLanguageLevel as languageLevelId. Every argument may be
        // null and is passed through as given.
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
        // The city list comes back as one raw string, so the caller must parse it.
        return RxHttp.get("plaza/locations/citys")
            .asResponse<String>()
    }

    override fun getHotTopic(page: Int): Observable<List<TopicEntity>> {
        // Fixed size 6 and subject MOMENT_VIDEO; only the page comes from the caller.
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
        // Same paging as the timeline call, plus a city filter.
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

    override fun getStudyWordInfo(id: String, word: String): Observable<EnglishWordEntity> {
        // Both lookups are optional.
        val param = RxHttp.get("/plaza/words/info")

        // id and word are each sent only when non-empty. With both empty the request carries no
        // parameters.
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
     * Same request as getStudyTaskWords; the words are then turned into reading-test entries, each
     * keeping the word's own id.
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
                        dsc.word = wordRead
                    }
                }
            }
    }


    override fun markWordLearned(
        taskId: String,
        userId: Long,
        word: String,
        wordId: String
    ): Observable<String> {
        // Marks one word finished within a task, sending both the word text and its id.
        return RxHttp.postJson("/plaza/words/tasks/finish")
            .add("taskId", taskId)
            .add("userId", userId)
            .add("word", word)
            .add("wordId", wordId)
            .asResponse<String>()
    }

    /**
     * 查询建议-单词
     */
    override fun getWordSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        // Suggestions limited to WORD. The course and study variants below differ only in this
        // fixed subject, and getSearchSuggestions sends none.
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", "WORD")
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * 查询建议-课程
     */
    override fun getCourseSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", "COURSE")
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * 查询建议-学习
     */
    override fun getSearchStudySuggest(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", "STUDY")
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * 发起聊伴申请
     */
    override fun submitChatPartnerApply(map: Map<String, Any>): Observable<String> {
        return RxHttp.postJson("/plaza/chatmates/add")
            .addAll(map)
            .asResponse<String>()
    }

    /**
     * Loads up to 100 chatmate labels from the hot-search path in one page, page 0.
     */
    override fun getChatPartnerLabels(): Observable<List<SearchLabelEntity>> {
        return RxHttp.get("/plaza/search/hot")
            .add("page", 0)
            .add("size", 100)
            .add("subject", "CHATMATE")
            .asResponse<List<LabelEntity>>()
            .map {
                // Each label is wrapped in a BaseCheckedEntity, and wrapList then builds
                // SearchLabelEntity items from the wrappers with a null first argument.
                val wrappers = it.map { BaseCheckedEntity(it) }
                BaseSearchEntityWrapper.wrapList(wrappers) { SearchLabelEntity(null, it) }
            }
    }

    /**
     * 编辑聊伴
     */
    override fun plazaChatmatesEdit(map: Map<String, Any>): Observable<String> {
        return RxHttp.postJson("/plaza/chatmates/edit")
            .addAll(map)
            .asResponse<String>()
    }

    override fun getStudyBanner(page: Int, size: Int): Observable<List<StudyBannerEntity>> {
        // Banner items for the study page, paged by page and size.
        return RxHttp.get("/plaza/courses/banner")
            .add("page", page)
            .add("size", size)
            .asResponse<List<StudyBannerEntity>>()
    }

    override fun courseOrderWalletPay(
        orderId: String,
        payWay: Int?
    ): Observable<OrderDetailEntity> {
        // Wallet payment is a GET, so the order id travels in the query string.
        return RxHttp.get("/home/wallet/pay")
            .add("orderId", orderId)
            .apply {
                // payWay is added only when the caller passes one.
                if (payWay != null) {
                    add("payWay", payWay)
                }
            }
            .asResponse<TimedResultEntity<OrderDetailEntity>>().map {
                //更新本地的时间戳
                TimeSyncHelper.adjustCurrentTime(it.serverTime)
                // After the clock sync, only the order data is emitted.
                it.data
            }
    }

    override fun getMyCoursesOrders(
        page: Int,
        size: Int,
        status: Int
    ): Observable<List<OrderDetailEntity>> {
        return RxHttp.get("/plaza/courses/orders/batch")
            .add("page", page)
            .add("size", size)
            .add("status", status)
            .asResponse<List<OrderDetailEntity>>()
    }

    override fun getMyCoursesOrdersV2(
        page: Int,
        size: Int,
        status: Int
    ): Observable<TimedResultEntity<List<OrderDetailEntity>>> {
        // Keeps the TimedResultEntity envelope and only syncs the clock in doOnNext, so callers
        // still receive serverTime beside the orders.
        return RxHttp.get("/plaza/courses/orders/batch")
            .add("page", page)
            .add("size", size)
            .add("status", status)
            .asResponse<TimedResultEntity<List<OrderDetailEntity>>>()
            .doOnNext {
                //更新本地的时间戳
                TimeSyncHelper.adjustCurrentTime(it.serverTime)
            }
    }

    override fun deleteCourseOrder(
        orderId: String,
        reason: String
    ): Observable<OrderDetailEntity> {
        // Delete and cancel post the same two fields to different paths.
        return RxHttp.postJson("/plaza/courses/orders/delete")
            .add("orderId", orderId)
            .add("reason", reason)
            .asResponse<OrderDetailEntity>()
    }

    override fun cancelCourseOrder(
        orderId: String,
        reason: String
    ): Observable<OrderDetailEntity> {
        return RxHttp.postJson("/plaza/courses/orders/cancel")
            .add("orderId", orderId)
            .add("reason", reason)
            .asResponse<OrderDetailEntity>()
    }

    override fun getCategoryAndAllCourses(firstCategoryId: String): Observable<List<CategoryCourseEntity>> {
        // Asks for page 0 with size 1000 so a category's course tree comes back in one reply,
        // network first with a cache fallback.
        return RxHttp.get("plaza/courses/all/v2")
            .add("categoryId", firstCategoryId).add("page", 0).add("size", 1000)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<CategoryCourseEntity>>()
    }

    override fun getCategoryAndAllCoursesForName(categoryName: String): Observable<List<CategoryCourseEntity>> {
        // Same as getCategoryAndAllCourses but looks the category up by name.
        return RxHttp.get("plaza/courses/all/v2")
            .add("categoryName", categoryName).add("page", 0).add("size", 1000)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<CategoryCourseEntity>>()
    }

    override fun getCoursesAll(page: Int, size: Int): Observable<List<CategoryCourseEntity>> {
        // Caller-paged access to the same path, with no cache mode.
        return RxHttp.get("plaza/courses/all/v2")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CategoryCourseEntity>>()
    }

    override fun getAvailableExchangeCourses(
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/courses/integral/exchange")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }

    override fun getStudyRoomList(page: Int, size: Int): Observable<List<RoomEntity>> {
        return RxHttp.get("plaza/film/rooms/study")
            .add("page", page)
            .add("size", size)
            .asResponse<List<RoomEntity>>()
    }

    /**
     * 获取学习房间回声显示
     */
    override fun getStudyRoomListWithEcho(
        page: Int,
        size: Int
    ): Observable<RoomCollectionWithEchoEntity> {
        // Same paging as getStudyRoomList, on the new study path.
        return RxHttp.get("plaza/film/rooms/study/new")
            .add("page", page)
            .add("size", size)
            .asResponse<RoomCollectionWithEchoEntity>().doOnNext {
                // The request's page and size are stored on the result, so the collection carries
                // the page it came from.
                it.setPageSize(size)
                it.setPage(page)
            }
    }

    override fun getStudyRoomNotice(filmRoomId: String): Observable<String> {
        return RxHttp.get("film/room/study/announcement")
            .add("filmRoomId", filmRoomId)
            .asResponse<String>()
    }

    override fun getStudyRoomCartList(filmRoomId: String): Observable<List<ShopCartCourseDetailsEntity>> {
        // Lists the goods shown in a study room. The top, remove, send and talk calls below each
        // post the same two fields to their own path.
        return RxHttp.get("film/room/study/goods")
            .add("filmRoomId", filmRoomId)
            .asResponse<List<ShopCartCourseDetailsEntity>>()
    }

    override fun markStudyRoomCartItemTop(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/top")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun markStudyRoomCartRemoved(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/remove")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun sendStudyRoomCartItem(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/send")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun sendStudyRoomCartItemExplain(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/talk")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun getCourseRelatedChatGroup(courseId: String, orderId: String): Observable<CourseRelatedChatGroupEntity> {
        // Both ids are optional.
        val param = RxHttp.get("home/community/join")

        // Each id is sent only when non-empty. With both empty the request has no parameters.
        if (!TextUtils.isEmpty(courseId)) {
            param.add("courseId", courseId);
        }

        if (!TextUtils.isEmpty(orderId)) {
            param.add("orderId", orderId);
        }

        return param.asResponse<CourseRelatedChatGroupEntity>()
    }

    override fun getFilmRelatedChatGroup(filmId: String): Observable<BaseChatGroupEntity> {
        return RxHttp.get("/home/chats/groups/info")
            .add("filmId", filmId)
            .asResponse<BaseChatGroupEntity>()
    }

    override fun setStationPopTimesToService(groupType: Int, stationId: String): Observable<String> {
        // A GET that tells the server a station prompt was shown, with the group type and station
        // id.
        return RxHttp.get("home/community/station/pop")
            .add("groupType", groupType)
            .add("stationId", stationId)
            .asResponse<String>()
    }

    /* 音乐 */
    override fun getMusicList(categoryId: String, pageNo: Int, pageSize: Int): Observable<List<PublishMusicEntity>> {
        // pageNo is sent under page and pageSize under size.
        return RxHttp.get("/publish/musics")
            .add("categoryId", categoryId)
            .add("page", pageNo)
            .add("size", pageSize)
            .asResponse<List<PublishMusicEntity>>()
    }

    override fun addMusicMyCollection(musicId: String): Observable<AddMusicCollection> {
        return RxHttp.postJson("/publish/musics/add-collection")
            .add("musicId", musicId)
            .asResponse<AddMusicCollection>()
    }

    override fun cancelFavMusicCollection(musicId: String): Observable<String> {
        return RxHttp.postJson("/publish/musics/cancel-collection")
            .add("musicId", musicId)
            .asResponse<String>()
    }

    override fun getMusicCategories(): Observable<List<MusicCategoryEntity>> {
        // Music categories are cache-first.
        return RxHttp.get("/publish/musics/category")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<List<MusicCategoryEntity>>()
    }

    override fun getMyMusicCollections(pageNo: Int, pageSize: Int): Observable<List<PublishMusicEntity>> {
        return RxHttp.get("/publish/musics/user-collection")
            .add("page", pageNo)
            .add("size", pageSize)
            .asResponse<List<PublishMusicEntity>>()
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
        // Every argument goes into the body as given. The nullable lists and the location may be
        // null, and the location is written as a nested object.
        return RxHttp.postJson("/home/moments/add")
            .add("atUserIds", atUserIds)
            .add("cosUrls", cosUrls)
            .add("courseIds", courseIds)
            .add("cover", cover)
            .add("coverHeight", coverHeight)
            .add("coverWidth", coverWidth)
            .add("duration", duration)
            .add("labelIds", labelIds)
            .add("momentLocationAddRequest", momentLocationAddRequest)
            .add("showWith", showWith)
            .add("summary", summary)
            .add("toUserIds", toUserIds)
            .add("type", type)
            .add("userId", userId)
            .add("subtitleLines", subtitleLines)
            .asResponse<MomentAddResponse>()
    }

    override fun requestVideoSign(): Observable<VodAuthorize> {
        return RxHttp.get("plaza/vod/authorize")
            .asResponse<VodAuthorize>()
    }

    /**
     * Keeps only entries that have a subject and are not courses.
     */
    override fun getSystemRecommendedDynamics(pageNo: Int, pageSize: Int, video: Boolean): Observable<List<CommonMomentWrapperEntity?>> {
        // Example: entries whose subject is null or COURSE are dropped, and any other subject
        // passes.
        return getSystemRecommendationsInternal(pageNo, pageSize, video).map { list ->
            list.filter {
                it.subject != null && "COURSE" != it.subject
            }
        }
    }

    private fun getSystemRecommendationsInternal(pageNo: Int, pageSize: Int, video: Boolean): Observable<List<CommonMomentWrapperEntity>> {
        // Shared by getVlogVideoList and getSystemRecommendedDynamics. The video flag is forwarded
        // as a query parameter.
        return RxHttp.get("/recommendations/system")
            .add("page", pageNo)
            .add("size", pageSize)
            .add("video", video)
            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun getSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    override fun getSearchSuggestions(keyword: String, subject: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", subject)
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    override fun recommendationLabelsGuess(keyword: String, size: Int): Observable<List<LabelEntity>> {
        // Same fields as searchTopics, on the slash-prefixed guess path.
        return RxHttp.get("/recommendations/label/guess")
            .add("keyword", keyword)
            .add("size", size)
            .asResponse<List<LabelEntity>>()
    }

    override fun recommendationsRoom(filmID: String): Observable<Room> {
        return RxHttp.get("/recommendations/room")
            .add("filmId", filmID)
            .asResponse<Room>()
    }

    /** 获取用户关系状态  */
    override fun getUserRelation(rongYunId: String?): Observable<SimpleUserRelationEntity> {
        // The IM id may be null and is passed as given.
        return RxHttp.get("/home/users/relation")
            .add("rongYunId", rongYunId)
            .asResponse<SimpleUserRelationEntity>()
    }

    override fun getUserWallet(): Observable<UserWalletEntity> {
        return RxHttp.get("/home/user/wallet")
            .asResponse<UserWalletEntity>()
    }

    override fun getAllCoinProducts(): Observable<List<CoinEntity>> {
        // The product type is fixed to 1. getCoinOrRewardProducts lets the caller choose it and
        // adds an amount.
        return RxHttp.get("/home/wallet/goods")
            .add("type", 1)
            .asResponse<List<CoinEntity>>()
    }

    /**
     * The amount is sent under the key amout.
     */
    override fun getCoinOrRewardProducts(type: Int, amout: Int): Observable<List<CoinEntity>> {
        return RxHttp.get("/home/wallet/goods")
            .add("type", type)
            .add("amout", amout)
            .asResponse<List<CoinEntity>>()
    }

    override fun getWalletCoinFlowRecords(page: Int, pageSize: Int): Observable<List<WalletBillRecordEntity>> {
        return RxHttp.get("/home/user/wallet/logs")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<WalletBillRecordEntity>>()
    }


    override fun postRechargeOrder(channel: Int, coinId: String, source: Int): Observable<RechargeOrderEntity> {

        // When source is 100, the source field is left out; any other value is sent. Both branches
        // post payWay and goodsId to the same path.
        return if (source == 100) {
            RxHttp.postJson("home/orders/wallet/add")
                    .add("payWay", channel)
                    .add( "goodsId", coinId)
                    .asResponse<RechargeOrderEntity>()
        } else {
            RxHttp.postJson("home/orders/wallet/add")
                    .add("payWay", channel)
                    .add("goodsId", coinId)
                    .add("source", source)
                    .asResponse<RechargeOrderEntity>()
        }
    }

    override fun postRechargeOrderArbitrary(channel: Int, amount: String, source: Int): Observable<RechargeOrderEntity> {

        // The amount is passed as a string under coin, not as a product id.
        return RxHttp.postJson("home/orders/wallet/add")
                .add("payWay", channel)
                .add( "coin", amount)
                .add("source", source)
                .asResponse<RechargeOrderEntity>()
    }

    override fun courseOrderWalletPayWayChange(rechargeOrderId: String, courseOrderId: String, channel: Int): Observable<PayWayConfigEntity> {
        // rechargeOrderId is sent as orderId, next to the course order id and the new payWay.
        return RxHttp.postJson("/home/orders/pay-way/change")
                .add("orderId", rechargeOrderId)
                .add("courseOrderId", courseOrderId)
                .add("payWay", channel)
                .asResponse<PayWayConfigEntity>()
    }

    override fun courseOrderWalletPayConfirm(orderId: String, payWay: Int): Observable<CommonOrderEntity> {
        // receipt is always an empty string here, on the same confirm path that
        // ordersConfirmPaySuccess uses with a real receipt.
        return RxHttp.postJson("/plaza/orders/confirm")
                .add("orderId", orderId)
                .add("payWay", payWay)
                .add("receipt", "")
                .asResponse<CommonOrderEntity>()
    }

    override fun getLanguageLevel(): Observable<List<LanguageLevelEntity>> {
        // Language levels are cache-first.
        return RxHttp.get("plaza/login/labels/language-level")
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asResponse<List<LanguageLevelEntity>>()
    }

    override fun getStudyTarget(): Observable<List<StudyTargetEntity>> {
        return RxHttp.get("plaza/login/labels/study-target")
                .asResponse<List<StudyTargetEntity>>()
    }

    override fun getStudyTargetV2(): Observable<List<StudyTargetEntity>> {
        return RxHttp.get("plaza/login/labels/study-target/v2")
                .asResponse<List<StudyTargetEntity>>()
    }

    override fun getStudyPlanTarget(): Observable<List<StudyTargetEntity>> {
        // Same v2 study-target path, plus module COURSE_STUDY_PLAN; getFreeCourseCategory reads
        // the v2 path without it.
        return RxHttp.get("plaza/login/labels/study-target/v2").add("module", "COURSE_STUDY_PLAN")
                .asResponse<List<StudyTargetEntity>>()
    }

    override fun getCouponsByStatus(status: Int): Observable<List<CouponEntity>> {
        return RxHttp.get("home/users/coupons")
                .add("status", status)
                .asResponse<List<CouponEntity>>()
    }

    override fun getCouponByType(type: Int): Observable<CouponEntity> {
        return RxHttp.get("home/users/coupon/get")
                .add("type", type)
                .asResponse<CouponEntity>()
    }

    /**
     * The price is sent as a float.
     */
    override fun getAvailableCoupons(price: Float, courseId: String?): Observable<List<CouponEntity>> {
        return RxHttp.get("home/users/coupons/available")
                .add("price", price)
                .apply {
                    // courseId is added only when non-empty.
                    if(!TextUtils.isEmpty(courseId))
                        add("courseId", courseId)
                }
                .asResponse<List<CouponEntity>>()
    }

    override fun getAvailableCouponsExcludeCourse(): Observable<List<CouponEntity>> {
        // Sends status 1 and excludeCourse true as fixed values.
        return RxHttp.get("home/users/coupons")
                .add("status", 1)
                .add("excludeCourse", true)
                .asResponse<List<CouponEntity>>()
    }

    override fun redeemCoupon(code: String): Observable<CouponEntity> {
        // Redeeming is a GET, so the code travels in the query string.
        return RxHttp.get("home/users/coupon/redeem")
                .add("code", code)
                .asResponse<CouponEntity>()
    }

    override fun postAddRoomCourse(roomId: String, courseId: String): Observable<String> {
        // The course id is sent as goodsId.
        return RxHttp.postJson("film/room/study/goods/add")
                .add("filmRoomId", roomId)
                .add("goodsId", courseId)
                .asResponse<String>()
    }

    override fun postCourseOrderCalculation(couponId: String, prepareId: String, useIntegral: Int, exchangeIntegral: Boolean): Observable<SimpleCourseOrderCalEntity> {
        // Calculates the order price from the coupon, the prepared order and the points choice.
        return RxHttp.postJson("plaza/courses/orders/cal")
                .add("couponId", couponId)
                .add("prepareId", prepareId)
                .add("useIntegral", useIntegral)
                .add("exchangeIntegral", exchangeIntegral)
                .asResponse<SimpleCourseOrderCalEntity>()
    }

    override fun prepareCourseOrder(couponId: String?, courseId: String, source: Int, sourceId: String?): Observable<OrderPrepareEntity> {
        // Both branches post to the same path. A null coupon becomes an empty string, and sourceId
        // is added only when non-empty.
        return if (TextUtils.isEmpty(sourceId)) {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseId", courseId)
                    .add("source", source)
                    .asResponse<OrderPrepareEntity>()
        } else {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseId", courseId)
                    .add("source", source)
                    .add("sourceId", sourceId)
                    .asResponse<OrderPrepareEntity>()
        }
    }

    override fun prepareCoursesOrder(couponId: String?, courseIds: MutableList<String>, source: Int, sourceId: String?): Observable<OrderPrepareEntity> {
        // List form of prepareCourseOrder: courseIds goes as an array, with the same coupon and
        // sourceId rules.
        return if (TextUtils.isEmpty(sourceId)) {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseIds", courseIds)
                    .add("source", source)
                    .asResponse<OrderPrepareEntity>()
        } else {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseIds", courseIds)
                    .add("source", source)
                    .add("sourceId", sourceId)
                    .asResponse<OrderPrepareEntity>()
        }
    }

    override fun preparePackageResourceOrder(packageResourceId: String): Observable<OrderPrepareEntity> {
        return RxHttp.postJson("plaza/courses/orders/prepare")
                .add("resourcePackageId", packageResourceId)
                // 同一个值也以拼写有误的字段名再发送一次
                .add("recourcePackageId", packageResourceId)
                .asResponse<OrderPrepareEntity>()
    }



    /**
     * Avatar pendant calls are all GETs, including the set, clear and exchange actions below.
     */
    override fun getAllAvatarPendants(): Observable<List<AvatarPendantEntity>> {
        return RxHttp.get("home/users/integral/avatar_pendant")
                .asResponse<List<AvatarPendantEntity>>()
    }


    override fun getMyAvatarPendants(): Observable<List<AvatarPendantEntity>> {
        return RxHttp.get("home/users/integral/avatar_pendant/get")
                .asResponse<List<AvatarPendantEntity>>()
    }

    override fun getMyWearingAvatarPendant(): Observable<AvatarPendantEntity> {
        return RxHttp.get("home/users/integral/avatar_pendant/used/get")
                .asResponse<AvatarPendantEntity>()
    }

    override fun getMyPoints(): Observable<UserPointsEntity> {
        return RxHttp.get("home/users/integral/search")
            .asResponse<UserPointsEntity>()
    }

    override fun takeOffAvatarPendant(): Observable<String> {
        return RxHttp.get("home/users/integral/avatar_pendant/clear")
            .asResponse<String>()
    }

    override fun wearAvatarPendant(id: String): Observable<String> {
        return RxHttp.get("home/users/integral/avatar_pendant/set")
            .add("avatarPendantId", id)
            .asResponse<String>()
    }

    override fun exchangeAvatarPendant(id: String): Observable<String> {
        return RxHttp.get("home/users/integral/avatar_pendant/exchange")
            .add("avatarPendantId", id)
            .asResponse<String>()
    }


    override fun getPointsFlowRecords(
        inOrOut: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<List<PointsFlowRecordEntity>> {
        // true maps to type 1 and false to type 2.
        return RxHttp.get("home/users/integral/logs")
            .add("page", page)
            .add("size", pageSize)
            .add("type", if (inOrOut) 1 else 2)
            .asResponse<List<PointsFlowRecordEntity>>()
    }

    override fun getPointsRanking(): Observable<List<PointsRankingUserEntity>> {
        return RxHttp.get("home/users/integral/rank")
            .asResponse<List<PointsRankingUserEntity>>()
    }

    override fun getPointsTasks(type: Int): Observable<List<PointsTaskEntity>> {
        return RxHttp.get("home/users/integral/task")
            .add("type", type)
            .asResponse<List<PointsTaskEntity>>()
    }

    override fun getAllPointsTaskCategoryList(): Observable<List<UserPointsTaskCategoryEntity>> {
        return RxHttp.get("home/users/integral/task/status")
            .asResponse<List<UserPointsTaskCategoryEntity>>()
    }

    override fun getUserCheckInInfo(): Observable<UserCheckInInfoEntity> {
        return RxHttp.get("home/users/sign-in/index")
            .asResponse<UserCheckInInfoEntity>()
    }

    override fun postTodayCheckIn(): Observable<String> {
        // Check-in posts with an empty body.
        return RxHttp.postJson("home/users/sign-in")
            .asResponse<String>()
    }

    override fun createRewardOrder(
        goodsId: String,
        subject: String,
        subjectId: String
    ): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/reward/add")
            .add("goodsId", goodsId)
            .add("subject", subject)
            .add("subjectId", subjectId)
            .asResponse<OrderDetailEntity>()
    }

    override fun getRewardRankList(subjectId: String): Observable<List<UserRewardEntity>> {
        return RxHttp.get("home/reward/rank")
            .add("subjectId", subjectId)
            .asResponse<List<UserRewardEntity>>()
    }

    /**
     * Builds a multipart form with the file under the key file and returns an OkHttp Call that has
     * not run yet. The caller must execute or enqueue it, and may cancel it.
     */
    override fun addRecognitionTask(filePath: String): Call {
        // The path is wrapped as given; nothing checks whether the file exists before the call is
        // built.
        val file = File(filePath)
        return RxHttp.postForm("plaza/speed-transcription/task/add")
            .addFile("file", file)
            .newCall()
    }

    /**
     * Blocking poll for one transcription task. It throws IOException on failure and must run off
     * the main thread.
     */
    @Throws(IOException::class)
    override fun getRecognizeResult(taskId: String): RecognitionEntity {
        return RxHttp.get("plaza/speed-transcription/task/query")
            .add("taskId", taskId)
            .executeClass(RecognitionEntity::class.java)
    }

    override fun getBenefitCourse(
        page: Int,
        size: Int
    ): Observable<BenefitEntity> {
        return RxHttp.get("home/study-plan/benefit")
            .add("page", page)
            .add("size", size)
            .asResponse<BenefitEntity>()
    }

    override fun getStudyPlanInfo(
        courseStudyPlanStageId: String,
        studyTargetId: String
    ): Observable<TargetStudyPlanEntity> {
        return RxHttp.get("home/study-plan/info")
            .add("courseStudyPlanStageId", courseStudyPlanStageId)
            .add("studyTargetId", studyTargetId)
            .asResponse<TargetStudyPlanEntity>()
    }

    override fun getCouponCourse(
        couponId: String,
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/coupon/course")
            .add("couponId", couponId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }

    /**
     * Plan price calculation: the coupon and course ids go as arrays and useIntegral as a boolean.
     */
    override fun calStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: List<String>,
        courseIds: List<String>
    ): Observable<SimpleCourseOrderCalEntity> {
        return RxHttp.postJson("home/study-plan/orders/cal")
            .add("coursePlanId", coursePlanId)
            .add("useIntegral", useIntegral)
            .add("couponIds", couponIds)
            .add("courseIds", courseIds)
            .asResponse<SimpleCourseOrderCalEntity>()
    }

    override fun getAvailableCoupons(
        coursePlanId: String,
        couponIds: MutableList<String>,
        courseIds: MutableList<String>
    ): Observable<List<CouponEntity>> {
        return RxHttp.postJson("home/study-plan/coupons/available")
            .add("coursePlanId", coursePlanId)
            .add("couponIds", couponIds)
            .add("courseIds", courseIds)
            .asResponse<List<CouponEntity>>()
    }

    override fun receiveCoupon(userCouponId: String): Observable<String> {
        // Receiving and catching coupons are GETs with their ids in the query string.
        return RxHttp.get("plaza/users/coupon/receive")
            .add("userCouponId", userCouponId)
            .asResponse<String>()
    }

    override fun catchCoupon(
        courseStudyPlanId: String,
        courseId: String,
        couponId: String
    ): Observable<String> {
        return RxHttp.get("plaza/users/coupon/catch")
            .add("courseStudyPlanId", courseStudyPlanId)
            .add("courseId", courseId)
            .add("couponId", couponId)
            .asResponse<String>()
    }

    override fun createStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: MutableList<String>,
        courseIds: MutableList<String>,
        source: Int
    ): Observable<OrderDetailEntity> {
        // Creates the plan order with the same plan, points, coupon and course fields as
        // calStudyPlanOrder, plus source.
        return RxHttp.postJson("plaza/study-plan/courses/orders")
            .add("coursePlanId", coursePlanId)
            .add("useIntegral", useIntegral)
            .add("couponIds", couponIds)
            .add("courseIds", courseIds)
            .add("source", source)
            .asResponse<OrderDetailEntity>()
    }

    override fun getStudyPlanComments(
        page: Int,
        pageSize: Int,
        all: Boolean
    ): Observable<List<StudyTargetCommentEntity>> {
        return RxHttp.get("home/study-plan/comment")
            .add("page", page)
            .add("size", pageSize)
            .add("all", all)
            .asResponse<List<StudyTargetCommentEntity>>()
    }

    override fun addCourseToCart(courseId: String): Observable<String> {
        // The course id is sent as goodsId; removing sends an array under goodsIds.
        return RxHttp.postJson("plaza/cart/goods/add")
            .add("goodsId", courseId)
            .asResponse<String>()
    }

    override fun removeCoursesFromCart(courseIds: List<String>): Observable<String> {
        return RxHttp.postJson("plaza/cart/goods/remove")
            .add("goodsIds", courseIds)
            .asResponse<String>()
    }

    override fun getContainingCourseStudyPlan(courseId: String): Observable<List<TargetStudyPlanEntity>> {
        return RxHttp.get("home/study-plan/course/stages")
            .add("courseId", courseId)
            .asResponse<List<TargetStudyPlanEntity>>()
    }

    override fun getCourseCartCourses(page: Int, size: Int): Observable<CourseCartWrapperEntity> {
       // Identical request to getCoursesCart below.
       return RxHttp.get("plaza/cart/goods").let {
           it.add("page", page)
           it.add("size", size)
           it.asResponse<CourseCartWrapperEntity>()
       }
    }

    override fun getCoursesCart(page: Int, size: Int): Observable<CourseCartWrapperEntity> {
        return RxHttp.get("plaza/cart/goods").let {
            it.add("page", page)
            it.add("size", size)
            it.asResponse<CourseCartWrapperEntity>()
        }
    }

    override fun getCourseCartCouponsHint(courseIds: List<String>, couponId: String): Observable<CartCouponHintEntity> {
        // Asks for the coupon hint for a set of courses and one coupon.
        return RxHttp.postJson("plaza/cart/goods/coupon")
            .add("couponId", couponId)
            .add("courseIds", courseIds)
            .asResponse<CartCouponHintEntity>()
    }

    override fun getSellRankCourse(
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("home/study-plan/sell/rank")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }


    override fun getUserShopSimple(): Observable<SimpleUserShopEntity> {
        // Cache-first store info; getUserShop reads the same path network-first and parses the
        // full UserShopEntity.
        val request = RxHttp.get("home/study-challenge/store/info").setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        return request.asResponse<SimpleUserShopEntity>()
    }

    override fun getFinishedChallengeRecordsTexts(): Observable<List<String>> {
        val request =
            RxHttp.get("home/study-challenge/rule").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request
            .asResponse<ChallengeRulesAndPosterEntity>()
            .map {
                // A null text list is replaced by an empty list, so subscribers always get a list.
                return@map it.finishedChallengeRecordsTexts ?: arrayListOf()
            }
    }

    override fun getChallengeRulesAndPoster(): Observable<ChallengeRulesAndPosterEntity> {
        val request =
            RxHttp.get("home/study-challenge/rule").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request
            .asResponse<ChallengeRulesAndPosterEntity>()
    }

    override fun getChallengePackageResource(): Observable<ChallengePackageEntity> {
        val request = RxHttp.get("home/study-challenge/recourse-package/info")

        return request.asResponse<ChallengePackageInner>().map {
            // A null equityList becomes an empty list. Each inner equity's name is used as both
            // its id and its title, so two equities with the same name share an id. desc is set in
            // apply because it is not a constructor argument.
            ChallengePackageEntity(
                summary = it,
                equityList = it.equityList?.map { innerEquity ->
                    ChallengePackageEquityEntity(
                        id = innerEquity.name,
                        title = innerEquity.name,
                        gained = innerEquity.gained
                    ).apply { desc = innerEquity.desc }
                }?: arrayListOf()
            )
        }
    }

    override fun getUserShop(): Observable<UserShopEntity> {
        val request = RxHttp.get("home/study-challenge/store/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request.asResponse<UserShopEntity>()
    }

    override fun getChallengeHomeSummaryAndTasks(): Observable<UserChallengeSummaryEntity> {
        val request =
            RxHttp.get("home/study-challenge/index").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request
            .asResponse<TimedResultEntity<UserChallengeSummaryEntity>>()
            .map {
                //用服务器时间计算本地时间的偏差
                TimeSyncHelper.adjustCurrentTime(it.serverTime)

                // The server time is copied onto the summary after the clock sync, so the entity
                // carries the same reference time the clock was just set to.
                val data = it.getData()
                data.serverTime = it.serverTime
                return@map data
            }
    }

    override fun postWithdraw(
        amount: String,
        challengeId: String,
        channel: Int
    ): Observable<Any> {
        val request = RxHttp.postJson("home/study-challenge/withdraw")
            .add("amount", amount)
            .add("challengeId", challengeId)
            .add("exchangeChannel", channel)

        // Parsing as NullableDataResultEntity and mapping every success to "" gives one non-null
        // item per reply, since RxJava 3 does not allow null items.
        return request.asResponse<NullableDataResultEntity<Any>>().map<Any> { "" }
    }

    override fun postWithdrawForScholarship(amount: String, scholarshipId: String, channel: Int): Observable<Any> {
        // Same withdraw path as postWithdraw, but it sends scholarshipId instead of challengeId
        // and adds source 3.
        val request = RxHttp.postJson("home/study-challenge/withdraw")
                .add("amount", amount)
                .add("scholarshipId", scholarshipId)
                .add("exchangeChannel", channel)
                .add("source", 3)

        return request.asResponse<NullableDataResultEntity<Any>>().map<Any> { "" }
    }

    override fun postRecallChallengeCommission(challengeId: String): Observable<StudyEarnChallengeEntity> {
        val request = RxHttp.postJson("home/study-challenge/exchange")
            .add("challengeId", challengeId)

        return request.asResponse<StudyEarnChallengeEntity>()
    }

    override fun initializeRealNameVerify(realName: String, idCardNo: String, callbackUrl: String): Observable<RealNameVerifyMetaEntity> {
        // realName goes as certName, idCardNo as certNo and callbackUrl as returnUrl.
        val request = RxHttp.postJson("home/study-challenge/face-certify/init")
                .add("certName", realName)
                .add("certNo", idCardNo)
                .add("returnUrl", callbackUrl)
        return request.asResponse<RealNameVerifyMetaEntity>()
    }

    override fun queryRealNameVerifyResult(certifyId: String, realName: String, idCardNo: String): Observable<RealNameVerifyResultEntity> {
        // The verify step sends the ID card number under idCardNo, not certNo as the init step
        // does.
        val request = RxHttp.postJson("home/study-challenge/face-certify/verify")
                .add("certId", certifyId)
                .add("idCardNo", idCardNo)
                .add("certName", realName)
        return request.asResponse<NullableDataAndExactTypeResultEntity<RealNameVerifyResultEntity>>()
                .map {
                    // Any successful reply means verified; the reply data itself is not inspected.
                    RealNameVerifyResultEntity().apply { isVerified = true }
                }
                .onErrorResumeNext {
                    // 业务错误码视为未通过认证，其余错误继续抛出
                    val exception = ExceptionHandel.handleException(it)
                    if (exception.isBusinessCodeError()) {
                        Observable.just(
                                RealNameVerifyResultEntity().apply {
                                    isVerified = false
                                }
                        )
                    } else {
                        Observable.error(it)
                    }
                }
    }

    override fun getChallengeWithdrawRecords(page: Int, pageSize: Int): Observable<List<StudyChallengeWithdrawRecordEntity>> {
        val request = RxHttp.get("home/study-challenge/withdraw")
                .add("page", page)
                .add("size", pageSize)

        return request.asResponse<List<StudyChallengeWithdrawRecordEntity>>()
    }

    override fun getChallengeRecords(
        isHistoricalRecord: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<List<StudyEarnChallengeEntity>> {
        // isHistoricalRecord true sends status 2 and false sends 1. getWaitWithdrawChallenges uses
        // status 3 on the same path. Network first with a cache fallback.
        val request =
            RxHttp.get("home/user/study-challenge")
                .add("page", page)
                .add("size", pageSize)
                .add(
                    "status",
                    if (isHistoricalRecord) 2 else 1
                )
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)

        return request.asResponse<TimedResultEntity<List<StudyEarnChallengeEntity>>>().map {
            //用服务器时间计算本地时间的偏差
            TimeSyncHelper.adjustCurrentTime(it.serverTime)

            // After the clock sync, each challenge gets the envelope's serverTime, so every item
            // carries the same reference time. An empty list passes through unchanged.
            val challenges = it.getData()
            challenges
                .forEach {challenge ->
                    challenge.serverTime = it.serverTime
                }

            return@map challenges
        }
    }

    override fun getWaitWithdrawChallenges(page: Int, pageSize: Int): Observable<List<StudyEarnChallengeEntity>> {
        val request =
            RxHttp.get("home/user/study-challenge")
                .add("page", page)
                .add("size", pageSize)
                .add(
                    "status", 3
                )

        // Status 3, with no cache mode; the clock sync and per-item time stamp are the same as in
        // getChallengeRecords.
        return request.asResponse<TimedResultEntity<List<StudyEarnChallengeEntity>>>().map {
            //用服务器时间计算本地时间的偏差
            TimeSyncHelper.adjustCurrentTime(it.serverTime)

            val challenges = it.getData()
            challenges.forEach {challenge ->  challenge.serverTime = it.serverTime }

            return@map challenges
        }
    }

    override fun getSaleRanking(page: Int, size: Int): Observable<List<RankingEntity>> {
        val request = RxHttp.get("home/study-challenge/store/rank")
            .add("page", page)
            .add("size", size)
        return request.asResponse<List<RankingEntity>>()
    }

    override fun getChallengeRanking(page: Int, size: Int): Observable<List<RankingEntity>> {
        val request = RxHttp.get("home/study-challenge/invitation/rank")
                .add("page", page)
                .add("size", size)
        return request.asResponse<List<RankingEntity>>()
    }

    override fun getStoreCommission(page: Int, size: Int): Observable<List<StoreCommissionEntity>> {
        val request = RxHttp.get("home/study-challenge/store/commission")
                .add("page", page)
                .add("size", size)
        return request.asResponse<List<StoreCommissionEntity>>()
    }


    override fun getChallengeFinishedRecords(
        challengeId: String,
        page: Int,
        size: Int
    ): Observable<List<ChallengeFinishRecordEntity>> {
        // Records unlocked within one challenge, paged.
        return RxHttp.get("home/study-challenge/unlock")
            .add("challengeId", challengeId)
            .add("page", page)
            .add("size", size).asResponse<List<ChallengeFinishRecordEntity>>()
    }

    override fun startAChallenge(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return RxHttp.postJson("home/study-challenge/start")
            .add("challengeId", challengeId).asResponse<StudyEarnChallengeEntity>()
    }

    override fun getChallengeDetail(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return RxHttp.get("home/study-challenge/info")
            .add("challengeId", challengeId).asResponse<StudyEarnChallengeEntity>()
    }

    override fun getOrderChallengeDetail(orderId: String): Observable<StudyEarnChallengeEntity> {
        // Same info path as getChallengeDetail, looked up by order id instead of challenge id.
        return RxHttp.get("home/study-challenge/info")
            .add("orderId", orderId).asResponse<StudyEarnChallengeEntity>()
    }

    override fun getInvitationSetting(): Observable<InvitationSettingEntity> {
        return RxHttp.get("home/study-challenge/invitation/setting")
            .asResponse<InvitationSettingEntity>()
    }

    override fun getInvitationLogs(
        status: Int,
        sort: Int,
        page: Int,
        size: Int
    ): Observable<List<InvitationDetailEntity>> {
        val request = RxHttp.get("home/study-challenge/invitation/logs")
            .add("status", status)
            .add("page", page)
            .add("size", size)

        // 1/2: unlock amount ascending/descending, 3/4: create time ascending/descending
        when (sort) {
            1 -> {
                request.add("sortDirection", "ASC").add("sortProperty", "unlockAmount")
            }
            2 -> {
                request.add("sortDirection", "DESC").add("sortProperty", "unlockAmount")
            }
            3 -> {
                request.add("sortDirection", "ASC").add("sortProperty", "createTime")
            }
            4 -> {
                request.add("sortDirection", "DESC").add("sortProperty", "createTime")
            }
            else -> {
                // Any sort outside 1 to 4, such as 0, falls back to createTime ascending, the same
                // as 3.
                request.add("sortDirection", "ASC").add("sortProperty", "createTime")
            }
        }
        return request.asResponse<List<InvitationDetailEntity>>()
    }

    override fun challengeTaskInfo(): Observable<ChallengeTaskEntity> {
        return RxHttp.get("home/study-challenge/task/info")
            .asResponse<ChallengeTaskEntity>()
    }

    override fun getArticleCategory(): Observable<List<ArticleCategoryEntity>> {
        return RxHttp.get("home/study-challenge/school/categorys")
            .asResponse<List<ArticleCategoryEntity>>()
    }

    override fun getNewsDetail(id: String): Observable<NewsDetailEntity> {
        return RxHttp.get("plaza/news/info")
            .add("id", id)
            .asResponse<NewsDetailEntity>()
    }

    override fun getNewsList(page: Int, pageSize: Int): Observable<List<NewsEntryEntity>> {
        return RxHttp.get("plaza/news")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<NewsEntryEntity>>()
    }

    override fun getUserNewsList(
        status: Int,
        page: Int,
        pageSize: Int
    ): Observable<List<NewsEntryEntity>> {
        // A negative status leaves the filter out, and zero or above is sent. Example: -1 sends
        // only page and size, and 2 adds status=2.
        return if (status < 0) {
            RxHttp.get("plaza/users/news")
                .add("page", page)
                .add("size", pageSize)
        } else {
            RxHttp.get("plaza/users/news")
                .add("page", page)
                .add("size", pageSize)
                .add("status", status)
        }.asResponse<List<NewsEntryEntity>>()
    }

    override fun getUserNewsStatics(): Observable<UserNewsStatisticEntity> {
       return  RxHttp.get("plaza/users/news/index")
            .asResponse<UserNewsStatisticEntity>()
    }

    override fun publishNews(
        id: String?,
        title: String,
        cover: String,
        sections: List<NewsSectionEntity>
    ): Observable<NewsDetailEntity> {
        // A null or empty id picks the add path and any other id the edit path. id is passed to
        // add in both cases.
        return RxHttp.postJson(if (TextUtils.isEmpty(id)) "plaza/news/add" else "plaza/news/edit")
            .add("id", id)
            .add("title", title)
            .add("sections", sections)
            .add("cover", cover)
            .asResponse<NewsDetailEntity>()
    }

    override fun deleteNews(id: String): Observable<NewsDetailEntity> {
        return RxHttp.postJson("plaza/news/delete")
            .add("id", id)
            .asResponse<NewsDetailEntity>()
    }

    override fun getWordBookInfo(bookId: String, subjectId: String): Observable<BookMediaInfoEntity> {
        val request = RxHttp.get("plaza/book/media/info")
            .add("subjectId", subjectId)

        // bookId is sent only when non-empty.
        if (!TextUtils.isEmpty(bookId)) {
            request.add("bookId", bookId)
        }

        return request.asResponse<BookMediaInfoEntity>()
    }

    override fun getKeyWords(
        bookId: String,
        subjectId: String,
        page: Int,
        size: Int
    ): Observable<List<EnglishWordEntity>> {
        // This path is plaza/books/medias/words, not the plaza/words/books/medias/words path
        // getMediasWords uses. bookId is optional.
        val request = RxHttp.get("plaza/books/medias/words")
            .add("subjectId", subjectId)
            .add("page", page)
            .add("size", size)

        if (! TextUtils.isEmpty(bookId)) {
            request.add("bookId", bookId)
        }

        return request.asResponse<List<EnglishWordEntity>>()
    }

    override fun getWordsBooksCategory(): Observable<List<WordsBooksCategoryEntity>> {
        return RxHttp.get("plaza/words/books/category")
            .asResponse<List<WordsBooksCategoryEntity>>()
    }

    override fun getWordsBooks(
        categoryId: String,
        subjectId: String?,
        page: Int,
        size: Int
    ): Observable<List<WordsBookEntity>> {
        // subjectId may be null and is passed as given.
        return RxHttp.get("plaza/words/books/v2")
            .add("categoryId", categoryId)
            .add("subjectId", subjectId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<WordsBookEntity>>()
    }


    override fun selectBook(bookId: String): Observable<String> {
        // Selecting a book is a GET with the book id in the query.
        return RxHttp.get("plaza/book/select")
            .add("bookId", bookId)
            .asResponse<String>()
    }

    override fun addNewsViewCount(id: String): Observable<String> {
        return RxHttp.postJson("plaza/news/view/add")
            .add("id", id)
            .asResponse<String>()
    }

    override fun getKeyTerms(bookId: String, subjectId: String, page: Int, size: Int): Observable<List<EnglishTermsEntity>> {
        val request = RxHttp.get("plaza/books/medias/terms")
            .add("subjectId", subjectId)
            .add("page", page)
            .add("size", size)

        if (! TextUtils.isEmpty(bookId)) {
            request.add("bookId", bookId)
        }

        return request.asResponse<List<EnglishTermsEntity>>()
    }

    override fun addOrRemoveFavLine(addOrRemove: Boolean, time: Long, subject: String, subjectId: String, videoId:String): Observable<String> {
        // The line's time is sent as subSubjectId. true posts to the add path and false to the
        // delete path, with identical bodies.
        return if (addOrRemove) RxHttp.postJson("home/likes/lines")
                                .add("videoId", videoId)
                                .add("subSubjectId", time)
                                .add("subject", subject)
                                .add("subjectId", subjectId)
                                .asResponse()
                            else RxHttp.postJson("home/likes/lines/delete")
                                .add("videoId", videoId)
                                .add("subSubjectId", time)
                                .add("subject", subject)
                                .add("subjectId", subjectId)
                                .asResponse()
    }

    override fun getStarredLines(videoId: String, page: Int, size: Int): Observable<List<VideoLinesEntity>> {
        return RxHttp.get("home/likes/lines")
            .add("videoId", videoId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<VideoLinesEntity>>()
    }

    override fun getLikeLinesVideo(subject: String, page: Int, size: Int): Observable<List<DynamicCollectEntity>> {
        return RxHttp.get("plaza/likes/lines/video")
            .add("subject", subject)
            .add("page", page)
            .add("size", size)
            .asResponse<List<DynamicCollectEntity>>()
    }

  override fun checkVideoLineFavStatus(lineIdOrTime: String, videoId: String): Observable<Boolean> {
    // The line id or time goes under subSubjectId, the key addOrRemoveFavLine uses, and the
    // Boolean reply is returned unchanged.
    val isLiked = RxHttp.postJson(URL_LINE_LIKE_CHECK)
      .add("videoId", videoId)
      .add("subSubjectId", lineIdOrTime)
      .asResponse<Boolean>()

    return isLiked
  }

  override fun getWordReadingTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordReadingTestEntity>> {
    // Type 4 asks for reading questions. The sibling getters use 1 for listening, 2 for word
    // picking, 3 for sentence meaning and 5 for writing.
    val readingType = 4
    // A non-empty id list wins; otherwise a non-empty date is sent; otherwise only the type goes
    // out. Example: wordIds = [] with a date sends type and date.
    return (if (wordIds != null && wordIds.isNotEmpty()) {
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
    }).map { toReadingTestEntities(it) }
  }

  /**
   * Copies id, examId, word, the last answer and its explanation into reading entries, one per
   * question and in server order.
   */
  private fun toReadingTestEntities(questions: List<CommonWordQuestionEntity>) : List<WordReadingTestEntity> {
    return questions.map {
      WordReadingTestEntity().let { readingTestEntity ->
        readingTestEntity.id = it.id
        readingTestEntity.examId = it.examId
        readingTestEntity.word = it.word
        readingTestEntity.lastAnswer = it.answer
        readingTestEntity.answerExplain = it.answerExplain

        readingTestEntity
      }
    }
  }

  override fun getWordListeningTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordListeningAndMeaningPickerTestEntity>> {
    val listeningType = 1
    // The builder is kept and the optional field is added afterwards, with the same id-over-date
    // rule as the reading getter.
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", listeningType)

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
        // A null examId becomes an empty string here, while the reading converter copies it
        // unchanged.
        entity.examId = it.examId ?: ""
        entity.word = it.word
        entity.answerCandidates = it.answers ?: emptyList()
        entity.lastAnswer = it.answer
        entity.answerExplain = it.answerExplain
        // Index of the first candidate flagged correct. It is -1 when no answer is flagged or the
        // list is null. Example: flags [false, true, true] give 1.
        entity.correctIndex = it.answers?.indexOfFirst {answer -> answer.isCorrectAnswer } ?: -1
      }
    }
  }

  override fun getWordWritingTestQuestions(wordIds: List<String>?, date: String?): Observable<List<WordWritingTestEntity>> {
    val writingType = 5
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", writingType)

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

  /**
   * The question title and its Chinese title become the English and Chinese sentences, with null
   * treated as empty.
   */
  private fun toWritingTestEntities(questions: List<CommonWordQuestionEntity>) : List<WordWritingTestEntity> {
    return questions.map {
      WordWritingTestEntity().also { entity ->
        entity.id = it.id
        entity.examId = it.examId ?: ""
        entity.word = it.word
        entity.sentenceEn = it.title ?: ""
        entity.sentenceCn = it.titleCn ?: ""
        // The underlined keyword is trimmed. The Chinese keywords are extracted from the underline
        // translation by EntityHelper, with null treated as empty.
        entity.keywordEn = (it.underlinedWord ?: "").trim()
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

  /**
   * Same fields as the writing converter, plus the answer candidates and the correct index.
   */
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
        entity.correctIndex = it.answers?.indexOfFirst {answer -> answer.isCorrectAnswer } ?: -1
      }
    }
  }

  override fun getWordSentencePickerTestQuestions(wordIds: List<String>?, date: String?): Observable<List<SentenceMeaningPickerTestEntity>> {
    val sentencePickerType = 3
    val requester = RxHttp.postJson(URL_WORD_QUESTION_QUESTIONS)
      .add("type", sentencePickerType)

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
        // The keyword is copied without trimming here, unlike in the writing and picker
        // converters.
        entity.sentenceKeyword = it.underlinedWord ?: ""
        entity.answerCandidates = it.answers ?: emptyList()
        entity.lastAnswer = it.answer
        entity.answerExplain = it.answerExplain
        entity.correctIndex = it.answers?.indexOfFirst {answer -> answer.isCorrectAnswer } ?: -1
      }
    }

  }

  /**
   * Submits one answer for one question of one exam; the reply is the test result for that answer.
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
    // province, city and area are each sent only when non-empty.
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

  override fun getWordRecommendedCourses(page: Int, size: Int): Observable<List<CourseEntity>>  {
    return RxHttp.get(URL_WORD_RECOMMEND_COURSES)
      .add("page", page)
      .add("size", size)
      .asResponse<List<CourseEntity>>()
  }


    override fun getCalendarMonthStatistic(
        targetMonth: String,
        province: String?,
        city: String?,
        area: String?
    ): Observable<CalendarMonthStatisticEntity> {
        val request = RxHttp.get("plaza/words/calendar/detail")
            .add("targetMonth", targetMonth)

        // Each location filter is sent only when non-empty.
        if (!TextUtils.isEmpty(province)) request.add("province", province)
        if (!TextUtils.isEmpty(city)) request.add("city", city)
        if (!TextUtils.isEmpty(area)) request.add("area", area)

        // Syncs the clock from the envelope and then emits only the month data.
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
        // errorType is sent as reasonType and detailDesc as desc.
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
        // platformCode is always 1, and the reasons go as an array of integer codes.
        val request = RxHttp.postJson("plaza/word/exit/halfway")
            .add("reasonTypes", reasonTypes)
            .add("platformCode", 1)

        return request.asResponse<String>()
    }

    override fun checkCanSendImMessage(fromUserId: String, toUserId: String): Observable<Boolean> {
        val request = RxHttp.get("plaza/chat/message/sendable/count")
            .add("fromUserId", fromUserId)
            .add("toUserId", toUserId)

        // The count arrives as text. A number above zero means sending is allowed. Example: "3"
        // gives true, while "0" and "abc" (parsed as -1) give false.
        return request.asResponse<String>().map {
            (it.toIntOrNull() ?: -1) > 0
        }
    }

    override fun getMaxImMessageCount(fromUserId: String, toUserId: String): Observable<Int> {
        val request = RxHttp.get("plaza/chat/message/sendable/count")
            .add("fromUserId", fromUserId)
            .add("toUserId", toUserId)

        return request.asResponse<String>().map {
            // Text that is not a number gives 0, the same as an explicit zero.
            it.toIntOrNull() ?: 0
        }.onErrorResumeNext {
            val error = ExceptionHandel.handleException(it)
            // The server rejects with 400 when the sender has to follow the receiver first
            if (error.code == 400 && error.msg.contains("先关注对方")) {
                // Only this specific rejection becomes 0; every other error is passed on
                // unchanged.
                return@onErrorResumeNext Observable.just(0)
            }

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
        return RxHttp.get("plaza/speak-training/intro/first")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<SpeakTrainingIntroFirstEntity>()
    }

    override fun getSpeakTrainingIntroSecond(categoryId: String): Observable<SpeakTrainingIntroSecondEntity> {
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

    /**
     * Reads the same plaza/apps/settings path as getAppSettings but parses the reply into
     * PartTimeSettingsEntity.
     */
    override fun getPartTimeSettingsSettings(): Observable<PartTimeSettingsEntity> {
        return RxHttp.get("plaza/apps/settings").asResponse<PartTimeSettingsEntity>()
    }

    override fun applyPartTime(): Observable<PartTimeApplyResultEntity> {
        return RxHttp.get("plaza/part-time/apply").asResponse<PartTimeApplyResultEntity>()
    }

    override fun getPartTimeSummary(): Observable<PartTimeSummaryEntity> {
        return RxHttp.get("plaza/part-time/index")
            .asResponse<NullableDataAndExactTypeResultEntity<PartTimeSummaryEntity>>().map {
            // No data means the user has not applied: a new entity with hasApplyPartTime false is
            // emitted instead of null.
            if ((it.data as PartTimeSummaryEntity?) == null) {
                return@map PartTimeSummaryEntity().apply { hasApplyPartTime = false }
            } else {
                // Present data is returned with hasApplyPartTime set to true.
                return@map (it.data as PartTimeSummaryEntity).apply { hasApplyPartTime = true }
            }
        }
    }

    override fun markPartTimeViewed(): Observable<Boolean> {
        // Any successful reply maps to true; the body text is ignored.
        return RxHttp.get("plaza/part-time/result/review").asResponse<String>().map { true }
    }

    override fun getCourseSearchHot(): Observable<List<CourseSearchHotEntity>> {
        // Fixed page 0, size 100 and subject COURSE, so all hot course terms come back in one
        // call.
        return RxHttp.get("/plaza/search/hot")
            .add("page", 0)
            .add("size", 100)
            .add("subject", "COURSE")
            .asResponse<List<CourseSearchHotEntity>>()
    }

    override fun getCourseRank(): Observable<List<CourseRankEntity>> {
        return RxHttp.get("plaza/search/course/rank").asResponse<List<CourseRankEntity>>()
    }


    /**
     * Same path as getCoursesCategories, with subject QUICK_STUDY_ENGLISH and network first.
     */
    override fun getQuickStudyCourseCategory(): Observable<List<QuickStudyCategoryEntity?>?> {
        return RxHttp.get("plaza/courses/categories")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("subject", "QUICK_STUDY_ENGLISH")
            .asResponse()
    }

    override fun vipCardRecommend(): Observable<VipCardEntity?> {
        return RxHttp.get("home/vip-card/recommend").asResponse()
    }

    /**
     * Each card gets initTime set from the clock as the list is mapped. The clock is read once per
     * card, so values can differ by a millisecond or so.
     */
    override fun getVipCardList(): Observable<List<VipCardEntity>> {
        return RxHttp.get("home/vip-card/list")
            .asResponse<List<VipCardEntity>>()
            .map { vipCardList -> vipCardList.forEach { it.initTime = System.currentTimeMillis() }; vipCardList }
    }

    /**
     * Cards in the rights reply are stamped the same way, and a null card list is skipped.
     */
    override fun getVipCardRights(): Observable<VipCardRightsEntity> {
        return RxHttp.get("home/vip-card/rights")
            .asResponse<VipCardRightsEntity>()
            .map { vipCardRightsEntity -> vipCardRightsEntity?.cards?.forEach { it.initTime = System.currentTimeMillis() }; vipCardRightsEntity }
    }

    override fun createVipCardOrder(vipCardId: String, source: Int, courseIds: List<String>): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/vip-card/add")
            .add("vipCardId", vipCardId)
            .add("source", source)
            .add("courseIds", courseIds)
            .asResponse()
    }

    /**
     * Any successful reply, including one with null data, maps to true.
     */
    override fun requestSendCourseMessage(): Observable<Any?> {
        return RxHttp.get("plaza/chat/send-message").asResponse<NullableDataResultEntity<Any>>().map<Any?> { true }
    }

    /**
     * from is sent only when non-empty.
     */
    override fun getPortraitCourses(page: Int, size: Int, from: String?): Observable<List<CourseEntity?>?> {
        return RxHttp.get("plaza/courses/portrait")
            .add("page", page)
            .add("size", size)
            .add("from", from, !TextUtils.isEmpty(from))
            .asResponse()
    }

    /**
     * Asks for up to 100 modules with up to 100 questions each; getGptStarterData uses 4 and 10 on
     * the same path.
     */
    override fun loadGptRepoQuestions(): Observable<AssistantRepoStarterEntity?> {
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
                // The list is stored after the id fix-up, so every category reaches the entity
                // with a non-null id unless its desc is also null.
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
                // Null data gives an empty immutable list; otherwise the server list is copied
                // into a new ArrayList. Only the keyword is sent in the request.
                questions.questions = if (it.data == null) Collections.emptyList() else ArrayList(it.data)
                questions
            }
    }

    override fun getGptStarterData(): Observable<AssistantConversationStarterEntity?> {
        return RxHttp.get("plaza/wiki/modules/gpt")
            .add("moduleSize", 4)
            .add("questionSize", 10)
            .asResponse<List<AssistantCategoryQuestions>>()
            .map {
                val starterEntity = AssistantConversationStarterEntity()
                it.forEach { questions ->
                    if (questions.id == null) {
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
        // Both requests are built here but are sent only when zip subscribes to them.
        val modulesObservable = RxHttp.get("plaza/wiki/modules")
            .add("sessionId", sessionId)
            .add("subject", initialModule)
            .asResponse<List<AssistantCategoryQuestions>>()
        val settingsObservable = RxHttp.get("plaza/wiki/settings")
            .add("sessionId", sessionId)
            .asResponse<AssistantSettingsEntity>()
        // zip emits one starter entity only after both replies arrive, and an error from either
        // fails the whole result. Missing category ids are filled from desc, then the greeting,
        // the default empty answer and the search recommendations are copied from settings.
        return Observable.zip(modulesObservable, settingsObservable, BiFunction { starters: List<AssistantCategoryQuestions>, settings: AssistantSettingsEntity ->
            val starterEntity = AssistantConversationStarterEntity()
            starters.forEach { questions ->
                if (questions.id == null) {
                    questions.id = questions.desc
                }
            }
            starterEntity.categoryQuestions = starters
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

    /**
     * Same request as getAppAssistantCategoryQuestions.
     */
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
                // Null data gives an empty list; otherwise a copy of the candidates is stored.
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
        // Library categories get the same id-from-desc fix-up as the gpt starters.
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


    override fun loadAssistantQuestionCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity> {
        return RxHttp
            .get("plaza/wiki/search")
            .add("sessionId", sessionId)
            .add("keyword", keyword)
            .asResponse<NullableDataResultEntity<List<AssistantQuestionEntity>>>()
            .map { listWrapper ->
                val entity = AssistantCandidateQuestionsEntity()
                // Same null-to-empty and copy rule as loadGptRepoCandidateQuestions; here the
                // request also sends sessionId.
                entity.questions =
                    if (listWrapper.data == null) Collections.emptyList() else ArrayList(listWrapper.data!!)
                entity
            }
    }

    override fun postAssistantFeedback(
        sessionId: String, questionId: String, solved: Boolean
    ): Observable<Any> {
        // solved is sent as resolve, and any successful reply maps to true.
        return RxHttp
            .postJson("plaza/wiki/feedback")
            .add("resolve", solved)
            .add("sessionId", sessionId)
            .add("questionId", questionId)
            .asResponse<NullableDataResultEntity<Any>>()
            .map<Any> { true }
    }

    override fun getEnglishLevelTestResult(examId: String): Observable<EnglishLevelTestResultEntity> {
        return RxHttp.get("plaza/words/level/exam/info")
            .add("examId", examId)
            .asResponse<EnglishLevelTestResultEntity>()
    }

    override fun getEnglishLevelTestQuestions(studyTargetId: String?): Observable<List<BaseEnglishTestEntity>> {
        // A non-empty studyTargetId is sent; when it is null or empty, selfTest=1 goes instead, so
        // exactly one of the two fields is in the body.
        return RxHttp.postJson("plaza/words/review/exam/questions")
            .add("studyTargetId", studyTargetId, !TextUtils.isEmpty(studyTargetId))
            .add("selfTest", 1, TextUtils.isEmpty(studyTargetId))
            .asResponse<List<CommonWordQuestionEntity>>()
            .map { list ->
                val filtered = mutableListOf<CommonWordQuestionEntity>()
                // Keeps only the three level-test question types, in server order. Other types are
                // dropped before conversion.
                list.forEach question@{ question ->
                    val accept = question.type == CommonWordQuestionEntity.QUESTION_TYPE_WORD_MEANING_PICKER_LEVEL_TEST ||
                            question.type == CommonWordQuestionEntity.QUESTION_TYPE_WORD_READING_LEVEL_TEST ||
                            question.type == CommonWordQuestionEntity.QUESTION_TYPE_ORAL_TRANSLATION_LEVEL_TEST
                    if (accept) {
                        filtered.add(question)
                    }
                }

                // The meaning-picker type becomes a listening/meaning entity and the reading type
                // a reading entity. The remaining accepted type, oral translation, reaches the
                // else branch.
                filtered.map { entityForTransforming ->
                    when (entityForTransforming.type) {
                        CommonWordQuestionEntity.QUESTION_TYPE_WORD_MEANING_PICKER_LEVEL_TEST -> {
                            val targetQuestion = WordListeningAndMeaningPickerTestEntity()
                            targetQuestion.id = entityForTransforming.id
                            targetQuestion.examId = entityForTransforming.examId ?: ""
                            // The word is cast to WordInterface?, so a null word passes through
                            // and a word of another type would throw.
                            targetQuestion.word = entityForTransforming.word as WordInterface?
                            targetQuestion.wordString = entityForTransforming.title ?: ""
                            targetQuestion.answerCandidates =
                                entityForTransforming.answers ?: Collections.emptyList()
                            targetQuestion.lastAnswer =
                                entityForTransforming.answer
                            targetQuestion.answerExplain =
                                entityForTransforming.answerExplain
                            // Same first-flagged-correct rule as the word-test converters: -1 when
                            // nothing is flagged or the list is null.
                            var correctIndex = -1
                            entityForTransforming.answers?.let { list ->
                                for (i in list.indices) {
                                    val answer = list[i]
                                    if (answer.isCorrectAnswer) {
                                        correctIndex = i
                                        break
                                    }
                                }
                            }
                            targetQuestion.correctIndex = correctIndex
                            targetQuestion
                        }

                        CommonWordQuestionEntity.QUESTION_TYPE_WORD_READING_LEVEL_TEST -> {
                            val targetQuestion = WordReadingTestEntity()
                            targetQuestion.id = entityForTransforming.id
                            targetQuestion.examId = entityForTransforming.examId ?: ""
                            targetQuestion.word = entityForTransforming.word as WordInterface?
                            targetQuestion.wordString = entityForTransforming.title ?: ""
                            targetQuestion.wordMeaningString = entityForTransforming.titleCn ?: ""
                            targetQuestion.lastAnswer =
                                entityForTransforming.answer
                            targetQuestion.answerExplain =
                                entityForTransforming.answerExplain
                            targetQuestion
                        }

                        else -> {
                            // examId is copied without the empty-string fallback that the other
                            // two branches apply.
                            val targetQuestion = OralTranslationTestEntity()
                            targetQuestion.id = entityForTransforming.id
                            targetQuestion.examId = entityForTransforming.examId
                            targetQuestion.word = entityForTransforming.word as WordInterface?
                            targetQuestion.lastAnswer =
                                entityForTransforming.answer
                            targetQuestion.answerExplain =
                                entityForTransforming.answerExplain
                            targetQuestion.chineseSentence =
                                entityForTransforming.title ?: ""
                            targetQuestion.englishSentence =
                                entityForTransforming.titleCn ?: ""
                            targetQuestion
                        }
                    }

                }
            }
    }

    override fun getEnglishExamResult(examId: String): Observable<EnglishExamResultStaticsEntity> {
        return RxHttp.get("plaza/courses/exam/info")
            .add("examId", examId)
            .asResponse<EnglishExamResultStaticsEntity>()
    }

    override fun getEnglishExamQuestionsAndResult(
        courseId: String,
        examId: String
    ): Observable<CourseExamQuestions> {

        // Sends courseId and examId, and converts with isExamResult true. getEnglishExamQuestions
        // sends only courseId and passes false.
        return RxHttp.postJson("plaza/courses/exam/questions")
            .add("courseId", courseId)
            .add("examId", examId)
            .asResponse<CommonExamQuestionsWrapperEntity>()
            .map {
                val transformed = CourseExamQuestions()
                // The exam end time is copied as-is, and null questions become an empty list
                // before conversion.
                transformed.examEndTime = it.endTime
                transformed.questions =
                    transformEnglishExamQuestions(it.questions ?: Collections.emptyList(), true)

                transformed
            }
    }

    override fun getEnglishExamQuestions(courseId: String): Observable<CourseExamQuestions> {
        return RxHttp.postJson("plaza/courses/exam/questions")
            .add("courseId", courseId)
            .asResponse<CommonExamQuestionsWrapperEntity>()
            .map {
                val transformed = CourseExamQuestions()
                transformed.examEndTime = it.endTime
                transformed.questions =
                    transformEnglishExamQuestions(it.questions ?: Collections.emptyList(), false)

                transformed
            }
    }

    private fun transformEnglishExamQuestions(
        questions: List<CommonWordQuestionEntity>,
        isExamResult: Boolean
    ): List<BaseEnglishTestEntity> {

        // Keeps only the writing, sentence-meaning and word-picker exam types; other types are
        // dropped.
        val filtered = mutableListOf<CommonWordQuestionEntity>()
        questions.forEach question@{ question ->
            val accept = question.type == CommonWordQuestionEntity.QUESTION_TYPE_WORD_WRITING_EXAM ||
                    question.type == CommonWordQuestionEntity.QUESTION_TYPE_SENTENCE_MEANING_EXAM ||
                    question.type == CommonWordQuestionEntity.QUESTION_TYPE_WORD_PICKER_EXAM
            if (accept) {
                filtered.add(question)
            }
        }

        return filtered.map { entityForTransforming ->
            when (entityForTransforming.type) {
                // Unlike the word-test converters, the exam converters also copy answerRight into
                // lastAnswerCorrectNullable.
                CommonWordQuestionEntity.QUESTION_TYPE_WORD_PICKER_EXAM -> {
                    val targetQuestion = WordPickerTestEntity()
                    targetQuestion.id = entityForTransforming.id
                    targetQuestion.examId = entityForTransforming.examId ?: ""
                    targetQuestion.word = entityForTransforming.word as WordInterface?
                    targetQuestion.sentenceEn = entityForTransforming.title ?: ""
                    targetQuestion.sentenceCn = entityForTransforming.titleCn ?: ""
                    targetQuestion.keywordEn = entityForTransforming.underlinedWord?.trim() ?: ""
                    targetQuestion.keywordsCn =
                        EntityHelper.extractKeywords(entityForTransforming.underLineTranCn ?: "")

                    targetQuestion.answerCandidates =
                        entityForTransforming.answers ?: Collections.emptyList()
                    targetQuestion.lastAnswer =
                        entityForTransforming.answer
                    targetQuestion.lastAnswerCorrectNullable =
                        entityForTransforming.answerRight
                    targetQuestion.answerExplain =
                        entityForTransforming.answerExplain
                    var correctIndex = -1
                    entityForTransforming.answers?.let { list ->
                        for (i in list.indices) {
                            val answer = list[i]
                            if (answer.isCorrectAnswer) {
                                correctIndex = i
                                break
                            }
                        }
                    }
                    targetQuestion.correctIndex = correctIndex
                    targetQuestion
                }

                // The sentence keyword is trimmed here, while toSentencePickerTestEntities copies
                // it untrimmed.
                CommonWordQuestionEntity.QUESTION_TYPE_SENTENCE_MEANING_EXAM -> {
                    val targetQuestion = SentenceMeaningPickerTestEntity()
                    targetQuestion.id = entityForTransforming.id
                    targetQuestion.examId = entityForTransforming.examId ?: ""
                    targetQuestion.word = entityForTransforming.word as WordInterface?
                    targetQuestion.sentence = entityForTransforming.title ?: ""
                    targetQuestion.sentenceKeyword =
                        entityForTransforming.underlinedWord?.trim() ?: ""
                    targetQuestion.answerCandidates =
                        entityForTransforming.answers ?: Collections.emptyList()
                    targetQuestion.lastAnswer =
                        entityForTransforming.answer
                    targetQuestion.lastAnswerCorrectNullable =
                        entityForTransforming.answerRight
                    targetQuestion.answerExplain =
                        entityForTransforming.answerExplain
                    var correctIndex = -1
                    entityForTransforming.answers?.let { list ->
                        for (i in list.indices) {
                            val answer = list[i]
                            if (answer.isCorrectAnswer) {
                                correctIndex = i
                                break
                            }
                        }
                    }
                    targetQuestion.correctIndex = correctIndex
                    targetQuestion
                }

                else -> {
                    val targetQuestion = WordWritingTestEntity()
                    targetQuestion.id = entityForTransforming.id
                    // The writing branch keeps examId as given, without an empty-string fallback.
                    targetQuestion.examId = entityForTransforming.examId
                    targetQuestion.word = entityForTransforming.word as WordInterface?
                    targetQuestion.sentenceEn =
                        entityForTransforming.title ?: ""
                    targetQuestion.sentenceCn =
                        entityForTransforming.titleCn ?: ""
                    targetQuestion.keywordEn =
                        entityForTransforming.underlinedWord?.trim() ?: ""
                    targetQuestion.keywordsCn =
                        EntityHelper.extractKeywords(entityForTransforming.underLineTranCn ?: "")

                    targetQuestion.lastAnswer =
                        entityForTransforming.answer
                    targetQuestion.lastAnswerCorrectNullable =
                        entityForTransforming.answerRight
                    targetQuestion.answerExplain =
                        entityForTransforming.answerExplain

                    targetQuestion
                }
            }
        }
    }


    override fun getTeacherPlan(): Observable<TeacherPlanEntity> {
        return RxHttp.get("plaza/teacher-plan/index")
                .asResponse<TeacherPlanEntity>()
    }

    override fun getCourseAd(courseId: String, from: String?): Observable<CourseAdContainerEntity> {
        return RxHttp.get("plaza/teacher-plan/ad")
                .add("courseId", courseId)
                .add("from", from, !TextUtils.isEmpty(from))
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .asResponse<CourseAdContainerEntity>()
                .concatMap {
                    // After the ad reply, concatMap loads recommended courses for the same course
                    // id (page 0, size 10) before emitting. A failure of that second call fails
                    // the whole result.
                    getRecommendedCourses(courseId, 0, 10).map { list ->
                        list.filter { it.isBought }
                        // The ad shows the first recommended course that is not bought yet
                        it.adCourse = list.firstOrNull { !it.isBought }
                        // The same ad container is emitted once adCourse is set. adCourse is null
                        // when every recommended course is bought or the list is empty.
                        it
                    }
                }
    }

    /**
     * updateExpireAt is called on every nested course before subscribers see it. Null course lists
     * at either level are skipped.
     */
    override fun getAllFreeCourses(): Observable<List<FreeCourseContainerEntity>> {
        return RxHttp.get("plaza/course-free/all/v2")
                .asResponse<List<FreeCourseContainerEntity>>()
                .doOnNext { all ->
                    all.forEach { container ->
                        container.courses?.forEach { group ->
                            group.courses?.forEach { it.updateExpireAt() }
                        }
                    }
                }
    }

    /**
     * isLoadAll picks the full-list path; otherwise the index path is used. Each course gets
     * updateExpireAt either way.
     */
    override fun getFreeCourses(isLoadAll: Boolean): Observable<List<FreeCourseWrapperEntity>> {
        return RxHttp.get(if (isLoadAll) "plaza/course-free/all" else "plaza/course-free/index/v2")
                .asResponse<List<FreeCourseWrapperEntity>>()
                .doOnNext { all ->
                    all.forEach { wrapper ->
                        wrapper.courses?.forEach { it.updateExpireAt() }
                    }
                }
    }

    override fun getFreeCourses(studyTargetId: String): Observable<List<FreeCourseEntity>> {
        // Example: a reply of 3 courses is replaced by the period-based list, while 4 or more pass
        // through.
        return RxHttp.get("/plaza/course-free/courses")
                .add("studyTargetId", studyTargetId)
                .asResponse<List<FreeCourseEntity>>()
                .concatMap {
                    // Three courses or fewer fall back to the sample course periods
                    if (it.size <= 3) {
                        testGetFreeCourses()
                    } else {
                        Observable.just(it)
                    }
                }
    }

    /**
     * Maps each study target to a category, copying id, name and nameEn.
     */
    override fun getFreeCourseCategory(): Observable<List<FreeCourseCategoryEntity>> {
        return RxHttp.get("plaza/login/labels/study-target/v2")
                .asResponse<List<StudyTargetEntity>>().map { list ->
                    list.map {
                        FreeCourseCategoryEntity().apply {
                            id = it.id
                            name = it.name
                            nameEn = it.nameEn
                        }
                    }
                }
    }

    /**
     * Loads the periods of one fixed course id and turns each period into a FreeCourseEntity named
     * after that period, with the period as its only free chapter.
     */
    private fun testGetFreeCourses(): Observable<List<FreeCourseEntity>> {
        return RxHttp.get("plaza/courses/periods").apply {
            add("courseId", "2c909087798d82de01798df98c9c030e")
        }.asResponse<List<CoursePeriodEntity>>()
                .map { list ->
                    list.map {
                        FreeCourseEntity().apply {
                            name = it.name
                            freeChapters = listOf(it)
                        }
                    }
                }
    }

    override fun getQuickStudyCourses(studyTargetId: String): Observable<QuickStudyPackageEntity> {
        return RxHttp.get("plaza/quick-study/index/v3")
                .add("studyTargetId", studyTargetId)
                .asResponse<QuickStudyPackageEntity>()
    }

    override fun getGptVipCardList(): Observable<List<GptVipCardEntity>> {
        return RxHttp.get("home/chatgpt/card/list")
                .asResponse<List<GptVipCardEntity>>()
    }

    override fun createGptVipCardOrder(vipCardId:String, source:Int): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/chatgpt/add")
                .add("vipCardId", vipCardId)
                .add("source", source)
                .asResponse<OrderDetailEntity>()
    }

    override fun getChatgpt(): Observable<ChatgptEntity> {
        return RxHttp.get("home/chatgpt/index")
                .asResponse<ChatgptEntity>()
    }

    /**
     * Sends the question text with the user id and parses one answer.
     */
    override fun submitGptQuestion(question: String, userId: String): Observable<ChatgptAnswerEntity> {
        return RxHttp.postJson("home/chatgpt/completions")
                .add("question", question)
                .add("userId", userId)
                .asResponse<ChatgptAnswerEntity>()
    }

    override fun getMajorQuick(): Observable<List<MajorCategoryCourseEntity>> {
        return RxHttp.get("plaza/course/major/index")
                .asResponse<List<MajorCategoryCourseEntity>>()
    }

    override fun getFreeCourseStatics(): Observable<FreeCourseStaticsEntity> {
        return RxHttp.postJson("plaza/course-free/count")
                .asResponse<FreeCourseStaticsEntity>()
    }

    override fun takeFreeCourse(courseId: String): Observable<Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>> {
        // The course id is sent twice, as courseId and as id.
        return RxHttp.postJson("plaza/course-free/add")
                .add("courseId", courseId)
                .add("id", courseId)
                .asResponse<FreeCourseEntity>()
                .concatMap {
                    // updateExpireAt runs on the new course before the statistics request.
                    // concatMap then pairs the course with fresh statistics in a Tuple2, and a
                    // failed statistics call fails the whole result.
                    it.updateExpireAt()
                    getFreeCourseStatics().map { entity ->
                        Tuple2(it, entity)
                    }
                }
    }

    override fun getGiftPackage(): Observable<GiftPackageEntity> {
        return RxHttp.get("home/users/gift-package/get")
                .asResponse<GiftPackageEntity>()
    }

    override fun getPhoneticCourse(): Observable<CourseEntity> {
        return RxHttp.get("plaza/courses/phonetic")
                .asResponse<CourseEntity>()
    }

    override fun getContextVipCardList(): Observable<List<ContextVipCardEntity>> {
        return RxHttp.get("home/power-vip-card/list")
                .asResponse<List<ContextVipCardEntity>>()
    }

    override fun createContextVipCardOrder(vipCardId: String, source: Int): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/power-vip-card/add")
                .add("vipCardId", vipCardId)
                .add("source", source)
                .asResponse<OrderDetailEntity>()
    }

    /**
     * Network data source: builds the RxHttp requests to the remote API and
     * maps their responses, such as notes, scholarship, fission and contact information.
     */
    override fun getContextVipLimit(): Observable<ContextVipLimitEntity> {
        return RxHttp.get("home/power-vip-card/limit")
            .asResponse<ContextVipLimitEntity>()
    }

    override fun uploadVideoProcess(
        subject: String,
        subjectId: String,
        duration: Long
    ): Observable<ContextVipLimitEntity> {
        // Reports watch duration for a subject and parses the updated limit, the same entity
        // getContextVipLimit returns.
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
        // Deducts points for a subject and parses the updated limit.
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
        // One page of the facade home, with a separate size for each section.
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
        // A null or empty id picks the add path and any other id the edit path. The related fields
        // go as subject, subjectId and location.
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

    override fun getSubjectNotesDetail(subjectId: String): Observable<NotesDetailEntity> {
        // Same info path as getNotesDetail, looked up by subjectId.
        return RxHttp.get("home/notes/info")
            .add("subjectId", subjectId)
            .asResponse<NotesDetailEntity>()
    }

    override fun getNotesList(page: Int, pageSize: Int): Observable<List<NotesEntity>> {
        // Before emitting, each note's create and update times are formatted with the pattern
        // yyyy-MM-dd HH:mm:ss. doOnNext changes the emitted list in place.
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
                            // Null times are passed to the formatter as 0.
                            dateHolder.date1 = entryData.createTime ?: 0L
                            dateHolder.date2 = entryData.updateTime ?: 0L
                        }

                        override fun onEntryDateFormatted(
                            index: Int,
                            entryData: NotesEntity,
                            resultHolder: DateUtil.DateResultHolder
                        ) {
                            // The two formatted strings are written back onto the same note as its
                            // text fields.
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
        // This path takes the page size under pageSize, not size as most list calls here do.
        return RxHttp.get("plaza/part-time/invite/detail")
            .add("page", page)
            .add("pageSize", pageSize)
            .add("source", source)
            .asResponse<InvitationLogsEntity>()
    }

    override fun checkInCourse(courseId: String): Observable<String> {
        // Check-in sends only the course id.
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
        return getAppSettings().map { appSettingsEntity ->
            AppContactsEntity().apply {
                // Copies four contact fields from the app settings. If appSetting is null, all
                // four stay null.
                officialPhone = appSettingsEntity.appSetting?.officialPhone
                reportPhone = appSettingsEntity.appSetting?.reportPhone
                youthPhone = appSettingsEntity.appSetting?.youthPhone
                officialEmail = appSettingsEntity.appSetting?.officialEmail
            }
        }
    }

    /**
     * Its instance field is created when the object is first accessed, which happens only through
     * getInstance.
     */
    private object SingletHolder {
        val instance = NetDataImpl()
    }
}
