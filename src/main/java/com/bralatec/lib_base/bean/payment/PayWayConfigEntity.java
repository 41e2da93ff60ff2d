package com.bralatec.lib_base.bean.payment;

public class PayWayConfigEntity implements java.io.Serializable {

    private boolean wechat;
    private boolean alipay;

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public void setAlipay(boolean alipay) {
        this.alipay = alipay;
    }
}
