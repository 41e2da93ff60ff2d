package com.bralatec.lib_base.bean.study;

public class SimpleOrderEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {


    protected String coin;
    protected int orderStatus;
    protected int paymentWay;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }
}
