/*
 * Loads a page of like messages and publishes the list in mLikedata, or the BusinessErrorException
 * in mLikedataOnFail.
 */
package com.bralatec.module_im.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

@Deprecated
public class MessageLikeViewModel extends BaseViewModel {

    /**
     * Like messages
     */
    public MutableLiveData<List<BaseUserMessageEntity>> mLikedata = new MutableLiveData<>();


    /**
     * Holds the full exception from a failed load rather than just its message.
     */
    public MutableLiveData<BusinessErrorException> mLikedataOnFail = new MutableLiveData<>();


    /**
     * Obtain Star Message List
     */
    public void getStarMessageList(int page, int pageSize) {
        getModel().messageLike(page, pageSize)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<BaseUserMessageEntity>>() {
                    @Override
                    public void onSuccess(List<BaseUserMessageEntity> data) {
                        // RxLife.toMain delivers on the main thread, so setValue publishes
                        // immediately.
                        mLikedata.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        mLikedataOnFail.postValue(e);
                    }
                });
    }
}
