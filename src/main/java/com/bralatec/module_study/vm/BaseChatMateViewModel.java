/*
 * Loads chat-partner labels from the model and publishes the outcome through two LiveData fields.
 * On success the label list goes to chatMateLabelNotifier, and on failure the
 * BusinessErrorException goes to chatMateLabelErrorNotifier. Subclasses inherit both fields and
 * getLabels, so observers should watch both notifiers.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.label.SearchLabelEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class BaseChatMateViewModel extends BaseViewModel {
    public MutableLiveData<List<SearchLabelEntity>> chatMateLabelNotifier = new MutableLiveData<>();

    public MutableLiveData<BusinessErrorException> chatMateLabelErrorNotifier = new MutableLiveData<>();

    /**
     * Each call binds the request to a fresh scope from createUniqueScope, and RxLife delivers the
     * results on the main thread.
     */
    public void getLabels() {
        getModel().getChatPartnerLabels()
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<SearchLabelEntity>>() {
                    @Override
                    public void onSuccess(List<SearchLabelEntity> labelBeans) {
                        chatMateLabelNotifier.postValue(labelBeans);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        chatMateLabelErrorNotifier.postValue(error);
                    }
                });

    }
}
