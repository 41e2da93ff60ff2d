/*
 * Presents either a posted moment (given alone or inside a dynamic wrapper) or an advertised
 * course through the single video-item interface it implements. Each constructor fills only one
 * source, and every accessor branches on whether adCourse is set, so course data is used for
 * advertisements and moment data otherwise. Size getters fall back to -1 when the chosen source or
 * its video is absent. Equality and hashing rest only on the id captured at construction, not on
 * the live sources.
 */
package com.bralatec.lib_base.bean.dynamic

import android.text.TextUtils
import com.bralatec.lib_base.bean.address.GeoLocationEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.bean.user.SimpleUserInterface
import java.io.Serializable

open class MomentVlogWrapperEntityInternal : VLogMediaInterface {
    private var moment: MomentDetailEntity? = null
    /**
     * Kept only so toShareObject can hand out the whole wrapper instead of just its moment.
     */
    private var dynamicWrapperEntityWrapper: DynamicWrapperEntity? = null
    private var adCourse: SimpleAdvertiseCourseEntity? = null
    /**
     * Snapshot used solely by equals and hashCode; id() instead reads the current id from adCourse
     * or moment.
     */
    private var id: String? = null

    constructor(d: DynamicWrapperEntity) {
        this.dynamicWrapperEntityWrapper = d
        moment = d.moment
        // A wrapper without a moment leaves id null, so two such wrappers compare equal and both
        // hash to 0.
        id = if (moment != null) moment!!.id else null
    }

    constructor(moment: MomentDetailEntity) {
        this.moment = moment
        id = moment.id
    }

    constructor(courseEntity: SimpleAdvertiseCourseEntity) {
        adCourse = courseEntity
        id = courseEntity.id
    }

    override fun isAdvertisement(): Boolean {
        return adCourse != null
    }

    override fun course(): SimpleAdvertiseCourseEntity? {
        return adCourse
    }

    override fun toShareObject(): Serializable? {
        // Priority is course, then wrapper, then bare moment, so a wrapper-built item shares the
        // wrapper even though it also holds the moment.
        if (isAdvertisement()) {
            return adCourse as Serializable?
        } else {
            return if (dynamicWrapperEntityWrapper != null) {
                dynamicWrapperEntityWrapper as Serializable?
            } else {
                moment as Serializable?
            }
        }
    }

    override fun id(): String? {
        return if (isAdvertisement()) {
            adCourse!!.id
        } else {
            if (moment != null) moment!!.id else null
        }
    }

    override fun videoId(): String? {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.id
        } else moment?.videoMedia?.id
    }

    override fun videoSubject(): String? {
        // Advertisements have no moment, so subject is null here and they fall through to
        // "COURSE"; a moment with an empty subject yields "MOMENT".
        var subject = moment?.subject
        if (TextUtils.isEmpty(subject)) {
            if (isAdvertisement()) {
                return "COURSE"
            }
            subject = "MOMENT"
        }
        return subject
    }

    override fun videoCoverUrl(): String? {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.coverUrl
        } else moment?.videoMedia?.coverUrl
    }

    /**
     * -1 marks an unknown size, as when the course ad has no video or the moment has no video
     * media.
     */
    override fun videoCoverHeight(): Int {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.coverHeight ?: -1
        } else moment?.videoMedia?.coverHeight ?: -1
    }

    override fun videoCoverWidth(): Int {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.coverWidth ?: -1
        } else moment?.videoMedia?.coverWidth ?: -1
    }

    override fun videoHeight(): Int {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.height ?: -1
        } else moment?.videoMedia?.height ?: -1
    }

    override fun videoWidth(): Int {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.width ?: -1
        } else moment?.videoMedia?.width ?: -1
    }

    override fun videoSummary(): String? {
        return if (isAdvertisement()) {
            adCourse!!.name
        } else moment?.summary
    }

    override fun labels(): List<LabelEntity>? {
        return if (isAdvertisement()) {
            adCourse!!.getLabels()
        } else moment?.labels
    }

    override fun publishLocation(): GeoLocationEntity? {
        // Location, user and user id exist only for moments; advertisements always report null.
        return if (isAdvertisement()) null else if (moment != null) moment!!.location else null
    }

    override fun videoUser(): SimpleUserInterface? {
        return if (isAdvertisement()) {
            null
        } else if (moment != null) moment!!.getUser() as SimpleUserInterface? else null
    }

    override fun videoUserId(): String? {
        return if (isAdvertisement()) {
            // Non-advertisement items must carry a moment here, since it is dereferenced with !!.
            null
        } else moment!!.userIdBy.toString()
    }

    override fun userRewardedList(): List<UserRewardEntity>? {
        return moment?.userRewardedList
    }

    override fun putUserRewardedList(userRewardedList: MutableList<UserRewardEntity>?) {
        if (moment != null) {
            moment!!.userRewardedList = userRewardedList
        }
    }

    override fun isFollowUser(): Boolean {
        return if (isAdvertisement()) {
            false
        } else moment?.isFollowed ?: false
    }

    /**
     * Sets the follow flag on both the moment and its user so the two stay in step; advertisements
     * are left untouched.
     */
    override fun setFollowUser(followUser: Boolean) {
        if (isAdvertisement()) {
            return
        }
        moment?.setFollowed(followUser)
        if (moment != null && moment!!.getUser() != null) {
            moment!!.getUser()
                .setFollowNullable(followUser)
        }
    }

    override fun isLiked(): Boolean {
        // Delegates to whichever source is active; a non-advertisement without a moment throws
        // here.
        return if (isAdvertisement()) {
            adCourse!!.isLike()
        } else moment!!.isLiked
    }

    override fun setLiked(like: Boolean) {
        if (isAdvertisement()) {
            adCourse!!.setLike(like)
        } else {
            moment!!.setLiked(like)
        }
    }

    override fun isInCourseCart(): Boolean {
        return if (isAdvertisement()) {
            adCourse!!.isInCourseCart()
        } else false
    }

    /**
     * Only courses track cart state, so this does nothing for moments, and isInCourseCart always
     * reports false for them.
     */
    override fun setInCourseCart(isInCourseCart: Boolean) {
        if (isAdvertisement()) {
            adCourse!!.setInCourseCart(isInCourseCart)
        }
    }

    override fun statistic(): CommonStatisticsEntity? {
        return if (isAdvertisement()) {
            adCourse!!.getCourseStatistic() as CommonStatisticsEntity?
        } else {
            moment?.statistics
        }
    }

    /**
     * The moment branch dereferences moment with !!, so it expects a moment to be present, unlike
     * videoId which tolerates its absence.
     */
    override fun tencentPSign(): String? {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.pSign
        } else moment!!.videoMedia.pSign
    }

    override fun tencentFileId(): String? {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.fileId
        } else moment!!.videoMedia.fileId
    }

    override fun tencentToken(): String? {
        return if (isAdvertisement()) {
            adCourse!!.getCourseAd()
                ?.video?.token
        } else moment!!.videoMedia.token
    }

    override fun auditStatus(): Int {
        // Advertisements always report status 1, which isInAuditingOrFailed treats as neither
        // auditing nor failed.
        return if (isAdvertisement()) 1 else moment!!.auditStatus
    }

    override fun isInAuditingOrFailed(): Boolean {
        // Starting at 0 means a non-advertisement without a moment counts as still being audited
        // and returns true.
        var auditStatus = 0
        if (isAdvertisement()) {
            return false
        } else {
            if (moment != null) {
                auditStatus = moment!!.auditStatus
            }
        }
        // 0: still being audited, 2: audit failed
        return auditStatus == 0 || auditStatus == 2
    }

    override fun momentLinkCourse(): List<CourseEntity>? {
        // Advertisements have no moment, so they get null here.
        return if (moment != null) {
            moment!!.courses
        } else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a subclass instance unequal to a base instance even with
        // the same id.
        if (javaClass != other?.javaClass) return false

        // Only the stored id is compared, so a moment and an advertised course whose ids are the
        // same string are equal.
        if (id != (other as MomentVlogWrapperEntityInternal?)!!.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals by hashing only the id, with a null id hashing to 0.
        return id?.hashCode() ?: 0
    }
}
