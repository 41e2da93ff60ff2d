/*
 * Carries out a one-key login with the same pipeline as the other account logins. It loads the
 * stored login records, then runs the login request inside concatMap, so the request starts only
 * after a record set is emitted. The request refreshes the user through nextRefreshUserCommon and
 * saves the profile, and the result is paired with the records. On success, isUserLastLogin
 * decides whether this user logged in before, and its inverted answer goes to
 * notifyLoginSuccessAndNextForLogin. On failure, notifyLoginFailure runs before the error message
 * is shown. The subscription is bound to a new createUniqueScope().
 */
package com.bralatec.module_login.vm;

import android.os.Bundle;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Set;

public class OneKeyLoginViewModel extends BaseLoginViewModel {

    /**
     * areaCode goes only to the network request; the local login data below always uses the fixed
     * "86".
     */
    public void oneKeyLogin(Bundle lastStepBundleArgs, String areaCode, String accessToken, UserDeviceEntity deviceInfo) {

        showLoading(null);

        // Emits the record set that is later matched against the returned user.
        Observable<Set<String>> loginRecordsRequest = loadUserLoginRecords();

        // An empty string is passed as the third request argument, and the true flag matches the
        // other login requests.
        Observable<Tuple2<LoginRespEntity, UserProfileWrapperEntity>> request =
                getModel().oneKeyLogin(areaCode, accessToken, "", deviceInfo, true)
                        .compose(nextRefreshUserCommon(true))
                        .doOnNext(saveUserProfileAction(makeLocalLoginData("86", PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY)));

        // Builds a Tuple3 of records, login response and profile wrapper from each record set and
        // login result.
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

                        // A null profile gives null user info. When the records already contain
                        // this user, alreadyLogin is true and the last argument becomes false.
                        boolean alreadyLogin = isUserLastLogin(stringLoginRespEntityUserProfileWrapperEntityTuple3.first,
                                stringLoginRespEntityUserProfileWrapperEntityTuple3.third == null ? null : stringLoginRespEntityUserProfileWrapperEntityTuple3.third.userInfo);

                        // false here marks a non-third-party login, and the local data repeats the
                        // "86" and one-key channel used when the profile was saved.
                        notifyLoginSuccessAndNextForLogin(lastStepBundleArgs, false, new Tuple2<>(stringLoginRespEntityUserProfileWrapperEntityTuple3.second, stringLoginRespEntityUserProfileWrapperEntityTuple3.third),
                                makeLocalLoginData("86", PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY),
                                false,
                                !alreadyLogin);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        // Failure is reported with the non-third-party flag before the generic
                        // error message is shown.
                        notifyLoginFailure(false, e, makeLocalLoginData("86", PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY));

                        ErrorHandler.showErrorMessage(e);
                    }
                });
    }
}
