/*
 * Holds public string constants for WeChat payment: an app id, a partner id and the unified-order
 * endpoint URL.
 */
package com.bralatec.lib_common.payment.wechat;

public class WxConstants {
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String WX_TOTAL_ORDER="https://api.mch.weixin.qq.com/pay/unifiedorder";
    public final static String APP_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

}
