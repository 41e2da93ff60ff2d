/*
 * Errors and progress updates sent to these callbacks are silently dropped unless a subclass
 * overrides them.
 */
package com.hyphenate.easeim.common.interfaceOrImplement;

import com.hyphenate.EMCallBack;

// 环信回调的空实现,子类只需实现 onSuccess
public abstract class HxEmCallBack implements EMCallBack {
    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
