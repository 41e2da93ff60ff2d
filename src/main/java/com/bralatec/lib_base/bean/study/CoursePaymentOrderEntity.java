/*
 * Order summary for paying for a course: a name, a cover, an order id and a double price, with the
 * id inherited from BaseEntity. Each setter stores its value as given, with no rounding or range
 * check, and the price reads 0.0 until it is set.
 */
package com.bralatec.lib_base.bean.study;

public class CoursePaymentOrderEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private String cover;
    private String orderId;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
