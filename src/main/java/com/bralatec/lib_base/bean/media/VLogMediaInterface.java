/*
 * Contract for a short video post. Its getters expose video metadata, upload credentials, the
 * author, statistics, audit state, linked courses, labels and publish location. Its setters let
 * the like, follow and course-cart flags and the reward list be changed in place on the same
 * object.
 */
package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.address.GeoLocationEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.payment.UserRewardEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity;
import com.bralatec.lib_base.bean.user.SimpleUserInterface;

import java.io.Serializable;
import java.util.List;

public interface VLogMediaInterface extends Serializable {

    String id();

    String videoId();

    String videoSummary();

    String videoSubject();

    String videoCoverUrl();

    int videoCoverWidth();

    int videoCoverHeight();

    int videoWidth();

    int videoHeight();

    String videoUserId();

    SimpleUserInterface videoUser();

    CommonStatisticsEntity statistic();

    int auditStatus();

    boolean isAdvertisement();

    boolean isInCourseCart();

    List<UserRewardEntity> userRewardedList();

    boolean isLiked();

    void setLiked(boolean like);

    boolean isFollowUser();

    String tencentFileId();

    String tencentPSign();

    String tencentToken();

    void setFollowUser(boolean follow);

    boolean isInAuditingOrFailed();

    SimpleAdvertiseCourseEntity course();

    List<CourseEntity> momentLinkCourse();

    List<LabelEntity> labels();

    GeoLocationEntity publishLocation();

    /**
     * Returns a serializable object used for sharing; its concrete type is left to each
     * implementer.
     */
    Serializable toShareObject();

    void setInCourseCart(boolean inCart);

    void putUserRewardedList(List<UserRewardEntity> userRewardEntities);
}
