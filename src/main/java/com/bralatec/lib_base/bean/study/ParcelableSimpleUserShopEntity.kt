/*
 * Holds two shop flags and a creation time; @Parcelize generates the Parcelable code.
 */
package com.bralatec.lib_base.bean.study

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableSimpleUserShopEntity(
    val isOpenChallenge: Boolean,
    val enable: Boolean,
    val createdAt: Long
) : Parcelable
