/*
 * Carries a share type and an optional Parcelable payload across Android parcels. writeToParcel
 * stores the type by its enum name and then the payload. The parcel constructor reads them back in
 * that same order.
 */
package com.bralatec.lib_base.bean.share

import android.os.Parcel
import android.os.Parcelable

data class ParcelableShareData<T : Parcelable>(var shareType: ShareType, val shareData: T?) :
    Parcelable {
    /**
     * A null type name makes the !! throw, and a name that matches no ShareType constant makes
     * valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        ShareType.valueOf(parcel.readString()!!),
        parcel.readParcelable(ParcelableShareData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareType.name)
        parcel.writeParcelable(shareData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableShareData<*>> {
        override fun createFromParcel(parcel: Parcel): ParcelableShareData<*> {
            // The parcel does not store the payload's generic type, so restored objects are typed
            // as ParcelableShareData<Parcelable>.
            return ParcelableShareData<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableShareData<*>?> {
            return arrayOfNulls(size)
        }
    }

}
