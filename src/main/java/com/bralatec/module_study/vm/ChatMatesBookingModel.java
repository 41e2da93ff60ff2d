/*
 * Books a chat mate through the model and reports the result on two LiveData fields: the server
 * response on success and the error message on failure. A deprecated overload also signals the
 * given Observer with ok or fail.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.stat.mgr.StatManager;

public class ChatMatesBookingModel extends BaseChatMateViewModel {
    public MutableLiveData<String> chatMatesBookingSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<String> chatMatesBookingErrorNotifier = new MutableLiveData<>();

    /**
     * 预约外教
     */
    @Deprecated
    public void bookAChatMate(String chatMateId, Observer<String> observer) {
        getModel().addChatMatesBooking(chatMateId).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                StatManager.getInstance(Utils.getApp()).trackEvent("HH-6-3");
                //这个是申请成功的埋点
                chatMatesBookingSuccessNotifier.postValue(s);
                // The Observer is called directly with the literal ok after the success LiveData
                // post.
                observer.onChanged("ok");
            }
            @Override
            public void onErr(BusinessErrorException error) {
                // A business error matching 404 shows a centered toast instead of ErrorHandler's
                // message. Either way, the observer then receives fail and the error message is
                // posted.
                if (ErrorHandler.isInterestedBusinessError(error, 404)) {
                    ToastUtil.showCenter(String.format("出错了"));
                } else {
                    ErrorHandler.showErrorMessage(error);
                }
                observer.onChanged("fail");
                chatMatesBookingErrorNotifier.postValue(error.getMsg());
            }
        });
    }

    /**
     * Same request and error handling as the deprecated overload, but without the Observer
     * callback, so results reach only the two LiveData fields.
     */
    public void bookAChatMate(String chatMateId) {
        getModel().addChatMatesBooking(chatMateId).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                StatManager.getInstance(Utils.getApp()).trackEvent("HH-6-3");
                //这个是申请成功的埋点
                chatMatesBookingSuccessNotifier.postValue(s);
            }
            @Override
            public void onErr(BusinessErrorException error) {
                if (ErrorHandler.isInterestedBusinessError(error, 404)) {
                    ToastUtil.showCenter(String.format("出错了"));
                } else {
                    ErrorHandler.showErrorMessage(error);
                }
                chatMatesBookingErrorNotifier.postValue(error.getMsg());
            }
        });
    }
}
