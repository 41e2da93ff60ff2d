package com.bralatec.lib_base.data

import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.friend.FriendEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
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
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity
import com.bralatec.lib_base.bean.user.UserProfessionOrTradeEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.RecommendationLabel
import com.bralatec.lib_base.data.source.LocalDataSource
import com.bralatec.lib_base.data.source.NetDataSource

import io.reactivex.rxjava3.core.Observable

/**
 * Repository for the search, account, settings, share, blacklist, course and
 * order calls that forward to the network source, plus the helpers for editing
 * the user profile and loading IM user info.
 */
class DataRepository(
    private val localDataSource: LocalDataSource,
    private val netDataSource: NetDataSource
) : BaseRepository(), NetDataSource {

    // Copies the relation flags onto the IM user.
    private fun applyUserRelation(user: ImUserEntity, relation: SimpleUserRelationEntity): ImUserEntity {
        // The same instance is changed in place and returned, so any caller holding the original
        // reference sees the new flags too. Fields other than these three are left as they were.
        user.fanNullable = relation.isFan
        user.followNullable = relation.isFollow
        user.isDubious = relation.isDubious

        return user
    }

    /**
     * Apart from the profile edit, every override forwards straight to netDataSource with its
     * arguments in the same order. No caching, retries or error mapping is added, so errors reach
     * the caller unchanged.
     */
    override fun getChatMessageSummary(): Observable<ImMessageSummaryEntity> {
        return netDataSource.getChatMessageSummary();
    }



    /**
     * keyword, match and subject are all Strings passed by position, here and in the other
     * five-argument searches, so swapping two of them still compiles and only fails at the server.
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

    /**
     * This is a separate call from searchFilms and searchFilmV2; each one maps to its own network
     * method and result type.
     */
    override fun searchFilm(page: Int, pageSize: Int): Observable<List<UserRelatedFilmWrapperEntity>> {
        return netDataSource.searchFilm(page, pageSize)
    }

    /**
     * This overload is keyed by the append and refresh flags rather than a keyword, and returns
     * film detail entities rather than search wrappers.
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

    /**
     * This overload takes no keyword and returns a single wrapper instead of a list; it is a
     * different call from the paged searchCommon above.
     */
    override fun searchCommon(size: Int, subject: String): Observable<CommonSearchResultWrapperEntityV2> {
        return netDataSource.searchCommon(size, subject)
    }

    override fun getHotDramas(
        size: Int,
        subject: String
    ): Observable<DramaCollectionsEntity> = netDataSource.getHotDramas(size, subject)

    override fun getAppVersion(): Observable<AppVersionEntity> = netDataSource.getAppVersion()

    override fun getYouthModeInfo(): Observable<AdolescentModelResultEntity> = netDataSource.getYouthModeInfo()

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
     * The phone-change calls share no state in this class. Any required order between sending a
     * code, verifying the current number and verifying the new one must be kept by the caller.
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

    /**
     * Both password and confirmPassword are forwarded, and nothing here checks that they match, so
     * that check lies with the caller or the server.
     */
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
     * Removing a user needs both the blocked user's id and the acting user's id, while
     * moveUserToBlacklist takes only the blocked id.
     */
    override fun moveUserFromBlacklist(blackUserId: String, userId: String): Observable<String> {
        return netDataSource.moveUserFromBlacklist(blackUserId, userId);
    }

    override fun moveUserToBlacklist(blackUserId: String): Observable<String> {
        return netDataSource.moveUserToBlacklist(blackUserId);
    }

    override fun editPersonalUserData(map: Map<String, Any>): Observable<UserProfileEntity> {
        // Passes false explicitly, so edits made through this NetDataSource entry point are
        // returned but not stored in localDataSource.
        return editPersonalUserData(map, false)
    }

    /**
     * Only overload that can write the returned profile to local storage; with saveUser false it
     * just passes the server reply on. Because the default is false, a call that leaves out the
     * flag stores nothing.
     */
    private fun editPersonalUserData(map: Map<String, Any>, saveUser: Boolean = false): Observable<UserProfileEntity> {

        return netDataSource.editPersonalUserData(map)
            .doOnNext {
                // The write runs inside doOnNext, so it happens before downstream subscribers see
                // the profile. If updateUserProfile throws, RxJava turns that into onError and the
                // profile is not delivered.
                if (saveUser) {
                    localDataSource.updateUserProfile(it, true)
                }
            }
    }

    /**
     * Takes the same map as editPersonalUserData, but the server reply comes back as a raw String
     * and nothing is saved locally.
     */
    override fun editPersonalUserDataAsString(map: Map<String, Any>): Observable<String> {
        return netDataSource.editPersonalUserDataAsString(map)

    }

    /**
     * Returns the settings result entity instead; like the String variant, it never touches
     * localDataSource.
     */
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

    override fun getUserPrivacySettings(): Observable<PrivacySettingsEntity> {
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

    /**
     * A null from is forwarded as null; no default is filled in here.
     */
    override fun getCourseDetail(
        id: String,
        from: String?
    ): Observable<CourseEntity> {
        return netDataSource.getCourseDetail(id, from)
    }

    override fun fetchCourseCustomer(): Observable<CustomerServiceEntity> {
        return netDataSource.fetchCourseCustomer();
    }

    override fun ordersConfirmPaySuccess(orderSn: String, receipt: String): Observable<CoursePaymentOrderEntity> {
        return netDataSource.ordersConfirmPaySuccess(orderSn, receipt);
    }

    /**
     * courseId may be null and is passed through unchanged, as are the integral count and the
     * exchange flag.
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
     * process and duration are forwarded as given, in that order. Both are Long, so swapping them
     * would still compile.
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
}
