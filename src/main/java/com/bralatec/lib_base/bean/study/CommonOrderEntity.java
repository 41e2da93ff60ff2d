/*
 * Holds one order as returned to the client: who placed it, how it was paid, its status and type,
 * its timestamps, and its price and discount breakdown. Money fields are kept as Strings as
 * received, except challengeAmount, which is a float. Several fields take a different JSON key
 * through @SerializedName, so the payload uses payWay, payWayText, status, type and chatGroupName
 * where the Java names differ. The ORDER_TYPE_ constants give the codes that orderType can be
 * compared against.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class CommonOrderEntity extends BaseEntity implements Serializable {
    /**
     * Order type codes are not contiguous: the declared values are 2 and 4 through 10, so test a
     * type by equality, not by range.
     */
    public static final int ORDER_TYPE_COURSE_SINGLE = 2;
    //多个课程
    public static final int ORDER_TYPE_COURSE_MULTIPLE = 5;
    //课程包
    public static final int ORDER_TYPE_COURSE_PACKAGE = 4;
    //资源
    public static final int ORDER_TYPE_RESOURCE_PACKAGE = 6;
    //会员卡
    public static final int ORDER_TYPE_VIP_CARD = 7;

    public static final int ORDER_TYPE_GPT_VIP_CARD = 8;

    public static final int ORDER_TYPE_INTEGRAL = 9;

    public static final int ORDER_TYPE_CONTEXT_VIP_CARD = 10;

    //用户名称
    protected String userName;

    //支付渠道
    @SerializedName("payWay")
    protected int paymentWay;

    //支付渠道文字
    @SerializedName("payWayText")
    protected String paymentWayText;

    //订单状态
    @SerializedName("status")
    protected int orderStatus;

    //用户id
    protected String userId;

    //订单单号
    private String orderSn;

    //完成时间
    private long payTime;

    //创建时间
    private long createTime;

    //过期时间
    private long expireTime;

    //备注信息，如退款信息等
    private String remark;

    //用户备注
    private String remarkUser;

    //需要支付的金额
    private String pricePayable;

    //实际支付金额
    private String pricePaid;

    //使用的优惠卷
    private String couponId;

    //优惠券抵扣的金额,包含积分
    private String couponDiscount;

    //积分抵扣的金额
    private String priceDiscount;

    //消耗的积分
    private String integral;
    //用户恨币数量（测试）
    @SerializedName("coin")
    protected String coin;

    //礼包优惠
    private String packageDiscount;

    /**
     * The JSON key chatGroupName fills this field. Like the other protected fields, subclasses can
     * read it directly.
     */
    @SerializedName("chatGroupName")
    protected String autoJoinedChatGroupName;

    public String getAutoJoinedChatGroupName() {
        return autoJoinedChatGroupName;
    }

    public void setAutoJoinedChatGroupName(String autoJoinedChatGroupName) {
        this.autoJoinedChatGroupName = autoJoinedChatGroupName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Unlike the other getters, this one turns null into an empty string, so callers can append or
     * compare the result without a null check.
     */
    public String getIntegral() {
        return integral == null ? "" : integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * coin is a String here, mapped from the key coin, while StudyStatisticsEntity holds coin as a
     * float.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    //订单类型
    @SerializedName("type")
    protected int orderType;

    //挑战金额
    private float challengeAmount;

    private String totalDiscount;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * payTime, createTime and expireTime are longs with no unit fixed here. A zero value means the
     * field was never set or was sent as 0.
     */
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    /**
     * The payable and paid amounts stay Strings, so any arithmetic on them needs parsing first,
     * and a null or non-numeric value must be handled at that point.
     */
    public String getPricePayable() {
        return pricePayable;
    }

    public void setPricePayable(String pricePayable) {
        this.pricePayable = pricePayable;
    }

    public String getPricePaid() {
        return pricePaid;
    }

    public void setPricePaid(String pricePaid) {
        this.pricePaid = pricePaid;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    /**
     * Filled from the JSON key status. No status codes are defined in this class.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentWayText() {
        return paymentWayText;
    }

    public void setPaymentWayText(String paymentWayText) {
        this.paymentWayText = paymentWayText;
    }

    /**
     * Filled from the key payWay, while getPaymentWayText gives the matching label from
     * payWayText.
     */
    public int getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Filled from the key type, whose values match the ORDER_TYPE_ codes; for example, 7 is
     * ORDER_TYPE_VIP_CARD.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public float getChallengeAmount() {
        return challengeAmount;
    }

    public void setChallengeAmount(float challengeAmount) {
        this.challengeAmount = challengeAmount;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getPackageDiscount() {
        return packageDiscount;
    }

    public void setPackageDiscount(String packageDiscount) {
        this.packageDiscount = packageDiscount;
    }
}
