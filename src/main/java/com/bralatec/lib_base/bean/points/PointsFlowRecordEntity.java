/*
 * Describes one points ledger entry: an icon, event type, event id and name, the amount changed,
 * the amount after the change and the creation time. Gson fills it from JSON and maps the keys
 * subject, subjectId, subjectName and createTime onto differently named fields. The constants are
 * event type strings to compare with getPointEventType. The two date fields are set only through
 * their setters or the updateDateString overloads, and each overload changes just one of them.
 */
package com.bralatec.lib_base.bean.points;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.common.Tuple3;

public class PointsFlowRecordEntity extends BaseEntity {

    public static final String POINTS_EVENT_IN_CHAT = "CHAT";
    /**
     * Same string as POINTS_EVENT_IN_CHAT, so a CHAT record matches both constants and the type
     * alone cannot tell them apart.
     */
    public static final String POINTS_EVENT_IN_STUDY = POINTS_EVENT_IN_CHAT;

    public static final String POINTS_EVENT_IN_STAR = "STAR";
    public static final String POINTS_EVENT_IN_BUY_COURSE = "ORDER";
    /**
     * Same string as POINTS_EVENT_IN_BUY_COURSE, so an ORDER record matches both constants and the
     * type alone does not say which one applies.
     */
    public static final String POINTS_EVENT_OUT_EXCHANGE_COURSE = POINTS_EVENT_IN_BUY_COURSE;

    public static final String POINTS_EVENT_IN_CHECK_IN = "SIGN_IN";

    public static final String POINTS_EVENT_IN_FINISH_TASK = "TASK";

    /**
     * This value and the share, invite and video values are lower case, while the rest are upper
     * case. String.equals is case-sensitive, so an incoming type must match exactly.
     */
    public static final String POINTS_EVENT_IN_RECITE_WORD = "recite_word";

    public static final String POINTS_EVENT_IN_FOLLOW_USER = "FOLLOW";

    public static final String POINTS_EVENT_IN_PUBLISH = "PUBLISH";

    public static final String POINTS_EVENT_IN_COMMENT = "COMMENT";

    public static final String POINTS_EVENT_IN_SHARE_APP = "share";

    public static final String POINTS_EVENT_IN_INVITE_USER = "invite";

    public static final String POINTS_EVENT_IN_WATCH_VIDEO = "video";

    public static final String POINTS_EVENT_IN_CANCEL_ORDER = "ORDER_CANCEL";

    public static final String POINTS_EVENT_OUT_EXCHANGE_PENDANT = "EXCHANGE_WEAR";

    protected String icon;

    @SerializedName("subject")
    protected String pointEventType;

    @SerializedName("subjectId")
    protected String eventId;

    @SerializedName("subjectName")
    protected String eventName;

    protected long changeAmount;

    protected long afterChangeAmount;

    @SerializedName("createTime")
    protected long createdAt;

    /** for page */
    protected String createdDateString;

    protected Tuple3<Integer, Integer, Integer> createdDateTuple;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPointEventType() {
        return pointEventType;
    }

    public void setPointEventType(String pointEventType) {
        this.pointEventType = pointEventType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public float getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(long changeAmount) {
        this.changeAmount = changeAmount;
    }

    public long getAfterChangeAmount() {
        return afterChangeAmount;
    }

    public void setAfterChangeAmount(long afterChangeAmount) {
        this.afterChangeAmount = afterChangeAmount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedDateString() {
        return createdDateString;
    }

    public void setCreatedDateString(String createdDateString) {
        this.createdDateString = createdDateString;
    }

    public Tuple3<Integer, Integer, Integer> getCreatedDateTuple() {
        return createdDateTuple;
    }

    public void setCreatedDateTuple(Tuple3<Integer, Integer, Integer> createdDateTuple) {
        this.createdDateTuple = createdDateTuple;
    }

    /**
     * Sets only the display string and leaves the tuple untouched.
     */
    public void updateDateString(String dateString) {
        this.createdDateString = dateString;
    }

    /**
     * Builds a new Tuple3 of year, month and day, replacing any tuple set earlier through
     * setCreatedDateTuple.
     */
    public void updateDateString(int year, int month, int day) {
        this.createdDateTuple = new Tuple3<>(year, month, day);
    }

    /**
     * Returns the same field as getCreatedDateTuple.
     */
    public Tuple3<Integer, Integer, Integer> getCreateAtDateTuple() {
        return createdDateTuple;
    }
}
