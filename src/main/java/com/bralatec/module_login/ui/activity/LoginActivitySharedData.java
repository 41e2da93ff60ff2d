/*
 * Holds data shared between the screens of one login activity. Agreement-checkbox changes and the
 * last login record are published through MutableLiveData with postValue, so they can be sent from
 * any thread, and owners observe them with their own lifecycle. checkLastLogin is the entry point
 * for the record: it forwards the view model's loaded record into lastLoginHistoryRecord and then
 * re-publishes it to every observeLastLogin subscriber.
 */
package com.bralatec.module_login.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.module_login.vm.BaseLoginViewModel;

/**
 * 所有同级 Activity / Fragment可见的数据,Activity 内共享, 其他Activity不可见。
 */
public class LoginActivitySharedData implements SharedData {

    /**
     * Arguments carried over from the previous login step; this class never reads or writes them
     * itself.
     */
    public Bundle mLastStepBundleArgs;
    /**
     * Pairs the sender-supplied tag (first) with the new checked state (second), so an observer
     * can tell which view changed the agreement.
     */
    public MutableLiveData<Tuple2<Object, Boolean>> agreementChecked = new MutableLiveData<>();
    public MutableLiveData<LoginHistoryRecord> loginHistoryRecordNotifier = new MutableLiveData<>();
    /**
     * Cached copy of the latest record, read by notifyLastLoginLoaded when it posts; null until
     * the view model has delivered one.
     */
    public LoginHistoryRecord lastLoginHistoryRecord;
    public boolean showLoadRecordNumber = true;

    public void notifyAgreementChecked(Object axis, boolean agree) {
        agreementChecked.postValue(new Tuple2<>(axis, agree));
    }

    public void observeAgreementChecked(LifecycleOwner lifecycleOwner, Observer<Tuple2<Object, Boolean>> observer) {
        agreementChecked.observe(lifecycleOwner, observer);
    }

    public void notifyLastLoginLoaded() {
        this.loginHistoryRecordNotifier.postValue(lastLoginHistoryRecord);
    }

    public void observeLastLogin(LifecycleOwner lifecycleOwner, Observer<LoginHistoryRecord> observer) {
        this.loginHistoryRecordNotifier.observe(lifecycleOwner, observer);
    }

    /**
     * The observer is registered before loadLoginHistoryRecord is called, so the load's result is
     * forwarded. Each record the view model emits is stored first and then posted, which is why
     * notifyLastLoginLoaded needs no argument.
     */
    public void checkLastLogin(LifecycleOwner lifecycleOwner, BaseLoginViewModel viewModel) {
        viewModel.localLoginHistoryRecordNotifier.observe(lifecycleOwner, new Observer<LoginHistoryRecord>() {
            @Override
            public void onChanged(LoginHistoryRecord loginHistoryRecord) {
                lastLoginHistoryRecord = loginHistoryRecord;

                notifyLastLoginLoaded();
            }
        });
        viewModel.loadLoginHistoryRecord();
    }
}
