/*
 * Holds four optional contact strings and makes them Parcelable so they can be cached or passed in
 * a Bundle. writeToParcel and createFromParcel must keep the same field order.
 */
package com.bralatec.module_my.util

import android.os.Parcel
import android.os.Parcelable

class AppContactsData(var officialEmail: String?,
                      var officialPhone: String?,
                      var reportPhone: String?, var youthPhone: String?
) : Parcelable {

    /**
     * Leaves all four fields null.
     */
    constructor() : this(null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(officialEmail)
        dest.writeString(officialPhone)
        dest.writeString(reportPhone)
        dest.writeString(youthPhone)
    }

    companion object CREATOR : Parcelable.Creator<AppContactsData> {

        /**
         * Reads the fields in the exact order writeToParcel wrote them: email, official phone,
         * report phone, youth phone. Reordering either side silently swaps values.
         */
        override fun createFromParcel(dest: Parcel): AppContactsData {
            return AppContactsData(
                dest.readString(),
                dest.readString(),
                dest.readString(),
                dest.readString()
            )
        }

        override fun newArray(size: Int): Array<AppContactsData?> = arrayOfNulls(size)
    }
}
