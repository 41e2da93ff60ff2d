/*
 * Deprecated view model that translates a string to Chinese through the base model and publishes
 * the result in mChineseData.
 */
package com.hyphenate.easeui.modules.chat.vm;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.translate.TransEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * This class is deprecated. Do not use it
 */
@Deprecated
public class ChatViewModel extends BaseViewModel {

    public MutableLiveData<String> mEnglishData = new MutableLiveData<>();
    public MutableLiveData<String> mChineseData = new MutableLiveData<>();

    String TAG = "ChatViewModel";

    /**
     * This method is deprecated. Do not use it
     */
    @Deprecated
    public void changeToChinese(String content){
        // The translation call runs on the io scheduler and keeps only the dst of the first
        // result; RxLife.toMain delivers back on the main thread, bound to this view model, which
        // setValue requires, and errors are only logged with their code.
        Observable.just(content)
                .observeOn(Schedulers.io())
                .map(dst-> ((TransEntity) getModel().autoTranslateTo(content, "zh").getTransResult().get(0)).getDst())
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mChineseData.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        Log.e(TAG, "translateToEnglish onErr == " + e.getCode());
                    }
                });
    }

}
