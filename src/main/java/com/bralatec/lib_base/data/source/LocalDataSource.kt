/*
 * Defines local persistence for login records, visitor records, user profiles and a cache of
 * responses keyed by URL. The companion helpers build the extra info objects that the two
 * record-saving methods accept. A cached response is read back by the same URL, with an expiry
 * duration and the target type supplied by the caller.
 */
package com.bralatec.lib_base.data.source

import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.bean.user.VisitorResultEntity
import com.bralatec.lib_base.store.UserStorageModels

import java.lang.reflect.Type

interface LocalDataSource {

    fun saveOrUpdateUserLoginRecord(loginResult: LoginRespEntity, loginRecord: UserStorageModels.ExtraLocalLoginInfo?)
    fun saveVisitorLoginRecord(r: VisitorResultEntity, extra: UserStorageModels.ExtraLocalVisitorInfo?)
    fun updateUserProfile(user: UserProfileEntity, isUserChanged : Boolean?)
    fun saveOrUpdateUserProfile(user: UserProfileWrapperEntity, isUserChanged : Boolean?)
    fun cacheResponse(url: String, data : Any)
    /**
     * The result is nullable and untyped, so callers must handle a miss and cast to the type they
     * passed.
     */
    fun fetchCacheResponse(url: String, expireDuration : Long, type : Type) : Any?

    companion object {

        @JvmStatic
        fun makeLocalLoginData(countryCode : String?, loginType : Int, isThirdLogin : Boolean) : UserStorageModels.ExtraLocalLoginInfo {

            val key = UserStorageModels.ExtraLocalLoginInfo()
            key.loginType = loginType
            key.countryCode = countryCode
            key.isThirdLogin = isThirdLogin
            return key
        }

        @JvmStatic
        fun makeLocalVisitorData(token: String?) : UserStorageModels.ExtraLocalVisitorInfo {

            val key = UserStorageModels.ExtraLocalVisitorInfo()
            key.token = token
            return key
        }
    }
}
