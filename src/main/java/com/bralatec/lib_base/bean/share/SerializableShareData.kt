/*
 * Carries a share type and an optional Serializable payload inside an Android Parcelable. The type
 * is written by its enum name and then the payload is serialized. The parcel constructor reads
 * them back in that order, so both sides must keep it.
 */
package com.bralatec.lib_base.bean.share

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SerializableShareData<T : Serializable>(var shareType: ShareType, val shareData: T?) :
    Parcelable {
    /**
     * The read value is cast to T without any check that it really is a T.
     */
    constructor(parcel: Parcel) : this(
        ShareType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as T?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareType.name)
        parcel.writeSerializable(shareData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SerializableShareData<*>> {
        override fun createFromParcel(parcel: Parcel): SerializableShareData<*> {
            // The generic type is not stored, so objects built here are typed as
            // SerializableShareData<Serializable>.
            return SerializableShareData<Serializable>(parcel)
        }

        override fun newArray(size: Int): Array<SerializableShareData<*>?> {
            return arrayOfNulls(size)
        }
    }

}
