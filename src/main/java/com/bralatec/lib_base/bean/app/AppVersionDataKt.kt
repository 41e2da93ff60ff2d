/*
 * Converts a version entity into its Parcelable form.
 */
@file:JvmName("AppVersionDataKt")

package com.bralatec.lib_base.bean.app

import com.bralatec.lib_base.util.TimeSyncHelper

/**
 * updatedAt comes from TimeSyncHelper.getAdjustCurrentTime at the moment of conversion, not from
 * the entity.
 */
fun AppVersionEntity.toParcelable(): AppVersionData {
    return AppVersionData(
        douVersion,
        updateType,
        auditStatus,
        updateUrl,
        TimeSyncHelper.getAdjustCurrentTime()
    )
}
