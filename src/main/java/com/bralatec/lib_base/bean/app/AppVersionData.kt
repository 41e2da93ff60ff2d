/*
 * Carries version-check data across Android Parcels: writeToParcel writes the five constructor
 * values in a fixed order and the nested Creator reads them back in that same order, so both must
 * change together.
 */
package com.bralatec.lib_base.bean.app

import android.os.Parcel
import android.os.Parcelable

class AppVersionData(
    val versionCode: Double,

    val updateType: Int,

    val auditStatus: Int,

    val updateUrl: String?,

    val updatedAt: Long
): Parcelable {

    /**
     * True only when auditStatus is 1; any other value counts as not passed.
     */
    val isAuditPassed : Boolean get() {
        return auditStatus == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(versionCode)
        parcel.writeInt(updateType)
        parcel.writeInt(auditStatus)
        parcel.writeString(updateUrl)
        parcel.writeLong(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppVersionData> {
        override fun createFromParcel(parcel: Parcel): AppVersionData {
            return AppVersionData(
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AppVersionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionData> = Creator()
    }
}
