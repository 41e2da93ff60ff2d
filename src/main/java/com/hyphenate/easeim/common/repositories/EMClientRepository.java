/*
 * Wraps EMClient login and logout. Login reports through a new LiveData that the SDK callback
 * fills later, and a successful login also sends an app-wide event.
 */
package com.hyphenate.easeim.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.domain.EaseUser;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Login and logout of the IM account.
 */
public class EMClientRepository {

    /**
     * Logs in with the user's IM id and token; the result is posted once, and "im_login_s" is sent on success.
     */
    public LiveData<Resource<EaseUser>> imLoginToServer(String userName, String token, boolean isTokenFlag) {
        // A new LiveData for each call, returned before the login finishes; postValue lets the
        // callback fill it from any thread.
        MutableLiveData<Resource<EaseUser>> result = new MutableLiveData<>();
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                result.postValue(Resource.success(new EaseUser(EMClient.getInstance().getCurrentUser())));
                LiveEventBus.get("im_login_s").post(true);
            }

            @Override
            public void onError(int code, String error) {
                result.postValue(Resource.error(code, error));
            }

            // Progress is not reported; only success or error reaches the LiveData.
            @Override
            public void onProgress(int progress, String status) {
            }
        };
        // With isTokenFlag set, the second argument is used as a token; otherwise it is passed as
        // the password.
        if (isTokenFlag) {
            EMClient.getInstance().loginWithToken(userName, token, callBack);
        } else {
            EMClient.getInstance().login(userName, token, callBack);
        }
        return result;
    }

    public void logout(boolean unbindDeviceToken) {
        EMClient.getInstance().logout(unbindDeviceToken);
    }
}
