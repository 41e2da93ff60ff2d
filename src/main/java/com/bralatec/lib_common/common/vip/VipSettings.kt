/*
 * Holds VIP limits, used amounts and remaining amounts for films, dramas and IM messages, and
 * splits them into separate tracked and available objects. It is Parcelable so it can be saved to
 * shared preferences. Only the three maximum fields go through a parcel, so tracked and available
 * values come back as defaults after a round trip.
 */
package com.bralatec.lib_common.common.vip

import android.os.Parcel
import android.os.Parcelable

class VipSettings() : Parcelable {
    /**
     * 影片最大时长
     */
    var maxDurationForFilm: Long = Long.MAX_VALUE

    /**
     * 短剧最大时长, 单位：秒
     */
    var maxDurationForDrama: Long = Long.MAX_VALUE

    /**
     * 聊天消息最大数量
     */
    var maxMessageCountForIm: Int = Int.MAX_VALUE

    /**
     * 影片已使用时长
     */
    var trackedDurationForFilm: Long = 0

    /**
     * 短剧已使用时长, 单位：毫秒
     */
    var trackedDurationForDrama: Long = 0

    /**
     * 聊天消息已使用数量
     */
    var trackedMessageCountForIm: Int = 0

    /**
     * 影片可用时长
     */
    var availableDurationForFilm: Long = 0

    /**
     * 短剧可用时长
     */
    var availableDurationForDrama: Long = 0

    /**
     * 聊天消息可用数量
     */
    var availableMessageCountForIm: Int = 0

    /**
     * Sets limits and used amounts only; available amounts stay 0.
     */
    constructor(
        maxDurationForDrama: Long,
        maxDurationForFilm: Long,
        maxMessageCountForIm: Int,
        trackedDurationForDrama: Long,
        trackedDurationForFilm: Long,
        trackedMessageCountForIm: Int
    ): this() {
        this.maxDurationForDrama = maxDurationForDrama
        this.maxDurationForFilm = maxDurationForFilm
        this.maxMessageCountForIm = maxMessageCountForIm

        this.trackedDurationForDrama = trackedDurationForDrama
        this.trackedDurationForFilm = trackedDurationForFilm
        this.trackedMessageCountForIm = trackedMessageCountForIm
    }

    /**
     * Must read in the order writeToParcel writes: drama, film, then the IM count.
     */
    fun readFromParcel(`in`: Parcel) {
        maxDurationForDrama = `in`.readLong()
        maxDurationForFilm = `in`.readLong()
        maxMessageCountForIm = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two longs then an int; any change here needs the same change in readFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(maxDurationForDrama)
        parcel.writeLong(maxDurationForFilm)
        parcel.writeInt(maxMessageCountForIm)
    }

    /**
     * Copies the used amounts into the object the manager keeps as its tracked data.
     */
    fun extractTrackedData() = VipAccumulatedData().also {
        it.trackedDurationForDrama = trackedDurationForDrama
        it.trackedDurationForFilm = trackedDurationForFilm
        it.trackedMessageCountForIm = trackedMessageCountForIm
    }

    /**
     * Copies remaining amounts; the manager reads an IM count of -1 as unlimited.
     */
    fun extractRestData() = VipAvailableData().also {
        it.availableDurationForDrama = availableDurationForDrama
        it.availableDurationForFilm = availableDurationForFilm
        it.availableMessageCountForIm = availableMessageCountForIm
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<VipSettings> {
        override fun newArray(size: Int): Array<VipSettings?> {
            return arrayOfNulls(size)
        }

        /**
         * Starts from defaults and overwrites only the maximum fields.
         */
        override fun createFromParcel(`in`: Parcel): VipSettings {
            return VipSettings().also {
                it.readFromParcel(`in`)
            }
        }
    }
}
