/*
 * Drives the phone-binding step of a third-party login: it sends a login verification code, then
 * submits the third-party account data together with the phone number and that code. Each request
 * shows the loading state first and dismisses it in both the success and the error callback.
 * Subscriptions are bound to this view model through RxLife, so results arrive on the main thread.
 * Verification-code outcomes go out through verifyCodePostNotifier. Binding outcomes go to the
 * inherited notifyPhoneBindingSuccessAndNext and notifyPhoneBindingFailure helpers, which both
 * receive local login data built from the same country code and login type.
 */
package com.bralatec.module_login.vm;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.utils.TextUtils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.user.PhoneBindingRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.functions.Consumer;

public class PhoneBindingViewModel extends BaseLoginViewModel {

    //发送验证码是否成功
    public MutableLiveData<Tuple2<Boolean, BusinessErrorException>> verifyCodePostNotifier = new MutableLiveData<>();

    /**
     * Unpacks the form into the full overload. The OAuth type is not a stored field; it comes from
     * the form's getOAuthType().
     */
    public void bindPhone(Bundle lastStepBundleArgs, ThirdPhoneBindingForm form) {
        bindPhone(lastStepBundleArgs, form.loginType, form.countryCode, form.getOAuthType(), form.accessToken, form.openId, form.avatar, form.nickName, form.phoneNumber, form.verificationCode, form.userDeviceInfoBean);
    }

    public void bindPhone(Bundle lastStepBundleArgs, int loginType, String countryCode, String oauthType, String accessToken, String openId, String avatarUri, String nickName, String phoneNumber, String verifyCode, UserDeviceEntity deviceInfo) {

        showLoading(null);

        // The trailing true is passed straight to the model call. The inherited
        // nextRefreshUserCommon(true) transformer turns the stream into a pair of the binding
        // response and a user profile, and that pair is what the callback receives.
        getModel().bindThirdAccountForLogin(oauthType, countryCode, accessToken, openId, avatarUri, nickName, phoneNumber, verifyCode, deviceInfo, true)
                .compose(nextRefreshUserCommon(true))
                .doOnNext(new Consumer<Tuple2<PhoneBindingRespEntity, UserProfileWrapperEntity>>() {
                    @Override
                    public void accept(Tuple2<PhoneBindingRespEntity, UserProfileWrapperEntity> tuple2UserProfileWrapperEntityTuple2) throws Throwable {
                    }
                })
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<Tuple2<PhoneBindingRespEntity, UserProfileWrapperEntity>>() {
                    @Override
                    public void onSuccess(Tuple2<PhoneBindingRespEntity, UserProfileWrapperEntity> loginRespEntity) {
                        dismissLoading();
                        // Forwards the previous step's bundle unchanged along with the response
                        // pair. The local login data is rebuilt from countryCode and loginType in
                        // the same way as in the error branch.
                        notifyPhoneBindingSuccessAndNext(lastStepBundleArgs, loginRespEntity, makeLocalLoginData(countryCode, loginType,true), false);
                    }
                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        notifyPhoneBindingFailure(e, makeLocalLoginData(countryCode, loginType,true));
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String areaCode, String phone) {

        showLoading(null);
        getModel().sendVerifyCodeForLogin(areaCode, phone)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        dismissLoading();
                        // A null or empty response string counts as neither success nor failure,
                        // so observers get no event in that case and the loading state is still
                        // dismissed.
                        if (!TextUtils.isEmpty(o)) {
                            verifyCodePostNotifier.postValue(new Tuple2<>(true, null));
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();
                        verifyCodePostNotifier.postValue(new Tuple2<>(false, error));
                    }
                });
    }


    /**
     * Adds the phone-specific fields to the third-party fields kept by ThirdLoginForm. The
     * constructor takes phoneNumber before countryCode, which is the reverse of the order in the
     * bindPhone overload, so positional arguments must not be swapped.
     */
    public static class ThirdPhoneBindingForm extends ThirdLoginForm {

        public String countryCode;
        public String phoneNumber;
        public String verificationCode;
        public UserDeviceEntity userDeviceInfoBean;

        public ThirdPhoneBindingForm(int loginType, String accessToken, String openId, String avatar, String nickName, String phoneNumber, String countryCode, String verificationCode, UserDeviceEntity userDeviceInfoBean) {
            super(loginType, accessToken, openId, avatar, nickName);
            this.phoneNumber = phoneNumber;
            this.countryCode = countryCode;
            this.verificationCode = verificationCode;
            this.userDeviceInfoBean = userDeviceInfoBean;
        }
    }
}
