package com.bralatec.lib_common.payment.interfaces;

/**
 * Callback for the result of an Ali login; authResult accompanies the success flag.
 */
public interface AliLoginResultListener{
    /**
     * 登录回调结果
     * @param isSuccess 是否成功
     * @param authResult 返回结果
     */
    void onLoginCallback(boolean isSuccess, AliAuthResult authResult);
}
