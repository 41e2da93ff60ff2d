package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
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
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.util.TimeSyncHelper
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Each method builds one RxHttp request and returns its Observable, and the request is sent only
 * when that Observable is subscribed.
 */
class NetDataImpl : NetDataSource {

    override fun getSchoolDepartments(page: Int, size: Int, name: String, schoolCode: String): Observable<List<UserDepartmentEntity>> {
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
        val request = RxHttp.postJson("home/user/message/switch/single/set")
            .add("id", id)
            .add("switchType", switchType)
            .add("switchValue", switchValue)
        return request.asResponse<NotificationSettingsEntity>()
    }

    override fun postNotificationSettingV2(entity: NotificationSettingsEntity): Observable<NotificationSettingsEntity> {
        val request = RxHttp.postJson("home/user/message/settings")
            .addAll(GsonUtils.toJson(entity))

        return request.asResponse<NotificationSettingsEntity>()
    }

    override fun loadUserWatchedMovies(page: Int, size: Int, userId: Long): Observable<List<UserWatchedFilmWrapperEntity>> {
        val request = RxHttp.get("film/user/watched")
        request.add("page", page)
        request.add("size", size)
        // A zero or negative userId leaves the parameter out rather than sending it.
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

        // A null or empty key sends no name filter, so the list is not narrowed by name.
        if (!TextUtils.isEmpty(key)) {
            request.add("name", key)
        }
        return request.asResponse<List<FriendEntity>>()
    }

    override fun getMyStudyingCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        // This uses the same endpoint as getStudyingCourses but sends no userId.
        val request = RxHttp.get("plaza/courses/index")
        request.add("page", page)
        request.add("size", size)

        return request.asResponse<List<CourseEntity>>()
    }

    override fun getStudyingCourses(userId: Long, page: Int, size: Int): Observable<List<CourseEntity>> {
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
        val request = RxHttp.get("plaza/courses/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        request.add("id", id)
        // A null or empty from is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(from)) {
            request.add("from", from)
        }

        return request.asResponse<CourseEntity>()
    }

    override fun fetchCourseCustomer(): Observable<CustomerServiceEntity> {
        val request = RxHttp.get("plaza/courses/customers")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)

        return request.asResponse<CustomerServiceEntity>()
    }

    override fun ordersConfirmPaySuccess(orderSn: String, receipt: String): Observable<CoursePaymentOrderEntity> {
        val request = RxHttp.postJson("plaza/orders/confirm")
        // The order number is sent under the orderId field.
        request.add("orderId", orderSn)
            .add("receipt", receipt)

        return request.asResponse<CoursePaymentOrderEntity>()
    }

    override fun createPackageResourceOrder(packageResId: String, prepareId: String, source: Int): Observable<OrderDetailEntity> {
        // This is the same endpoint as createCourseOrder, but it sends resourcePackageId in place
        // of courseId.
        val request = RxHttp.postJson("plaza/courses/orders")
        request.add("resourcePackageId", packageResId)
            .add("prepareId", prepareId)
            .add("source", source)

        return request.asResponse<OrderDetailEntity>()
    }

    override fun createCourseOrder(courseId: String?, userName: String, couponId: String, prepareId: String, source: Int, userIntegral: Int, exchangeIntegral: Boolean): Observable<OrderDetailEntity> {
        val request = RxHttp.postJson("plaza/courses/orders")
        // courseId may be null and is still added. userIntegral goes out under the useIntegral
        // field.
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
        // The order number is sent under the orderId field, as the confirm call does.
        request.add("orderId", orderSn)
        // The body is read as a TimedResultEntity so that the server time can be taken before the
        // order detail is passed on.
        val observable = request.asResponse<TimedResultEntity<OrderDetailEntity>>()

        // Syncs the local clock with the server time sent along with the order
        return observable.map {
            TimeSyncHelper.adjustCurrentTime(it.serverTime)
            // A null data makes this cast throw, which ends the stream with an error instead of
            // emitting null.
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
        // Null and every code other than 61 give null, so the caller leaves the module parameter
        // out.
        if (from == null) {
            return null
        }

        return when(from) {
            61 -> "FREE_AREA"
            else -> null
        }
    }

    override fun getCoursePeriods(courseId: String, from: Int?): Observable<List<CoursePeriodEntity>> {
        val request = RxHttp.get("plaza/courses/periods")
        request.add("courseId", courseId)

        // The module parameter is added only when from maps to a name, which is code 61. A null or
        // any other code leaves it out. The value sent is from itself.
        request.add("module", from, !TextUtils.isEmpty(convertFromPageToString(from)))

        return request.asResponse<List<CoursePeriodEntity>>()
    }
}
