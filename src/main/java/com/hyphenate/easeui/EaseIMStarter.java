/*
 * Asks the caller to initialize the IM SDK: the callback fires only while EMClient reports it
 * uninitialized, and a null callback is ignored.
 */
package com.hyphenate.easeui;

import com.hyphenate.chat.EMClient;

public class EaseIMStarter {

    public static void checkIMStarter(StartCallback callback) {
        if (!EMClient.getInstance().isSdkInited()) {
            if (callback != null) {
                callback.onRequestInitialize();
            }
        }
    }

    public interface StartCallback {

        void onRequestInitialize();
    }
}
