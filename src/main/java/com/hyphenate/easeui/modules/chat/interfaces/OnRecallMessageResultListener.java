package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/**
 * Outcome of recalling a sent message.
 */
public interface OnRecallMessageResultListener {

    void recallSuccess(EMMessage message);

    void recallFail(int code, String errorMsg);
}
