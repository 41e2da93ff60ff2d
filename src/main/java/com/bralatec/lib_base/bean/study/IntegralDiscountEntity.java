/*
 * Carries four float amounts named coinDiscount, integral, integralAmount and priceDiscount.
 * toString, equals and hashCode are layered on the inherited BaseEntity state.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.util.Objects;

public class IntegralDiscountEntity extends BaseEntity {

    private float coinDiscount;
    private float integral;
    private float integralAmount;
    private float priceDiscount;


    public float getCoinDiscount() {
        return coinDiscount;
    }

    public void setCoinDiscount(float coinDiscount) {
        this.coinDiscount = coinDiscount;
    }

    public float getIntegral() {
        return integral;
    }

    public void setIntegral(float integral) {
        this.integral = integral;
    }

    public float getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(float integralAmount) {
        this.integralAmount = integralAmount;
    }

    public float getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(float priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    @Override
    public String toString() {
        return "IntegralDiscountEntity{" + "id='" + id + '\'' + ", coinDiscount=" + coinDiscount + ", integral=" + integral + ", integralAmount=" + integralAmount + ", priceDiscount=" + priceDiscount + '}';
    }

    /**
     * The other object must be this class or a subclass and must pass the inherited equals before
     * the four amounts are compared.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof IntegralDiscountEntity)) return false;
        if (!super.equals(object)) return false;
        IntegralDiscountEntity entity = (IntegralDiscountEntity) object;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches how Objects.hash treats the boxed floats in hashCode, so equal objects share a
        // hash.
        return !(Float.compare(entity.getCoinDiscount(), getCoinDiscount()) != 0 || Float.compare(entity.getIntegral(), getIntegral()) != 0 || Float.compare(entity.getIntegralAmount(), getIntegralAmount()) != 0 || Float.compare(entity.getPriceDiscount(), getPriceDiscount()) != 0);
    }

    @Override
    public int hashCode() {
        // Each float is boxed for Objects.hash, so 0.0f and -0.0f hash differently, in line with
        // equals.
        return Objects.hash(super.hashCode(), getCoinDiscount(), getIntegral(), getIntegralAmount(), getPriceDiscount());
    }
}
