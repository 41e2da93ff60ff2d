/*
 * Models one moment post, filled from JSON through Gson, where the JSON key "type" fills
 * mediaType, and shown as one item kind in a multi-item list through itemType. Its Parcelable form
 * is written by hand. writeToParcel and CREATOR.createFromParcel share one field order, and both
 * must change together. Any nullable value that is not written as a String or Serializable carries
 * a leading 0/1 flag.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.address.GeoLocationEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import java.io.Serializable

data class Moment(
    val auditStatus: Int?,
    val courses: List<CourseEntity>?,
    val cover: String?,
    val coverHeight: Int?,
    val coverWidth: Int?,
    val createTime: String?,
    val deleted: Boolean?,
    val failReason: String?,
    var follow: Boolean?,
    val id: String?,
    var labels: List<LabelEntity>?,
    val languageLevel: Int?,
    var like: Boolean = false,
    val location: GeoLocationEntity?,
    var medium: List<Medium>?,
    val momentStatistic: CommonStatisticsEntity?,
    val momentStatisticId: String?,
    val showWith: String?,
    val summary: String?,
    @SerializedName("type")
    val mediaType: MomentMediaType?,
    val updateTime: String?,
    val user: User?,
    val userId: Long?,
    val video: CommonVideoEntity?,
    override val itemType: Int = CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
) : Parcelable, MultiItemEntity, Serializable {

    /**
     * Maps the three media types to their DynamicType. A null mediaType, or any other constant,
     * falls through and returns null.
     */
    fun getDynamicType(): DynamicType? {
        if (mediaType == MomentMediaType.MOMENT_TEXT) {
            return DynamicType.MOMENT_TEXT
        } else if (mediaType == MomentMediaType.MOMENT_IMAGE) {
            return DynamicType.MOMENT_IMAGE
        } else if (mediaType == MomentMediaType.MOMENT_VIDEO) {
            return DynamicType.MOMENT_VIDEO
        }
        return null;
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here is the parcel layout. createFromParcel reads the fields in this
        // exact sequence, so inserting, removing or reordering a field on only one side shifts
        // every later read. For example, auditStatus = 5 writes 1 then 5, and null writes just 0.
        if (auditStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(auditStatus)
        }

        if (courses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many readSerializable
            // calls to make. An empty list writes 1, 0 and reads back as an empty list, not null.
            out.writeInt(courses.size)
            for (course in courses) {
                out.writeSerializable(course)
            }
        }
        out.writeString(cover)

        if (coverHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coverHeight)
        }

        if (coverWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coverWidth)
        }
        out.writeString(createTime)

        if (deleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints: deleted = true writes 1, 1 and false writes 1, 0.
            out.writeInt(if (deleted) 1 else 0)
        }
        out.writeString(failReason)

        if (follow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // follow is a var, so it cannot be smart-cast. Comparing with true gives the same 1/0
            // encoding as deleted.
            out.writeInt(if (follow == true) 1 else 0)
        }
        out.writeString(id)

        if (labels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // labels is a var, so the non-null assertion stands in for a smart cast after the null
            // check above.
            out.writeInt(labels!!.size)
            for (label in labels!!) {
                out.writeSerializable(label)
            }
        }
        if (languageLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(languageLevel)
        }
        // like is non-nullable and defaults to false, so it is written as a bare 1/0 with no
        // presence flag.
        out.writeInt(if (like) 1 else 0)
        // writeSerializable accepts null itself, so location, momentStatistic and video need no
        // presence flag.
        out.writeSerializable(location)

        if (medium == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medium!!.size)
            // Each Medium writes itself inline with its own writeToParcel, and the reader restores
            // it with Medium.CREATOR.
            for (medium in medium!!) {
                medium.writeToParcel(out, flags)
            }
        }
        out.writeSerializable(momentStatistic)
        out.writeString(momentStatisticId)
        out.writeString(showWith)
        out.writeString(summary)

        if (mediaType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by constant name. The reader rebuilds it with valueOf, which
            // throws if the name does not match a MomentMediaType constant.
            out.writeString(mediaType.name)
        }
        out.writeString(updateTime)

        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The user is written inline by User.writeToParcel and read back by User.CREATOR from
            // the same parcel position.
            user.writeToParcel(out, flags)
        }

        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(userId)
        }

        out.writeSerializable(video)
        out.writeInt(itemType)
    }

    companion object CREATOR : Parcelable.Creator<Moment> {
        override fun createFromParcel(parcel: Parcel): Moment {
            // Kotlin evaluates constructor arguments left to right. Each read therefore consumes
            // the parcel in write order, and the argument order must match the constructor
            // parameter order as well. In each ternary, the flag is read first, and the value is
            // read only when the flag is not 0.
            return Moment(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.let { source ->
                    val size = source.readInt()
                    val members = ArrayList<CourseEntity>(size)

                    for (index in 0 until size) {
                        // Elements are cast back to CourseEntity. A parcel not written by
                        // writeToParcel could fail this cast.
                        members.add(source.readSerializable() as CourseEntity)
                    }

                    members
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.let { source ->
                    val size = source.readInt()
                    val members = ArrayList<LabelEntity>(size)

                    for (index in 0 until size) {
                        members.add(source.readSerializable() as LabelEntity)
                    }

                    members
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as GeoLocationEntity?,
                if (parcel.readInt() == 0) null else parcel.let { source ->
                    val size = source.readInt()
                    val members = ArrayList<Medium>(size)
                    for (index in 0 until size) {

                        // Medium.CREATOR advances the shared parcel past one Medium before the
                        // next iteration reads.
                        members.add((Medium.CREATOR.createFromParcel(source)))
                    }
                    members
                },
                parcel.readSerializable() as CommonStatisticsEntity?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MomentMediaType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as CommonVideoEntity?,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<Moment?> {
            return arrayOfNulls(size)
        }
    }
}
