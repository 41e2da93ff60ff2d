/*
 * Keeps the ContextVipPointEntity items not yet uploaded as one JSON array string in SharedPrefs
 * under a single key; adding reads the whole list, appends and rewrites it, and clearing writes an
 * empty list.
 */
package com.bralatec.lib_common.utils

import com.bralatec.lib_base.bean.member.ContextVipPointEntity
import com.bralatec.lib_base.store.SharedPrefs
import com.bralatec.lib_base.util.JsonUtil

object ContextVipCacheHelper {

    private const val KEY_UN_UPLOAD_CACHE = "context_vip_un_upload_cache"

    private fun saveUnUploadCache(caches: List<ContextVipPointEntity>) {
        SharedPrefs.serializePref(
            KEY_UN_UPLOAD_CACHE, JsonUtil.toJson(caches),
            String::class.java, true
        )
    }

    fun getUnUploadCache(): List<ContextVipPointEntity>?{
        // An absent key reads as "[]", giving an empty list.
        return JsonUtil.toList(
                SharedPrefs.deserializePref(KEY_UN_UPLOAD_CACHE, String::class.java, true, "[]"), ContextVipPointEntity::class.java
        )
    }

    fun addUnUploadCache(entity: ContextVipPointEntity) {
        val caches = (getUnUploadCache() ?: arrayListOf()) as ArrayList<ContextVipPointEntity>
        caches.add(entity)
        saveUnUploadCache(caches)
    }

    fun clearUnUploadCache(){
        saveUnUploadCache(arrayListOf())
    }
}
