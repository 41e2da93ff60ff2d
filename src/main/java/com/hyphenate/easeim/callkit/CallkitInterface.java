/*
 * Call-kit setup and lifecycle hooks whose bodies are empty, so initialization, listener
 * registration, restart handling and user-info updates have no effect.
 */
package com.hyphenate.easeim.callkit;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMUserInfo;

public class CallkitInterface {
    public void initCallKit(Context context){

    }

    private void setEaseCallKitUserInfo(String userName) {


    }

    private void addCallkitListener() {

    }



    public static void handleActivityRestart(Activity activity) {


    }

    public static void notifyCallUserChanged(EMUserInfo info){

    }
}
