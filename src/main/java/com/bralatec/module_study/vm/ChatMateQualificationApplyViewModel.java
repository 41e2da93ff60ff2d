/*
 * Submits a chat-partner application form and reports the outcome through the single
 * isApplySuccess LiveData. The request is bound to this view model with RxLife and delivered on
 * the main thread.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.stat.mgr.StatManager;

import java.util.Map;

public class ChatMateQualificationApplyViewModel extends BaseChatMateViewModel {
    public MutableLiveData<String> isApplySuccess = new MutableLiveData<>();

    public void submitChatPartnerApply(Map<String, Object> map) {
        // On success a tracking event is ended and an empty string is posted; on failure the
        // error's message is posted instead.
        getModel().submitChatPartnerApply(map).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                StatManager.getInstance(Utils.getApp()).trackEventEnd("HH-6-4");
                //提交申请信息成功的埋点
                isApplySuccess.postValue("");
            }
            @Override
            public void onErr(BusinessErrorException error) {
                isApplySuccess.postValue(error.getMsg());
            }
        });
    }

}
