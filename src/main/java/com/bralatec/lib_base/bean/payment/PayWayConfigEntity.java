package com.bralatec.lib_base.bean.payment;

/**
 * The pay parameters for the chosen channel: the Alipay order string or the WeChat pre-pay block.
 */
public class PayWayConfigEntity implements java.io.Serializable {

    private WechatPay wechat;
    private Alipay alipay;

    public WechatPay getWechat() {
        return wechat;
    }

    public Alipay getAlipay() {
        return alipay;
    }

    public static class WechatPay implements java.io.Serializable {
        private String prepayid;

        public String getPrepayid() {
            return prepayid;
        }
    }

    public static class Alipay implements java.io.Serializable {
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }
    }
}
