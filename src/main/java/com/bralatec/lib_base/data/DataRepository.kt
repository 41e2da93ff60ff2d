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

/**
 * Implements NetDataSource by forwarding each call to netDataSource. Login, visitor and profile
 * calls also write their result to localDataSource in doOnNext, so the write runs for each emitted
 * item before subscribers see it. Nothing is written if the request errors or emits nothing.
 */
class DataRepository(
    private val localDataSource: LocalDataSource,
    private val netDataSource: NetDataSource
) : BaseRepository(), NetDataSource {

    companion object {
        @Volatile
        private var INSTANCE: DataRepository? = null

        /**
         * Returns the single shared instance. The arguments only matter on the first call; later
         * calls return the existing repository and ignore them.
         */
        @JvmStatic
        fun getInstance(
            localDataSource: LocalDataSource,
            netDataSource: NetDataSource
        ): DataRepository {
            // Double-checked locking: the @Volatile field makes a fully built repository visible
            // to other threads. The second check under the lock stops two racing callers from each
            // creating one.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        val repository =
                            DataRepository(localDataSource, netDataSource)
                        // Runs once, before the instance is published, so no caller can get the
                        // repository before checkCache has run.
                        NetworkRequestConfig.checkCache()
                        INSTANCE = repository
                    }
                }
            }
            // Cannot be null here, because the block above assigns it and the field is never
            // cleared.
            return INSTANCE!!
        }
    }

    private var imApiCallback: ImApiCallback? = null

    override fun sendVerifyCode(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerifyCode(areaCode, phoneNumber)
    }

    override fun userLogin(account: String, pwd: String): Observable<String> {
        return netDataSource.userLogin(account, pwd)
    }

    /**
     * A refreshed token is always stored, with null as the second argument, so every subscriber
     * sees a response that is already saved.
     */
    override fun refreshUserToken(): Observable<LoginRespEntity> {
        return netDataSource.refreshUserToken().doOnNext {
            localDataSource.saveOrUpdateUserLoginRecord(it, null)
        }
    }

    /**
     * With saveRecord true, confirmUserChanged is passed through as given, including null. With
     * saveRecord false, the profile is stored only when confirmUserChanged is exactly true.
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
     * The NetDataSource entry point always saves the fetched profile, with confirmUserChanged
     * null.
     */
    override fun getUserProfile(token: String?): Observable<UserProfileWrapperEntity> {
        return getUserProfile(token, true, null)
    }

    override fun getUserProfile(): Observable<UserProfileWrapperEntity> {
        return getUserProfile(null)
    }

    override fun feedback(
        subject: String?, content: String, contactInfo: String, cosUrls: MutableList<String>,
        pixelRatio: Float, screenWidth: Int, screenHeight: Int,
    ): Observable<String> {
        return netDataSource.feedback(
            subject, content, contactInfo, cosUrls, pixelRatio, screenWidth, screenHeight
        )
    }

    override fun sendVerifyCodeForLogin(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerifyCodeForLogin(areaCode, phoneNumber)
    }

    override fun sendVerifyCodeForReset(areaCode: String, phoneNumber: String): Observable<String> {
        return netDataSource.sendVerifyCodeForReset(areaCode, phoneNumber)
    }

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

    override fun userLogoff(
        areaCode: String, phoneNumber: String, temporaryCode: String,
    ): Observable<String> {
        return netDataSource.userLogoff(areaCode, phoneNumber, temporaryCode)
    }

    override fun userLogoffConfirm(): Observable<String> {
        return netDataSource.userLogoffConfirm()
    }

    /**
     * Every successful visitor login is stored, with local data built from the same deviceId that
     * was sent to the server.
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
     * The NetDataSource overloads of the login calls pass saveLoginRecord as false, so they never
     * write a login record. Callers that need one must use the overload with the flag.
     */
    override fun passwordLogin(
        mobile: String,
        password: String,
        areaCode: String
    ): Observable<LoginRespEntity> {
        return passwordLogin(mobile, password, areaCode, false)
    }

    /**
     * Password login stores 15 as the channel value. verifyLogin stores 16 and oneKeyLogin stores
     * 11, so these numbers must stay in step with whatever reads the saved record.
     */
    fun passwordLogin(
        mobile: String, password: String, areaCode: String,
        saveLoginRecord: Boolean
    ): Observable<LoginRespEntity> {
        return netDataSource.passwordLogin(mobile, password, areaCode)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it, LocalDataSource.makeLocalLoginData(areaCode, 15, false)
                    )
                }
            }
    }

    override fun verifyLogin(
        areaCode: String,
        phoneNumber: String,
        authCode: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        return verifyLogin(areaCode, phoneNumber, authCode, userDeviceInfo, false)
    }

    fun verifyLogin(
        areaCode: String, phoneNumber: String, authCode: String,
        userDeviceInfo: UserDeviceEntity, saveLoginRecord: Boolean
    ): Observable<LoginRespEntity> {
        return netDataSource.verifyLogin(areaCode, phoneNumber, authCode, userDeviceInfo)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it, LocalDataSource.makeLocalLoginData(areaCode, 16, false)
                    )
                }
            }
    }

    override fun thirdLogin(
        oauthType: String,
        openid: String,
        access_token: String
    ): Observable<LoginRespEntity> {
        return thirdLogin(oauthType, openid, access_token, false)
    }

    /**
     * OAuth logins have no area code, so null is stored. The channel value comes from oauthType,
     * which means an unrecognised oauthType decides what gets saved.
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

    override fun oneKeyLogin(
        areaCode: String,
        accessToken: String,
        phoneNumber: String,
        userDeviceInfo: UserDeviceEntity
    ): Observable<LoginRespEntity> {
        return oneKeyLogin(areaCode, accessToken, phoneNumber, userDeviceInfo, false)
    }

    fun oneKeyLogin(
        areaCode: String, accessToken: String, phoneNumber: String,
        userDeviceInfo: UserDeviceEntity, saveLoginRecord: Boolean,
    ): Observable<LoginRespEntity> {
        return netDataSource.oneKeyLogin(areaCode, accessToken, phoneNumber, userDeviceInfo)
            .doOnNext {
                if (saveLoginRecord) {
                    localDataSource.saveOrUpdateUserLoginRecord(it, LocalDataSource.makeLocalLoginData(areaCode,
                        11, true))
                }
            }
    }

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

    override fun logout(): Observable<String> {
        return netDataSource.logout()
    }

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
     * Same saving rule as thirdLogin: the channel value comes from oauthType. Unlike thirdLogin,
     * it keeps the real areaCode because the account is bound to a phone number.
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
                    localDataSource.saveOrUpdateUserLoginRecord(
                        it as LoginRespEntity, LocalDataSource.makeLocalLoginData(areaCode,
                        PageArgsConstants.LoginChannels.convertOAuthTypeStringToLoginTypeInt(oauthType), true)
                    )
                }
            }
    }
}
