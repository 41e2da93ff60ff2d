/*
 * Parcelable written by hand for a nullable snippet record: writeToParcel writes fields in a fixed
 * order and Creator.createFromParcel reads them back in that same order, so both must change
 * together. Each nullable Long or nested value is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcel
import android.os.Parcelable

data class SnippetGatherEntity(val createTime: Long?, val id: String?, val snippet: DramaItemEntity?, val subject: String?, val updateTime: Long?, var isPlayer: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        parcel.writeString(id)
        // DramaItemEntity writes itself inline here, between id and subject.
        if (snippet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            snippet.writeToParcel(parcel, flags)
        }
        parcel.writeString(subject)
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        parcel.writeInt(if (isPlayer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SnippetGatherEntity> {
        override fun createFromParcel(parcel: Parcel): SnippetGatherEntity {
            // Arguments are evaluated left to right, so each flag is read just before the value it
            // guards; a 0 flag yields null and skips that read.
            return SnippetGatherEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DramaItemEntity.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SnippetGatherEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnippetGatherEntity> = Creator()
    }
}
