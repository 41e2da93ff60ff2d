/*
 * Holds one course as the server describes it: pricing before and after a coupon, purchase, cart
 * and favourite flags, study progress, labels, teachers and per-module text styles. Most accessors
 * return the stored field as is, but several getters fill in absent data: statistics and some
 * lists fall back to new empty objects, name and cover fall back to "", and a non-null cover is
 * expanded through UrlUtils. Display orientation combines the server's direction with an optional
 * user choice, and the refund and scholarship checks are derived from apply, scholarship and the
 * rule image. Gson maps the inCart and scholarshipRulePopup keys onto renamed fields.
 */
package com.bralatec.lib_base.bean.study;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.util.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable lets clone() below call super.clone() without throwing, and Serializable requires
 * every non-transient field type, such as CouponEntity and the list element types, to be
 * serializable as well.
 */
public class CourseEntity extends BaseEntity implements Serializable, Cloneable, CourseInterface {

    private String name;
    private String summary;
    private String code;
    private String detail;
    private String cover;
    private int integral;
    private int coverWidth;
    private int coverHeight;
    /**
     * 课程横竖屏模式(2: 竖屏)
     */
    private int direction;
    private float price;
    /**
     * 聊币
     */
    private float coin;
    private long viewTime;
    private long createTime;
    private long updateTime;
    /**
     * 是否收藏
     */
    private boolean like;
    /**
     * 是否购买
     */
    private boolean apply;
    /**
     * 是否在课程购物车
     */
    @SerializedName("inCart")
    private boolean isInCourseCart;
    private boolean open;
    private List<CourseCommentEntity> comments;
    private List<TextStyleEntity> courseStyles;
    private List<LabelEntity> labels;
    private List<ChatmateUserEntity> teachers;
    /**
     * 申请用户
     */
    private List<UserEntity> applyUsers;
    private StudyStatusEntity studyStatus;
    private CourseStatisticsEntity courseStatistic;
    private CoursePeriodEntity lastStudyPeriod;
    /**
     * 抽成
     */
    protected float commission;
    /**
     * 课程难度
     */
    private int degreeOfDifficulty;
    private float challengeAmount;
    /**
     * 课程原价：应用优惠券前
     */
    private float originalPrice;
    private CouponEntity coupon;

    /**
     * 课程价格：已应用优惠券后
     */
    private Float afterCouponPrice;

    /**
     * 预约开课状态
     */
    private Integer bookingStatus;

    /**
     * 是否获得奖学金
     */
    private boolean scholarship;

    /**
     * 默认规则提示图片
     */
    @SerializedName("scholarshipRulePopup")
    private String refundFeeImage;

    /**
     * 用户是否主动设置竖屏模式
     */
    private Boolean userDisplayPortrait;

    /**
     * Every field keeps its Java default until set, so the flags start false, the numbers start at
     * 0, and userDisplayPortrait, afterCouponPrice and bookingStatus start null.
     */
    public CourseEntity() {

    }

    /**
     * A user choice wins whenever one is set: direction 1 with userDisplayPortrait true gives
     * true, and direction 2 with userDisplayPortrait false gives false. When userDisplayPortrait
     * is null, the result falls back to direction == 2.
     */
    public boolean isPortrait() {

        return userDisplayPortrait != null ? userDisplayPortrait : direction == 2;
    }

    /**
     * Ignores the user choice and reports only the server direction, so direction 2 with
     * userDisplayPortrait false still returns true.
     */
    public boolean isRealPortrait() {

        return  direction == 2;
    }

    /**
     * Once this is called the field is non-null, and isPortrait stops looking at direction. No
     * method in this class sets it back to null.
     */
    public void setUserDisplayPortrait(boolean portrait) {

        userDisplayPortrait = portrait;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isInCourseCart() {
        return isInCourseCart;
    }

    public void setInCourseCart(boolean inCourseCart) {
        isInCourseCart = inCourseCart;
    }

    /**
     * Returns the same flag as isApply, so the apply flag is what marks a course as bought.
     */
    public boolean isBought() {

        return apply;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A null statistic yields a new empty entity on each call. Changes made to that returned
     * object are not stored on this course.
     */
    public CourseStatisticsEntity getCourseStatistic() {
        return courseStatistic == null ? new CourseStatisticsEntity() : courseStatistic;
    }

    public void setCourseStatistic(CourseStatisticsEntity courseStatistic) {
        this.courseStatistic = courseStatistic;
    }

    /**
     * A null cover gives "" without calling UrlUtils. Any other value, empty included, goes
     * through UrlUtils.getEntireAvatar to build the full address.
     */
    public String getCover() {
        if (cover == null) {

            return "";
        }

        return UrlUtils.getEntireAvatar(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Overrides the inherited declaration and returns the id field held in BaseEntity. The setter
     * below writes that same field.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoursePeriodEntity getLastStudyPeriod() {
        return lastStudyPeriod;
    }

    public void setLastStudyPeriod(CoursePeriodEntity lastStudyPeriod) {
        this.lastStudyPeriod = lastStudyPeriod;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers never receive null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<LabelEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelEntity> labels) {
        this.labels = labels;
    }

    public List<ChatmateUserEntity> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<ChatmateUserEntity> teachers) {
        this.teachers = teachers;
    }

    public StudyStatusEntity getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(StudyStatusEntity studyStatus) {
        this.studyStatus = studyStatus;
    }

    /**
     * A null list becomes a new empty ArrayList on each call, so adding to it stores nothing on
     * the course. A non-null list is returned as is and can be changed by the caller.
     */
    public List<UserEntity> getApplyUsers() {
        return applyUsers == null ? new ArrayList<>() : applyUsers;
    }

    public void setApplyUsers(List<UserEntity> applyUsers) {
        this.applyUsers = applyUsers;
    }

    /**
     * Boxed Integer, so null means no status was supplied, and unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    /**
     * Boxed Float, so null means no post-coupon price was supplied, unlike the primitive price
     * fields, which read 0.
     */
    public Float getAfterCouponPrice() {
        return afterCouponPrice;
    }

    public void setAfterCouponPrice(Float afterCouponPrice) {
        this.afterCouponPrice = afterCouponPrice;
    }

    public int getDegreeOfDifficulty() {
        return degreeOfDifficulty;
    }

    public void setDegreeOfDifficulty(int degreeOfDifficulty) {
        this.degreeOfDifficulty = degreeOfDifficulty;
    }

    /**
     * As with getApplyUsers, a null list becomes a new empty list on each call, and a stored list
     * is handed out as is.
     */
    public List<CourseCommentEntity> getComments() {
        return comments == null ? new ArrayList<>() : comments;
    }

    public void setComments(List<CourseCommentEntity> comments) {
        this.comments = comments;
    }

    public float getChallengeAmount() {
        return challengeAmount;
    }

    public void setChallengeAmount(float challengeAmount) {
        this.challengeAmount = challengeAmount;
    }

    /**
     * Joins at most the first two label names with " | ". Labels [A, B, C] give "A | B", [A] gives
     * "A", and null or empty labels give "". Names are read directly, so with two or more labels a
     * null name shows up as "null".
     */
    public String getLabelsText() {
        if (labels != null) {
            int size = labels.size();
            if (size == 1) {
                return labels.get(0).name;
            } else if (size > 1) {
                return labels.get(0).name + " | " + labels.get(1).name;
            }
        }
        return "";
    }

    public List<TextStyleEntity> getCourseStyles() {
        return courseStyles;
    }

    public void setCourseStyles(List<TextStyleEntity> courseStyles) {
        this.courseStyles = courseStyles;
    }

    /**
     * Linear search that returns the first style whose module equals the argument. A null or empty
     * module, a null style list or no match all give null.
     */
    public TextStyleEntity getTextStyle(String module) {
        if (!TextUtils.isEmpty(module) && courseStyles != null) {
            for (TextStyleEntity styleEntity : courseStyles) {
                if (module.equals(styleEntity.getModule())) {
                    return styleEntity;
                }
            }
        }
        return null;
    }

    /**
     * Returns the name of the first label whose subject is SPEAK_ENGLISH_CATEGORY, or "" when
     * labels are null or none match. The constant goes first in the comparison, so a null subject
     * does not throw.
     */
    public String getSpeakEnglishLabel() {
        if (labels != null) {
            for (LabelEntity label : labels) {
                if ("SPEAK_ENGLISH_CATEGORY".equals(label.getSubject())) {
                    return label.name;
                }
            }
        }
        return "";
    }

    public void setRefundFeeImage(String refundFeeImage) {
        this.refundFeeImage = refundFeeImage;
    }

    public String getRefundFeeImage() {
        return refundFeeImage;
    }

    /**
     * True whenever the rule image read from scholarshipRulePopup is non-null and non-empty. It
     * does not look at apply or scholarship.
     */
    public boolean isRefundFee() {

        return !TextUtils.isEmpty(refundFeeImage);
    }

    public boolean isScholarship() {
        return scholarship;
    }

    public void setScholarship(boolean scholarship) {
        this.scholarship = scholarship;
    }

    /**
     * Needs both flags. A bought course without a scholarship, or a scholarship on a course not
     * bought, gives false.
     */
    public boolean isRefundFeeUser() {
        return isApply() && isScholarship();
    }

    /**
     * Delegates to the inherited clone. Because the class is Cloneable, Object.clone does not
     * throw here, and this method makes no separate copies of the list or entity fields.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


}
