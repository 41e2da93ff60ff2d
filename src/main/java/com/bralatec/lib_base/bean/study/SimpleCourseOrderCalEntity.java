/*
 * Extends the common order entity with the discounts that a price calculation returns. These are a
 * coin discount kept as a string, an integral discount object and three float discounts. toString,
 * equals and hashCode are overridden. equals and hashCode use the same set of fields, so equal
 * objects hash alike.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;
import java.util.Objects;

public class SimpleCourseOrderCalEntity extends CommonOrderEntity implements Serializable {

    private String coinDiscount;
    private IntegralDiscountEntity integralDiscount;
    /**
     * The checked and unchecked discounts are plain floats and stay 0 until set.
     */
    private float checkPriceDiscount;
    private float unCheckPriceDiscount;
    //课程自定义优惠券带来的优惠
    private float courseStudyPlanDiscount;

    public String getCoinDiscount() {
        return coinDiscount;
    }

    public void setCoinDiscount(String coinDiscount) {
        this.coinDiscount = coinDiscount;
    }

    public IntegralDiscountEntity getIntegralDiscount() {
        return integralDiscount;
    }

    public void setIntegralDiscount(IntegralDiscountEntity integralDiscount) {
        this.integralDiscount = integralDiscount;
    }

    public float getCheckPriceDiscount() {
        return checkPriceDiscount;
    }

    public void setCheckPriceDiscount(float checkPriceDiscount) {
        this.checkPriceDiscount = checkPriceDiscount;
    }

    public float getUnCheckPriceDiscount() {
        return unCheckPriceDiscount;
    }

    public void setUnCheckPriceDiscount(float unCheckPriceDiscount) {
        this.unCheckPriceDiscount = unCheckPriceDiscount;
    }

    public float getCourseStudyPlanDiscount() {
        return courseStudyPlanDiscount;
    }

    public void setCourseStudyPlanDiscount(float courseStudyPlanDiscount) {
        this.courseStudyPlanDiscount = courseStudyPlanDiscount;
    }

    @Override
    public String toString() {
        // Prints the inherited id, coin, order status and payment fields plus the coin and
        // integral discounts. The three float discounts are left out.
        return "SimpleCourseOrderCalEntity{" +
                "id='" + id + '\'' +
                ", coin='" + coin + '\'' +
                ", orderStatus=" + orderStatus +
                ", paymentWay=" + paymentWay +
                ", paymentWayText='" + paymentWayText + '\'' +
                ", coinDiscount='" + coinDiscount + '\'' +
                ", integralDiscount=" + integralDiscount +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than an exact class check, so an instance of a subclass can
        // compare equal to this one.
        if (!(o instanceof SimpleCourseOrderCalEntity)) return false;
        // The inherited fields must match first; the comparison below then adds only the coin and
        // integral discounts.
        if (!super.equals(o)) return false;
        SimpleCourseOrderCalEntity that = (SimpleCourseOrderCalEntity) o;
        // The float discounts play no part, so two results that differ only in those are equal.
        return Objects.equals(getCoinDiscount(), that.getCoinDiscount()) && Objects.equals(getIntegralDiscount(), that.getIntegralDiscount());
    }

    @Override
    public int hashCode() {
        // Mixes the parent hash with the same two fields that equals compares, which keeps
        // hashCode consistent with equals.
        return Objects.hash(super.hashCode(), getCoinDiscount(), getIntegralDiscount());
    }
}
