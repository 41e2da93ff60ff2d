/*
 * Decides where the app goes after launch. It reads whether the user terms were agreed and
 * inspects the stored user profile. It then either opens the main page directly, refreshes the
 * token or the user data first, or routes to login. The login route can first clear the user on a
 * background thread. Unless the channel disables one-key login, it then starts a phone-number auth
 * environment check, and that check's listener picks either the one-key login screen or the
 * third-party login screen. An optional OneKeyCallback can take over those token results by
 * returning true. Results of the token and user refreshes are also posted to LiveData notifiers.
 */
package com.bralatec.module_login.vm;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.app.AppSettingsEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.ThirdConstantsConfig;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.store.LoginSharedPrefs;
import com.bralatec.lib_base.util.ChannelConfigHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.module_login.common.OneKeyFixerV1;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.ui.activity.OneKeyLoginActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class SplashViewModel extends BaseLoginViewModel {

    /**
     * A static flag shared by every instance. When it is true, each decision step shows a toast,
     * and the direct-to-main path also logs the time elapsed since mAppStartAt.
     */
    public static boolean DEBUG_SPLASH = false;

    /**
     * Set by setAppStartAt and read only in the debug log as System.currentTimeMillis() minus this
     * value, so it should hold milliseconds on that same clock.
     */
    private long mAppStartAt;

    //token刷新的通知
    public MutableLiveData<Tuple4<Boolean, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException>> userTokenRefreshNotifier = new MutableLiveData<>();
    //用户信息刷新的通知
    public MutableLiveData<Tuple3<Boolean, UserProfileWrapperEntity, BusinessErrorException>> userRefreshNotifier = new MutableLiveData<>();
    //用户协议同意的通知
    public MutableLiveData<Boolean> userTermsNotifier = new MutableLiveData<>();

    /**
     * The helper is created anew on each check in checkOneKeyLoginIfNecessaryAndNext and is set
     * back to null by clearOneKeyLogin once a token result arrives. The listener is created once
     * and then reused.
     */
    private PhoneNumberAuthHelper mOneKeyAuthHelper;
    private TokenResultListener mTokenResultListener;
    /**
     * When set, this callback gets the first chance at each token result; if it returns true, the
     * default login navigation is skipped.
     */
    private OneKeyCallback mOneKeyCallback;

    public void setOneKeyCallback(OneKeyCallback oneKeyCallback) {
        this.mOneKeyCallback = oneKeyCallback;
    }

    public void setAppStartAt(long appStartAt) {
        this.mAppStartAt = appStartAt;
    }

    /**
     * 判断用户协议是否已经同意
     */
    public void checkUserTermsStatus() {

        // Reads the stored flag on the io scheduler, then posts it to userTermsNotifier from the
        // main thread.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return LoginSharedPrefs.isTermsAgreed();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean termsAgreed) throws Throwable {
                userTermsNotifier.postValue(termsAgreed);
            }
        });
    }


    public void markTermsAgreed() {

        // Writes the agreement flag on an io thread. Nothing is posted afterwards, so a caller
        // that needs the new state has to call checkUserTermsStatus again.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                LoginSharedPrefs.markTermsAgreed(true);
                return true;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean termsAgreed) throws Throwable {

                    }
                });
    }

    /**
     * 检查用户的信息，是否已经登录，是否需要刷新token
     */
    public void checkUserAndNext() {

        if (DEBUG_SPLASH) {
            ToastUtil.showCenter("检查用户状态");
        }

        // Branches on the cached profile. A missing profile, or one without a normal login, goes
        // to login. An expired token clears the user before going to login. Otherwise a token
        // refresh takes priority over a user refresh, and the main page opens directly only when
        // neither refresh is needed.
        UserManager.getInstance().getUserProfileAsync().subscribe(new Consumer<UserManager.UserProfile>() {
            @Override
            public void accept(UserManager.UserProfile userProfile) throws Throwable {

                if (userProfile == null) {
                    if (DEBUG_SPLASH) {
                        ToastUtil.showCenter("没有登录, 去登录");
                    }

                    // Every route to the login screen clears the IM conversation load record
                    // before anything else.
                    CommonImHelper.clearConversationLoadRecord();
                    checkAndNavigateLoginScreen();
                } else {

                    boolean visitorLogged = userProfile.isVisitorLogged;
                    if (userProfile.isNormalLogged) {
                        //如果token过期了，就让用户重新登录
                        if (userProfile.isTokenExpired) {
                            if (DEBUG_SPLASH) {
                                ToastUtil.showCenter("已登录, Token已过期, 去登录");
                            }

                            CommonImHelper.clearConversationLoadRecord();
                            // Passing true makes checkAndNavigateLoginScreen clear the stored user
                            // on an io thread before the login route starts.
                            checkAndNavigateLoginScreen(true);
                        } else if (userProfile.ifTokenRefresh) {
                            refreshTokenAndNext();//token需要刷新
                        } else if (userProfile.ifUserRefresh){
                            fetchLatestUserInfoAndNext();//用户信息需要刷新
                        } else {
                            if (DEBUG_SPLASH) {
                                ToastUtil.showCenter("已登录, 进入主界面");
                                Log.d("SplashViewModel", "已登录, 进入主界面 " + SplashViewModel.this);
                                Log.e("SplashActivityV1", "SplashActivityV1 navigateTargetPageNormal=true, " + (System.currentTimeMillis() - mAppStartAt));
                            }
                            // Only this direct path sets the flag to refresh the user on the main
                            // screen; the token-refresh and user-refresh paths below do not set
                            // it.
                            UserManager.getInstance().markRefreshUserOnMainScreen(true);
                            //都处理好了，进入主页面
                            navigateTargetPageNormal(null, true, false, userProfile.ifUserInviteCodeExist, userProfile.ifUserProfilePosted, userProfile.ifStudyArchivePosted);
                        }
                    } else {
                        CommonImHelper.clearConversationLoadRecord();
                        //用户未登陆，跳到登陆界面
                        if (DEBUG_SPLASH) {
                            ToastUtil.showCenter("没有登录, 去登录");
                        }

                        checkAndNavigateLoginScreen();
                    }
                }
            }
        });
    }

    /**
     * The login route without clearing the stored user, used when there is no profile or the login
     * is not a normal one.
     */
    public void checkAndNavigateLoginScreen() {
        checkAndNavigateLoginScreen(false);
    }

    public void checkAndNavigateLoginScreen(boolean tryLogout) {
        // Runs the optional clearUser on io, then continues to the one-key check on the main
        // thread. With tryLogout false the callable does nothing, but the thread hop and the
        // ordering still apply.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (tryLogout) {
                    UserManager.getInstance().clearUser();
                }
                return true;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                checkOneKeyLoginIfNecessaryAndNext();
            }
        });
    }

    /**
     * With oneKeyLogin true, it opens OneKeyLoginActivity from the top activity. When no activity
     * is available it uses the application context with FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when starting an activity from a non-activity context. Otherwise it opens the
     * third-party login screen and finishes this screen; the one-key branch does not call finish.
     */
    private void navigateLoginScreenInternal(boolean oneKeyLogin) {
        if (oneKeyLogin) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                topActivity.startActivity(OneKeyLoginActivity.getLaunchIntent(topActivity));
            } else {
                Intent intent = OneKeyLoginActivity.getLaunchIntent(Utils.getApp());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
            }
        } else {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                LoginThreadLoginActivity.navigate(topActivity, LoginThreadLoginActivity.buildBundleForMainWrapper(false, true, true));
            } else {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(false, true, true));
            }
            finish(true);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 刷新token的请求
     */
    void refreshTokenAndNext() {
        if (DEBUG_SPLASH) {
            ToastUtil.showCenter("已登录, Token未过期, 但是需要刷新");
        }

        // refreshToken(this, true) is inherited. On success, navigation to the main page runs
        // before the notifier post. On error, only the notifier is posted and no navigation
        // happens here, so any route after a failure depends on the observers of
        // userTokenRefreshNotifier.
        refreshToken(this, true).subscribe(new NetCallback<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>>() {
            @Override
            public void onSuccess(Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity> userProfileWrapperEntity) {
                if (DEBUG_SPLASH) {
                    ToastUtil.showCenter("刷新token成功，进入主界面");
                }

                //跳转到主页面
                navigateTargetPageNormal(null, userProfileWrapperEntity.third, true, false);
                userTokenRefreshNotifier.postValue(new Tuple4<>(true, userProfileWrapperEntity.second, userProfileWrapperEntity.third, null));
            }

            @Override
            public void onErr(BusinessErrorException e) {
                userTokenRefreshNotifier.postValue(new Tuple4<>(false, null, null, e));
            }
        });
    }

    /**
     * 刷新用户数据的请求
     */
    void fetchLatestUserInfoAndNext() {
        if (DEBUG_SPLASH) {
            ToastUtil.showCenter("已登录, 需要刷新用户");
        }

        // Follows the same shape as the token path: on success it navigates and then posts a
        // Tuple3 with true. On failure it posts only, with the error in the third position and no
        // navigation.
        UserRefreshHelperKt.refreshUser(this, this).subscribe(new NetCallback<Tuple2<Boolean, UserProfileWrapperEntity>>() {
            @Override
            public void onSuccess(Tuple2<Boolean, UserProfileWrapperEntity> userProfileWrapperEntity) {
                if (DEBUG_SPLASH) {
                    ToastUtil.showCenter("刷新用户成功，进入主界面");
                }
                //跳转到主页面
                navigateTargetPageNormal(null, userProfileWrapperEntity.second, false);
                userRefreshNotifier.postValue(new Tuple3<>(true, userProfileWrapperEntity.second, null));
            }

            @Override
            public void onErr(BusinessErrorException error) {
                if (DEBUG_SPLASH) {
                    ToastUtil.showCenter("刷新用户失败");
                }

                userRefreshNotifier.postValue(new Tuple3<>(false, null, error));
            }
        });
    }

    public void checkOneKeyLoginIfNecessaryAndNext() {
        // Channels that disable one-key login go straight to the third-party login screen.
        // Otherwise navigation waits for the asynchronous result delivered to
        // TokenResultListenerImpl.
        if (ChannelConfigHelper.shouldDisableOneKey()) {
            navigateLoginScreenInternal(false);
        } else {

            if (mTokenResultListener == null) {
                mTokenResultListener = new TokenResultListenerImpl();
            }
            // 获取一键登录实例
            mOneKeyAuthHelper = PhoneNumberAuthHelper.getInstance(Utils.getApp(), mTokenResultListener);
            // 关闭sdk的log
            mOneKeyAuthHelper.getReporter().setLoggerEnable(false);
            // Registers the auth SDK info from config on the new helper before the environment
            // check below is started.
            mOneKeyAuthHelper.setAuthSDKInfo(ThirdConstantsConfig.ALI_AUTH_SECRET);
            // 检查当前网络环境是否支持号码认证
            mOneKeyAuthHelper.checkEnvAvailable(2);
        }
    }

    /**
     * Each result first tears down the helper through clearOneKeyLogin, then lets mOneKeyCallback
     * intercept it, and then navigates. In onTokenSuccess, only one specific code in the returned
     * JSON leads to the one-key screen. Any other code, or a parse failure, falls through and is
     * handled like a failure.
     */
    class TokenResultListenerImpl implements TokenResultListener {
        @Override
        public void onTokenSuccess(String s) {
            // The helper is released before parsing, so it is cleared whatever the result turns
            // out to be.
            clearOneKeyLogin(false);
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                // Only this exact code routes to one-key login. This is the only place the
                // callback's onTokenSuccess is consulted; every other outcome goes through
                // onTokenFailed.
                if ("600024".equals(tokenRet.getCode())) {
                    if (mOneKeyCallback != null && mOneKeyCallback.onTokenSuccess(s)) {
                        return;
                    }

                    navigateLoginScreenInternal(true);

                    return;
                }
            } catch (Exception e) {
                // A JSON parse error is swallowed here, and the result is then handled below as a
                // failed token.
                e.printStackTrace();
            }

            if (mOneKeyCallback != null && mOneKeyCallback.onTokenFailed(s)) {
                return;
            }

            navigateLoginScreenInternal(false);
        }

        @Override
        public void onTokenFailed(String s) {
            clearOneKeyLogin(true);
            if (mOneKeyCallback != null && mOneKeyCallback.onTokenFailed(s)) {
                return;
            }

            navigateLoginScreenInternal(false);
        }
    }

    /**
     * Detaches the listener, clears the pre-fetched info and passes the helper to OneKeyFixerV1
     * with notCheckedBefore (false from onTokenSuccess, true from onTokenFailed) before dropping
     * the reference. Because of the null check, a second call does nothing.
     */
    private void clearOneKeyLogin(boolean notCheckedBefore) {
        if (mOneKeyAuthHelper != null) {
            mOneKeyAuthHelper.setAuthListener(null);
            mOneKeyAuthHelper.clearPreInfo();
            OneKeyFixerV1.quiteAndClearOneKey(mOneKeyAuthHelper, notCheckedBefore);
            mOneKeyAuthHelper = null;
        }
    }

    public Observable<AppSettingsEntity> getAppSettings() {
        // Returns the model's settings request as it is, with no scheduler or lifecycle binding,
        // so the caller chooses the threads and the disposal.
        return getModel().getAppSettings();
    }


    /**
     * Returning true from either method means the callback has taken over, and the view model then
     * skips its own login navigation.
     */
    public interface OneKeyCallback {
        boolean onTokenSuccess(String s);

        boolean onTokenFailed(String s);
    }
}
