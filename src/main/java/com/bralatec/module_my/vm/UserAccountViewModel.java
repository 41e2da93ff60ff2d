/*
 * Runs the account screens' phone change, password creation and social account binding requests on
 * top of UserCenterViewModel. Each action that takes an area code strips "+" from it. It then
 * hands the model's observable to requestDataInternal under an int tag, and a matching getter
 * returns getNotifier for that same tag, which is how callers reach that action's results.
 * Verifying a new phone, and setting a password unless refreshUser is false, first pass the
 * request through UserRefreshHelperKt.nextRefreshUserCommonV2. The two social account actions also
 * pass the oauthType along with their request.
 */
package com.bralatec.module_my.vm;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function4;

public class UserAccountViewModel extends UserCenterViewModel {

    /**
     * Request tags: no value repeats another here or matches the 2 and 3 used in
     * UserCenterViewModel, and each getter below looks up its notifier by its value alone.
     */
    int mTagVerifyCodeForUpdatePhone = 11;
    int mTagVerifyCodeNewPhoneForUpdatePhone = 12;
    int mTagVerifyCodeForSetPassword = 14;
    int mTagVerifyUserForUpdatePhone = 21;
    int mTagVerifyNewPhoneForUpdatePhone = 22;
    int mTagVerifyUserForSetPassword = 24;
    int mTagDisconnectSocialMedia = 51;
    int mTagConnectSocialMedia = 52;
    int mTagSetNewPassword = 53;

    /**
     * Calls the same model endpoint as sendVerifyCodeCurrentPhone but under tag 12, so this result
     * reaches getSendVerifyCodeNewPhoneNotifier and not the current-phone notifier.
     */
    public void sendVerifyCodeNewPhone(String areaCode, String phoneNumber, boolean showLoading) {
        // Strips every "+" so "+86" becomes "86"; a null areaCode throws NullPointerException here
        // before any request is made.
        areaCode = areaCode.replace("+", "");
        requestDataInternal(getModel().sendVerificationCodeForUpdatePhone(areaCode, phoneNumber), showLoading, mTagVerifyCodeNewPhoneForUpdatePhone, null, false, false);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getSendVerifyCodeNewPhoneNotifier() {
        return getNotifier(mTagVerifyCodeNewPhoneForUpdatePhone);
    }

    /**
     * Same endpoint as sendVerifyCodeNewPhone, told apart only by tag 11, which routes the result
     * to getSendVerifyCodeCurrentPhoneNotifier.
     */
    public void sendVerifyCodeCurrentPhone(String areaCode, String phoneNumber, boolean showLoading) {
        areaCode = areaCode.replace("+", "");
        requestDataInternal(getModel().sendVerificationCodeForUpdatePhone(areaCode, phoneNumber), showLoading, mTagVerifyCodeForUpdatePhone, null, false, false);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getSendVerifyCodeCurrentPhoneNotifier() {
        return getNotifier(mTagVerifyCodeForUpdatePhone);
    }

    public void verifyCurrentPhoneForUpdatePhone(String areaCode, String phoneNumber, String verificationCode, boolean showLoading) {
        areaCode = areaCode.replace("+", "");
        requestDataInternal(getModel().verifyCurrentPhoneForUpdatePhone(areaCode, phoneNumber, verificationCode), showLoading, mTagVerifyUserForUpdatePhone, null, false, true);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getVerifyCurrentPhoneForUpdatePhone() {
        return getNotifier(mTagVerifyUserForUpdatePhone);
    }
    public void verifyNewPhone(String areaCode, String phoneNumber, String verificationCode, boolean showLoading) {
        areaCode = areaCode.replace("+", "");
        // The verify call's stream is composed with nextRefreshUserCommonV2 before
        // requestDataInternal sees it, so tag 22 observers get the composed result rather than the
        // raw verify response.
        requestDataInternal(getModel().verifyNewPhone(areaCode, phoneNumber, verificationCode)
                .compose(UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true)), showLoading, mTagVerifyNewPhoneForUpdatePhone, null, false, true);

    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getVerifyNewPhoneNotifier() {
        return getNotifier(mTagVerifyNewPhoneForUpdatePhone);
    }

    public void verifyUserForCreatePassword(String areaCode, String realPhoneNum, String verificationCode, boolean showLoading) {
        areaCode = areaCode.replace("+", "");
        // Verifies through the model's reset-password endpoint under tag 24; the callback hands
        // the error to ErrorHandler with a fixed message and code 1010 and returns true, whereas
        // the callback in setOrResetPassword returns false without showing anything.
        requestDataInternal(getModel().verifyUserForResetPassword(areaCode, realPhoneNum, verificationCode), showLoading, mTagVerifyUserForSetPassword, null, false, false, new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {
            @Override
            public Boolean invoke(Object o, Integer integer, Object t, BusinessErrorException e) {
                ErrorHandler.showErrorMessage(e, true, "该手机号未注册", 1010, true, null);
                return true;
            }
        });
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getVerifyUserForSetPasswordNotifier() {
        return getNotifier(mTagVerifyUserForSetPassword);
    }

    public void sendVerifyCodeForCreatePassword(String areaCode, String phoneNumber, boolean showLoading) {
        areaCode = areaCode.replace("+", "");
        requestDataInternal(getModel().sendVerifyCodeForCreatePassword(areaCode, phoneNumber), showLoading, mTagVerifyCodeForSetPassword, null, false, false);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getSendVerifyCodeForCreatePasswordNotifier() {
        return getNotifier(mTagVerifyCodeForSetPassword);
    }

    /**
     * Defaults refreshUser to true, so callers of this overload always get the refresh
     * transformer.
     */
    public void setOrResetPassword(String areaCode, String phoneNumber, String password, String temporaryCode, boolean showLoading) {
        setOrResetPassword(areaCode, phoneNumber, password, temporaryCode, showLoading, true);
    }

    public void setOrResetPassword(String areaCode, String phoneNumber, String password, String temporaryCode, boolean showLoading, boolean refreshUser) {
        areaCode = areaCode.replace("+", "");
        requestDataInternal(getModel().setOrUpdatePassword(areaCode, phoneNumber, password, temporaryCode)
                        .compose(refreshUser ? UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true) : new ObservableTransformer<String, UserProfileWrapperEntity>() {
                    @Override
                    public ObservableSource<UserProfileWrapperEntity> apply(Observable<String> upstream) {
                        return upstream.map(new Function<String, UserProfileWrapperEntity>() {
                            @Override
                            public UserProfileWrapperEntity apply(String s) throws Throwable {
                                return UserProfileWrapperEntity.createEmpty();
                            }
                        });
                    }
                }), showLoading, mTagSetNewPassword, null, false, true, new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {
            @Override
            public Boolean invoke(Object o, Integer integer, Object t, BusinessErrorException e) {
                return false;
            }
        });
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getSetOrResetPasswordNotifier() {
        return getNotifier(mTagSetNewPassword);
    }

    public void disconnectSocialMedia(String oauthType, boolean showLoading) {
        // Passes oauthType where the other requests here pass null, so the request under tag 51
        // carries which binding it concerned; connectSocialMedia does the same under tag 52.
        requestDataInternal(getModel().unbindAccount(oauthType), showLoading, mTagDisconnectSocialMedia, oauthType, false, true);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getDisconnectSocialMediaNotifier() {
        return getNotifier(mTagDisconnectSocialMedia);
    }

    public void connectSocialMedia(String accessToken, String oauthType, String openid, boolean showLoading) {
        requestDataInternal(getModel().bindThirdAccountForUpdate(accessToken, oauthType, openid), showLoading, mTagConnectSocialMedia, oauthType, false, true);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getConnectSocialMediaNotifier() {
        return getNotifier(mTagConnectSocialMedia);
    }
}
