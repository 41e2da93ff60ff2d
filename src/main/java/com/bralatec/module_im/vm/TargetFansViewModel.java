/*
 * Loads a page of follow messages and publishes them in followerAndFanResponseDataLiveData, or the
 * error text in followerAndFanResponseErrorLiveData, on top of what UserFollowViewModel already
 * provides.
 */
package com.bralatec.module_im.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class TargetFansViewModel extends UserFollowViewModel {

    /**
     * Newly added followers and fans
     */
    public MutableLiveData<List<UserFollowMessageEntity>> followerAndFanResponseDataLiveData = new MutableLiveData<>();
    /**
     * Carries only the message text of the failure, not the exception.
     */
    public MutableLiveData<String> followerAndFanResponseErrorLiveData = new MutableLiveData<>();

    /**
     * Load the follow messages
     */
    public void loadTargetFans(int page, int pageSize) {
        getModel().messageFollow(page, pageSize).to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<UserFollowMessageEntity>>() {
                    @Override
                    public void onSuccess(List<UserFollowMessageEntity> responseMeta) {
                        // Delivered on the main thread through RxLife.toMain, so setValue is used;
                        // a null page from the server is passed on as it is.
                        followerAndFanResponseDataLiveData.setValue(responseMeta);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        followerAndFanResponseErrorLiveData.postValue(e.getMsg());
                    }
                });
    }
}
