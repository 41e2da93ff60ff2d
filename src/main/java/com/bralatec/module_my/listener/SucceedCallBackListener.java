/*
 * Callback that receives the result of a successful operation as one object.
 */
package com.bralatec.module_my.listener;

public interface SucceedCallBackListener<T> {

    void succeedCallBack(T obj);
}
