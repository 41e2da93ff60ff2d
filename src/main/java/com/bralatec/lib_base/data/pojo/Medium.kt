/*
 * Describes one media item that can be passed as a Parcelable or stored through Serializable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Medium(
    val contentType: String?,
    val duration: Int?,
    val height: Int?,
    val summary: String?,
    val uri: String?,
    val width: Int?
) : Parcelable, Serializable {
    /**
     * Each Int field reads a flag first: 0 means null and no value was written, otherwise the
     * value follows, e.g. duration 120 arrives as 1 then 120.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        duration.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        height.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(summary)
        parcel.writeString(uri)
        width.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        // 0 declares no special contents such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Medium> = object : Parcelable.Creator<Medium> {
            override fun createFromParcel(parcel: Parcel): Medium {
                return Medium(parcel)
            }

            override fun newArray(size: Int): Array<Medium?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }


}
