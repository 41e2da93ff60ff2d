package com.bralatec.lib_common.payment.interfaces;

/**
 * 支付结果
 *
 */
public interface OnPayResultListener {
/**
 * 支付结果回调
 * @param isSuccess
 * @param payType
 * @param data
 */
void onCallback(boolean isSuccess, int payType, String data);
}
