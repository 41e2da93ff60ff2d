/*
 * Wraps one feed entry that holds either a user moment or an advertised course, and exposes
 * whichever one is present through a single media interface so list and player code can treat both
 * the same way. The computed itemType is the branch point: a moment with no course maps to an
 * image, video or text type, while any entry with a course maps to the course type. Almost every
 * accessor picks the course or the moment according to that result. Like, follow and cart setters
 * write into the underlying moment or course objects. The entity travels through a hand-written
 * Parcel layout, in which the secondary constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bralatec.lib_base.bean.address.GeoLocationEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.bean.user.SimpleUserInterface
import java.io.Serializable
import java.util.Collections

/**
 * 视频数据
 */
data class VlogVideoItemEntity(
    val createTime: String?,
    val distance: Int?,
    val id: String?,
    val match: Int?,
    val moment: Moment?,
    val course: SimpleAdvertiseCourseEntity?,
    val subject: String?,
    val updateTime: String?,
    //已支持用户
    var userRewardedList: List<UserRewardEntity>? = null,
) : Parcelable, MultiItemEntity, VLogMediaInterface {

    override fun toShareObject(): Serializable {
        return this as Serializable
    }

    /**
     * Recomputed on every access, not cached. A course takes precedence: an entry with both a
     * moment and a course is typed as a course. An entry with neither, or a moment whose dynamic
     * type is not image or video, falls back to the text type.
     */
    override val itemType: Int get() {
        return when {
            moment != null && course == null -> {
                when {
                    moment.getDynamicType() == DynamicType.MOMENT_IMAGE -> {
                        CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE
                    }

                    moment.getDynamicType() == DynamicType.MOMENT_VIDEO -> {
                        CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO
                    }

                    moment.getDynamicType() == DynamicType.MOMENT_TEXT -> {
                        CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
                    }
                    else -> {
                        CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
                    }
                }
            }

            course != null -> {
                CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE
            }

            else -> {
                CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
            }
        }
    }

    //视频标题
    override fun videoSubject(): String? {
        return subject
    }

    override fun id(): String {
        // For a course entry the course id is used. Otherwise the moment id is used, then the
        // entry's own id. The non-null assertion throws if an entry has no course, no moment and a
        // null id.
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE && course != null) {
            course.id
        } else {
            moment?.id ?: id!!
        }
    }

    override fun isAdvertisement(): Boolean {
        return itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE
    }

    override fun course(): SimpleAdvertiseCourseEntity? {
        return course
    }

    /**
     * Absent ids become an empty string rather than null, so callers get a non-null value on both
     * branches.
     */
    override fun videoId(): String? {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.courseAd?.video?.id ?: ""
        } else {
            moment?.video?.id ?: ""
        }
    }

    //视频封面
    override fun videoCoverUrl(): String? {
        // A course entry uses the course's own cover, not the cover of its ad video. The moment
        // branch may return null.
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.cover ?: ""
        } else {
            moment?.video?.cover
        }
    }

    /**
     * -1 stands in for an unknown dimension; the three following size accessors use the same
     * fallback.
     */
    override fun videoHeight(): Int {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.courseAd?.video?.height ?: -1
        } else {
            moment?.video?.height ?: -1
        }
    }

    override fun videoWidth(): Int {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.courseAd?.video?.width ?: -1
        } else {
            moment?.video?.width ?: -1
        }
    }

    override fun videoCoverHeight(): Int {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.courseAd?.video?.coverHeight ?: -1
        } else {
            moment?.video?.coverHeight ?: -1
        }
    }

    override fun videoCoverWidth(): Int {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.courseAd?.video?.coverWidth ?: -1
        } else {
            moment?.video?.coverWidth ?: -1
        }
    }

    //视频描述
    override fun videoSummary(): String? {
        // For a course entry, the course name serves as the summary text.
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.name ?: ""
        } else {
            moment?.summary
        }
    }

    //话题标签
    override fun labels(): List<LabelEntity> {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.labels ?: Collections.emptyList()
        } else {
            moment?.labels ?: Collections.emptyList()
        }
    }

    /**
     * Course entries never report a location.
     */
    override fun publishLocation(): GeoLocationEntity? {
        if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE && course != null) {
            return null
        } else {
            return moment?.location
        }
    }

    /**
     * A course entry is attributed to its first teacher; it is null when the teacher list is empty
     * or missing.
     */
    override fun videoUser(): SimpleUserInterface? {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.teachers?.firstOrNull()
        } else {
            moment?.user
        }
    }

    /**
     * Delegates to videoUser, so the course-or-moment choice stays in one place. A missing user
     * yields an empty string.
     */
    override fun videoUserId(): String? {
        return videoUser()?.userId() ?: ""
    }

    override fun userRewardedList(): List<UserRewardEntity>? {
        return userRewardedList
    }

    /**
     * The reward list is a var in the primary constructor, so replacing it here also changes this
     * data class's equals and hashCode results.
     */
    override fun putUserRewardedList(userRewardedList: List<UserRewardEntity>?) {
        this.userRewardedList = userRewardedList
    }

    override fun isFollowUser(): Boolean {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            false
        } else {
            moment?.follow ?: false
        }
    }

    /**
     * Ignored for course entries and when there is no moment. The flag is written into the shared
     * Moment object, so every holder of that moment sees the change.
     */
    override fun setFollowUser(followUser: Boolean) {
        if(itemType != CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            moment?.follow = followUser
        }
    }

    override fun isLiked(): Boolean {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.isLike ?: false
        } else {
            moment?.like ?: false
        }
    }

    /**
     * Mutates the course or the moment in place, so any other list item referencing the same
     * object sees the new like state.
     */
    override fun setLiked(like: Boolean) {
        if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.isLike = like
        } else {
            moment?.like = like
        }
    }

    /**
     * Only courses can be in the cart, so moment entries always report false.
     */
    override fun isInCourseCart(): Boolean {
        return if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.isInCourseCart ?: false
        } else {
            false
        }
    }

    override fun setInCourseCart(isInCourseCart: Boolean) {
        if(itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            course?.isInCourseCart = isInCourseCart
        }
    }

    override fun statistic(): CommonStatisticsEntity? {
        return if(itemType != CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            moment?.momentStatistic
        } else {
            course?.courseStatistic
        }
    }

    /**
     * The moment branch can return null, while the course branch falls back to an empty string.
     * tencentFileId matches this; tencentToken may return null on either branch.
     */
    override fun tencentPSign(): String? {
        return if (itemType != CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            moment?.video?.pSign
        } else {
            course?.courseAd?.video?.pSign ?: ""
        }
    }

    override fun tencentFileId(): String? {
        return if (itemType != CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            moment?.video?.fileId
        } else {
            course?.courseAd?.video?.fileId ?: ""
        }
    }

    override fun tencentToken(): String? {
        return if (itemType != CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            moment?.video?.token
        } else {
            course?.courseAd?.video?.token
        }
    }

    /**
     * Any entry carrying a course reports status 1, whether or not it also has a moment. Otherwise
     * the moment's status is used, with 0 when no moment exists.
     */
    override fun auditStatus(): Int {
        return if(course != null) {
            1
        } else {
            moment?.auditStatus ?: 0
        }
    }

    /**
     * Does not check itemType, so a course-typed entry that also holds a moment still returns that
     * moment's linked courses.
     */
    override fun momentLinkCourse(): List<CourseEntity>? {
        return moment?.courses
    }

    override fun isInAuditingOrFailed(): Boolean {
        return if(course != null) {
            false
        } else {
            val status = moment?.auditStatus ?: 0
            // A missing moment yields status 0 and therefore true. For example, an entry with no
            // course and no moment counts as auditing-or-failed.
            status == 0 || status == 2
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. Nullable ints, the moment and the
     * reward list are each preceded by a 0/1 presence flag. The course and each reward entry are
     * restored through Java serialization.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Moment.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as SimpleAdvertiseCourseEntity?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<UserRewardEntity>().apply {
            // The count is read first. For a count of 0, the range 1..0 is empty, so an empty list
            // is produced rather than null.
            for (i in 1..parcel.readInt()) {
                add(parcel.readSerializable() as UserRewardEntity)
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the field order here requires the same change in the parcel constructor; otherwise
     * later reads consume the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distance)
        }
        parcel.writeString(id)
        if (match == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(match)
        }
        if (moment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The moment writes its own fields inline after the presence flag, and flags are
            // passed through unchanged.
            moment.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(course)
        parcel.writeString(subject)
        parcel.writeString(updateTime)
        if (userRewardedList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the entries so the reader knows how many serializable objects
            // to read.
            parcel.writeInt(userRewardedList!!.size)

            userRewardedList!!.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    /**
     * The Parcelable framework looks up this CREATOR to rebuild instances. newArray only allocates
     * null slots.
     */
    companion object CREATOR : Parcelable.Creator<VlogVideoItemEntity> {
        override fun createFromParcel(parcel: Parcel): VlogVideoItemEntity {
            return VlogVideoItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<VlogVideoItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
