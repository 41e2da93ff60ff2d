/*
 * Exposes app settings by delegating getAppSettings to the model. Both request-creation hooks
 * return null, so it builds no tagged paged or normal requests, and it does not save state.
 */
package com.bralatec.lib_base.vm;

import com.bralatec.lib_base.bean.app.AppSettingsEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AppSettingsViewModel extends BasePagedViewModel {

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object requestTag, Object requestArgs, int page, boolean refreshableWhenLoaded) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object requestTag, Object requestArgs) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    public Observable<AppSettingsEntity> getAppSettings() {
        return getModel().getAppSettings();
    }

}
