/*
 * Drives youth-mode requests (detail, password check, open or update, close) through
 * BaseRequestViewModel's tagged request mechanism. Each request method passes a lazy Observable
 * supplier and a tag to requestOrLoadData, and each observe method binds a single observer to that
 * tag's results. Open and close follow the write with a fresh getYouthModeInfo, so observers
 * receive the resulting mode state rather than the write's own reply. onCreateRequestObservable
 * returns null because every request supplies its own factory.
 */
package com.bralatec.module_my.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseRequestViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function0;

public class YouthViewModel extends BaseRequestViewModel {

    /**
     * Each tag keys its own result stream in requestOrLoadData and observe; the detail,
     * open/update, close and verify requests use four different values.
     */
    private int mTagYouthModeDetail = 1;
    private int mTagOpenOrUpdateYouthMode = 11;
    private int mTagCloseYouthMode = 12;
    private int mTagVerifyForUpdate = 13;

    public YouthViewModel() {
        super();
    }

    @Override
    protected boolean shouldSaveState() {
        // Youth-mode results are not kept across state saving.
        return false;
    }

    @Override
    protected Observable onCreateRequestObservable(Object requestTag, Object requestArgs) {
        // Returns null because every request in this class passes its own Function0 supplier to
        // requestOrLoadData.
        return null;
    }

    public void loadYouthModeDetail(boolean showLoading, boolean showErrorTip) {
        // The supplier is only invoked when the request runs. showLoading and showErrorTip are
        // forwarded, and the other flags are fixed.
        requestOrLoadData((Function0<Observable<AdolescentModelResultEntity>>) () -> getModel().getYouthModeInfo(), showLoading, mTagYouthModeDetail, null, false, false, showErrorTip, null);
    }

    public void loadYouthModeDetail(boolean showLoading) {
        // The error tip is shown by default.
        loadYouthModeDetail(showLoading, true);
    }

    public void observeYouthModeDetail(@NonNull LifecycleOwner owner, @NonNull Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer) {
        // Existing observers on the tag are removed first, so only the newly passed observer
        // receives detail results.
        removeObservers(mTagYouthModeDetail);
        observe(mTagYouthModeDetail, owner, observer);
    }

    public void removeYouthModeDetailObserver() {
        removeObservers(mTagYouthModeDetail);
    }

    public void verifyYouthPassword(String id, String password, boolean showLoading) {
        // Emits a Boolean result under the verify tag, with the error tip enabled.
        requestOrLoadData((Function0<Observable<Boolean>>) () -> getModel().adolescentModelValidatePwd(id, password), showLoading, mTagVerifyForUpdate, null, false, false, true, null);
    }

    public void observeYouthPassword(@NonNull LifecycleOwner owner, @NonNull Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer) {
        removeObservers(mTagVerifyForUpdate);
        observe(mTagVerifyForUpdate, owner, observer);
    }

    //创建青少年模式
    public void openOrUpdateYouthModel(String id, long userId, String password, String confirmPassword, boolean showLoading) {
        // concatMap waits for the create call's String reply, discards it, and then fetches the
        // mode info. Observers therefore receive an AdolescentModelResultEntity, and a failure in
        // either step ends the chain.
        requestOrLoadData((Function0<Observable<AdolescentModelResultEntity>>) () -> getModel().createAdolescentModePassword(id, userId, password, confirmPassword).concatMap(new Function<String, ObservableSource<AdolescentModelResultEntity>>() {
            @Override
            public ObservableSource<AdolescentModelResultEntity> apply(String s) throws Throwable {
                return getModel().getYouthModeInfo();
            }
        }), showLoading, mTagOpenOrUpdateYouthMode, null, false, false, true, null);
    }

    public void observeOpenYouthModel(@NonNull LifecycleOwner owner, @NonNull Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer) {
        removeObservers(mTagOpenOrUpdateYouthMode);
        observe(mTagOpenOrUpdateYouthMode, owner, observer);
    }

    //关闭青少年模式
    public void closeYouthModel(String id, String pwd, boolean showLoading) {
        // The same chaining as open, with the Boolean close reply discarded. Unlike open, the
        // error tip is turned off.
        requestOrLoadData((Function0<Observable<AdolescentModelResultEntity>>) () -> getModel().closeAdolescentMode(id, pwd).concatMap(new Function<Boolean, ObservableSource<AdolescentModelResultEntity>>() {
            @Override
            public ObservableSource<AdolescentModelResultEntity> apply(Boolean s) throws Throwable {
                return getModel().getYouthModeInfo();
            }
        }), showLoading, mTagCloseYouthMode, null, false, false, false, null);
    }

    public void observeCloseYouthModel(@NonNull LifecycleOwner owner, @NonNull Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer) {
        // Replaces any earlier close observer, as the other observe methods do.
        removeObservers(mTagCloseYouthMode);
        observe(mTagCloseYouthMode, owner, observer);
    }

}
