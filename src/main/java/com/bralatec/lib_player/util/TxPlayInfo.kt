/*
 * Carries a url, token and updatedAt timestamp across Android components as a hand-written
 * Parcelable.
 */
package com.bralatec.lib_player.util

import android.os.Parcel
import android.os.Parcelable

data class TxPlayInfo(val url:String, val token:String,val updatedAt:Long):Parcelable {

    /**
     * Write order must match the read order in createFromParcel: url, token, then updatedAt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(token)
        parcel.writeLong(updatedAt)
    }

    override fun toString(): String {
        return "TxPlayInfo(url='$url', token='$token', updatedAt=$updatedAt)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TxPlayInfo> = Creator()
    }

    class Creator : Parcelable.Creator<TxPlayInfo> {
        override fun createFromParcel(parcel: Parcel): TxPlayInfo {
            // The constructor takes non-null strings, so these reads expect non-null values and
            // throw otherwise.
            return TxPlayInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TxPlayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
