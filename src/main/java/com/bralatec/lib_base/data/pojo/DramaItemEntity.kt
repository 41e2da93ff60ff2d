/*
 * Carries a drama item across Android parcels and shows it in a multi-type list. writeToParcel
 * flattens each field in a fixed order, and Creator.createFromParcel reads them back in that same
 * order to rebuild the object. Lists go as a count followed by one serialized entry each, booleans
 * as 1 or 0 ints, and nested objects through Java serialization. Any field added, removed or moved
 * must change both methods together, or every later read lands on the wrong bytes.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.DramaItemInterface
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity

/**
 * follow and like are the only mutable fields; every other value is fixed once built.
 */
data class DramaItemEntity(
    val categories: List<SimpleLabelOrCategoryEntity>,
    val createTime: Long,
    val deleted: Boolean,
    val description: String?,
    var follow: Boolean,
    val id: String,
    val labels: List<LabelEntity>,
    val languageLevel: Int,
    var like: Boolean,
    val name: String?,
    val snippetStatistic: CommonStatisticsEntity,
    val snippetStatisticId: String,
    val summary: String,
    val title: String,
    val updateTime: Long,
    val user: DramaUser,
    val video: CommonVideoEntity
):Parcelable,MultiItemEntity, DramaItemInterface {

    /**
     * Every instance reports the same snippet view type, whatever its content.
     */
    override val itemType: Int
        get() = CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DramaItemEntity> = Creator()
    }

    class Creator : Parcelable.Creator<DramaItemEntity> {
        override fun createFromParcel(parcel: Parcel): DramaItemEntity {
            // This is the count prefix written by writeToParcel; for example, 2 means exactly two
            // serialized categories follow before createTime.
            val categoryCount = parcel.readInt()
            val categoriesList = mutableListOf<SimpleLabelOrCategoryEntity>()
            repeat(categoryCount) {
                // A null or mismatched entry makes this cast throw, aborting the whole read.
                categoriesList.add(parcel.readSerializable() as SimpleLabelOrCategoryEntity)
            }

            val createTime = parcel.readLong()
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
            val deleted = parcel.readInt() != 0
            val description: String? = parcel.readString()
            val follow = parcel.readInt() != 0
            // A null here throws through !!; description and name are the only strings read as
            // nullable.
            val id: String = parcel.readString()!!

            val size = parcel.readInt()
            val labelsList = mutableListOf<LabelEntity>()
            repeat(size) {
                labelsList.add(parcel.readSerializable() as LabelEntity)
            }

            val languageLevel = parcel.readInt()
            val like = parcel.readInt() != 0
            val name = parcel.readString()
            val snippetStatistic = parcel.readSerializable() as CommonStatisticsEntity
            val snippetStatisticId = parcel.readString()!!
            val summary = parcel.readString()!!
            val title = parcel.readString()!!
            val updateTime = parcel.readLong()
            val user = parcel.readSerializable() as DramaUser
            val video = parcel.readSerializable() as CommonVideoEntity
            return DramaItemEntity(
                categoriesList,
                createTime,
                deleted,
                description,
                follow,
                id,
                labelsList,
                languageLevel,
                like,
                name,
                snippetStatistic,
                snippetStatisticId,
                summary,
                title,
                updateTime,
                user,
                video
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DramaItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the contents hold no file descriptors needing special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        val categoryCount = categories.size
        // The count goes before the entries so the reader knows how many to read back.
        parcel.writeInt(categoryCount)
        categories.forEach {
            parcel.writeSerializable(it)
        }

        parcel.writeLong(createTime)
        parcel.writeInt(if (deleted) 1 else 0)
        // writeString accepts null, so a null description or name comes back as null.
        parcel.writeString(description)
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeString(id)

        val size = labels.size
        parcel.writeInt(size)
        labels.forEach {
            parcel.writeSerializable(it)
        }

        parcel.writeInt(languageLevel)
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeString(name)
        parcel.writeSerializable(snippetStatistic)
        parcel.writeString(snippetStatisticId)
        parcel.writeString(summary)
        parcel.writeString(title)
        parcel.writeLong(updateTime)
        parcel.writeSerializable(user)
        // video is the last value written, and createFromParcel must also read it last.
        parcel.writeSerializable(video)
    }
}
