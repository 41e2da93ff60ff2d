/*
 * Implements local persistence as one shared instance. Profile, login and visitor calls pass
 * straight to the UserStorage instance. Response caching turns objects into JSON with Gson and
 * stores the text in the disk cache under the URL. Reading reverses this, parsing the stored JSON
 * back into the type the caller asks for.
 */
package com.bralatec.lib_base.data.source.impl

import com.google.gson.GsonBuilder
import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.bean.user.VisitorResultEntity
import com.bralatec.lib_base.data.source.LocalDataSource
import com.bralatec.lib_base.store.DiskCacheProvider
import com.bralatec.lib_base.store.UserStorage
import com.bralatec.lib_base.store.UserStorageInterface
import com.bralatec.lib_base.store.UserStorageModels

import java.lang.reflect.Type

class LocalDataImpl private constructor() : LocalDataSource {

    /**
     * Fetched once when the singleton is built and reused by every delegating method.
     */
    val userStorage: UserStorageInterface = UserStorage.getInstance()

    override fun updateUserProfile(user: UserProfileEntity, isUserChanged: Boolean?) {
        userStorage.updateUserProfile(user, isUserChanged)
    }

    override fun saveOrUpdateUserProfile(user: UserProfileWrapperEntity, isUserChanged: Boolean?) {
        userStorage.saveOrUpdateUserProfile(user, isUserChanged)
    }

    override fun saveOrUpdateUserLoginRecord(loginResult: LoginRespEntity, loginRecord: UserStorageModels.ExtraLocalLoginInfo?) {
        userStorage.saveOrUpdateUserLoginInfo(loginResult, loginRecord)
    }

    override fun saveVisitorLoginRecord(r: VisitorResultEntity, extra: UserStorageModels.ExtraLocalVisitorInfo?) {
        userStorage.saveVisitorInfo(r, extra)
    }

    override fun cacheResponse(url: String, data: Any) {
        // The URL string itself is the cache key, so a later fetch must pass the identical URL.
        val json = GsonBuilder().create().toJson(data)

        DiskCacheProvider.getDiskCacheProvider().diskCache.putValue(url, json)
    }

    override fun fetchCacheResponse(url: String, expireDuration: Long, type: Type): Any? {
        // Returns null before any parsing when the cache's getValue gives no value for this URL
        // and expireDuration.
        val json = DiskCacheProvider.getDiskCacheProvider().diskCache.getValue(url, expireDuration) ?: return  null

        try {
            val gson = GsonBuilder().create()
            return gson.fromJson<Any?>(json, type)
        }catch (e : Exception) {
        }

        // Reached when parsing throws, so callers see malformed JSON the same way as a cache miss.
        return null
    }

    companion object {

        fun getInstance() : LocalDataImpl {
            return SingletHolder.INSTANCE
        }
    }

    /**
     * INSTANCE is created on first access through getInstance, using Kotlin's one-time object
     * initialization.
     */
    private object SingletHolder {
        val INSTANCE = LocalDataImpl()
    }

}
