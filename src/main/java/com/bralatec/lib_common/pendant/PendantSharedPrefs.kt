/*
 * Saves and loads pendant entities as parcelables in the "pendant" preferences file, keyed by
 * pendant id, with both calls passing the same false flag.
 */
package com.bralatec.lib_common.pendant

import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.store.SharedPrefs

object PendantSharedPrefs {

    private const val fileKey = "pendant"

    fun serializeAvatarPendant(entity: AvatarPendantEntity) {
        SharedPrefs.serializeParcelablePref(fileKey, entity.id, false, entity);
    }

    /**
     * Callers treat a null result as a cache miss.
     */
    fun deserializeAvatarPendant(key: String): AvatarPendantEntity? {
        return SharedPrefs.deserializeParcelablePref(fileKey, key, false, AvatarPendantEntity::class.java);
    }
}
