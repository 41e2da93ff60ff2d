/*
 * Describes one wallet bill entry: the amount changed, the amount after the change, the event
 * behind it, its creation time, a related course order and an icon. Gson fills most fields from
 * JSON, several under other keys such as unit, subject, subjectId, subjectName, createTime, order
 * and icon. The two date fields are set in this class only through the updateDateString overloads.
 * As a result, getCreatedAtString and getCreateAtDateTuple return null until the matching overload
 * has run.
 */
package com.bralatec.lib_base.bean.payment;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.study.CoursePaymentOrderEntity;

public class WalletBillRecordEntity extends BaseEntity {

    @SerializedName("unit")
    protected int billUnit;

    protected float changeAmount;

    protected float afterChangeAmount;

    @SerializedName("subject")
    protected String billEventType;

    @SerializedName("subjectId")
    protected String billEventId;

    @SerializedName("subjectName")
    protected String billEventName;

    @SerializedName("createTime")
    protected long billCreatedAt;

    @SerializedName("order")
    protected CoursePaymentOrderEntity relatedOrder;

    @SerializedName("icon")
    protected String billFlowIcon;

    /** for page */
    protected String billCreatedDateString;

    /**
     * Holds year, month and day as a Tuple3 built by the three-int updateDateString overload;
     * nothing here checks that the values fall in valid ranges.
     */
    protected Tuple3<Integer, Integer, Integer> billCreatedDateTuple;

    /**
     * Sets only the display string and leaves the tuple as it was, so callers that need both
     * values must call both overloads.
     */
    public void updateDateString(String dateString) {
        this.billCreatedDateString = dateString;
    }

    /**
     * Builds a new Tuple3 from the three values, boxing each to Integer, and leaves the date
     * string unchanged.
     */
    public void updateDateString(int year, int month, int day) {
        this.billCreatedDateTuple = new Tuple3<>(year, month, day);
    }

    public Tuple3<Integer, Integer, Integer> getCreateAtDateTuple() {
        return billCreatedDateTuple;
    }

    public float getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(float changeAmount) {
        this.changeAmount = changeAmount;
    }

    public float getAfterChangeAmount() {
        return afterChangeAmount;
    }

    public void setAfterChangeAmount(float afterChangeAmount) {
        this.afterChangeAmount = afterChangeAmount;
    }

    public int getBillUnit() {
        return billUnit;
    }

    public void setBillUnit(int billUnit) {
        this.billUnit = billUnit;
    }

    public String getBillEventType() {
        return billEventType;
    }

    public void setBillEventType(String billEventType) {
        this.billEventType = billEventType;
    }

    public String getBillEventId() {
        return billEventId;
    }

    public void setBillEventId(String billEventId) {
        this.billEventId = billEventId;
    }

    public String getBillEventName() {
        return billEventName;
    }

    public void setBillEventName(String billEventName) {
        this.billEventName = billEventName;
    }

    public long getBillCreatedAt() {
        return billCreatedAt;
    }

    public void setBillCreatedAt(long billCreatedAt) {
        this.billCreatedAt = billCreatedAt;
    }

    public String getCreatedAtString() {
        return billCreatedDateString;
    }

    public CoursePaymentOrderEntity getRelatedOrder() {
        return relatedOrder;
    }

    public void setRelatedOrder(CoursePaymentOrderEntity relatedOrder) {
        this.relatedOrder = relatedOrder;
    }

    public String getBillFlowIcon() {
        return billFlowIcon;
    }

    public void setBillFlowIcon(String billFlowIcon) {
        this.billFlowIcon = billFlowIcon;
    }
}
