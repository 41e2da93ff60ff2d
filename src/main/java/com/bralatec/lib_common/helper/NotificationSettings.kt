/*
 * Immutable snapshot of nine notification switches plus the time it was stored, made Parcelable so
 * it can be kept in SharedPrefs and restored from there.
 */
package com.bralatec.lib_common.helper

import android.os.Parcel
import android.os.Parcelable

class NotificationSettings(
  val comment: Boolean,
  val favorite: Boolean,
  val follow: Boolean,
  val friendPrivateChat: Boolean,
  val friendsMoment: Boolean,
  val friendsParty: Boolean,
  val notice: Boolean,
  val strangerPrivateChat: Boolean,
  val systemMsg: Boolean,
  val updatedAt: Long) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each flag is written as 1 or 0, with updatedAt last. createFromParcel must read in this exact
   * order, or values shift into the wrong fields.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (comment) 1 else 0)
    out.writeInt(if (favorite) 1 else 0)
    out.writeInt(if (follow) 1 else 0)
    out.writeInt(if (friendPrivateChat) 1 else 0)
    out.writeInt(if (friendsMoment) 1 else 0)
    out.writeInt(if (friendsParty) 1 else 0)
    out.writeInt(if (notice) 1 else 0)
    out.writeInt(if (strangerPrivateChat) 1 else 0)
    out.writeInt(if (systemMsg) 1 else 0)
    out.writeLong(updatedAt)
  }

  companion object  {
    @JvmField
    val CREATOR: Parcelable.Creator<NotificationSettings> = Creator()
  }

  class Creator : Parcelable.Creator<NotificationSettings> {
    override fun createFromParcel(parcel: Parcel): NotificationSettings {
      // Any nonzero int reads as true. The arguments follow constructor order, which matches the
      // write order in writeToParcel.
      val result = NotificationSettings(
          parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
      )
      return result
    }

    override fun newArray(size: Int): Array<NotificationSettings?> {
      val result = arrayOfNulls<NotificationSettings>(size)
      return result
    }
  }
}
