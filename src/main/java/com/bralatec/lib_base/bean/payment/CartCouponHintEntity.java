/*
 * Holds the price and coin figures for a cart with a coupon applied, plus the chosen coupon id and
 * a notice text. Gson fills it from JSON and maps the keys coin, couponId and notice onto
 * differently named fields; the other fields keep their own names as keys. Every amount is a
 * string except priceDiscount, which is a float, so callers must parse the strings before doing
 * arithmetic.
 */
package com.bralatec.lib_base.bean.payment;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class CartCouponHintEntity extends BaseEntity {

    /** 券支付的金额 */
    private String pricePaid;

    /** 不使用券的支付金额 */
    private String pricePayable;

    /** 券减少的金额 */
    private float priceDiscount;

    /** 券支付的金币数量 */
    @SerializedName("coin")
    protected String coinPaid;

    /**
     * Has no annotation, so Gson reads it from the JSON key coinDiscount.
     */
    private String coinDiscount;

    @SerializedName("couponId")
    private String checkedCouponId;

    @SerializedName("notice")
    private String hintText;

    public CartCouponHintEntity() {
    }

    /**
     * Builds a hint that carries only a notice text, leaving every price, coin and coupon field
     * null, or 0 for priceDiscount.
     */
    public CartCouponHintEntity(String hintText) {
        this.hintText = hintText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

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

    public float getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(float priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getCoinPaid() {
        return coinPaid;
    }

    public void setCoinPaid(String coinPaid) {
        this.coinPaid = coinPaid;
    }

    public String getCoinDiscount() {
        return coinDiscount;
    }

    public void setCoinDiscount(String coinDiscount) {
        this.coinDiscount = coinDiscount;
    }

    public String getCheckedCouponId() {
        return checkedCouponId;
    }

    public void setCheckedCouponId(String checkedCouponId) {
        this.checkedCouponId = checkedCouponId;
    }
}
