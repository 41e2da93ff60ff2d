/*
 * Acts as the app's single data repository between callers, the network source and local storage.
 * Most methods forward to netDataSource and return its RxJava Observable unchanged. The others
 * change what comes back or add a side effect. The login, visitor-login, token-refresh and profile
 * paths write the server response to localDataSource inside doOnNext, so the write happens after
 * the server answers and before subscribers see the value. The follow, room and chat-group paths
 * notify the IM callback, BaseCommonImHelper or ChatGroupEventHelper. Several methods recover from
 * chosen business errors with onErrorResumeNext or merge two requests with zip.
 */
package com.bralatec.lib_base.data

import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.base.ImApiCallback
import com.bralatec.lib_base.bean.app.UserDeviceEntity
import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.PhoneBindingRespEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.bean.user.VisitorResultEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.data.source.LocalDataSource
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.NetworkRequestConfig
import io.reactivex.rxjava3.core.Observable
import android.annotation.SuppressLint
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.cos.CosAuthorizeEntity
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.msic.CosImageEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity
import com.bralatec.lib_base.bean.user.UserAccountEntity
import com.bralatec.lib_base.common.BaseCommonImHelper
import com.bralatec.lib_base.data.pojo.CommentBean
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.bean.base.TopicEntity
import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.im.AgoraChannelEntity
import com.bralatec.lib_base.bean.im.AgoraTokenEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity
import com.bralatec.lib_base.bean.message.UserAtMessageEntity
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity
import com.bralatec.lib_base.bean.message.UserViewMessageEntity
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.TargetFansWrapperEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.data.source.impl.LocalDataImpl
import com.bralatec.lib_base.util.PinyinHelper
import com.bralatec.lib_base.util.UserEntityHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.event.ChatGroupEventHelper
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.friend.FriendEntity
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserWatchedFilmWrapperEntity
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.search.CourseSearchResponseEntity
import com.bralatec.lib_base.bean.search.DramaSearchWrapperEntity
import com.bralatec.lib_base.bean.search.FilmSearchWrapperEntity
import com.bralatec.lib_base.bean.search.MomentSearchWrapperEntity
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity
import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity
import com.bralatec.lib_base.bean.settings.PrivacySettingsEntity
import com.bralatec.lib_base.bean.settings.UserDepartmentEntity
import com.bralatec.lib_base.bean.settings.UserMajorEntity
import com.bralatec.lib_base.bean.settings.UserSchoolEntity
import com.bralatec.lib_base.bean.settings.UserSettingResultEntity
import com.bralatec.lib_base.bean.share.ShareMetaEntity
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePaymentOrderEntity
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.user.BlacklistUserEntity
import com.bralatec.lib_base.bean.user.CustomerServiceEntity
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity
import com.bralatec.lib_base.bean.user.UserProfessionOrTradeEntity
import com.bralatec.lib_base.data.pojo.RecommendationLabel
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.label.SearchLabelEntity
import com.bralatec.lib_base.bean.msic.ReportRespEntity
import com.bralatec.lib_base.bean.publish.AddMusicCollection
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity
import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.bean.room.RoomCollectionWithEchoEntity
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.CourseHandoutEntity
import com.bralatec.lib_base.bean.study.CourseListEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.TeacherEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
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
import com.bralatec.lib_base.bean.recognition.RecognitionEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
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
import okhttp3.Call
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
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyResultEntity
import com.bralatec.lib_base.bean.app.AppContactsEntity
import com.bralatec.lib_base.bean.app.AppSettingsEntity
import com.bralatec.lib_base.bean.app.GiftPackageEntity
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
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroFirstEntity
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroSecondEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity

/**
 * Implements NetDataSource while wrapping another NetDataSource, so code typed against the network
 * interface can be handed this repository instead. Each interface override either forwards to
 * netDataSource or decorates that same call with storage, events, filtering or error recovery. The
 * extra non-override overloads add switches such as saveLoginRecord, compat, withComment or
 * loadPinyin that the interface cannot express.
 */
class DataRepository(
    private val localDataSource: LocalDataSource,
    private val netDataSource: NetDataSource
) : BaseRepository(), NetDataSource {

    /**
     * Holds the one shared repository. The sources passed to getInstance are used only by the call
     * that first builds the instance; every later call returns that same object, whatever
     * arguments it passes.
     */
    companion object {
        /**
         * Volatile makes the write to INSTANCE visible to threads that read it through the
         * unlocked first check in getInstance. Without it, that check could see a stale null or a
         * partly published object.
         */
        @Volatile
        private var INSTANCE: DataRepository? = null

        @JvmStatic
        fun getInstance(
            localDataSource: LocalDataSource,
            netDataSource: NetDataSource
        ): DataRepository {
            // The outer check avoids taking the lock once the instance exists. The inner check,
            // under synchronized, stops two threads that both saw null from each building a
            // repository and running checkCache twice.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        val repository =
                            DataRepository(localDataSource, netDataSource)
                        // checkCache runs once, still under the lock and before INSTANCE is
                        // assigned, so no caller can obtain the repository before that check has
                        // finished.
                        NetworkRequestConfig.checkCache()
                        INSTANCE = repository
                    }
                }
            }
            // The assertion cannot fail here, because every path through the branches above leaves
            // INSTANCE assigned.
            return INSTANCE!!
        }
    }

    /**
     * Shared by followUser, followUserV2 and both cancelFollowUser overloads. It is fetched lazily
     * with ImApiCallback.getInstance(false) the first time one of them needs it. If that call
     * returns null, the field stays null and the next follow or unfollow asks again. All later
     * notifications go through safe calls, so a missing callback skips them quietly.
     */
    private var imApiCallback: ImApiCallback? = null

    /**
     * Forwards unchanged. As in most methods here, the Observable is whatever netDataSource
     * builds, so threading, retries and error conversion are decided there; this class adds no
     * caching or local storage to the call.
     */
    override fun sendVerifyCode(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerifyCode(areaCode, phoneNumber)
    }

    /**
     * Emits the login result as a plain string and stores nothing locally. Only the typed login
     * overloads below can write a login record.
     */
    override fun userLogin(account: String, pwd: String): Observable<String> {
        return netDataSource.userLogin(account, pwd)
    }

    /**
     * The refreshed login response is saved before it reaches the subscriber. The second argument
     * is null, unlike the login overloads below, which build it with makeLocalLoginData from an
     * area code and a channel constant.
     */
    override fun refreshUserToken(): Observable<LoginRespEntity> {
        return netDataSource.refreshUserToken().doOnNext {
            localDataSource.saveOrUpdateUserLoginRecord(it, null)
        }
    }

    /**
     * Decides whether to store the fetched profile. When saveRecord is true, the profile is saved
     * and confirmUserChanged is passed through as it came: null, true or false. When saveRecord is
     * false, the profile is saved only if confirmUserChanged is exactly true. For example,
     * saveRecord=false with confirmUserChanged=null or false emits the profile with no local
     * write, while saveRecord=false with true still stores it with true.
     */
    fun getUserProfile(
        token: String?, saveRecord: Boolean, confirmUserChanged: Boolean?
    ): Observable<UserProfileWrapperEntity> {
        return netDataSource.getUserProfile(token).doOnNext {
            if (saveRecord) {
                localDataSource.saveOrUpdateUserProfile(it, confirmUserChanged)
            } else if (confirmUserChanged == true) {
                // Not saving normally, but a confirmed user change still has to be stored
                localDataSource.saveOrUpdateUserProfile(it, true)
            }
        }
    }

    /**
     * The interface overload always stores the profile and passes null for confirmUserChanged, so
     * it takes the first branch of the method above.
     */
    override fun getUserProfile(token: String?): Observable<UserProfileWrapperEntity> {
        return getUserProfile(token, true, null)
    }

    /**
     * Reaches the storing overload with a null token, so this call also saves the profile locally.
     */
    override fun getUserProfile(): Observable<UserProfileWrapperEntity> {
        return getUserProfile(null)
    }

    /**
     * Every argument, including the uploaded file URLs and the screen metrics, goes to the server
     * as received; cosUrls is a MutableList but is not modified here.
     */
    override fun feedback(
        subject: String?, content: String, contactInfo: String, cosUrls: MutableList<String>,
        pixelRatio: Float, screenWidth: Int, screenHeight: Int,
    ): Observable<String> {
        return netDataSource.feedback(
            subject, content, contactInfo, cosUrls, pixelRatio, screenWidth, screenHeight
        )
    }

    /**
     * The send-code methods differ only in which netDataSource endpoint they reach; none of them
     * checks the area code or the phone number in this class.
     */
    override fun sendVerifyCodeForLogin(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerifyCodeForLogin(areaCode, phoneNumber)
    }

    override fun sendVerifyCodeForReset(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerifyCodeForReset(areaCode, phoneNumber)
    }

    /**
     * No state is kept between this call and setOrUpdatePassword, so any temporaryCode the second
     * call needs has to be supplied by its caller.
     */
    override fun verifyUserForResetPassword(
        areaCode: String, phoneNumber: String, verificationCode: String,
    ): Observable<String> {
        return netDataSource.verifyUserForResetPassword(areaCode, phoneNumber, verificationCode)
    }

    override fun setOrUpdatePassword(
        areaCode: String, phoneNumber: String, password: String, temporaryCode: String,
    ): Observable<String> {
        return netDataSource.setOrUpdatePassword(areaCode, phoneNumber, password, temporaryCode)
    }

    /**
     * Neither logoff step touches localDataSource in this class; records stored by the login paths
     * are left as they are.
     */
    override fun userLogoff(
        areaCode: String, phoneNumber: String, temporaryCode: String,
    ): Observable<String> {
        return netDataSource.userLogoff(areaCode, phoneNumber, temporaryCode)
    }

    override fun userLogoffConfirm(): Observable<String> {
        return netDataSource.userLogoffConfirm()
    }

    /**
     * The visitor response is stored together with local data built from the same deviceId that
     * was sent to the server. The stored record and the request therefore always share one device
     * id. The write happens in doOnNext, so it is done before the subscriber receives the result.
     */
    override fun visitorLogin(
        deviceId: String, brand: String, model: String, sex: String,
        operationSystem: String, languageLevelId: Int,
        favoriteFilmGenreIds: List<String>, momentLabelIds: List<String>,
        snippetLabelIds: List<String>, pixelRatio: String, screenWidth: String,
        screenHeight: String, windowWidth: String, windowHeight: String, language: String,
    ): Observable<VisitorResultEntity> {
        return netDataSource.visitorLogin(
            deviceId, brand, model, sex, operationSystem, languageLevelId,
            favoriteFilmGenreIds, momentLabelIds, snippetLabelIds, pixelRatio, screenWidth, screenHeight,
            windowWidth, windowHeight, language
        ).doOnNext {
            localDataSource.saveVisitorLoginRecord(
                it, LocalDataSource.makeLocalVisitorData(deviceId)
            )
        }
    }

    /**
     * The interface version never stores a login record; only the four-argument overload with
     * saveLoginRecord true does.
     */
    override fun passwordLogin(
        mobile: String,
        password: String,
        areaCode: String
    ): Observable<LoginRespEntity> {
        return passwordLogin(mobile, password, areaCode, false)
    }

    /**
     * When saveLoginRecord is true, the response is saved with login data built from areaCode and
     * the password channel constant. The last argument to makeLocalLoginData is false here and in
     * verifyLogin, but true in the third-party, one-key and binding paths. When saveLoginRecord is
     * false, the response passes through untouched.
     */
    fun passwordLogin(
        mobile: String, password: String, areaCode: String,
        saveLoginRecord: Boolean
    ): Observable<LoginRespEntity> {
        return netDataSource.passwordLogin(mobile, password, areaCode)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it, LocalDataSource.makeLocalLoginData(areaCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_PASSWORD, false)
                    )
                }
            }
    }

    /**
     * Forwards with saveLoginRecord false, so nothing is stored.
     */
    override fun verifyLogin(
        areaCode: String,
        phoneNumber: String,
        authCode: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        return verifyLogin(areaCode, phoneNumber, authCode, userDeviceInfo, false)
    }

    /**
     * Same shape as passwordLogin, with the verify-code channel constant in the saved login data.
     */
    fun verifyLogin(
        areaCode: String, phoneNumber: String, authCode: String,
        userDeviceInfo: UserDeviceEntity, saveLoginRecord: Boolean
    ): Observable<LoginRespEntity> {
        return netDataSource.verifyLogin(areaCode, phoneNumber, authCode, userDeviceInfo)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it, LocalDataSource.makeLocalLoginData(areaCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_VERIFY_CODE, false)
                    )
                }
            }
    }

    /**
     * Forwards with saveLoginRecord false. The parameter name access_token differs from the
     * overload's accessToken, but the value is passed straight through.
     */
    override fun thirdLogin(
        oauthType: String,
        openid: String,
        access_token: String
    ): Observable<LoginRespEntity> {
        return thirdLogin(oauthType, openid, access_token, false)
    }

    /**
     * The saved login data carries no area code (null). Its channel is derived from the oauthType
     * string by convertOAuthTypeStringToLoginTypeInt, so the same string that selects the provider
     * on the server also tags the local record.
     */
    fun thirdLogin(
        oauthType: String, openid: String, accessToken: String, saveLoginRecord: Boolean
    ): Observable<LoginRespEntity> {
        return netDataSource.thirdLogin(oauthType, openid, accessToken)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it, LocalDataSource.makeLocalLoginData(null,
                        PageArgsConstants.LoginChannels.convertOAuthTypeStringToLoginTypeInt(oauthType), true)
                    )
                }
            }
    }

    /**
     * Forwards with saveLoginRecord false, so nothing is stored.
     */
    override fun oneKeyLogin(
        areaCode: String,
        accessToken: String,
        phoneNumber: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        return oneKeyLogin(areaCode, accessToken, phoneNumber, userDeviceInfo, false)
    }

    /**
     * Same shape as verifyLogin, except that the saved login data uses the one-key channel
     * constant and true as its last flag.
     */
    fun oneKeyLogin(
        areaCode: String, accessToken: String, phoneNumber: String,
        userDeviceInfo: UserDeviceEntity, saveLoginRecord: Boolean,
    ): Observable<LoginRespEntity> {
        return netDataSource.oneKeyLogin(areaCode, accessToken, phoneNumber, userDeviceInfo)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(it, LocalDataSource.makeLocalLoginData(areaCode,
                        PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY, true))
                }
            }
    }

    /**
     * The filled-in profile is returned but not written to localDataSource here; a caller that
     * wants it stored has to save it or reload it through getUserProfile with saveRecord.
     */
    override fun fillUserInfo(
        avatar: String?,
        username: String,
        birthday: Long,
        invitationCode: String?,
        sex: String
    ): Observable<UserProfileEntity> {
        return netDataSource.fillUserInfo(
            avatar,
            username,
            birthday,
            invitationCode,
            sex
        )
    }

    /**
     * All label lists and the level are nullable and are passed as they are; this class does not
     * replace a null list with an empty one.
     */
    override fun fillUserInfAndLabels(
        labelsMomentLabelIds: List<String?>?,
        labelsDisposition: List<String?>?,
        labelsFilms: List<String?>?,
        labelLanguageLevel: String?,
        labelSnippetLabel: List<String?>?,
        gender: String?
    ): Observable<UserProfileEntity> {
        return netDataSource.fillUserInfAndLabels(
            labelsMomentLabelIds,
            labelsDisposition,
            labelsFilms,
            labelLanguageLevel,
            labelSnippetLabel,
            gender
        )
    }

    /**
     * Only the server request happens here; the login and profile records written by other paths
     * stay in localDataSource.
     */
    override fun logout(): Observable<String> {
        return netDataSource.logout()
    }

    /**
     * Forwards with saveLoginRecord false, so a successful binding stores nothing locally.
     */
    override fun bindThirdAccountForLogin(
        oauthType: String, areaCode: String, accessToken: String, openid: String,
        avatar: String?, username: String?, phoneNumber: String,
        verificationCode: String, userDeviceInfo: UserDeviceEntity?,
    ): Observable<PhoneBindingRespEntity> {

        return bindThirdAccountForLogin(
            oauthType, areaCode, accessToken, openid, avatar, username, phoneNumber, verificationCode, userDeviceInfo, false
        )
    }

    /**
     * Binds a third-party account to a phone number and can store the result as a login record,
     * tagged with the channel converted from oauthType.
     */
    fun bindThirdAccountForLogin(
        oauthType: String, areaCode: String, accessToken: String, openid: String,
        avatar: String?, username: String?, phoneNumber: String,
        verificationCode: String, userDeviceInfo: UserDeviceEntity?, saveLoginRecord: Boolean
    ): Observable<PhoneBindingRespEntity> {
        return netDataSource.bindThirdAccountForLogin(oauthType, areaCode, accessToken, openid,
            avatar, username, phoneNumber, verificationCode, userDeviceInfo)
            .doOnNext {
                if (saveLoginRecord) {
                    // The emitted value is declared as PhoneBindingRespEntity and cast to
                    // LoginRespEntity for saving. If the object is not a LoginRespEntity, the
                    // ClassCastException thrown inside doOnNext ends the stream with an error
                    // instead of the value. The cast runs only when saveLoginRecord is true.
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it as LoginRespEntity, LocalDataSource.makeLocalLoginData(areaCode,
                        PageArgsConstants.LoginChannels.convertOAuthTypeStringToLoginTypeInt(oauthType), true)
                    )
                }
            }
    }

    /**
     * Paging values go to the server as given. This class neither validates page or size nor
     * detects an empty last page.
     */
    override fun loadUserMoments(
        page: Int,
        size: Int,
        userId: String?
    ): Observable<List<DynamicWrapperEntity>> {
        return netDataSource.loadUserMoments(page, size, userId)
    }

    override fun loadUserLikedMoments(
        page: Int,
        size: Int,
        userId: String?
    ): Observable<List<DynamicWrapperEntity>> {
        return netDataSource.loadUserLikedMoments(page, size, userId)
    }

    /**
     * The follow and unfollow methods below also call this to learn a user's IM id. A change to
     * what it returns or how it fails changes those flows too.
     */
    override fun getUserInf(id: String): Observable<UserProfileEntity> {
        return netDataSource.getUserInf(id)
    }

    override fun getCosAuthorize(): Observable<CosAuthorizeEntity> {
        return netDataSource.getCosAuthorize()
    }

    override fun postInvitationCode(invitationCode: String): Observable<String> {
        return netDataSource.postInvitationCode(invitationCode)
    }

    override fun updateUserProfile(
        voice: String,
        voiceDuration: Int,
        editType: String
    ): Observable<UserProfileEntity> {
        return netDataSource.updateUserProfile(voice, voiceDuration, editType)
    }

    /**
     * @param oauthType
     *     wechat
     *     qq
     *     weibo
     */
    override fun unbindAccount(oauthType: String): Observable<String> {
        // Treats business error 1006 as success. The throwable is first converted with
        // ExceptionHandel.handleException. If the result is a business-code error that
        // ErrorHandler matches to 1006, the stream emits an empty string and completes normally.
        return netDataSource.unbindAccount(oauthType).onErrorResumeNext(Function {

            val exception = ExceptionHandel.handleException(it)

            if (exception.isBusinessCodeError() && ErrorHandler.isInterestedBusinessError(
                    exception, 1006
                )
            ) {
                return@Function Observable.just("")

            } else {
                // For every other error, the original throwable is re-emitted rather than the
                // converted exception, so subscribers see the same error type they would see
                // without this wrapper.
                return@Function Observable.error(it)
            }
        })
    }

    override fun getAlipayAccountAuthorizationMeta(): Observable<AlipayAuthorizationMetaEntity> {
        return netDataSource.getAlipayAccountAuthorizationMeta()
    }

    /**
     * Reads the binding state from a fresh profile request rather than from local storage. The
     * oauthType string selects which account flag to read. A missing user, a missing account or a
     * null flag all count as false, and any oauthType outside the four listed strings also yields
     * false.
     */
    private fun getThirdAccountBindingStatus(oauthType: String): Observable<Boolean> {
        return netDataSource.getUserProfile().map { userProfile: UserProfileWrapperEntity ->
            val userAccount: UserAccountEntity? = userProfile.userEntity?.account
            val hasBinding: Boolean = when (oauthType) {
                "wechat" -> userAccount?.isWeChat ?: false
                "qq" -> userAccount?.isQq ?: false
                "weibo" -> userAccount?.isMicroBlog ?: false
                "alipay" -> userAccount?.isAlipay ?: false
                else -> {
                    false
                }
            }
            return@map hasBinding
        }
    }

    override fun bindThirdAccountForUpdate(
        accessToken: String,
        oauthType: String,
        openid: String,
    ): Observable<String> {
        // Recovers from business error 1005 by asking the server whether this account type is now
        // bound. If it is bound, the failed call is turned into a success that emits an empty
        // string. If it is not bound, the original error is thrown inside map and reaches the
        // subscriber as that error.
        return netDataSource.bindThirdAccountForUpdate(accessToken, oauthType, openid)
            .onErrorResumeNext(Function { error ->

            val exception = ExceptionHandel.handleException(error)

            if (exception.isBusinessCodeError() && ErrorHandler.isInterestedBusinessError(
                    exception, 1005
                )
            ) {

                return@Function getThirdAccountBindingStatus(oauthType).map { hasBinding: Boolean ->

                    if (!hasBinding) {
                        // 如果没有绑定， 例如三方授权账号已绑定了某个VLOG平台账号，但是请求绑定自己
                        throw error
                    }

                    return@map ""
                }
            }

            // Reached for every error that is not business code 1005, so those failures keep their
            // original throwable and no profile request is made.
            return@Function Observable.error(error)
        })
    }

    override fun getVlogVideoList(page: Int): Observable<List<VlogVideoItemEntity>> {
        return netDataSource.getVlogVideoList(page)
    }

    override fun getUserVlogList(
        userId: String,
        page: Int,
        pageSize: Int,
        entryType: String?
    ): Observable<List<VLogMediaInterface>> {
        return netDataSource.getUserVlogList(userId, page, pageSize, entryType)
    }

    /**
     * appId, fileId and sign are forwarded as given; this class neither builds nor checks the
     * signature.
     */
    override fun getVideoInfo(
        appId: String,
        fileId: String,
        sign: String,
    ): Observable<VideoURL> {
        return netDataSource.getVideoInfo(appId, fileId, sign)
    }

    override fun getCosImageInfo(imageKey: String): Observable<CosImageEntity> {
        return netDataSource.getCosImageInfo(imageKey)
    }

    /**
     * The list and single-id overloads both report success only as the server's string; the
     * Boolean overload below wraps the single-id form.
     */
    override fun doLikeOrCancel(
        status: Boolean,
        subjectIds: List<String>,
        subject: String
    ): Observable<String> {
        return netDataSource.doLikeOrCancel(status, subjectIds, subject)
    }

    override fun doLikeOrCancel(
        status: Boolean,
        subjectId: String,
        subject: String
    ): Observable<String> {
        return netDataSource.doLikeOrCancel(status, subjectId, subject)
    }

    /**
     * 成功时返回true；compat为true时，"不存在点赞记录"或"请勿重复"的400错误返回false。
     */
    fun doLikeOrCancel(
        status: Boolean,
        subjectId: String,
        subject: String,
        compat: Boolean
    ): Observable<Boolean> {
        // Any successful emission is mapped to true, whatever string the server sent. Recovery
        // starts only after this map, so false can come only from the error branch below.
        return netDataSource.doLikeOrCancel(status, subjectId, subject)
            .map {
                return@map true

            }.onErrorResumeNext(Function {

                // Without compat, every error passes straight through, and the Boolean stream
                // never emits false.
                if (!compat) {
                    return@Function Observable.error(it)
                }

                val exception = ExceptionHandel.handleException(it)

                // Both the converted code and the message must match. Code 400 with a message
                // containing either fragment yields false. Code 400 with any other message fails
                // as before, and so does a matching message under any other code. A null message
                // is read as an empty string and matches nothing.
                if (exception?.code == 400 && ((exception?.message
                        ?: "").contains("不存在点赞记录") || (exception?.message
                        ?: "").contains(
                        "请勿重复"
                    ))
                ) {
                    return@Function Observable.just(false)

                } else {
                    return@Function Observable.error(it)
                }
            })
    }

    /**
     * loadComments returns a collection wrapper with a total count, while getComments returns a
     * bare list. getFilmDetail depends on that total, so it uses loadComments.
     */
    override fun loadComments(
        page: Int, pageSize: Int, subjectId: String, subject: String
    ): Observable<CommentCollectionEntity> {
        return netDataSource.loadComments(page, pageSize, subjectId, subject)
    }

    override fun loadSubComments(
        page: Int, pageSize: Int, commentId: String,
    ): Observable<List<CommentEntity>> {
        return netDataSource.loadSubComments(page, pageSize, commentId)
    }

    /**
     * parentId, replyCommentId, replyUserId and atUserIds may all be null; they are forwarded as
     * null rather than replaced with defaults.
     */
    override fun postComment(
        content: String, subject: String, subjectId: String,
        parentId: String?, replyCommentId: String?, replyUserId: Long?, atUserIds: List<Long>?,
    ): Observable<CommentEntity> {
        return netDataSource.postComment(
            content,
            subject,
            subjectId,
            parentId,
            replyCommentId,
            replyUserId,
            atUserIds
        )
    }

    override fun getComments(page: Int, subjectId: String, subject: String): Observable<List<CommentEntity>> {
        return netDataSource.getComments(page, subjectId, subject)
    }

    override fun getCommentReplies(page: Int, commentId: String): Observable<List<CommentEntity>> {
        return netDataSource.getCommentReplies(page, commentId)
    }

    /**
     * Two addComment overloads reach different NetDataSource calls: this one takes a free-form
     * parameter map and returns a CommentEntity, the other takes typed fields and returns a
     * CommentBean.
     */
    override fun addComment(param: Map<String, Any>): Observable<CommentEntity> {
        return netDataSource.addComment(param)
    }

    override fun deleteComment(commentId: String): Observable<String> {
        return netDataSource.deleteComment(commentId)
    }

    override fun addComment(
        atUserIds: List<Long>,
        content: String,
        parentId: String,
        replyUserId: Long,
        subject: String,
        subjectId: String
    ): Observable<CommentBean> {
        return netDataSource.addComment(atUserIds, content, parentId, replyUserId, subject, subjectId)
    }

    override fun loadVideoLines(videoId: String): Observable<List<VideoLinesEntity>> {
        return netDataSource.loadVideoLines(videoId)
    }

    override fun searchHot(page: Int, size: Int, subject: String): Observable<List<LabelEntity>> {
        // 只传页码，size和subject使用默认值
        return netDataSource.searchHot(page)
    }

    override fun loadCategoryFilms(
        page: Int, pageSize: Int,
        categoryId: String,
    ): Observable<List<FilmWrapperEntity>> {
        return netDataSource.loadCategoryFilms(page, pageSize, categoryId)
    }

    override fun getRecommendedFilms(page: Int, pageSize: Int): Observable<List<FilmWrapperEntity>> {
        return netDataSource.getRecommendedFilms(page, pageSize)
    }

    /**
     * When withComment is false, this is a plain forward. Otherwise it zips the film detail with
     * the first comment page, requested as page 0, size 1 with subject FILM, only so that the
     * comment total can be read. The film's comment count is then overwritten with that total. zip
     * emits only when both requests emit, so a failed comment request fails the whole detail call.
     */
    fun getFilmDetail(id: String, withComment: Boolean): Observable<UserRelatedFilmDetailEntity> {
        if (!withComment) {
            return netDataSource.getFilmDetail(id)
        }

        return Observable.zip(
            netDataSource.getFilmDetail(id),
            loadComments(0, 1, id, "FILM"),
            BiFunction { _detail, _comments ->
                if (_detail.filmStatistic == null) {
                    _detail.filmStatistic = CommonStatisticsEntity()
                }

                val totalCount: Int = _comments.totalCount();
                // Assigning only on a mismatch gives the same result as always assigning; after
                // this line the count equals the comment total.
                if (totalCount != (_detail.filmStatistic!!.commentCount)) {
                    _detail.filmStatistic!!.commentCount = totalCount
                }
                return@BiFunction _detail;
            })
    }

    /**
     * The interface version always merges in the comment count, which costs one extra comment
     * request per call.
     */
    override fun getFilmDetail(id: String): Observable<UserRelatedFilmDetailEntity> {
        return getFilmDetail(id, true)
    }

    override fun getLivingRooms(page: Int, pageSize: Int): Observable<List<RoomWrapperEntity>> {
        return netDataSource.getLivingRooms(page, pageSize)
    }

    override fun getRecommendedLivingRoom(page: Int): Observable<List<RoomWrapperEntity>> {
        return netDataSource.getRecommendedLivingRoom(page)
    }

    override fun getUserRoom(userId: Long): Observable<RoomWrapperEntity> {
        // Each room that carries an IM id has that id recorded in BaseCommonImHelper, together
        // with its study-room flag, before the subscriber receives the room. A room with a null IM
        // id passes through without being recorded. joinRoom and createRoom apply the same step to
        // their results.
        return netDataSource.getUserRoom(userId).doOnNext {

            val imId = it.roomImId()

            if (imId != null) {
                BaseCommonImHelper.saveCommonChatRoomId(imId, it.isStudyRoom)
            }
        }
    }

    override fun getFilmRecommendationsRoom(filmId: String): Observable<BaseRoomEntity> {
        return netDataSource.getFilmRecommendationsRoom(filmId)
    }

    override fun getRoomInfo(roomId: String): Observable<BaseRoomEntity> {
        return netDataSource.getRoomInfo(roomId)
    }

    override fun exitRoom(roomId: String, filmId: String?): Observable<String>  {
        return netDataSource.exitRoom(roomId, filmId)
    }

    override fun joinRoom(roomId: String, filmId: String?): Observable<RoomWrapperEntity> {
        // Same IM-id recording as getUserRoom, run only after the server accepts the join.
        return netDataSource.joinRoom(roomId, filmId).doOnNext {

            val imId = it.roomImId()

            if (imId != null) {
                BaseCommonImHelper.saveCommonChatRoomId(imId, it.isStudyRoom)
            }
        }
    }

    override fun createRoom(
        userId: Long,
        filmIds: List<String>?,
        oppositeLimit: Boolean,
        openType: String,
        capacityType: String,
        thirdImId: String
    ): Observable<RoomWrapperEntity> {

        // The new room's IM id is recorded the same way. thirdImId goes to the server as given;
        // whatever IM id the response carries is what gets saved.
        return netDataSource.createRoom(
            userId,
            filmIds,
            oppositeLimit,
            openType,
            capacityType,
            thirdImId
        ).doOnNext {
            val imId = it.roomImId()
            if (imId != null) {
                BaseCommonImHelper.saveCommonChatRoomId(imId, it.isStudyRoom)
            }
        }
    }

    override fun getRoomPlaylist(roomId: String): Observable<List<FilmWrapperEntity>> {

        return netDataSource.getRoomPlaylist(roomId)
    }

    override fun addFilmsToRoom(roomId: String, filmIds: List<String>): Observable<String> {
        return netDataSource.addFilmsToRoom(roomId, filmIds)
    }

    override fun removeRoomFilm(userId: String, filmId: String): Observable<String> {
        return netDataSource.removeRoomFilm(userId, filmId)
    }

    override fun getFilmLinesDesc(videoId: String): Observable<COSSubtitleDescEntity> {
        return netDataSource.getFilmLinesDesc(videoId)
    }

    override fun syncFilmRoomFromSever(roomId: String): Observable<RoomSyncProgressEntity> {
        return netDataSource.syncFilmRoomFromSever(roomId)
    }

    /**
     * The play position and the optional play-record id are forwarded as given. Nothing in this
     * class throttles or merges repeated calls.
     */
    override fun syncFilmRoomToSever(
        roomId: String,
        filmId: String,
        playRecordId: String?,
        progress: Long,
        userId: Long
    ): Observable<RoomFilmSyncResultEntity> {
        return netDataSource.syncFilmRoomToSever(roomId, filmId, playRecordId, progress, userId)
    }

    /**
     * Synchronous rather than reactive: it runs on the calling thread, and an IOException reaches
     * the caller as a thrown exception instead of an error signal.
     */
    @Throws(IOException::class)
    override fun translate(query: String, to: String): TransResultEntity {
        return netDataSource.translate(query, to)
    }

    override fun getSnippetByCategoriesId(
        categoriesId: String,
        page: Int
    ): Observable<List<DramaItemEntity>> {
        return netDataSource.getSnippetByCategoriesId(categoriesId, page)
    }

    override fun getSnippetWithAdByCategoryId(
        categoriesId: String,
        page: Int
    ): Observable<List<DramaWithAdvertiseEntity>> {
        // Drops incomplete entries from each page. An advertisement item is kept only when it has
        // both an advertisement and a course ad; any other item is kept only when it has a drama.
        // For example, a page of [ad with courseAd, ad without courseAd, item with null drama,
        // normal drama] is reduced to its first and last entries. A filtered page can be shorter
        // than the requested size even when more pages exist.
        return netDataSource.getSnippetWithAdByCategoryId(categoriesId, page).map { items ->
            items.filter {
                if (it.isAdvertisement()) {
                    return@filter it.advertisement != null && it.advertisement!!.courseAd != null
                } else {
                    return@filter it.drama != null
                }
            }
        }
    }

    override fun getSnippetDetail(snippedID: String): Observable<DramaItemEntity> {
        return netDataSource.getSnippetDetail(snippedID)
    }

    override fun getSnippetDesc(snippetId: String): Observable<VideoDetail> {
        return netDataSource.getSnippetDesc(snippetId)
    }

    override fun getFilmRoomsMembers(filmRoomId: String): Observable<List<ImGroupUserWrapperEntity>> {
        // Null members in the server's list are removed, so the list has a non-null element type;
        // the paged variant below applies no such filtering.
        return netDataSource.getFilmRoomsMembers(filmRoomId).map { it.filterNotNull() }
    }

    override fun getFilmRoomsMembersByPage(filmRoomId: String, page: Int, size: Int): Observable<List<ImGroupUserWrapperEntity>> {
        return netDataSource.getFilmRoomsMembersByPage(filmRoomId, page, size)
    }

    override fun getChatGroupMembers(chatGroupId: String): Observable<List<ImGroupUserWrapperEntity>> {
        // Same null filtering as getFilmRoomsMembers. getChatGroupDetail repeats it on the same
        // network call instead of calling this method.
        return netDataSource.getChatGroupMembers(chatGroupId).map { it.filterNotNull() }
    }

    /**
     * Zips the member list with getChatGroupInfo(chatGroupId, null) into Tuple2(info, members), so
     * the info is first even though members are listed first in the zip. When loadPinyin is false,
     * members pass through with whatever namePinyin they already had. Both requests must succeed
     * for anything to be emitted.
     */
    fun getChatGroupDetail(
        chatGroupId: String,
        loadPinyin: Boolean = false
    ): Observable<Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>>> {
        return Observable.zip(
            netDataSource.getChatGroupMembers(chatGroupId).map {
                it.filterNotNull()
            }.doOnNext { item ->
                if (loadPinyin) {
                    // First letter of each nickname, '#' when missing or empty
                    val pyList = PinyinHelper.getPinYin (item.map {
                        return@map it.baseNickname?.takeIf { it.isNotEmpty() }?.get(0) ?: '#'
                    })
                    // pyList is read by position, so getPinYin has to return one entry per input
                    // character in the same order. A shorter result throws
                    // IndexOutOfBoundsException here, which ends the stream with an error.
                    item.forEachIndexed { index, user -> user.namePinyin = pyList[index] }
                }
            }, netDataSource.getChatGroupInfo(chatGroupId, null), { members, info -> Tuple2(info, members)
        })
    }

    override fun KickOutFilmRoomMember(
        currentUserId: Long,
        filmId: String,
        filmRoomId: String,
        userId: Long
    ): Observable<String> {
        return netDataSource.KickOutFilmRoomMember(currentUserId, filmId, filmRoomId, userId)
    }

    override fun gagFilmRoomMember(
        cancel: Boolean,
        filmRoomId: String,
        userId: Long
    ): Observable<String> {
        return netDataSource.gagFilmRoomMember(cancel, filmRoomId, userId)
    }

    override fun getRecommendedSnippets(page: Int, size: Int, id: String): Observable<List<DramaItemEntity>> {
        return netDataSource.getRecommendedSnippets(page, size, id)
    }

    /**
     * Unlike getSnippetWithAdByCategoryId, this list is returned without filtering incomplete
     * advertisement or drama entries.
     */
    override fun getRecommendedSnippetWithAd(page: Int, size: Int, id: String): Observable<List<DramaWithAdvertiseEntity>> {
        return netDataSource.getRecommendedSnippetWithAd(page, size, id)
    }

    override fun getSnippetCategories(): Observable<List<VideoCategories>> {
        return netDataSource.getSnippetCategories()
    }

    override fun getRecommendedDramas(): Observable<List<DramaItemEntity>> {
        return netDataSource.getRecommendedDramas()
    }

    /**
     * 片段专辑
     */
    override fun getSnippetGather(name: String): Observable<List<SnippetGatherEntity>> {
        return netDataSource.getSnippetGather(name)
    }

    /**
     * The paged overload forwards page and pageSize; the single-argument overload above leaves
     * paging to NetDataSource.
     */
    override fun getSnippetGather(
        name: String,
        page: Int,
        pageSize: Int
    ): Observable<List<SnippetGatherEntity>> {
        return netDataSource.getSnippetGather(name, page, pageSize)
    }

    override fun getLabelInfo(
        page: Int,
        labelId: String
    ): Observable<LabelTopicItemsWrapper> {
        return netDataSource.getLabelInfo(page, labelId)
    }

    override fun getLocationInfo(
        page: Int,
        name: String
    ): Observable<LabelTopicItemsWrapper> {
        return netDataSource.getLocationInfo(page, name)
    }

    override fun getLocationSquare(
        page: Int,
        locationName: String
    ): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.getLocationSquare(page, locationName)
    }

    override fun getFilmsCategories(): Observable<List<VideoCategories>> {

        // Serve cached categories if present, otherwise load from the network and cache them
        return Observable.create<DataWrapper<List<VideoCategories>>> { subscriber ->
            if (!subscriber.isDisposed) {
                // Reads the cached list under a fixed key, with -1 as the second argument. The
                // result is wrapped in DataWrapper because RxJava 3 does not allow null emissions,
                // so a cache miss travels downstream as a wrapper whose obj is null.
                val value = LocalDataImpl.getInstance()
                    .fetchCacheResponse("plaza/films/categories", -1, object : TypeToken<List<VideoCategories>>() {}.type) as List<VideoCategories>?

                subscriber.onNext(DataWrapper(value))
                subscriber.onComplete()
            }
        }.subscribeOn(Schedulers.io()).flatMap {
           // A miss goes to the network and caches whatever list arrives, an empty one included,
           // under the same key. A hit, even an empty list, is served with no request at all.
           // After the first successful load, the categories come only from the cache.
           if (it?.obj == null) {
               netDataSource.getFilmsCategories().doOnNext { items -> LocalDataImpl.getInstance().cacheResponse("plaza/films/categories", items)  }

           } else {
               Observable.just(it.obj)
           }
        }
    }

    /**
     * Also synchronous and runs on the calling thread; unlike translate, it declares no checked
     * IOException to Java callers.
     */
    override fun autoTranslateTo(query: String, to: String): TransResultEntity {
        return netDataSource.autoTranslateTo(query, to)
    }

    override fun findMateRandom(): Observable<List<UserProfileEntity>> {
        return netDataSource.findMateRandom()
    }

    override fun findMateByCondition(map: Map<String, Any>): Observable<List<UserProfileEntity>> {
        return netDataSource.findMateByCondition(map)
    }

    override fun markUnlikeUser(userId: Long): Observable<String> {
        return netDataSource.markUnlikeUser(userId)
    }

    override fun markLikeUser(followUserId: Long): Observable<String> {
        return netDataSource.markLikeUser(followUserId)
    }

    override fun getLabelsInfos(): Observable<ChatMateLabelsHolderEntity> {
        return netDataSource.getLabelsInfos()
    }

    override fun getLabelsInfosV2(): Observable<ChatMateLabelsHolderEntity> {
        return netDataSource.getLabelsInfosV2()
    }

    override fun getUserAvailableLabels(): Observable<UserLabelsContainerEntity> {
        return netDataSource.getUserAvailableLabels()
    }

    override fun getHotCity(): Observable<String> {
        return netDataSource.getHotCity()
    }

    override fun getHotTopic(page: Int): Observable<List<TopicEntity>> {
        return netDataSource.getHotTopic(page)
    }

    override fun searchMomentTimeline(
        page: Int,
        size: Int
    ): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.searchMomentTimeline(page, size)
    }

    override fun searchMomentCity(
        page: Int,
        size: Int,
        city: String
    ): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.searchMomentCity(page, size, city)
    }

    /**
     * Returns whatever map the server builds; nothing here adds defaults for IM ids that the map
     * leaves out.
     */
    override fun getUserImOnlineState(imIds: List<String>): Observable<Map<String, Boolean>> {
        return netDataSource.getUserImOnlineState(imIds)
    }


    override fun markMessageRead(type: String, userId: Long): Observable<String> {
        return netDataSource.markMessageRead(type, userId)
    }

    override fun plazaAgoraAuthorize(
        agoraUserId: Int,
        channelName: String,
        imId: String
    ): Observable<AgoraTokenEntity> {
        return netDataSource.plazaAgoraAuthorize(agoraUserId, channelName, imId)
    }

    override fun plazaAgoraChannelMapper(channelName: String): Observable<AgoraChannelEntity> {
        return netDataSource.plazaAgoraChannelMapper(channelName)
    }

    override fun deleteUserMessage(
        excludeIds: List<String>,
        includeIds: List<String>,
        type: String
    ): Observable<String> {
        return netDataSource.deleteUserMessage(excludeIds, includeIds, type)
    }

    override fun getCommentMessages(page: Int, size: Int): Observable<List<UserCommentMessageEntity>> {
        return netDataSource.getCommentMessages(page, size)
    }

    override fun messageLike(page: Int, size: Int): Observable<List<BaseUserMessageEntity>> {
        return netDataSource.messageLike(page, size)
    }

    override fun messageFollow(page: Int, size: Int): Observable<List<UserFollowMessageEntity>> {
        return netDataSource.messageFollow(page, size)
    }

    override fun messageInterest(page: Int, size: Int): Observable<TargetFansWrapperEntity> {
        return netDataSource.messageInterest(page, size)
    }

    override fun messageAtMe(page: Int, size: Int): Observable<List<UserAtMessageEntity>> {
        return netDataSource.messageAtMe(page, size)
    }

    override fun messageViewMe(page: Int, size: Int): Observable<List<UserViewMessageEntity>> {
        return netDataSource.messageViewMe(page, size)
    }

    override fun followUser(followUserId: Long): Observable<RelationUserEntity> {
        // After the follow succeeds, and only if an IM callback can be obtained, a second request
        // loads the followed user's profile. The IM layer is then told about the follow with that
        // user's IM id, and the original relation entity is emitted. If the profile request fails,
        // the call fails even though the follow already succeeded on the server.
        return netDataSource.followUser(followUserId).concatMap { userRelation ->
            if (imApiCallback == null) {
                imApiCallback = ImApiCallback.getInstance(false)
            }

            if (imApiCallback != null) {
                getUserInf(followUserId.toString()).map {
                    imApiCallback?.onFollowUserRequested(followUserId.toString(), it.imId)
                    userRelation
                }
            } else {
                // With no IM callback, the relation is emitted directly and no profile request is
                // made.
                Observable.just(userRelation)
            }
        }
    }

    fun followUser(followUserId: Long, compat: Boolean): Observable<RelationUserEntity> {
        // A successful follow here triggers no IM notification; the callback is used only on the
        // compat recovery path. There, a failure that is treated as an existing follow emits a
        // stub relation from createStubUser. When a callback exists, a profile lookup runs first
        // to notify the IM layer.
        return netDataSource.followUser(followUserId).onErrorResumeNext { e ->
            if (!compat) {
                Observable.error(e)
            } else {
                val handleException = ExceptionHandel.handleException(e)
                // The converted exception is checked for null, and code 10000 alone is not enough:
                // the message must also contain the matched fragment. Otherwise, and always when
                // compat is false, the original error is re-emitted.
                if (handleException != null && handleException.code == 10000) {
                    if (handleException.message.orEmpty().contains("请勿重复关注")) {
                        if (imApiCallback == null) {
                            imApiCallback = ImApiCallback.getInstance(false)
                        }
                        if (imApiCallback != null) {
                            getUserInf(followUserId.toString()).map {
                                imApiCallback?.onFollowUserRequested(
                                    followUserId.toString(),
                                    it.imId
                                )
                                RelationUserEntity.createStubUser()
                            }
                        } else {
                            Observable.just(RelationUserEntity.createStubUser())
                        }
                    } else {
                        Observable.error(e)
                    }
                } else {
                    Observable.error(e)
                }
            }
        }
    }

    fun followUserV2(followUserId: Long, compat: Boolean): Observable<Tuple2<String, Int>> {
        // Captured by both the success and the error lambdas. It is filled before the follow
        // request starts, so the error branch can still pass the IM id to the callback without a
        // second profile request.
        val rongYunIdHolder = DataWrapper<String>(null)
        // Loads the target's profile before following, so the relation before the follow is known.
        // If the profile request fails, no follow request is sent. On success, the stream emits
        // Tuple2(user id as a string, operateType).
        return getUserInf(followUserId.toString()).concatMap { userProfile ->

            rongYunIdHolder.obj = userProfile.imId

            var userRelation = userProfile.getUserRelation()

            netDataSource.followUser(followUserId).map {
                // The operation type uses the relation read before this follow. Relation
                // he-follows-me or follow-each-other gives 4; any other relation gives 2. For
                // example, a user who already follows the current user yields Tuple2(id, 4).
                val operateType = if (userRelation == UserEntityHelper.USER_RELATION_HE_FOLLOW_ME || userRelation == UserEntityHelper.USER_RELATION_FOLLOW_EACH_OTHER) {
                    4
                } else {
                    2
                }

                if (imApiCallback == null) {
                    imApiCallback = ImApiCallback.getInstance(false)
                }

                // Runs on every successful follow; if getInstance returned null, the safe call
                // skips the notification.
                imApiCallback?.onFollowUserRequested(followUserId.toString(), userProfile.imId)

                Tuple2(followUserId.toString(), operateType)

            }.onErrorResumeNext { e ->
                if (!compat) {
                    // Without compat, every follow failure reaches the subscriber unchanged.
                    Observable.error(e)
                } else {
                    val handleException = ExceptionHandel.handleException(e)
                    if (handleException != null && handleException.code == 10000) {
                        if (handleException.message.orEmpty().contains("请勿重复关注")) {
                            if (imApiCallback == null) {
                                imApiCallback = ImApiCallback.getInstance(false)
                            }
                            // Treated as an existing follow: the IM layer is still told, using the
                            // IM id held in rongYunIdHolder. In this branch only follow-each-other
                            // maps to 4; every other prior relation, he-follows-me included, maps
                            // to 2.
                            imApiCallback?.onFollowUserRequested(followUserId.toString(), rongYunIdHolder.obj)
                            Observable.just(
                                Tuple2(
                                    followUserId.toString(),
                                    if (userRelation == UserEntityHelper.USER_RELATION_FOLLOW_EACH_OTHER) 4 else 2
                                )
                            )
                        } else {
                            Observable.error(e)
                        }
                    } else {
                        Observable.error(e)
                    }
                }
            }
        }
    }

    override fun cancelFollowUser(followUserId: Long): Observable<String> {
        // Mirror of followUser for unfollowing. When a callback is available, a profile lookup
        // supplies the IM id for onCancelFollowUserRequested. A failure of that lookup fails the
        // call after the server has already removed the follow.
        return netDataSource.cancelFollowUser(followUserId).concatMap { result ->
            if (imApiCallback == null) {
                imApiCallback = ImApiCallback.getInstance(false)
            }
            if (imApiCallback != null) {
                getUserInf(followUserId.toString()).map {
                    imApiCallback?.onCancelFollowUserRequested(followUserId.toString(), it.imId)
                    result
                }
            } else {
                Observable.just(result)
            }
        }
    }

    /**
     * @param compat 是否兼容已经关注、取消关注这几种状态
     */
    fun cancelFollowUser(followUserId: Long, compat: Boolean): Observable<Tuple2<String, Int>> {
        // Same structure as followUserV2 for unfollowing. The profile and prior relation are read
        // first, and rongYunIdHolder carries the IM id into the error branch.
        val rongYunIdHolder = DataWrapper<String>(null)
        return getUserInf(followUserId.toString()).concatMap { userProfile ->
            rongYunIdHolder.obj = userProfile.imId

            var userRelation = userProfile.getUserRelation()

            netDataSource.cancelFollowUser(followUserId).map {
                // A prior follow-each-other relation gives 3; any other relation gives 0.
                val operateType = if (userRelation == UserEntityHelper.USER_RELATION_FOLLOW_EACH_OTHER) {
                    3
                } else {
                    0
                }

                if (imApiCallback == null) {
                    imApiCallback = ImApiCallback.getInstance(false)
                }

                imApiCallback?.onCancelFollowUserRequested(followUserId.toString(), userProfile.imId)
                Tuple2(followUserId.toString(), operateType)

            }.onErrorResumeNext { e ->
                if (!compat) {
                    Observable.error(e)
                } else {
                    val handleException = ExceptionHandel.handleException(e)
                    // With compat, code 10000 with a message containing the matched fragment is
                    // treated as already unfollowed. The IM layer is still notified, and the
                    // operation type on this path is always 0, whatever the prior relation.
                    if (handleException != null && handleException.code == 10000) {
                        if (handleException.message.orEmpty().contains("关注记录不存在")) {
                            if (imApiCallback == null) {
                                imApiCallback = ImApiCallback.getInstance(false)
                            }
                            imApiCallback?.onCancelFollowUserRequested(
                                followUserId.toString(),
                                rongYunIdHolder.obj
                            )

                            Observable.just(Tuple2(followUserId.toString(), 0))
                        } else {
                            Observable.error(e)
                        }
                    } else {
                        Observable.error(e)
                    }
                }
            }
        }
    }

    override fun getFriendsByPhoneNumberList(phoneNumber: List<String>): Observable<List<RelationUserEntity>> {
        return netDataSource.getFriendsByPhoneNumberList(phoneNumber)
    }

    override fun getChatGroupApplyNotify(
        page: Int,
        size: Int
    ): Observable<List<GroupChatNoticeEntity>> {
        return netDataSource.getChatGroupApplyNotify(page, size)
    }

    override fun getMoreChatGroups(
        refresh: Boolean,
        size: Int
    ): Observable<List<SearchChatGroupEntity>> {
        return netDataSource.getMoreChatGroups(refresh, size)
    }

    /**
     * The single-argument overload leaves the online-status choice to NetDataSource; the overload
     * below passes it explicitly.
     */
    override fun getAllFriends(userId: Long): Observable<UserAllFriendsWrapperEntity> {
        return netDataSource.getAllFriends(userId)
    }

    override fun getAllFriends(
        userId: Long,
        requireOnlineStatus: Boolean
    ): Observable<UserAllFriendsWrapperEntity> {
        return netDataSource.getAllFriends(userId, requireOnlineStatus)
    }

    override fun joinOpenChatGroup(chatGroupId: String): Observable<String> {
        // After the server confirms the join, both events fire in order: first join-requested with
        // true as its third argument, then joined. Neither fires if the request fails.
        return netDataSource.joinOpenChatGroup(chatGroupId).doOnNext {
            ChatGroupEventHelper.notifyChatGroupJoinRequested(chatGroupId, null, true)
            ChatGroupEventHelper.notifyChatGroupJoined(chatGroupId, null)
        }
    }

    override fun joinPrivateChatGroup(
        applyMessage: String,
        chatGroupId: String
    ): Observable<String> {
        // Only the join-requested event fires here, with false as its third argument; no joined
        // event is sent from this path.
        return netDataSource.joinPrivateChatGroup(applyMessage, chatGroupId).doOnNext {
            ChatGroupEventHelper.notifyChatGroupJoinRequested(chatGroupId, null, false)
        }
    }

    override fun getMyGroupApplies(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyGroupApplies(page, size)
    }

    override fun getMyCreatedChatGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyCreatedChatGroups(page, size)
    }

    override fun getMyJoinedGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyJoinedGroups(page, size)
    }

    override fun getAllMyChatGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getAllMyChatGroups(page, size)
    }

    override fun getRecommendedUsers(): Observable<List<CommonFriendUserEntity>> {
        return netDataSource.getRecommendedUsers()
    }

    override fun getRecommendedUsers(
        size: Int,
        refresh: Boolean,
        withMoment: Boolean
    ): Observable<List<CommonFriendUserEntity>> {
        return netDataSource.getRecommendedUsers(size, refresh, withMoment)
    }

    override fun faceToFaceCreateChatGroup(
        latitude: Double,
        longitude: Double,
        password: String
    ): Observable<ChatGroupEntity> {
        return netDataSource.faceToFaceCreateChatGroup(latitude, longitude, password)
    }

    override fun createChatGroup(
        name: String,
        showWith: String,
        summary: String,
        strategy: Int,
        userIds: List<String>
    ): Observable<ChatGroupEntity> {
        // The create response is used only for its id. A second request fetches the full group
        // info, and that entity is what subscribers receive. If the second request fails, the
        // caller sees an error even though the group was created.
        return netDataSource.createChatGroup(name, showWith, summary, strategy, userIds)
            .concatMap {
                getChatGroupInfo(it.id, null)
            }
    }

    /**
     * Dismissing a group fires no ChatGroupEventHelper event here, unlike exitChatGroup.
     */
    override fun dismissChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        return netDataSource.dismissChatGroup(chatGroupId, userId)
    }

    override fun exitChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        // The quit event fires only after the server confirms the exit.
        return netDataSource.exitChatGroup(chatGroupId, userId).doOnNext {
            ChatGroupEventHelper.notifyChatGroupQuited(chatGroupId, null)
        }
    }

    override fun gagChatGroupUser(
        chatGroupId: String,
        userId: String,
        cancel: Boolean
    ): Observable<String> {
        return netDataSource.gagChatGroupUser(chatGroupId, userId, cancel)
    }

    override fun kickOutChatGroupUser(chatGroupId: String, userId: String): Observable<String> {
        return netDataSource.kickOutChatGroupUser(chatGroupId, userId)
    }

    override fun transferChatGroupAdmin(chatGroupId: String, userId: String): Observable<ChatGroupEntity> {
        return netDataSource.transferChatGroupAdmin(chatGroupId, userId)
    }

    override fun handleChatGroupApply(
        id: String,
        status: String
    ): Observable<String> {
        return netDataSource.handleChatGroupApply(id, status)
    }

    /**
     * Either id may be null. createChatGroup and getChatGroupDetail call it with only the group id
     * and a null IM id.
     */
    override fun getChatGroupInfo(chatGroupId: String?, imId: String?): Observable<ChatGroupEntity> {
        return netDataSource.getChatGroupInfo(chatGroupId, imId)
    }

    override fun getGroupBackGroundImage(
        page: Int,
        size: Int
    ): Observable<List<ChatGroupBackgroundOptionResponseEntity>> {
        return netDataSource.getGroupBackGroundImage(page, size)
    }

    /**
     * All ten fields are sent whatever the editType; this class does not select which fields apply
     * to which edit.
     */
    override fun editChatGroupInfo(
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
    ): Observable<ChatGroupEntity> {
        return netDataSource.editChatGroupInfo(
            editType,
            id,
            announcement,
            background,
            cover,
            name,
            showWith,
            summary,
            userId,
            viewHistory
        )
    }

    override fun loadImUserInfo(rongYunId: String): Observable<ImUserEntity> {
        // Two requests run in sequence: the IM user first, then the relation for the same id. A
        // failure of the relation request fails the whole call.
        return netDataSource.loadImUserInfo(rongYunId).doOnNext { entity ->
            if (entity.imId == null) {
                // If the server omitted the IM id, it is filled in from the argument, so later
                // lookups keyed on the entity's IM id still work.
                entity.imId = rongYunId
            }
        }.concatMap { rongUserEntity ->
            getUserRelation(rongYunId).map { relationEntity ->
                rongUserEntity.also {
                    // The relation is attached to the same entity instance, which is then emitted;
                    // no copy is made.
                    it.currentUserRelationWithThis = relationEntity
                }
            }
        }
    }

    /**
     * Repository for the search, account, settings, share, blacklist, course and
     * order calls that forward to the network source, plus the helpers for editing
     * the user profile and loading IM user info.
     */

    // Copies the relation flags onto the IM user.
    private fun applyUserRelation(user: ImUserEntity, relation: SimpleUserRelationEntity): ImUserEntity {
        // Mutates and returns the same ImUserEntity, so the caller's reference already carries the
        // fan, follow and dubious flags.
        user.setFanNullable(relation.isFan)
        user.setFollowNullable(relation.isFollow)
        user.isDubious = relation.isDubious

        return user
    }

    override fun getChatMessageSummary(): Observable<ImMessageSummaryEntity> {
        return netDataSource.getChatMessageSummary();
    }



    /**
     * Each five-argument search method from here on forwards keyword, match, page, size and
     * subject in that order; only the endpoint and result type differ.
     */
    override fun searchCommon(
        keyword: String,
        match: String,
        page: Int,
        size: Int,
        subject: String
    ): Observable<List<CommonSearchResultWrapperEntityV2>> {
        return netDataSource.searchCommon(
            keyword, match, page, size, subject
        )
    }

    override fun searchCourse(
        keyword: String,
        page: Int,
        size: Int,
    ): Observable<List<CourseSearchResponseEntity>> {
        return netDataSource.searchCourse(
            keyword, page, size
        )
    }

    override fun searchMultipleData(
        keyword: String,
        match: String,
        page: Int,
        size: Int,
        subject: String
    ): Observable<List<CommonSearchResultWrapperEntity>> {
        return netDataSource.searchMultipleData(
            keyword, match, page, size, subject
        )
    }

    override fun searchMoments(
        keyword: String,
        match: String,
        page: Int,
        size: Int,
        subject: String
    ): Observable<List<MomentSearchWrapperEntity>> {
        return netDataSource.searchMoments(
            keyword, match, page, size, subject
        )
    }

    override fun getRecommendedMoments(size: Int): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.getRecommendedMoments(size)
    }

    override fun searchDramas(
        keyword: String,
        match: String,
        page: Int,
        size: Int,
        subject: String
    ): Observable<List<DramaSearchWrapperEntity>> {
        return netDataSource.searchDramas(
            keyword, match, page, size, subject
        )
    }

    override fun loadRecommendedDrama(size: Int): Observable<List<DramaItemEntity>> {
        return netDataSource.loadRecommendedDrama(size)
    }

    override fun searchFilms(
        keyword: String,
        match: String,
        page: Int,
        size: Int,
        subject: String
    ): Observable<List<FilmSearchWrapperEntity>> {
        return netDataSource.searchFilms(
            keyword, match, page, size, subject
        )
    }

    override fun searchFilmV2(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntity>> {
        return netDataSource.searchFilmV2(
            keyword, match, page, size, subject
        )
    }

    override fun searchFilm(page: Int, pageSize: Int): Observable<List<UserRelatedFilmWrapperEntity>> {
        return netDataSource.searchFilm(page, pageSize)
    }

    /**
     * This overload shares its name with the five-argument keyword search but takes paging and two
     * flags instead, and returns film details rather than search wrappers.
     */
    override fun searchFilms(
        appendFilm: Boolean,
        refresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<List<UserRelatedFilmDetailEntity>> {
        return netDataSource.searchFilms(
            appendFilm,
            refresh,
            page,
            pageSize
        )
    }

    override fun searchLabel(
        keyword: String,
        match: String,
        page: Int,
        size: Int,
        subject: String
    ): Observable<List<RecommendationLabel>> {
        return netDataSource.searchLabel(
            keyword, match, page, size, subject
        )
    }

    override fun searchTopics(keyword: String, size: Int): Observable<List<LabelEntity>> {
        return netDataSource.searchTopics(keyword, size)
    }

    override fun searchCommon(size: Int, subject: String): Observable<CommonSearchResultWrapperEntityV2> {
        return netDataSource.searchCommon(size, subject)
    }

    override fun getHotDramas(
        size: Int,
        subject: String
    ): Observable<DramaCollectionsEntity> = netDataSource.getHotDramas(size, subject)

    override fun getAppVersion(): Observable<AppVersionEntity> = netDataSource.getAppVersion()

    override fun getYouthModeInfo(): Observable<AdolescentModelResultEntity> = netDataSource.getYouthModeInfo()

    /**
     * Passes the id and the password to the server as given and emits its Boolean verdict; nothing
     * is checked or cached here.
     */
    override fun adolescentModelValidatePwd(
        id: String,
        password: String,
    ): Observable<Boolean> {
        return netDataSource.adolescentModelValidatePwd(id, password)
    }


    override fun sendVerifyCodeForCreatePassword(areaCode: String, mobile: String): Observable<String> {
        return netDataSource.sendVerifyCodeForCreatePassword(
            areaCode,
            mobile
        )
    }

    override fun sendVerificationCodeForUpdatePhone(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerificationCodeForUpdatePhone(
            areaCode, phoneNumber
        )
    }

    override fun sendVerifyCodeForUnregister(areaCode: String, mobile: String): Observable<String> {
        return netDataSource.sendVerifyCodeForUnregister(
            areaCode, mobile
        )
    }

    override fun verifyVerifyCode(areaCode: String, phoneNumber: String, verificationCode: String): Observable<String> {
        return netDataSource.verifyVerifyCode(
            areaCode, phoneNumber, verificationCode
        )
    }

    /**
     * Each step of changing the phone number is a separate stateless forward; this class does not
     * enforce the order send code, verify current phone, verify new phone.
     */
    override fun verifyCurrentPhoneForUpdatePhone(
        areaCode: String,
        phoneNumber: String,
        verificationCode: String
    ): Observable<String> {
        return netDataSource.verifyCurrentPhoneForUpdatePhone(
            areaCode, phoneNumber, verificationCode
        )
    }

    override fun verifyNewPhone(
        areaCode: String,
        phoneNumber: String,
        verificationCode: String
    ): Observable<String> {
        return netDataSource.verifyNewPhone(
            areaCode, phoneNumber, verificationCode
        )
    }

    override fun cancelAccount(areaCode: String, mobile: String, verificationCode: String): Observable<String> {
        return netDataSource.cancelAccount(
            areaCode, mobile, verificationCode
        )
    }

    override fun createAdolescentModePassword(id: String, userId: Long, password: String, confirmPassword: String): Observable<String> {
        return netDataSource.createAdolescentModePassword(id, userId, password, confirmPassword)
    }

    override fun closeAdolescentMode(id: String, password: String): Observable<Boolean> {
        return netDataSource.closeAdolescentMode(id, password)
    }

    override fun getBlackList(page: Int, size: Int): Observable<List<BlacklistUserEntity>> {
        return netDataSource.getBlackList(page, size)
    }

    /**
     * moveUserFromBlacklist takes both the blocked user's id and the current user's id, while
     * moveUserToBlacklist takes only the blocked id.
     */
    override fun moveUserFromBlacklist(blackUserId: String, userId: String): Observable<String> {
        return netDataSource.moveUserFromBlacklist(blackUserId, userId);
    }

    override fun moveUserToBlacklist(blackUserId: String): Observable<String> {
        return netDataSource.moveUserToBlacklist(blackUserId);
    }

    /**
     * The interface entry never writes the result locally; it always uses the private overload
     * with saveUser false.
     */
    override fun editPersonalUserData(map: Map<String, Any>): Observable<UserProfileEntity> {
        return editPersonalUserData(map, false)
    }

    /**
     * With saveUser true, the returned profile is passed to localDataSource.updateUserProfile with
     * true before it is emitted; the default false leaves local storage alone.
     */
    private fun editPersonalUserData(map: Map<String, Any>, saveUser: Boolean = false): Observable<UserProfileEntity> {

        return netDataSource.editPersonalUserData(map)
            .doOnNext {
                if (saveUser) {
                    localDataSource.updateUserProfile(it, true)
                }
            }
    }

    /**
     * This and editPersonalUserDataAsResponse send the same kind of map but expect different
     * result types, and neither updates local storage.
     */
    override fun editPersonalUserDataAsString(map: Map<String, Any>): Observable<String> {
        return netDataSource.editPersonalUserDataAsString(map)

    }

    override fun editPersonalUserDataAsResponse(map: Map<String, Any>): Observable<UserSettingResultEntity> {
        return netDataSource.editPersonalUserDataAsResponse(map);
    }

    override fun getSchoolMajors(page: Int, size: Int, name: String): Observable<List<UserMajorEntity>> {
        return netDataSource.getSchoolMajors(page, size, name)
    }

    override fun getSchoolDepartments(
        page: Int,
        size: Int,
        name: String,
        schoolCode: String
    ): Observable<List<UserDepartmentEntity>> {
        return netDataSource.getSchoolDepartments(page, size, name, schoolCode)
    }

    override fun getSchools(
        page: Int,
        size: Int,
        name: String,
        schoolType: String
    ): Observable<List<UserSchoolEntity>> {
        return netDataSource.getSchools(page, size, name, schoolType)
    }

    override fun getAvailableTrades(): Observable<List<UserProfessionOrTradeEntity>> {
        return netDataSource.getAvailableTrades();
    }

    override fun getAvailableProfessions(): Observable<List<UserProfessionOrTradeEntity>> {
        return netDataSource.getAvailableProfessions();
    }

    /**
     * Longitude comes before latitude here, the reverse of faceToFaceCreateChatGroup; both are
     * forwarded in the order received.
     */
    override fun editLocationData(
        longitude: Double,
        latitude: Double,
        city: String,
        address: String
    ): Observable<String> {
        return netDataSource.editLocationData(
            longitude, latitude, city, address
        )
    }

    /**
     * The nullable type comes from NetDataSource. RxJava 3 never emits null, so subscribers that
     * receive an item receive a real settings object.
     */
    override fun getUserPrivacySettings(): Observable<PrivacySettingsEntity?> {
        return netDataSource.getUserPrivacySettings();
    }

    override fun postUserPrivacySettings(
        id: String,
        operationType: String,
        key: String,
        value: Boolean
    ): Observable<String> {
        return netDataSource.postUserPrivacySettings(id, operationType, key, value)
    }

    override fun getNotificationSettings(): Observable<NotificationSettingsEntity> {
        return netDataSource.getNotificationSettings()
    }

    /**
     * The single-switch update and the whole-entity update below both return the settings entity
     * from the server response.
     */
    override fun postNotificationSetting(
        id: String,
        switchType: String,
        switchValue: Boolean
    ): Observable<NotificationSettingsEntity> {
        return netDataSource.postNotificationSetting(id, switchType, switchValue)
    }

    override fun postNotificationSettingV2(entity: NotificationSettingsEntity): Observable<NotificationSettingsEntity> {
        return netDataSource.postNotificationSettingV2(entity)
    }

    override fun loadUserWatchedMovies(
        page: Int,
        size: Int,
        userId: Long
    ): Observable<List<UserWatchedFilmWrapperEntity>> {
        return netDataSource.loadUserWatchedMovies(page, size, userId)
    }

    override fun getShareMeta(subject: String, subjectId: String): Observable<ShareMetaEntity> {
        return netDataSource.getShareMeta(subject, subjectId)
    }

    /**
     * All six values go to the server as given; deviceId and userId are not filled in here from
     * local storage.
     */
    override fun postShareRecord(channel: Int, deviceId: String, subject: String, subjectId: String, subtitleId: String, userId: Long): Observable<ShareRecordRespEntity> {
        return netDataSource.postShareRecord(channel, deviceId, subject, subjectId, subtitleId, userId)
    }

    override fun deleteMoment(momentId: String, userId: Long): Observable<String> {
        return netDataSource.deleteMoment(momentId, userId)
    }

    override fun getFriends(page: Int, size: Int, userId: Long, key: String): Observable<List<FriendEntity>> {
        return netDataSource.getFriends(page, size, userId, key)
    }

    override fun getMyStudyingCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getMyStudyingCourses(page, size)
    }

    override fun getStudyingCourses(userId: Long, page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getStudyingCourses(userId, page, size)
    }

    override fun getHomePageStudyingCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getHomePageStudyingCourses(page, size)
    }

    override fun getCourseCartCourses(page: Int, size: Int): Observable<CourseCartWrapperEntity> {
        return netDataSource.getCourseCartCourses(page, size)
    }

    override fun getCoursesCart(page: Int, size: Int): Observable<CourseCartWrapperEntity> {
        return netDataSource.getCoursesCart(page, size)
    }

    override fun getCourseDetail(
        id: String,
        from: String?
    ): Observable<CourseEntity> {
        return netDataSource.getCourseDetail(id, from)
    }

    override fun fetchCourseCustomer(): Observable<CustomerServiceEntity> {
        return netDataSource.fetchCourseCustomer();
    }

    /**
     * The receipt string is forwarded untouched; confirming the payment and checking the receipt
     * are left to the server.
     */
    override fun ordersConfirmPaySuccess(orderSn: String, receipt: String): Observable<CoursePaymentOrderEntity> {
        return netDataSource.ordersConfirmPaySuccess(orderSn, receipt);
    }

    /**
     * Seven arguments are forwarded in their declared order. courseId may be null, and is passed
     * on as null.
     */
    override fun createCourseOrder(
        courseId: String?,
        userName: String,
        couponId: String,
        prepareId: String,
        source: Int,
        userIntegral: Int,
        exchangeIntegral: Boolean
    ): Observable<OrderDetailEntity> = netDataSource.createCourseOrder(
        courseId, userName, couponId, prepareId, source, userIntegral, exchangeIntegral
    )

    override fun createPackageResourceOrder(
        packageResId: String,
        prepareId: String,
        source: Int
    ): Observable<OrderDetailEntity> = netDataSource.createPackageResourceOrder(packageResId, prepareId, source)

    override fun getCourseOrderDetail(orderSn: String): Observable<OrderDetailEntity> = netDataSource.getCourseOrderDetail(orderSn)

    /**
     * Position and duration go to the server as given; nothing here merges frequent progress
     * uploads.
     */
    override fun uploadCourseProcess(
        periodId: String,
        playRecordId: String,
        process: Long,
        duration: Long,
        userId: String,
    ): Observable<CourseStudyRecordEntity> {

        return netDataSource.uploadCourseProcess(periodId, playRecordId, process, duration, userId)
    }


    /**
     * from may be null and is forwarded as null.
     */
    override fun getCoursePeriods(courseId: String, from: Int?): Observable<List<CoursePeriodEntity>> {
        return netDataSource.getCoursePeriods(courseId, from)
    }

    override fun getCourseHandout(courseId: String): Observable<List<CourseHandoutEntity>> {
        return netDataSource.getCourseHandout(courseId)
    }

    override fun getCourseChatGroup(courseId: String): Observable<List<SearchChatGroupEntity>> {
        return netDataSource.getCourseChatGroup(courseId)
    }

    override fun addChatMatesBooking(chatmateId: String): Observable<String> {
        return netDataSource.addChatMatesBooking(chatmateId)
    }

    override fun plazaChatmatesBookingHandle(bookingId: String, status: Int): Observable<String> {
        return netDataSource.plazaChatmatesBookingHandle(bookingId, status)
    }

    override fun getMyCoursesLike(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getMyCoursesLike(page, size)
    }

    override fun getHistoryCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getHistoryCourses(page, size)
    }

    override fun getCategoryCourses(
        page: Int,
        size: Int,
        categoryId: String
    ): Observable<CourseListEntity> {
        return netDataSource.getCategoryCourses(page, size, categoryId)
    }

    //获取热门搭子
    override fun getHotChatmates(page: Int, size: Int): Observable<List<ChatmateUserEntity>> {
        return netDataSource.getHotChatmates(page, size)
    }

    override fun getRecommendedChatmates(
        page: Int,
        size: Int,
        sort: String
    ): Observable<List<ChatmateUserEntity>> {
        return netDataSource.getRecommendedChatmates(page, size, sort)
    }

    override fun getRecommendedCourses(
        courseId: String,
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return netDataSource.getRecommendedCourses(courseId, page, size)
    }

    //学习任务 - 今日任务
    override fun getStudyTasksToday(): Observable<ReciteWordTaskEntity> {
        return netDataSource.getStudyTasksToday()
    }

    override fun getStudyStatistic(): Observable<StudyStatisticsEntity> {
        return netDataSource.getStudyStatistic()
    }

    override fun getCoursesCategories(): Observable<List<CommonCategoryEntity>> {
        return netDataSource.getCoursesCategories()
    }

    override fun getCoursesCategoriesV2(page: Int, size: Int): Observable<List<CommonCategoryEntityV2>> {
        return netDataSource.getCoursesCategoriesV2(page, size)
    }

    /**
     * Two overloads look up a chat mate either by numeric user id or by a string id; they reach
     * different NetDataSource calls.
     */
    override fun getChatmatesInfo(userId: Long): Observable<ChatmateUserEntity> {
        return netDataSource.getChatmatesInfo(userId)
    }

    override fun getChatmatesInfo(id: String): Observable<ChatmateUserEntity> {
        return netDataSource.getChatmatesInfo(id)
    }

    override fun getMyJoinedOrAllChatGroups(
        page: Int,
        size: Int,
        key: String,
        includeCreate: Boolean
    ): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyJoinedOrAllChatGroups(page, size, key, includeCreate)
    }

    override fun getStudyWordsBooks(page: Int, size: Int): Observable<List<WordsBookEntity>> {
        return netDataSource.getStudyWordsBooks(page, size)
    }

    override fun getMediasWords(bookId: String, subjectId: String): Observable<List<MediasWordEntity>> {
        return netDataSource.getMediasWords(bookId, subjectId)
    }

    override fun getMyWordsPlans(page: Int, size: Int): Observable<List<StudyWordPlanEntity>> {
        return netDataSource.getMyWordsPlans(page, size)
    }

    override fun getFinishedStudyWords(page: Int, size: Int, sortDirection: String?): Observable<List<EnglishWordEntity>> {
        return netDataSource.getFinishedStudyWords(page, size, sortDirection)
    }

    override fun getMyApplyingChatMateList(page: Int, size: Int): Observable<List<ChatmateUserWrapperEntity>> {
        return netDataSource.getMyApplyingChatMateList(page, size)
    }

    override fun getMyReceivedApplyingChatMateList(
        page: Int,
        size: Int,
        chatmateId: String
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return netDataSource.getMyReceivedApplyingChatMateList(page, size, chatmateId)
    }

    override fun getWordsLikes(page: Int, size: Int, sortDirection: String?): Observable<List<EnglishWordEntity>> {
        return netDataSource.getWordsLikes(page, size, sortDirection)
    }

    override fun getHomeLabels(page: Int, size: Int, name: String): Observable<List<LabelEntity>> {
        return netDataSource.getHomeLabels(page, size, name)
    }

    override fun getHotLabels(
        page: Int,
        size: Int,
        name: String
    ): Observable<CommonSearchResultWrapperEntityV2> {
        return netDataSource.getHotLabels(page, size, name)
    }

    override fun editWordStudyPlan(
        bookId: String,
        dayWordStudyCount: Int,
        planId: String
    ): Observable<String> {
        return netDataSource.editWordStudyPlan(bookId, dayWordStudyCount, planId)
    }

    override fun switchWordStudyPlan(planId: String): Observable<String> {
        return netDataSource.switchWordStudyPlan(planId)
    }

    override fun deleteWordStudyPlan(planId: String): Observable<String> {
        return netDataSource.deleteWordStudyPlan(planId)
    }

    override fun addWordStudyPlan(bookId: String, dayWordStudyCount: Int): Observable<String> {
        return netDataSource.addWordStudyPlan(bookId, dayWordStudyCount)
    }

    /**
     * loadImUserInfo calls this with the id it has just loaded, so there the relation request
     * always follows the user request.
     */
    override fun getUserRelation(rongYunId: String?): Observable<SimpleUserRelationEntity> {
        return netDataSource.getUserRelation(rongYunId)
    }

    override fun createStudyWordPlanTask(
        planId: String,
        dayWordStudyCount: Int
    ): Observable<String> {
        return netDataSource.createStudyWordPlanTask(planId, dayWordStudyCount)
    }

    //分页获取动态列表
    override fun getMyFollowDynamicList(page: Int): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.getMyFollowDynamicList(page)
    }

    override fun getDynamicDetail(dynamicId: String): Observable<CommonMomentWrapperEntity> {
        return netDataSource.getDynamicDetail(dynamicId)
    }

    override fun getVlogDetail(id: String): Observable<DynamicDetailWrapperEntity> {
        return netDataSource.getVlogDetail(id)
    }

    //点赞与取消点赞
    override fun markMomentLikeOrCancel(
        isLike: Boolean,
        dynamicId: String,
        momentStatisticId: String
    ): Observable<BaseResponse<*>> {
        // Returns the raw BaseResponse wrapper instead of mapping it to a Boolean or string as the
        // doLikeOrCancel methods do.
        return netDataSource.markMomentLikeOrCancel(isLike, dynamicId, momentStatisticId)
    }

    override fun report(
        content: String,
        cosUris: List<String>,
        reason: String,
        subject: String,
        subjectId: String,
        subjectSummary: String?
    ): Observable<ReportRespEntity> {
        // subjectSummary may be null; cosUris must be non-null but may be empty.
        return netDataSource.report(content, cosUris, reason, subject, subjectId, subjectSummary)
    }

    override fun getStudTeacherInfo(teacherId: String): Observable<TeacherEntity> {
        return netDataSource.getStudTeacherInfo(teacherId)
    }

    override fun getTeacherCourseList(
        teacherId: String,
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return netDataSource.getTeacherCourseList(teacherId, page, size)
    }

    override fun getStudyWordInfo(
        id: String,
        word: String
    ): Observable<EnglishWordEntity> {
        return netDataSource.getStudyWordInfo(id, word)
    }

    override fun getStudyTaskWords(taskId: String): Observable<List<EnglishWordEntity>> {
        return netDataSource.getStudyTaskWords(taskId)
    }

    override fun getStudyTaskWordsAsReadingTest(taskId: String): Observable<List<WordReadingTestEntity>> {
        return netDataSource.getStudyTaskWordsAsReadingTest(taskId)
    }

    override fun markWordLearned(
        taskId: String,
        userId: Long,
        word: String,
        wordId: String
    ): Observable<String> {
        return netDataSource.markWordLearned(taskId, userId, word, wordId)
    }

    override fun getWordSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getWordSearchSuggestions(keyword)
    }

    override fun getCourseSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getCourseSearchSuggestions(keyword)
    }

    override fun getSearchStudySuggest(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getSearchStudySuggest(keyword)
    }

    override fun submitChatPartnerApply(map: Map<String, Any>): Observable<String> {
        return netDataSource.submitChatPartnerApply(map)
    }

    override fun getChatPartnerLabels(): Observable<List<SearchLabelEntity>> {
        return netDataSource.getChatPartnerLabels()
    }

    override fun plazaChatmatesEdit(map: Map<String, Any>): Observable<String> {
        return netDataSource.plazaChatmatesEdit(map)
    }

    override fun plazaChatmatesBooking(
        chatmateId: String,
        page: Int,
        size: Int
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return netDataSource.plazaChatmatesBooking(chatmateId, page, size)
    }

    override fun getStudyBanner(page: Int, size: Int): Observable<List<StudyBannerEntity>> {
        return netDataSource.getStudyBanner(page, size)
    }

    /**
     * payWay may be null and is forwarded as null.
     */
    override fun courseOrderWalletPay(
        orderSn: String,
        payWay: Int?
    ): Observable<OrderDetailEntity> {
        return netDataSource.courseOrderWalletPay(orderSn, payWay)
    }

    override fun getMyCoursesOrders(
        page: Int,
        size: Int,
        status: Int
    ): Observable<List<OrderDetailEntity>> {
        return netDataSource.getMyCoursesOrders(page, size, status)
    }

    /**
     * Same query as getMyCoursesOrders, but the list arrives wrapped in a TimedResultEntity.
     */
    override fun getMyCoursesOrdersV2(
        page: Int,
        size: Int,
        status: Int
    ): Observable<TimedResultEntity<List<OrderDetailEntity>>> {
        return netDataSource.getMyCoursesOrdersV2(page, size, status)
    }

    override fun deleteCourseOrder(orderId: String, reason: String): Observable<OrderDetailEntity> {
        return netDataSource.deleteCourseOrder(orderId, reason)
    }

    override fun cancelCourseOrder(orderId: String, reason: String): Observable<OrderDetailEntity> {
        return netDataSource.cancelCourseOrder(orderId, reason)
    }

    override fun getCoursesAll(page: Int, size: Int): Observable<List<CategoryCourseEntity>> {
        return netDataSource.getCoursesAll(page, size)
    }

    override fun getCategoryAndAllCourses(firstCategoryId: String): Observable<List<CategoryCourseEntity>> {
        return netDataSource.getCategoryAndAllCourses(firstCategoryId)
    }

    override fun getCategoryAndAllCoursesForName(categoryName: String): Observable<List<CategoryCourseEntity>> {
        return netDataSource.getCategoryAndAllCoursesForName(categoryName)
    }

    override fun getAvailableExchangeCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getAvailableExchangeCourses(page, size)
    }

    override fun getStudyRoomList(page: Int, size: Int): Observable<List<RoomEntity>> {
        return netDataSource.getStudyRoomList(page, size)
    }

    override fun getStudyRoomListWithEcho(
        page: Int,
        size: Int
    ): Observable<RoomCollectionWithEchoEntity> {
        return netDataSource.getStudyRoomListWithEcho(page, size)
    }

    override fun getStudyRoomNotice(filmRoomId: String): Observable<String> {
        return netDataSource.getStudyRoomNotice(filmRoomId)
    }

    override fun getStudyRoomCartList(filmRoomId: String): Observable<List<ShopCartCourseDetailsEntity>> {
        return netDataSource.getStudyRoomCartList(filmRoomId)
    }

    override fun markStudyRoomCartItemTop(filmRoomId: String, goodsId: String): Observable<String> {
        return netDataSource.markStudyRoomCartItemTop(filmRoomId, goodsId)
    }

    override fun markStudyRoomCartRemoved(filmRoomId: String, goodsId: String): Observable<String> {
        return netDataSource.markStudyRoomCartRemoved(filmRoomId, goodsId)
    }

    override fun sendStudyRoomCartItem(filmRoomId: String, goodsId: String): Observable<String> {
        return netDataSource.sendStudyRoomCartItem(filmRoomId, goodsId)
    }

    override fun sendStudyRoomCartItemExplain(
        filmRoomId: String,
        goodsId: String
    ): Observable<String> {
        return netDataSource.sendStudyRoomCartItemExplain(filmRoomId, goodsId)
    }

    override fun getCourseRelatedChatGroup(courseId: String, orderId: String): Observable<CourseRelatedChatGroupEntity> {
        return netDataSource.getCourseRelatedChatGroup(courseId, orderId)
    }

    override fun getFilmRelatedChatGroup(filmId: String): Observable<BaseChatGroupEntity> {
        return netDataSource.getFilmRelatedChatGroup(filmId)
    }

    override fun setStationPopTimesToService(groupType: Int, stationId: String): Observable<String> {
        return netDataSource.setStationPopTimesToService(groupType, stationId)
    }

    override fun getMyFollowers(
        userId: Long, page: Int, pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return netDataSource.getMyFollowers(userId, page, pageSize)
    }

    override fun getMyFollowings(
        userId: Long, page: Int, pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return netDataSource.getMyFollowings(userId, page, pageSize)
    }

    override fun getMyFriends(
        userId: Long, page: Int, pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return netDataSource.getMyFriends(userId, page, pageSize)
    }

    override fun getMusicCategories(): Observable<List<MusicCategoryEntity>> {
        return netDataSource.getMusicCategories()
    }

    /**
     * pageNo is used here where most other methods take page; the value is forwarded unchanged.
     */
    override fun getMusicList(
        categoryId: String,
        pageNo: Int,        //当前页数
        pageSize: Int,      //当前页条数
    ): Observable<List<PublishMusicEntity>> {
        return netDataSource.getMusicList(categoryId, pageNo, pageSize)
    }

    override fun addMusicMyCollection(musicId: String): Observable<AddMusicCollection> {
        return netDataSource.addMusicMyCollection(musicId)
    }


    // Repository holding the delegating calls for music collections, dynamics,
    // search, wallet and payment, coupons, orders, avatar pendants, points,
    // recognition and challenges, each forwarding to the wrapped network data
    // source and some adding side effects.
    override fun cancelFavMusicCollection(musicId: String): Observable<String> {
        return netDataSource.cancelFavMusicCollection(musicId)
    }

    override fun getMyMusicCollections(
        pageNo: Int,
        pageSize: Int
    ): Observable<List<PublishMusicEntity>> {
        return netDataSource.getMyMusicCollections(pageNo, pageSize)
    }

    /**
     * Fifteen values are forwarded in their declared order. subtitleLines is declared with out
     * PublishLines, so callers can pass a list of any PublishLines subtype.
     */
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
    ): Observable<List<CommonMomentWrapperEntity?>> {
        // Elements of the emitted list may be null and are not filtered, unlike the member lists
        // from getFilmRoomsMembers.
        return netDataSource.getSystemRecommendedDynamics(pageNo, pageSize, video)
    }

    override fun getSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getSearchSuggestions(keyword)
    }

    override fun getSearchSuggestions(
        keyword: String,
        subject: String
    ): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getSearchSuggestions(keyword, subject)
    }

    override fun recommendationLabelsGuess(
        keyword: String,
        size: Int
    ): Observable<List<LabelEntity>> {
        return netDataSource.recommendationLabelsGuess(keyword, size)
    }

    override fun recommendationsRoom(filmID: String): Observable<Room> {
        return netDataSource.recommendationsRoom(filmID)
    }

    override fun getUserWallet(): Observable<UserWalletEntity> {
        return netDataSource.getUserWallet()
    }

    override fun getAllCoinProducts(): Observable<List<CoinEntity>> {
        return netDataSource.getAllCoinProducts()
    }

    override fun getCoinOrRewardProducts(
        type: Int,
        amout: Int
    ): Observable<List<CoinEntity>> {
        // The amount is forwarded under the parameter name amout exactly as given.
        return netDataSource.getCoinOrRewardProducts(type, amout)
    }

    override fun getWalletCoinFlowRecords(
        page: Int,
        pageSize: Int
    ): Observable<List<WalletBillRecordEntity>> {
        return netDataSource.getWalletCoinFlowRecords(page, pageSize)
    }

    /**
     * Recharges a listed coin product by its id; the overload below sends a free-form amount
     * string, which this class does not parse or check.
     */
    override fun postRechargeOrder(
        channel: Int,
        coinId: String,
        source: Int
    ): Observable<RechargeOrderEntity> {
        return netDataSource.postRechargeOrder(channel, coinId, source)
    }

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

    override fun getLanguageLevel(): Observable<List<LanguageLevelEntity>> {
        return netDataSource.getLanguageLevel()
    }

    override fun getStudyTarget(): Observable<List<StudyTargetEntity>> {
        return netDataSource.getStudyTarget()
    }

    override fun getStudyTargetV2(): Observable<List<StudyTargetEntity>> {
        return netDataSource.getStudyTargetV2()
    }

    override fun getStudyPlanTarget(): Observable<List<StudyTargetEntity>> {
        return netDataSource.getStudyPlanTarget()
    }

    override fun redeemCoupon(code: String): Observable<CouponEntity> {
        return netDataSource.redeemCoupon(code)
    }

    override fun getCouponByType(type: Int): Observable<CouponEntity> {
        return netDataSource.getCouponByType(type)
    }

    override fun getCouponsByStatus(status: Int): Observable<List<CouponEntity>> {
        return netDataSource.getCouponsByStatus(status)
    }

    /**
     * Two overloads find usable coupons: by price and an optional course, or by study plan
     * together with lists of coupon and course ids.
     */
    override fun getAvailableCoupons(
        price: Float,
        courseId: String?
    ): Observable<List<CouponEntity>> {
        return netDataSource.getAvailableCoupons(price, courseId)
    }

    override fun getAvailableCouponsExcludeCourse(): Observable<List<CouponEntity>> {
        return netDataSource.getAvailableCouponsExcludeCourse()
    }

    override fun postAddRoomCourse(roomId: String, courseId: String): Observable<String> {
        return netDataSource.postAddRoomCourse(roomId, courseId)
    }

    /**
     * Recalculates the order price from the prepared order, coupon and points choice; no
     * arithmetic happens in this class.
     */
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

    override fun prepareCourseOrder(
        couponId: String?, courseId: String, source: Int, sourceId: String?
    ): Observable<OrderPrepareEntity> {
        return netDataSource.prepareCourseOrder(couponId, courseId, source, sourceId)
    }

    /**
     * Multi-course version of prepareCourseOrder; couponId and sourceId may be null.
     */
    override fun prepareCoursesOrder(
        couponId: String?, courseIds: MutableList<String>, source: Int, sourceId: String?
    ): Observable<OrderPrepareEntity> {
        return netDataSource.prepareCoursesOrder(couponId, courseIds, source, sourceId)
    }

    override fun preparePackageResourceOrder(packageResourceId: String): Observable<OrderPrepareEntity> {
        return netDataSource.preparePackageResourceOrder(packageResourceId)
    }

    override fun getAllAvatarPendants(): Observable<List<AvatarPendantEntity>> {
        return netDataSource.getAllAvatarPendants()
    }

    override fun getMyAvatarPendants(): Observable<List<AvatarPendantEntity>> {
        // Every pendant in this list is marked owned (status 1) before emission.
        // getAllAvatarPendants returns entries exactly as the server sends them.
        return netDataSource.getMyAvatarPendants().doOnNext { avatarPendantEntities ->
            avatarPendantEntities.forEach { it.setOwnedStatus(1) }
        }
    }

    override fun getMyPoints(): Observable<UserPointsEntity> {
        return netDataSource.getMyPoints()
    }

    /**
     * The worn pendant is marked both owned and wearing, whatever flags the server set.
     */
    override fun getMyWearingAvatarPendant(): Observable<AvatarPendantEntity> {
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

    override fun getRewardRankList(subjectId: String): Observable<List<UserRewardEntity>> {
        return netDataSource.getRewardRankList(subjectId)
    }

    /**
     * inOrOut picks the flow direction on the server; it is passed on as is.
     */
    override fun getPointsFlowRecords(
        inOrOut: Boolean, page: Int, pageSize: Int
    ): Observable<List<PointsFlowRecordEntity>> {
        return netDataSource.getPointsFlowRecords(inOrOut, page, pageSize)
    }

    override fun getPointsRanking(): Observable<List<PointsRankingUserEntity>> {
        return netDataSource.getPointsRanking()
    }

    override fun getPointsTasks(type: Int): Observable<List<PointsTaskEntity>> {
        return netDataSource.getPointsTasks(type)
    }

    override fun getAllPointsTaskCategoryList(): Observable<List<UserPointsTaskCategoryEntity>> {
        return netDataSource.getAllPointsTaskCategoryList()
    }

    override fun getUserCheckInInfo(): Observable<UserCheckInInfoEntity> {
        return netDataSource.getUserCheckInInfo()
    }

    override fun postTodayCheckIn(): Observable<String> {
        return netDataSource.postTodayCheckIn()
    }

    /**
     * Returns an OkHttp Call instead of an Observable. The caller decides whether to execute or
     * enqueue it and can cancel it.
     */
    override fun addRecognitionTask(filePath: String): Call {
        return netDataSource.addRecognitionTask(filePath)
    }

    /**
     * Synchronous, like translate: the result is returned directly, and an IOException is thrown
     * to the caller.
     */
    @Throws(IOException::class)
    override fun getRecognizeResult(taskId: String): RecognitionEntity {
        return netDataSource.getRecognizeResult(taskId)
    }

    override fun getBenefitCourse(page: Int, size: Int): Observable<BenefitEntity> {
        return netDataSource.getBenefitCourse(page, size)
    }

    override fun getStudyPlanInfo(
        courseStudyPlanStageId: String, studyTargetId: String
    ): Observable<TargetStudyPlanEntity> {
        // Each stage receives the parent plan's id and study-target label id before emission, so
        // code that holds only a stage can read both. A null stage list is left as it is and the
        // plan is emitted unchanged.
        return netDataSource.getStudyPlanInfo(courseStudyPlanStageId, studyTargetId)
            .doOnNext { targetStudyPlanEntity ->
                val courseStudyPlanStages: List<StudyPlanStageEntity>? =
                    targetStudyPlanEntity.courseStudyPlanStages
                if (courseStudyPlanStages != null) {
                    for (courseStudyPlanStage in courseStudyPlanStages) {
                        courseStudyPlanStage.targetPlanId = targetStudyPlanEntity.id
                        courseStudyPlanStage.targetLabelId = targetStudyPlanEntity.studyTargetLabelId
                    }
                }
            }
    }

    override fun getCouponCourse(
        couponId: String, page: Int, size: Int
    ): Observable<List<CourseEntity>> {
        return netDataSource.getCouponCourse(couponId, page, size)
    }

    /**
     * Computes the price of a study-plan order. createStudyPlanOrder below takes the same plan,
     * points flag and id lists, plus a source.
     */
    override fun calStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: List<String>,
        courseIds: List<String>
    ): Observable<SimpleCourseOrderCalEntity> {
        return netDataSource.calStudyPlanOrder(coursePlanId, useIntegral, couponIds, courseIds)
    }

    override fun getAvailableCoupons(
        coursePlanId: String,
        couponIds: MutableList<String>,
        courseIds: MutableList<String>
    ): Observable<List<CouponEntity>> {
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
    ): Observable<List<StudyTargetCommentEntity>> {
        return netDataSource.getStudyPlanComments(page, pageSize, all)
    }

    override fun addCourseToCart(courseId: String): Observable<String> {
        return netDataSource.addCourseToCart(courseId)
    }

    override fun removeCoursesFromCart(courseIds: List<String>): Observable<String> {
        return netDataSource.removeCoursesFromCart(courseIds)
    }

    override fun getContainingCourseStudyPlan(courseId: String): Observable<List<TargetStudyPlanEntity>> {
        return netDataSource.getContainingCourseStudyPlan(courseId)
    }


    override fun getSellRankCourse(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getSellRankCourse(page, size)
    }

    override fun getCourseCartCouponsHint(
        courseIds: List<String>,
        couponId: String
    ): Observable<CartCouponHintEntity> {
        return netDataSource.getCourseCartCouponsHint(courseIds, couponId)
    }

    /**
     * isOpenChallenge is always set to true before emission, whatever the server sent; getUserShop
     * in this class does the same.
     */
    override fun getUserShopSimple(): Observable<SimpleUserShopEntity> {
        return netDataSource
            .getUserShopSimple()
            .map { shopEntity ->
                shopEntity.isOpenChallenge = true
                shopEntity
            }
    }

    override fun getChallengeRulesAndPoster(): Observable<ChallengeRulesAndPosterEntity> {
        return netDataSource.getChallengeRulesAndPoster()
    }

    override fun getFinishedChallengeRecordsTexts(): Observable<List<String>> {
        return netDataSource.getFinishedChallengeRecordsTexts()
    }

    override fun getChallengePackageResource(): Observable<ChallengePackageEntity> {
        return netDataSource.getChallengePackageResource()
    }

    override fun getUserShop(): Observable<UserShopEntity> {
        // Same override as getUserShopSimple. Methods below that call netDataSource.getUserShop
        // directly bypass it.
        return netDataSource.getUserShop().map { entity ->
            entity.isOpenChallenge = true
            entity
        }
    }

    override fun getChallengeHomeSummaryAndTasks(): Observable<UserChallengeSummaryEntity> {
        return netDataSource.getChallengeHomeSummaryAndTasks()
    }

    override fun postWithdraw(
        amount: String, challengeId: String, channel: Int
    ): Observable<Any> {
        // Emits Any, so callers get no typed result, only completion or an error.
        return netDataSource.postWithdraw(amount, challengeId, channel)
    }

    /**
     * Repository combining the challenge, shop and home-data lookups
     * with the pass-through calls to the network data source.
     */
    override fun postWithdrawForScholarship(
        amount: String,
        scholarshipId: String,
        channel: Int
    ): Observable<Any> {
        // Same shape as postWithdraw, keyed by a scholarship id instead of a challenge id.
        return netDataSource.postWithdrawForScholarship(
            amount, scholarshipId, channel
        )
    }

    override fun postRecallChallengeCommission(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return netDataSource.postRecallChallengeCommission(challengeId)
    }

    /**
     * No state is kept between this call and queryRealNameVerifyResult, so the caller supplies
     * certifyId along with the same name and id number.
     */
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
     * Zips the home summary with the rules. The summary is the emitted object: the rules are
     * attached as its poster, and its open-challenge and real-name flags are copied from the
     * rules. Both requests must succeed for anything to be emitted.
     */
    fun getChallengeRulesAndHomeData(): Observable<UserChallengeSummaryEntity> {
        val challengeRules: Observable<ChallengeRulesAndPosterEntity> =
            netDataSource.getChallengeRulesAndPoster()

        val challengesHomeData: Observable<UserChallengeSummaryEntity> =
            netDataSource.getChallengeHomeSummaryAndTasks()

        val zip: Observable<UserChallengeSummaryEntity> =
            Observable.zip(
                challengesHomeData,
                challengeRules,
            ) { challengeSummaryEntity: UserChallengeSummaryEntity,  challengeRulesEntity: ChallengeRulesAndPosterEntity ->
                challengeSummaryEntity.challengePoster = challengeRulesEntity
                // These flags come from the rules response, which overrides any values the summary
                // request set for them.
                challengeSummaryEntity.hasOpenChallenge = challengeRulesEntity.hasOpenChallenge
                challengeSummaryEntity.isRealNameVerified = challengeRulesEntity.isRealNameVerified
                return@zip challengeSummaryEntity
            }
        return zip
    }

    /**
     * Pairs the rules (first) with the shop (second) without changing either. The shop comes
     * straight from netDataSource, so isOpenChallenge keeps the server's value instead of the true
     * set by this class's getUserShop.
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
     * Chooses what to load from the three-state flag in hasOpenChallenge. True loads the combined
     * home data and tags it with isInBlackList. False loads only the poster into a fresh summary.
     * Null falls back to the no-argument overload, which decides from the shop response. In the
     * first two branches the shop slot of the tuple is null.
     */
    private fun getUserShopAndChallengeHomeData(
        isInBlackList: Boolean?,
        hasOpenChallenge: DataWrapper<Boolean>
    ): ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> {
        val openChallenge = hasOpenChallenge.obj
        var result: ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>

        // Worked case: obj == true gives Tuple2(null, summary) with hasOpenChallenge true; the
        // blacklist flag comes from the argument, not from a shop.
        if (openChallenge == true) { // challenge opened: load the home data
            result = getChallengeRulesAndHomeData()
                .map { challengeHomeData: UserChallengeSummaryEntity ->
                    challengeHomeData.hasOpenChallenge = true
                    challengeHomeData.isInBlackList = isInBlackList
                    Tuple2(null, challengeHomeData)
                }
        } else if (openChallenge == false) { // challenge not opened: only the poster
            // The fresh summary holds only the poster and hasOpenChallenge false; its other fields
            // keep the defaults of UserChallengeSummaryEntity.
            result = netDataSource.getChallengeRulesAndPoster()
                .map { challengeRulesAndPoster: ChallengeRulesAndPosterEntity ->
                    val userChallengeSummaryEntity = UserChallengeSummaryEntity()
                    userChallengeSummaryEntity.hasOpenChallenge = false
                    userChallengeSummaryEntity.challengePoster = challengeRulesAndPoster
                    Tuple2(null, userChallengeSummaryEntity)
                }
        }else { // status unknown: resolve it from the user shop
            // The map rebuilds an equal tuple from the same two parts, so this branch emits what
            // the no-argument overload emits.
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
     * Returns the same stream as the no-argument overload; the shop response decides which branch
     * runs.
     */
    fun getUserShopAndChallengeHomeData(
        hasOpenChallenge: Boolean?,
        isInBlackList: Boolean?
    ): Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> {
        return getUserShopAndChallengeHomeData()
    }

    /**
     * Loads the shop first and then chooses the challenge data from it. The second request starts
     * only after the shop arrives, so the shop always fills the first slot of the emitted tuple.
     */
    fun getUserShopAndChallengeHomeData(): Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> {

        val source = netDataSource.getUserShop()
        // A business error marking missing data becomes an empty shop from createEmptyShop(false)
        // with isOpenChallenge false. A user without a shop therefore still gets the poster
        // branch. Any other error fails the call.
        val ob: Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> =
            source.onErrorResumeNext(Function<Throwable, ObservableSource<UserShopEntity>> { throwable ->
                //空商铺
                if (ExceptionHandel.handleException(throwable).isBusinessDataNullError()) {
                    val userShopEntity = UserShopEntity.createEmptyShop(false)
                    userShopEntity.isOpenChallenge = false
                    Observable.just(userShopEntity)
                } else {
                    Observable.error(throwable)
                }
            })
                .concatMap({ simpleUserShopEntity ->
                    val result: Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>

                    // source is netDataSource.getUserShop, so this flag is the server's value, not
                    // the true set by this class's getUserShop. The empty-shop fallback always
                    // lands in the else branch.
                    if (simpleUserShopEntity.isOpenChallenge) {
                        result = getChallengeRulesAndHomeData().map { challengeHomeData->
                            challengeHomeData.hasOpenChallenge = true
                            challengeHomeData.isInBlackList = simpleUserShopEntity.isInBlackList()
                            // The summary's withdrawable amount comes from the shop's commission,
                            // and its blacklist flag from the shop, which overwrites whatever the
                            // home data held.
                            challengeHomeData.availableWithdrawAmount = simpleUserShopEntity.commission
                            Tuple2(simpleUserShopEntity, challengeHomeData)
                        }
                    } else {
                        // Only the poster is loaded; the emitted summary has hasOpenChallenge
                        // false and the shop is still returned in the tuple's first slot.
                        result = netDataSource.getChallengeRulesAndPoster().map { challengeRulesAndPoster->
                            val challengeHomeData = UserChallengeSummaryEntity()
                            challengeHomeData.hasOpenChallenge = false
                            challengeHomeData.challengePoster = challengeRulesAndPoster
                            Tuple2(simpleUserShopEntity, challengeHomeData)
                        }
                    }
                    result
                })
        return ob
    }

    /**
     * isHistoricalRecord selects which challenge records the server lists; paging is forwarded
     * unchanged.
     */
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

    /**
     * status and sort are numeric codes passed straight to the server; this class does not
     * interpret them.
     */
    override fun getInvitationLogs(
        status: Int,
        sort: Int,
        page: Int,
        size: Int
    ): Observable<List<InvitationDetailEntity>> {
        return netDataSource.getInvitationLogs(status, sort, page, size)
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

    /**
     * id may be null and is forwarded as null; the title, cover and sections are sent as given.
     */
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

    /**
     * One method adds or removes a favourite line depending on addOrRemove; time and the subject
     * pair identify the line on the server.
     */
    override fun addOrRemoveFavLine(
        addOrRemove: Boolean,
        time: Long,
        subject: String,
        subjectId: String,
        videoId: String
    ): Observable<String> {
        return netDataSource.addOrRemoveFavLine(addOrRemove, time, subject, subjectId, videoId)
    }

    /**
     * Takes either a line id or a time in one string, as the parameter name says; the value is
     * forwarded without parsing.
     */
    override fun checkVideoLineFavStatus(lineIdOrTime: String, videoId: String): Observable<Boolean> {
        return netDataSource.checkVideoLineFavStatus(lineIdOrTime, videoId)
    }

    /**
     * The five question loaders share the nullable wordIds and date pair and forward both
     * unchanged; they differ only in the question type they return.
     */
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

    /**
     * Submits one answer at a time; examId and questionId identify the question on the server.
     */
    override fun submitWordTestQuestionAnswer(
        answer: String,
        examId: String,
        questionId: String
    ): Observable<WordTestResultEntity> {
        return netDataSource.submitWordTestQuestionAnswer(answer, examId, questionId)
    }

    /**
     * The province, city and area values are optional; null values are forwarded as null.
     */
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

    /**
     * Same optional region triple as getSingleWordTestStatics; targetMonth is forwarded as a
     * string without parsing.
     */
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


    /**
     * 数据仓库
     */
    override fun getExitReason(): Observable<List<WordLearningExitReasonEntity>> =
        netDataSource.getExitReason()

    /**
     * The reason codes are forwarded as a list of integers; this class does not check or remove
     * duplicates.
     */
    override fun submitExitReason(reasonTypes: List<Int>): Observable<String> =
        netDataSource.submitExitReason(reasonTypes)

    /**
     * Both IM checks take the sender and the receiver ids as strings and return the server's
     * answer without caching it.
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

    /**
     * The nullable types come from NetDataSource. RxJava 3 never emits null, so an emitted item is
     * a real list, though its elements may be null.
     */
    override fun getQuickStudyCourseCategory(): Observable<List<QuickStudyCategoryEntity?>?> =
        netDataSource.getQuickStudyCourseCategory()

    override fun vipCardRecommend(): Observable<VipCardEntity?> = netDataSource.vipCardRecommend()

    override fun getVipCardList(): Observable<List<VipCardEntity>> = netDataSource.getVipCardList()

    override fun getVipCardRights(): Observable<VipCardRightsEntity> =
        netDataSource.getVipCardRights()

    override fun createVipCardOrder(
        vipCardId: String,
        source: Int,
        courseIds: List<String>
    ): Observable<OrderDetailEntity> =
        netDataSource.createVipCardOrder(vipCardId, source, courseIds)

    /**
     * Emits Any?, so callers learn only completion or failure; RxJava 3 still delivers no null
     * item.
     */
    override fun requestSendCourseMessage(): Observable<Any?> =
        netDataSource.requestSendCourseMessage()

    override fun getPortraitCourses(
        page: Int,
        size: Int,
        from: String?
    ): Observable<List<CourseEntity?>?> =
        netDataSource.getPortraitCourses(page, size, from)

    /**
     * The assistant and GPT calls from here on forward the session id and question values
     * unchanged; this class keeps no conversation state between them.
     */
    override fun getAppAssistantStarterData(
        sessionId: String,
        initialModule: String
    ): Observable<AssistantConversationStarterEntity?> =
        netDataSource.getAppAssistantStarterData(sessionId, initialModule)

    override fun loadGptRepoQuestions(): Observable<AssistantRepoStarterEntity?> =
        netDataSource.loadGptRepoQuestions()

    override fun getGptStarterData(): Observable<AssistantConversationStarterEntity?> =
        netDataSource.getGptStarterData()

    override fun loadGptRepoCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity?> =
        netDataSource.loadGptRepoCandidateQuestions(keyword, page, size, sessionId)

    override fun getGptCategoryQuestions(categoryId: String): Observable<List<AssistantQuestionAnswerEntity?>?> =
        netDataSource.getGptCategoryQuestions(categoryId)

    override fun getAppAssistantSettings(sessionId: String): Observable<AssistantSettingsEntity?> =
        netDataSource.getAppAssistantSettings(sessionId)

    override fun getAppAssistantCategoryQuestions(categoryId: String): Observable<List<AssistantQuestionAnswerEntity?>?> =
        netDataSource.getAppAssistantCategoryQuestions(categoryId)

    override fun requestAssistantInputCommendedQuestions(
        questionText: String,
        sessionId: String
    ): Observable<AssistantInputAnswerEntity?> =
        netDataSource.requestAssistantInputCommendedQuestions(questionText, sessionId)

    override fun requestAssistantQuestionAnswer(
        questionId: String,
        sessionId: String
    ): Observable<AssistantQuestionAnswerEntity?> =
        netDataSource.requestAssistantQuestionAnswer(questionId, sessionId)

    override fun loadAssistantRepoQuestions(): Observable<AssistantRepoStarterEntity?> =
        netDataSource.loadAssistantRepoQuestions()

    override fun loadAssistantQuestionCandidateQuestions(
        keyword: String,
        page: Int,
        size: Int,
        sessionId: String
    ): Observable<AssistantCandidateQuestionsEntity> =
        netDataSource.loadAssistantQuestionCandidateQuestions(keyword, page, size, sessionId)

    /**
     * solved is passed as given; the feedback is tied to the session and question ids the caller
     * supplies.
     */
    override fun postAssistantFeedback(
        sessionId: String,
        questionId: String,
        solved: Boolean
    ): Observable<Any> =
        netDataSource.postAssistantFeedback(sessionId, questionId, solved)

    /**
     * studyTargetId may be null and is forwarded as null.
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
     * Two getFreeCourses overloads: a Boolean flag returns wrapper entities, while a study-target
     * id returns plain course entities.
     */
    override fun getFreeCourses(isLoadAll: Boolean): Observable<List<FreeCourseWrapperEntity>> =
        netDataSource.getFreeCourses(isLoadAll)

    override fun getAllFreeCourses(): Observable<List<FreeCourseContainerEntity>> =
        netDataSource.getAllFreeCourses()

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
     * The pair of course and statistics is built by NetDataSource; this method passes the tuple on
     * unchanged.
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

    /**
     * Reports watched duration for a subject and receives the updated limit entity; subPoints
     * below returns the same entity type after spending points.
     */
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
     * The four size values are forwarded alongside page for one combined home request, and the
     * result arrives as one entity.
     */
    override fun getFacadeHome(page: Int, snippetSize: Int, filmSize: Int, userSize: Int, newsSize: Int):Observable<FacadeHomeEntity> =
        netDataSource.getFacadeHome(page, snippetSize, filmSize, userSize, newsSize)

    /**
     * id, relatedSubject, relatedSubjectId and relatedLocation may each be null and are forwarded
     * as null.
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

    /**
     * Forwards unchanged, like the other expression-bodied methods at the end of this class.
     */
    override fun getAppContacts(): Observable<AppContactsEntity> = netDataSource.getAppContacts()
}
