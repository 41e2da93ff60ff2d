package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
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

/**
 * The constructor is private, so every caller shares the one object returned by instance.
 */
class NetDataImpl private constructor() : NetDataSource {
    companion object{
       /**
        * JvmStatic lets Java callers use NetDataImpl.getInstance() instead of going through
        * Companion.
        */
       @JvmStatic
       val instance: NetDataImpl
           get() = SingletHolder.INSTANCE
    }

    /**
     * This uses the same endpoint as passwordLogin but sends no areaCode or referral fields and
     * returns the raw String.
     */
    override fun userLogin(account: String, pwd: String): Observable<String> {
        return RxHttp.postJson("login/mobile").add("mobile",account).add("password",pwd).asResponse<String>()
    }

    override fun refreshUserToken(): Observable<LoginRespEntity> {
        return RxHttp.get("home/token/refresh").asResponse<LoginRespEntity>()
    }

    override fun getUserProfile(token: String?): Observable<UserProfileWrapperEntity> {
        return RxHttp.get("home")
            .addTokenHeader(token)
            .asResponse<UserCheckerEntity<UserProfileWrapperEntity>>()
            .map {
                // 时间同步
                TimeSyncHelper.adjustCurrentTime(it.serverTime)
                // The clock is adjusted from serverTime before the wrapper is dropped, so every
                // profile fetch also resyncs time; callers only ever see data.
                it.data
            }
    }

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
         // Every field is always sent; the three lists go into the JSON body as arrays, even when
         // empty.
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

    override fun passwordLogin(
        mobile: String,
        password: String,
        areaCode: String
    ): Observable<LoginRespEntity> {
        // The referral values are read at call time, so whatever is stored when the Observable is
        // built is what gets sent.
        val fromMobile = ShareLinkStorage.getInstallParams()
        var fromPhoneNumber : String? =  ShareLinkStorage.getShareInvitationArgs()?.retrieveFromMobile()

        return RxHttp.postJson("login/mobile")
            .add("mobile", mobile)
            .add("password", password)
            .add("areaCode", areaCode)
            .add("fromUserId", fromMobile)
            .add("fromPhoneNumber", fromPhoneNumber, !TextUtils.isEmpty(fromPhoneNumber))
            .asResponse<LoginRespEntity>()
            .doOnNext {
                // doOnNext runs only when a response is emitted, so a failed login keeps the
                // referral values for the next attempt.
                ShareLinkStorage.clearShareInvitationArgs()
                // Both stores are cleared here, unlike verifyOrOneKeyLogin, which clears only
                // install params.
                ShareLinkStorage.clearInstallParams()
            }
    }

    override fun feedback(
        subject: String?,
        content: String,
        contacts: String,
        cosUrls: List<String>,
        density: Float,
        x: Int,
        y: Int
    ): Observable<String> {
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

    private fun verifyOrOneKeyLogin(
        areaCode: String,
        accessToken: String,
        loginType : Int,
        phoneNumber: String,
        verificationCode: String,
        userDeviceInfo: UserDeviceEntity?
    ): Observable<LoginRespEntity> {
        val fromMobile = ShareLinkStorage.getInstallParams()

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
                // Only install params are cleared, so share invitation args stay stored after this
                // login succeeds.
                ShareLinkStorage.clearInstallParams()
            }
    }

    override fun verifyLogin(
        areaCode: String,
        phoneNumber: String,
        authCode: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        // loginType 1 sends the verification code with an empty access token.
        return verifyOrOneKeyLogin(areaCode, "", 1, phoneNumber, authCode, userDeviceInfo)
    }

    override fun oneKeyLogin(
        areaCode: String,
        accessToken: String,
        phoneNumber: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        // loginType 2 sends the access token with an empty verification code; both go through the
        // same endpoint.
        return verifyOrOneKeyLogin(areaCode,accessToken, 2, phoneNumber, "",userDeviceInfo)
    }

    override fun sendVerifyCode(
        areaCode: String,
        phoneNumber: String
    ): Observable<String> {
        return RxHttp.postJson("login/verifycode/send")
            .add("areaCode", areaCode)
            .add("mobile", phoneNumber)
            .asResponse<String>()
    }

    override fun sendVerifyCodeForLogin(areaCode: String, phoneNumber: String): Observable<String> {
        // The endpoint and body are the same as in sendVerifyCode.
        return RxHttp.postJson("login/verifycode/send")
            .add("areaCode", areaCode)
            .add("mobile", phoneNumber)
            .asResponse<String>()
    }

    override fun sendVerifyCodeForReset(areaCode: String, phoneNumber: String): Observable<String> {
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
        // This endpoint takes the number as "phoneNumber", while the send endpoints take it as
        // "mobile".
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
        var add = RxHttp.postJson("home/login/social/info/fill")
            .add("username",username)
            .add("sex", sex)

        // A null or empty avatar or invitation code is left out, so the server sees the field as
        // absent rather than blank.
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
}
