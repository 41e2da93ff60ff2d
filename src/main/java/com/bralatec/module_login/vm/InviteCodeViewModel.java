/*
 * Submits an invitation code to the model, showing a loading state until either callback hides it,
 * and posts the outcome to one LiveData field.
 */
package com.bralatec.module_login.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

public class InviteCodeViewModel extends BaseViewModel {

    /**
     * Holds true with a null error on success, or false with the error on failure.
     */
    public MutableLiveData<Tuple2<Boolean, BusinessErrorException>> inviteCodePostNotifier = new MutableLiveData<>();

    public void postInviteCode(String inviteCode) {

        showLoading(null);

        getModel().postInvitationCode(inviteCode).to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String userInfoBean) {
                        dismissLoading();
                        inviteCodePostNotifier.postValue(new Tuple2<>(true, null));
                    }

                    // No error message is shown here; observers of inviteCodePostNotifier must
                    // report the failure themselves.
                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();
                        inviteCodePostNotifier.postValue(new Tuple2<>(false, error));
                    }
                });
    }
}
