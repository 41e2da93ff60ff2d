/*
 * Fetches one page of messages that mention the current user and publishes either the list or the
 * failure through its two LiveData fields. RxLife ties the request to this view model's lifecycle
 * and delivers results on the main thread.
 */
package com.bralatec.module_im.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.message.UserAtMessageEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AiMeViewModel extends BaseViewModel {

    public MutableLiveData<List<UserAtMessageEntity>> mUserAtMessageResponse = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> mUserAtMessageResponseOnFail = new MutableLiveData<>();

    public void getMessageAtMe(int pageIndex, int pageSize) {
        Observable<List<UserAtMessageEntity>> model = getModel().messageAtMe(pageIndex, pageSize);
        model.to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<UserAtMessageEntity>>() {
                    @Override
                    public void onSuccess(List<UserAtMessageEntity> data) {
                        // setValue is allowed here because RxLife.toMain delivers the callback on
                        // the main thread.
                        mUserAtMessageResponse.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        // postValue queues the error onto the main thread; observers get only the
                        // latest value if several arrive before it runs.
                        mUserAtMessageResponseOnFail.postValue(e);
                    }
                });
    }
}
