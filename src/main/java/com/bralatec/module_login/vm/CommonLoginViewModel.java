/*
 * Runs visitor, verification-code, password and third-party logins plus verification-code sending
 * against the model's network calls, showing a loading state while each runs and hiding it in both
 * callbacks. Account logins share one pipeline: load the stored login records, then run the login
 * request, which refreshes the user through nextRefreshUserCommon and saves the profile, and pack
 * records and result into a Tuple3. On success, isUserLastLogin checks the records against the
 * returned user and the inverted answer goes to notifyLoginSuccessAndNextForLogin. Outcomes reach
 * the UI through the base class's notify methods and two LiveData fields, posted from callbacks
 * bound with RxLife.toMain.
 */
package com.bralatec.module_login.vm;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.bean.user.VisitorResultEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_login.ui.activity.BaseUserLoginThreadActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Set;

public class CommonLoginViewModel extends BaseLoginViewModel {

    /**
     * Posts true with a null error when the code was sent, or false with the error otherwise.
     */
    public MutableLiveData<Tuple2<Boolean, BusinessErrorException>> verifyCodePostNotifier = new MutableLiveData<>();
    /**
     * Holds the success flag, the form that was used, the login result pair (null on failure) and
     * the error (null on success); on success it is posted after notifyLoginSuccessAndNextForLogin
     * has run.
     */
    public MutableLiveData<Tuple4<Boolean, ThirdLoginForm, Tuple2<LoginRespEntity, UserProfileWrapperEntity>, BusinessErrorException>> thirdLoginNotifier
            = new MutableLiveData<>();

    /**
     * The device id from generateDeviceId is used both for the request and for the local visitor
     * data built on success.
     */
    public void visitorLoginAndNext() {
        visitorLoginInternal(generateDeviceId());
    }

    private void visitorLoginInternal(String deviceId) {
        showLoading(null);

        // One empty list is passed for all three list parameters of the visitor request.
        ArrayList<String> deviceArgList = new ArrayList<>();
        // Apart from brand and model read from Build, the device values are fixed literals.
        getModel().visitorLogin(
                        deviceId,
                        Build.BRAND,
                        Build.MODEL,
                        "MAN",
                        "Android", 7,
                        deviceArgList, deviceArgList, deviceArgList,
                        "16", "320", "780", "320", "780", "CN")
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<VisitorResultEntity>() {
                    @Override
                    public void onSuccess(VisitorResultEntity visitorResultEntity) {
                        dismissLoading();
                        notifyVisitorLoginSuccessAndNext(visitorResultEntity, makeLocalVisitorData(deviceId), false);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();

                        // The error message is shown before failure observers are notified.
                        ErrorHandler.showErrorMessage(e);

                        notifyVisitorLoginFailure(e);
                    }
                });
    }

    public void sendVerifyCode(String areaCode, String realPhoneNumStr) {

        showLoading(null);

        getModel().sendVerifyCodeForLogin(areaCode, realPhoneNumStr).to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String stringBusinessModel) {
                        dismissLoading();
                        verifyCodePostNotifier.postValue(new Tuple2<>(true, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();

                        // Observers get every failure; the generic message is shown only when
                        // isRobotOrMessageLimitationTriggered returns false, so those errors get
                        // no generic message here.
                        verifyCodePostNotifier.postValue(new Tuple2<>(false, error));

                        if (!AntiAttackDialog.isRobotOrMessageLimitationTriggered(error)) {
                            ErrorHandler.showErrorMessage(error);
                        }
                    }
                });
    }

    /**
     * Logs in by phone and verification code, saving and reporting the profile under the
     * verify-code channel with countryCode as area code.
     */
    public void verifyLogin(Bundle lastStepBundleArgs, final String countryCode,
                            final String realPhoneNumStr, String verifyCode, UserDeviceEntity deviceInfo) {

        showLoading(null);

        // Login records are loaded first; because the login request runs inside concatMap, it is
        // subscribed only after a record set is emitted, and an error while loading records ends
        // the chain before any login is attempted.
        Observable<Set<String>> loginRecordsRequest = loadUserLoginRecords();

        // The saved profile uses the same local login data that the success and failure
        // notifications rebuild below.
        Observable<Tuple2<LoginRespEntity, UserProfileWrapperEntity>> request =
                getModel().verifyLogin(countryCode, realPhoneNumStr, verifyCode, deviceInfo, true)
                        .compose(nextRefreshUserCommon(true))
                        .doOnNext(saveUserProfileAction(makeLocalLoginData(countryCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_VERIFY_CODE)));

        // Pairs each emitted record set with the login result: first holds the records, second the
        // login response, third the profile wrapper.
        Observable<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>> newRequest =
                loginRecordsRequest.concatMap(new Function<Set<String>, ObservableSource<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>>() {
                    @Override
                    public ObservableSource<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>> apply(Set<String> strings) throws Throwable {
                        return request.map(new Function<Tuple2<LoginRespEntity, UserProfileWrapperEntity>, Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>() {
                            @Override
                            public Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity> apply(Tuple2<LoginRespEntity, UserProfileWrapperEntity> loginRespEntityUserProfileWrapperEntityTuple2) throws Throwable {
                                return new Tuple3<>(strings, loginRespEntityUserProfileWrapperEntityTuple2.first, loginRespEntityUserProfileWrapperEntityTuple2.second);
                            }
                        });
                    }
                });

        // This subscription is bound to a fresh createUniqueScope() rather than to the view model
        // itself, as the visitor and send-code requests are.
        newRequest.to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>() {
                    @Override
                    public void onSuccess(Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity> stringLoginRespEntityUserProfileWrapperEntityTuple3) {

                        dismissLoading();

                        // A null profile passes null user info to isUserLastLogin. If the records
                        // show this user already logged in, alreadyLogin is true and the last
                        // argument below becomes false.
                        boolean alreadyLogin = isUserLastLogin(stringLoginRespEntityUserProfileWrapperEntityTuple3.first,
                                stringLoginRespEntityUserProfileWrapperEntityTuple3.third == null ? null : stringLoginRespEntityUserProfileWrapperEntityTuple3.third.userInfo);

                        // The second argument is false for phone-based logins; thirdLogin passes
                        // true.
                        notifyLoginSuccessAndNextForLogin(lastStepBundleArgs, false, new Tuple2<>(stringLoginRespEntityUserProfileWrapperEntityTuple3.second, stringLoginRespEntityUserProfileWrapperEntityTuple3.third),
                                makeLocalLoginData(countryCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_VERIFY_CODE),
                                false, !alreadyLogin);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();

                        // This is the only login here using the notifyLoginFailure overload
                        // without a leading boolean.
                        notifyLoginFailure(e, makeLocalLoginData(countryCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_VERIFY_CODE));

                        ErrorHandler.showErrorMessage(e);
                    }
                });
    }

    /**
     * Same pipeline as verifyLogin, but with the password request and the password channel, with
     * areaCode as area code.
     */
    public void passwordLogin(Bundle lastStepBundleArgs, final String realPhoneNum, String passwordStr, final String areaCode) {

        showLoading(null);

        Observable<Set<String>> loginRecordsRequest = loadUserLoginRecords();

        Observable<Tuple2<LoginRespEntity, UserProfileWrapperEntity>> request =
                getModel().passwordLogin(realPhoneNum, passwordStr, areaCode, true)
                        .compose(nextRefreshUserCommon(true))
                        .doOnNext(saveUserProfileAction(makeLocalLoginData(areaCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_PASSWORD)));

        Observable<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>> newRequest =
                loginRecordsRequest.concatMap(new Function<Set<String>, ObservableSource<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>>() {
                    @Override
                    public ObservableSource<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>> apply(Set<String> strings) throws Throwable {
                        return request.map(new Function<Tuple2<LoginRespEntity, UserProfileWrapperEntity>, Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>() {
                            @Override
                            public Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity> apply(Tuple2<LoginRespEntity, UserProfileWrapperEntity> loginRespEntityUserProfileWrapperEntityTuple2) throws Throwable {
                                return new Tuple3<>(strings, loginRespEntityUserProfileWrapperEntityTuple2.first, loginRespEntityUserProfileWrapperEntityTuple2.second);
                            }
                        });
                    }
                });

        newRequest.to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>() {
                    @Override
                    public void onSuccess(Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity> stringLoginRespEntityUserProfileWrapperEntityTuple3) {
                        dismissLoading();

                        boolean alreadyLogin = isUserLastLogin(stringLoginRespEntityUserProfileWrapperEntityTuple3.first,
                                stringLoginRespEntityUserProfileWrapperEntityTuple3.third == null ? null : stringLoginRespEntityUserProfileWrapperEntityTuple3.third.userInfo);

                        notifyLoginSuccessAndNextForLogin(lastStepBundleArgs, false, new Tuple2<>(stringLoginRespEntityUserProfileWrapperEntityTuple3.second, stringLoginRespEntityUserProfileWrapperEntityTuple3.third),
                                makeLocalLoginData(areaCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_PASSWORD),
                                false,
                                !alreadyLogin);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();

                        notifyLoginFailure(false, e, makeLocalLoginData(areaCode, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_PASSWORD));

                        // Code 3062 gets a fixed centered hint telling the user no password is set
                        // and to tap forgot password; any other code goes to the generic error
                        // display.
                        if(e.getCode() == 3062){
                            ToastUtil.showCenter("您暂未设置密码，请点击忘记密码设置");
                        } else {
                            ErrorHandler.showErrorMessage(e);
                        }
                    }
                });
    }

    /**
     * Wraps the raw values in a ThirdLoginForm and goes through thirdLogin(form), so no bundle is
     * passed and a missing phone binding never opens the binding page.
     */
    public void thirdLogin(final String accessToken, final String openId, int loginType) {
        thirdLogin(new ThirdLoginForm(accessToken, openId, loginType));
    }

    /**
     * Third-party login; local login data carries no area code, only the form's login type and
     * true.
     */
    public void thirdLogin(Bundle lastStepBundleArgs, ThirdLoginForm thirdLoginForm) {

        showLoading(null);

        Observable<Set<String>> loginRecordsRequest = loadUserLoginRecords();

        Observable<Tuple2<LoginRespEntity, UserProfileWrapperEntity>> request =
                getModel().thirdLogin(thirdLoginForm.getOAuthType(), thirdLoginForm.openId, thirdLoginForm.accessToken, true)
                        .compose(nextRefreshUserCommon(true))
                        .doOnNext(saveUserProfileAction(makeLocalLoginData(null, thirdLoginForm.loginType, true)));

        Observable<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>> newRequest =
                loginRecordsRequest.concatMap(new Function<Set<String>, ObservableSource<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>>() {
                    @Override
                    public ObservableSource<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>> apply(Set<String> strings) throws Throwable {
                        return request.map(new Function<Tuple2<LoginRespEntity, UserProfileWrapperEntity>, Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>() {
                            @Override
                            public Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity> apply(Tuple2<LoginRespEntity, UserProfileWrapperEntity> loginRespEntityUserProfileWrapperEntityTuple2) throws Throwable {
                                return new Tuple3<>(strings, loginRespEntityUserProfileWrapperEntityTuple2.first, loginRespEntityUserProfileWrapperEntityTuple2.second);
                            }
                        });
                    }
                });

        newRequest.to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity>>() {
                    @Override
                    public void onSuccess(Tuple3<Set<String>, LoginRespEntity, UserProfileWrapperEntity> stringLoginRespEntityUserProfileWrapperEntityTuple3) {
                        dismissLoading();

                        boolean alreadyLogin = isUserLastLogin(stringLoginRespEntityUserProfileWrapperEntityTuple3.first,
                                stringLoginRespEntityUserProfileWrapperEntityTuple3.third == null ? null : stringLoginRespEntityUserProfileWrapperEntityTuple3.third.userInfo);

                        // The same pair is passed to the base success handler and posted on
                        // thirdLoginNotifier.
                        Tuple2<LoginRespEntity, UserProfileWrapperEntity> tuple =
                                new Tuple2<>(stringLoginRespEntityUserProfileWrapperEntityTuple3.second, stringLoginRespEntityUserProfileWrapperEntityTuple3.third);

                        // true marks this as a third-party login, unlike the false passed by the
                        // phone-based logins.
                        notifyLoginSuccessAndNextForLogin(lastStepBundleArgs, true, tuple,
                                makeLocalLoginData(null, thirdLoginForm.loginType, true),
                                false,
                                !alreadyLogin);

                        thirdLoginNotifier.postValue(new Tuple4<>(true, thirdLoginForm, tuple, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();

                        // No message is shown here. An account without a phone goes on to the phone
                        // binding step with the arguments the caller built for it; other errors reach
                        // callers only through notifyLoginFailure and thirdLoginNotifier.
                        notifyLoginFailure(true, e, makeLocalLoginData(null, thirdLoginForm.loginType, true));

                        // The failure is posted before any navigation, so observers see it whether
                        // or not the binding page opens.
                        thirdLoginNotifier.postValue(new Tuple4<>(false, thirdLoginForm, null, e));
                        // Navigation needs both the unbound-phone code and a non-null bundle,
                        // which thirdLogin(form) and thirdLogin(token, openId, type) never supply.
                        if (e.getCode() == BusinessExceptionCodes.CODE_USER_NOT_BIND_CELL_PHONE && lastStepBundleArgs != null) {
                            startActivity("/login/login_thread_phone_binding", BaseUserLoginThreadActivity.LoginThread.buildBundleWrapper(lastStepBundleArgs), false);
                        }
                    }
                });
    }

    /**
     * Delegates with a null bundle.
     */
    public void thirdLogin(ThirdLoginForm thirdLoginForm) {
        thirdLogin(null, thirdLoginForm);
    }
}
