/*
 * Loads the user's privacy settings and updates one of them. Each call runs under its own integer
 * tag, 1 for the load and 2 for the update, and has a matching observe method that clears older
 * observers on that tag first.
 */
package com.bralatec.module_my.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.PrivacySettingsEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseRequestViewModel;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function0;

public class PrivacySettingModel extends BaseRequestViewModel {
    private int mTagLoadPrivacySetting = 1;
    private int mTagUpdatePrivacySetting = 2;

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected Observable onCreateRequestObservable(Object requestId, Object args) {
        return null;
    }

    public void loadPrivacySettings(boolean showLoadingView) {
        requestOrLoadData(new Function0<Observable<PrivacySettingsEntity>>() {
            @Override
            public Observable<PrivacySettingsEntity> invoke() {
                return getModel().getUserPrivacySettings();
            }
        }, showLoadingView, mTagLoadPrivacySetting,null, false, false, true, null);
    }

    public void observePrivacySettings(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> notifier) {
        // Removing first keeps a single observer on the load tag even if this is called more than
        // once.
        removeObservers(mTagLoadPrivacySetting);
        observe(mTagLoadPrivacySetting,lifecycleOwner,notifier);
    }

    public void updatePrivacySetting(String settingId,boolean value, boolean showLoadingView) {
        requestOrLoadData(new Function0<Observable<String>>() {
            @Override
            public Observable<String> invoke() {
                // The setting type and key are fixed to BOOK_FRIENDS and bookFriends, so this
                // method changes only that setting. The settingId and value come from the caller.
                return getModel().postUserPrivacySettings(settingId,"BOOK_FRIENDS","bookFriends",value);
            }
        }, showLoadingView, mTagUpdatePrivacySetting,null, false, false, true,null);
    }

    public void observeUpdatePrivacySetting(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> notifier) {
        removeObservers(mTagUpdatePrivacySetting);
        observe(mTagUpdatePrivacySetting,lifecycleOwner,notifier);
    }
}
