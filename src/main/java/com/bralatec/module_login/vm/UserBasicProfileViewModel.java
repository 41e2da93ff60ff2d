/*
 * View model behind the basic profile form: postUserInf sends the photo path, name, birthday and
 * gender through the model, then runs the shared user refresh step, and reports the outcome on
 * userProfilePostNotifier. A successful post stores a "basic_posted" flag, which isRequestPosted
 * reads back. translateToEnglish sends text to a translation endpoint with a signed request,
 * cancels any earlier request still pending, and posts the original text with its translation to
 * translateNotifier. Results arrive on the main thread through RxLife, so they are bound to this
 * view model's lifecycle.
 */
package com.bralatec.module_login.vm;

import android.Manifest;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.constant.NetworkConstants;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.translate.TransResultEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.DisposableNetCallback;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.MD5;
import com.bralatec.lib_base.util.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class UserBasicProfileViewModel extends BaseLoginViewModel {

    /**
     * Carries (success, profile, error): on success the error is null, on failure the profile is
     * null.
     */
    public MutableLiveData<Tuple3<Boolean, UserProfileEntity, BusinessErrorException>> userProfilePostNotifier =
            new MutableLiveData<>();

    /**
     * Pairs the query with its translation so an observer can tell which input a result belongs
     * to.
     */
    public MutableLiveData<Tuple2<String, String>> translateNotifier = new MutableLiveData<>();

    public MutableLiveData<UserManager.SimpleUserProfile> localUserProfileNotifier =
            new MutableLiveData<>();

    /**
     * The translation request still in flight, if any. translate disposes it before starting a new
     * one, so only the latest query can post a result.
     */
    private Disposable mTranslateRequest;

    public final String[] PERMISSIONS_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public UserBasicProfileViewModel() {
    }

    public UserBasicProfileViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    protected void onRestoreState(Bundle savedState) {

    }

    @Override
    protected void onSaveState(Bundle outState) {

    }
    
    /**
     * Stores the flag under "basic_posted", the same key isRequestPosted reads.
     */
    void markRequestPosted(){
        updateLiveDataForKey("basic_posted", true);
    }
    
    public boolean isRequestPosted(){
        // A key that was never set comes back null and is reported as false.
        Boolean saveStateDataForKey = (Boolean) getSaveStateDataForKey("basic_posted");
        if (saveStateDataForKey != null) {
            return saveStateDataForKey;
        }
        return false;
    }

    public void postUserInf(String filePath, String name, long birthday, String gender) {
        showLoading(null);
        // The fourth argument to fillUserInfo is always null here. nextRefreshUserCommon(true,
        // true, false) turns the upload into a (profile, wrapper) pair, and the callback reads
        // that pair.
        getModel().fillUserInfo(filePath, name, birthday, null, gender)
                .compose(nextRefreshUserCommon(true, true, false))
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<Tuple2<UserProfileEntity, UserProfileWrapperEntity>>() {
                    @Override
                    public void onSuccess(Tuple2<UserProfileEntity, UserProfileWrapperEntity> userInfoBean) {
                        dismissLoading();

                        // The flag is set before the notifier fires, so an observer that checks
                        // isRequestPosted sees true.
                        markRequestPosted();
                        userProfilePostNotifier.postValue(new Tuple3<>(true, userInfoBean.first, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        // No toast is shown here. The observer gets the exception and decides how
                        // to report it.
                        userProfilePostNotifier.postValue(new Tuple3<>(false, null, e));
                    }
                });
    }

    public void translateToEnglish(String content) {
        translateToEnglish(content, false);
    }

    public void translateToEnglish(String content, boolean loading) {
        // The source language is passed as "auto" and the target as "en".
        translate(content, "auto", "en", loading);
    }

    private void translate(final String query, String from, String to, boolean loading) {

        // The same loading flag is checked in every callback, so the indicator is only hidden when
        // it was shown.
        if (loading) {
            showLoading("正在翻译昵称……");
        }

        // 1.取消上一次的翻译请求
        Disposable disposable = mTranslateRequest;
        // Cancelling first means a slow earlier reply cannot overwrite the result of a newer
        // query.
        if (disposable != null) {
            disposable.dispose();
            mTranslateRequest = null;
        }

        // 2.请求的参数集合
        final String appId = "YOUR_TRANSLATE_APP_ID";
        final String appKey = "YOUR_TRANSLATE_APP_KEY";
        // The salt is the current time in milliseconds, so each request gets a fresh sign. The app
        // key goes only into the MD5 sign and is never sent as a parameter.
        String salt = String.valueOf(System.currentTimeMillis());
        // 3.生成sign参数
        String sign = MD5.md5(appId + query + salt + appKey);

        RxHttp.get(NetworkConstants.getTranslateUrl())
                .add("q", query)
                .add("from", from)
                .add("to", to)
                .add("appid", appId)
                .add("salt", salt)
                .add("sign", sign)
                .asClass(TransResultEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableNetCallback<TransResultEntity>() {

                    // Records this subscriber as the current request, so the next translate call
                    // can dispose it.
                    void onSubscribeInternal(Disposable disposable) {
                        mTranslateRequest = disposable;
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                        // onStart runs when the subscription starts, before any result arrives, so
                        // the handle is stored in time to be cancelled.
                        onSubscribeInternal(this);
                    }

                    @Override
                    public void onDispose() {
                        super.onDispose();

                        // A disposed request delivers no further result, so the loading indicator
                        // is hidden here instead.
                        if (loading) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(TransResultEntity resultEntity) {

                        if (loading) {
                            dismissLoading();
                            ToastUtil.showCenter("翻译成功");
                        }

                        // A null result posts nothing, so observers keep their last value.
                        if (resultEntity != null) {
                            String result = resultEntity.getResultString();
                            translateNotifier.postValue(new Tuple2<>(query, result));
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {

                        // Background translations (loading false) fail silently. Only a visible
                        // translation shows the error.
                        if (loading) {
                            dismissLoading();
                            ErrorHandler.showErrorMessage(e);
                        }
                    }
                });
    }
}
