/*
 * Runs the flow after a login: a login response gets a refreshed user profile and may auto-bind an
 * invite code, the outcome is posted to observers through LiveData, and the user is routed to the
 * invite-code, phone-binding, basic-info, main or caller-supplied page. All navigateTargetPage
 * variants pass through navigateTargetPageCommon into navigateTargetPageInternal, which picks one
 * destination from the profile flags. Login progress is also broadcast as keyed LiveEventBus
 * events, posted on the main thread, that observers such as CommonUserObserverImpl use to finish
 * their own activity. UserProfileFetchFunction and LoginTupleMapFunction pair a login response
 * with a profile that may or may not be fetched.
 */
package com.bralatec.module_login.vm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;
import com.bralatec.lib_base.base.BaseSavedStateViewModel;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.PhoneBindingRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.bean.user.VisitorResultEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.helper.UserLoader;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.lib_base.store.UserStorage;
import com.bralatec.lib_base.store.UserStorageModels;
import com.bralatec.lib_base.util.DeviceIdUtils;
import com.bralatec.lib_base.util.UserEntityHelper;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_login.ui.activity.BaseUserLoginThreadActivity;
import com.bralatec.module_login.ui.activity.LoginThreadInviteCodeActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Implements UserLoader so this view model can be passed as the loader to
 * UserRefreshHelperKt.refreshToken and refreshUser.
 */
public class BaseLoginViewModel extends BaseSavedStateViewModel implements UserLoader {

    public static final boolean SAVE_USER_INTERNAL = true;
    /**
     * Default for checkLocalUser in the deprecated notifyLoginSuccessAndNext, in
     * notifyPhoneBindingSuccessAndNext and in the three-argument navigateTargetPageNormal. When
     * true, the invite-code, phone, basic-info and archive checks in navigateTargetPageInternal
     * apply.
     */
    public static final boolean CHECK_LOCAL_USER = true;

    /**
     * Login outcome as (success, local login info, login response, profile, error). On success the
     * error slot is null; on failure the response and profile slots are null. It is posted only
     * for logins that are not third-party.
     */
    public MutableLiveData<Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException>> loginPostNotifier = new MutableLiveData<>();
    /**
     * Visitor login outcome as (success, error). The error is null on success.
     */
    public MutableLiveData<Tuple2<Boolean, BusinessErrorException>> visitorLoginPostNotifier = new MutableLiveData<>();
    /**
     * Holds the stored login history, or an empty record when none is stored, so observers never
     * get null from loadLoginHistoryRecord.
     */
    public MutableLiveData<LoginHistoryRecord> localLoginHistoryRecordNotifier = new MutableLiveData<>();

    public void loadLoginHistoryRecord() {
        // postValue is used because the async source may emit off the main thread.
        UserManager.getInstance().getLoginHistoryRecordAsync().subscribe(new Consumer<LoginHistoryRecord>() {
            @Override
            public void accept(LoginHistoryRecord loginHistoryRecord) throws Throwable {
                if (loginHistoryRecord != null) {
                    localLoginHistoryRecordNotifier.postValue(loginHistoryRecord);
                } else {
                    localLoginHistoryRecordNotifier.postValue(new LoginHistoryRecord());
                }
            }
        });
    }

    /**
     * Variant for first-party logins, with isThirdLogin set to false.
     */
    protected static UserStorageModels.ExtraLocalLoginInfo makeLocalLoginData(String countryCode, int channelType) {
        return makeLocalLoginData(countryCode, channelType, false);
    }

    /**
     * Sets only loginType, countryCode and isThirdLogin. isThirdLogin later decides in
     * navigateTargetPage whether an account without a mobile number is sent to phone binding.
     */
    protected static UserStorageModels.ExtraLocalLoginInfo makeLocalLoginData(String countryCode, int channelType, boolean isThirdChannel) {
        UserStorageModels.ExtraLocalLoginInfo loginInfo = new UserStorageModels.ExtraLocalLoginInfo();
        loginInfo.loginType = channelType;
        loginInfo.countryCode = countryCode;
        loginInfo.isThirdLogin = isThirdChannel;

        return loginInfo;
    }

    protected static UserStorageModels.ExtraLocalVisitorInfo makeLocalVisitorData(String countryCode) {
        UserStorageModels.ExtraLocalVisitorInfo visitorInfo = new UserStorageModels.ExtraLocalVisitorInfo();
        visitorInfo.token = countryCode;

        return visitorInfo;
    }

    /**
     * Navigation to the main home page happens before success is posted to
     * visitorLoginPostNotifier.
     */
    void notifyVisitorLoginSuccessAndNext(VisitorResultEntity visitorResultEntity, UserStorageModels.ExtraLocalVisitorInfo visitorInfo, boolean saveUserInternal) {
        navigateMainScreenDefault();

        visitorLoginPostNotifier.postValue(new Tuple2<>(true, null));
    }

    void notifyVisitorLoginFailure(BusinessErrorException businessErrorException) {
        visitorLoginPostNotifier.postValue(new Tuple2<>(false, businessErrorException));
    }

    /**
     * Uses the application context from Utils, so no Activity is needed.
     */
    public static String generateDeviceId() {
        return DeviceIdUtils.generateDeviceId(Utils.getApp());
    }

    public BaseLoginViewModel() {
        super();
    }

    public BaseLoginViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Routing reads localLoginInfo.isThirdLogin for the phone-binding check, while the
     * isThirdLogin argument only decides whether loginPostNotifier is posted, so third-party
     * logins report nothing there. inviteCode is passed as true, so the invite-code check applies
     * unless the special channel clears it. The first-step finish event is posted in both cases
     * and also asks the IM layer to log in.
     */
    void notifyLoginSuccessAndNextForLogin(Bundle lastStepArguments, boolean isThirdLogin, Tuple2<LoginRespEntity, UserProfileWrapperEntity> userProfileWrapperEntityTuple3, UserStorageModels.ExtraLocalLoginInfo localLoginInfo, boolean saveUserInternal, boolean checkLocalUser) {
        navigateTargetPage(lastStepArguments, userProfileWrapperEntityTuple3.second, true, checkLocalUser, localLoginInfo.isThirdLogin);
        if (!isThirdLogin) {
            loginPostNotifier.postValue(new Tuple5<>(true, localLoginInfo, userProfileWrapperEntityTuple3.first, userProfileWrapperEntityTuple3.second, null));
        }
        LoginFirstStepFinishEventHolder.postFirstStepLoginFinishEvent();
    }

    /**
     * Forwards with CHECK_LOCAL_USER, which is true.
     */
    @Deprecated
    void notifyLoginSuccessAndNext(Bundle lastStepArguments, boolean isThirdLogin, Tuple2<LoginRespEntity, UserProfileWrapperEntity> userProfileWrapperEntityTuple3, UserStorageModels.ExtraLocalLoginInfo localLoginInfo, boolean saveUserInternal) {
        notifyLoginSuccessAndNextForLogin(lastStepArguments, isThirdLogin, userProfileWrapperEntityTuple3, localLoginInfo, saveUserInternal, CHECK_LOCAL_USER);
    }

    /**
     * Only shows the error message; neither notifier is posted.
     */
    void notifyPhoneBindingFailure(BusinessErrorException businessErrorException, UserStorageModels.ExtraLocalLoginInfo localLoginInfo) {
        ErrorHandler.showErrorMessage(businessErrorException);
    }

    /**
     * Routes like a login success but posts nothing to loginPostNotifier. The account is still
     * treated as third-party when localLoginInfo says so.
     */
    void notifyPhoneBindingSuccessAndNext(Bundle lastStepArguments, Tuple2<PhoneBindingRespEntity, UserProfileWrapperEntity> bindingRespEntityTuple3, UserStorageModels.ExtraLocalLoginInfo localLoginInfo, boolean saveUserInternal) {
        navigateTargetPage(lastStepArguments, bindingRespEntityTuple3.second, true, CHECK_LOCAL_USER, localLoginInfo.isThirdLogin);
        LoginFirstStepFinishEventHolder.postFirstStepLoginFinishEvent();
    }

    Observable<Set<String>> loadUserLoginRecords() {
        return UserStorage.getInstance().getLoginUserRecords();
    }

    /**
     * Returns false for a null user or an empty id string before the set lookup; loginRecords must
     * not be null.
     */
    boolean isUserLastLogin(Set<String> loginRecords, UserProfileEntity userEntity) {
        String finalString = userEntity == null ? null : userEntity.getUserIdString();

        if (TextUtils.isEmpty(finalString)) {
            return false;
        }

        return loginRecords.contains(finalString);
    }

    /**
     * Treats the login as first-party, so the failure is always posted.
     */
    void notifyLoginFailure(BusinessErrorException businessErrorException, UserStorageModels.ExtraLocalLoginInfo loginInfo) {
        notifyLoginFailure(false, businessErrorException, loginInfo);
    }

    /**
     * Third-party failures are not posted; any other failure posts (false, info, null, null,
     * error).
     */
    void notifyLoginFailure(boolean isThirdLogin, BusinessErrorException businessErrorException, UserStorageModels.ExtraLocalLoginInfo localLoginInfo) {
        if (!isThirdLogin) {
            loginPostNotifier.postValue(new Tuple5<>(false, localLoginInfo, null, null, businessErrorException));
        }
    }

    /**
     * Credentials from a third-party channel. The three-argument constructor leaves avatar and
     * nickName null.
     */
    public static class ThirdLoginForm {

        public ThirdLoginForm(String accessToken, String openId, int loginType) {
            this.accessToken = accessToken;
            this.openId = openId;
            this.loginType = loginType;
        }

        public ThirdLoginForm(int loginType, String accessToken, String openId, String avatar, String nickname) {
            this.accessToken = accessToken;
            this.openId = openId;
            this.loginType = loginType;
            this.avatar = avatar;
            this.nickName = nickname;
        }

        public String accessToken;
        public String openId;
        public int loginType;
        public String avatar;
        public String nickName;

        String getOAuthType() {
            return getOAuthType(loginType);
        }

        /**
         * Maps a login channel constant to its OAuth type string through PageArgsConstants.
         */
        public static String getOAuthType(int loginType) {
            return PageArgsConstants.LoginChannels.convertLoginTypeToOAuthType(loginType);
        }
    }

    protected Consumer<Tuple2<LoginRespEntity, UserProfileWrapperEntity>> saveUserProfileAction(UserStorageModels.ExtraLocalLoginInfo localLoginInfo) {
        return new Consumer<Tuple2<LoginRespEntity, UserProfileWrapperEntity>>() {
            @Override
            public void accept(Tuple2<LoginRespEntity, UserProfileWrapperEntity> loginRespEntityUserProfileEntityTuple3) throws Throwable {
            }
        };
    }

    /**
     * Delegates to the Kotlin helper with this view model as the UserLoader; the third argument is
     * fixed to true.
     */
    protected Observable<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>> refreshToken(boolean withUserProfile) {
        return UserRefreshHelperKt.refreshToken(this, withUserProfile, true);
    }

    /**
     * Binds the same stream to the given scope through RxLife, which delivers on the main thread
     * and disposes when the scope ends.
     */
    protected ObservableLife<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>> refreshToken(Scope scope, boolean withUserProfile) {
        Observable<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>> observable = refreshToken(withUserProfile);
        return observable.to(RxLife.toMain(scope));
    }

    /**
     * 此处登录成功后需要刷新用户信息
     */
    protected <T> ObservableTransformer<T, Tuple2<T, UserProfileWrapperEntity>> nextRefreshUserCommon(boolean saveUserInternal, Boolean checkLocalUser, boolean tryAutoBindInviteCodeIfNeed) {
        // Wraps a login or phone-binding stream so that each item is followed by a user refresh
        // and comes out paired with the refreshed profile.
        return new ObservableTransformer<T, Tuple2<T, UserProfileWrapperEntity>>() {
            @Override
            public ObservableSource<Tuple2<T, UserProfileWrapperEntity>> apply(Observable<T> upstream) {
                // concatMap handles upstream items one at a time and in order, so each refresh
                // finishes before the next item starts.
                return upstream.concatMap(new Function<T, ObservableSource<Tuple2<T, UserProfileWrapperEntity>>>() {
                    @Override
                    public ObservableSource<Tuple2<T, UserProfileWrapperEntity>> apply(T loginRespEntity) throws Throwable {
                        // Only LoginRespEntity and PhoneBindingRespEntity carry a token; any other
                        // item type refreshes with a null token.
                        String tokenToCheck = null;
                        if (loginRespEntity instanceof LoginRespEntity) {
                            tokenToCheck = ((LoginRespEntity) loginRespEntity).getToken();
                        } else if (loginRespEntity instanceof PhoneBindingRespEntity) {
                            tokenToCheck = ((PhoneBindingRespEntity) loginRespEntity).getToken();
                        }
                        // saveUserInternal and checkLocalUser go straight to refreshUser.
                        // checkLocalUser may be null, which the shorter overloads pass.
                        return UserRefreshHelperKt.refreshUser(BaseLoginViewModel.this, tokenToCheck, saveUserInternal, checkLocalUser)
                                .concatMap(new Function<Tuple2<Boolean, UserProfileWrapperEntity>, ObservableSource<Tuple2<T, UserProfileWrapperEntity>>>() {
                                    @Override
                                    public ObservableSource<Tuple2<T, UserProfileWrapperEntity>> apply(final Tuple2<Boolean, UserProfileWrapperEntity> userProfileEntityUserProfileWrapperEntityTuple2) throws Throwable {
                                        // refresh token success and got user profile
                                        // try auto bind invitation code
                                        boolean autoBindInviteCodeIfNeed = tryAutoBindInviteCodeIfNeed && DeviceIdUtils.isSpecialChannel();

                                        // Auto-binding runs only when it was requested, the device
                                        // is on the special channel, the profile is present and it
                                        // has no invite code yet. Example: requested, special
                                        // channel, hasInviteCode false posts the channel's invite
                                        // code; with hasInviteCode true the pair is emitted at
                                        // once.
                                        if (autoBindInviteCodeIfNeed && userProfileEntityUserProfileWrapperEntityTuple2.second != null && !userProfileEntityUserProfileWrapperEntityTuple2.second.hasInviteCode) {
                                            return getModel().postInvitationCode(DeviceIdUtils.getSpecialChannelInviteCode()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                                                @Override
                                                public ObservableSource<? extends String> apply(Throwable throwable) throws Throwable {
                                                    // Business-code errors from binding are turned into
                                                    // an empty result so the login still goes through;
                                                    // other errors, such as network failures, fail the
                                                    // whole stream.
                                                    if (ExceptionHandel.INSTANCE.handleException(throwable).isBusinessCodeError()) {
                                                        return Observable.just("");
                                                    } else {
                                                        return Observable.error(throwable);
                                                    }
                                                }
                                            }).map(new Function<String, Tuple2<T, UserProfileWrapperEntity>>() {
                                                @Override
                                                public Tuple2<T, UserProfileWrapperEntity> apply(String v) throws Throwable {
                                                    // The binding result string is dropped; the original
                                                    // item is emitted with the refreshed profile.
                                                    return new Tuple2<>(loginRespEntity, userProfileEntityUserProfileWrapperEntityTuple2.second);
                                                }
                                            });
                                        } else {
                                            return Observable.just(new Tuple2<>(loginRespEntity, userProfileEntityUserProfileWrapperEntityTuple2.second));
                                        }
                                    }
                                });
                    }
                });
            }
        };
    }

    /**
     * Passes a null checkLocalUser and allows automatic invite-code binding.
     */
    protected <T> ObservableTransformer<T, Tuple2<T, UserProfileWrapperEntity>> nextRefreshUserCommon(boolean saveUserInternal) {
        return nextRefreshUserCommon(saveUserInternal, null, true);
    }

    /**
     * Always saves internally and never auto-binds an invite code.
     */
    protected <T> ObservableTransformer<T, Tuple2<T, UserProfileWrapperEntity>> nextRefreshUserCommon() {
        return nextRefreshUserCommon(true, null, false);
    }

    /**
     * Opens the main home page with the default main-page arguments and no basic-info flag.
     */
    public void navigateMainScreenDefault() {
        Bundle mainPageBundle = new Bundle();
        PageArgsConstants.MainPageConstants.buildBundle(mainPageBundle, true, null, false, null);
        startActivity("/main/home", mainPageBundle, true);
    }

    /**
     * Never sends the user to phone binding. The invite-code and basic-info flags come from
     * homeResponse, which must not be null.
     */
    public void navigateTargetPageNormal(Bundle lastStepArguments, UserProfileWrapperEntity homeResponse, boolean checkLocalUser, boolean checkInviteCode) {
        boolean hasStudyArchive = UserEntityHelper.hasStudyArchive(homeResponse.userInfo);
        navigateTargetPageCommon(lastStepArguments, checkLocalUser, checkInviteCode, homeResponse.isHasInviteCode(), homeResponse.isHasBasicInfo(), hasStudyArchive, false);
    }

    public void navigateTargetPageNormal(Bundle lastStepArguments, UserProfileWrapperEntity homeResponse, boolean checkInviteCode) {
        navigateTargetPageNormal(lastStepArguments, homeResponse, CHECK_LOCAL_USER, checkInviteCode);
    }

    /**
     * For third-party logins, phone binding is required when the account is null or not a mobile
     * account. Example: an account whose isMobile() is false gives bindingPhone true. First-party
     * logins never go to phone binding from here.
     */
    public void navigateTargetPage(Bundle lastStepArguments, UserProfileWrapperEntity homeResponse, boolean checkLocalUser, boolean inviteCode, boolean isThirdChannelLogin) {
        boolean bindingPhone = false;

        if (isThirdChannelLogin) {
            UserProfileEntity userProfileEntity = homeResponse.getUserEntity();
            boolean hasPhone = userProfileEntity.getAccount() != null && userProfileEntity.getAccount().isMobile();
            bindingPhone = !hasPhone;
        }

        boolean hasStudyArchive = UserEntityHelper.hasStudyArchive(homeResponse.userInfo);
        navigateTargetPageCommon(lastStepArguments, checkLocalUser, inviteCode, homeResponse.isHasInviteCode(), homeResponse.isHasBasicInfo(), hasStudyArchive, bindingPhone);
    }

    /**
     * For callers that already know the profile flags.
     */
    public void navigateTargetPageNormal(Bundle lastStepArguments, boolean checkLocalUser, boolean checkInviteCode, boolean hasInviteCode, boolean hasBasicInfo, boolean hasStudyArchive) {
        navigateTargetPageCommon(lastStepArguments, checkLocalUser, checkInviteCode, hasInviteCode, hasBasicInfo, hasStudyArchive, false);
    }

    /**
     * Logs the finishing, destroyed and alive state of each listed activity under the RouteCenter
     * tag.
     */
    private void debugActivity() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (Activity activity : activityList) {
            if (activity == null) {
                continue;
            }

            boolean isFinishing = activity.isFinishing();
            boolean isDestroyed = activity.isDestroyed();
            boolean isActivityAlive = ActivityUtils.isActivityAlive(activity);
            Log.d("RouteCenter", String.format("current activity=%s, isFinishing=%s, isDestroyed=%s, isActivityAlive=%s", activity, isFinishing, isDestroyed, isActivityAlive));
        }
    }

    /**
     * On the special channel the manual invite-code step is skipped; that channel's code can
     * instead be bound automatically in nextRefreshUserCommon.
     */
    public void navigateTargetPageCommon(Bundle lastStepArguments, boolean checkLocalUser, boolean checkInviteCode, boolean hasInviteCode, boolean hasBasicInfo, boolean hasStudyArchive, boolean bindingPhone) {
        if (DeviceIdUtils.isSpecialChannel()) {
            checkInviteCode = false;
        }

        // The basic-info check is passed as false, so that branch never runs from here. The
        // study-archive check is on only when the local user is checked and invite codes are not.
        // Example: checkLocalUser true and checkInviteCode false checks the archive; with the
        // invite-code check on, a missing archive is passed to the invite-code page instead.
        navigateTargetPageInternal(lastStepArguments, checkLocalUser, checkInviteCode, hasInviteCode, false, hasBasicInfo, checkLocalUser && !checkInviteCode, hasStudyArchive, bindingPhone);
    }

    /**
     * A null trace only finishes the page. Otherwise the postcard, when present, is started, and
     * the finish event is posted if asked.
     */
    void handleLoginFinishPostcards(Tuple3<Postcard, Intent, PendingIntent> notifyTrace, boolean finishCurrent, boolean postLoginFinishEvent) {
        if (notifyTrace == null) {
            finish();
            return;
        }

        Postcard postcard = notifyTrace.first;
        Intent intent = notifyTrace.second;
        PendingIntent pendingIntent = notifyTrace.third;

        if (postcard != null) {
            startActivity(postcard, finishCurrent);
        }

        if (postLoginFinishEvent) {
            LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
        }
    }

    /**
     * Picks one destination in priority order: invite code, phone binding, basic info, study
     * archive, then the caller's last step or home. Only the archive and final paths post the
     * login-finish event here.
     */
    private void navigateTargetPageInternal(Bundle lastStepArguments, boolean checkLocalUser, boolean checkInviteCode, boolean userHasInviteCode, boolean checkUserBasicInfo, boolean userHasBasicInfo, boolean checkStudyArchive, boolean userHasStudyArch, boolean bindingPhone) {
        if (checkLocalUser) {
            //如果需要填写邀请码
            if (checkInviteCode && !userHasInviteCode) {
                // The caller's arguments are wrapped so the thread pages can resume the original
                // last step; without them the bundle is null.
                Bundle bundle = lastStepArguments != null ? BaseUserLoginThreadActivity.LoginThread.buildBundleWrapper(lastStepArguments) : null;
                Activity activity = ActivityUtils.getTopActivity();
                // With a top activity, the invite page is opened from it and that activity is
                // finished; otherwise the page is opened by its route path.
                if (activity != null) {
                    LoginThreadInviteCodeActivity.navigateForStudyArch(activity, bundle, !userHasStudyArch);
                    activity.finish();
                } else {
                    startActivity("/login/login_thread_invite_code", bundle, true);
                }
            } else if (bindingPhone) {
                startActivity("/login/login_thread_phone_binding", lastStepArguments != null ? BaseUserLoginThreadActivity.LoginThread.buildBundleWrapper(lastStepArguments) : null, true);
            } else if (checkUserBasicInfo && !userHasBasicInfo) {
                startActivity("/login/login_thread_basic_info", lastStepArguments != null ? BaseUserLoginThreadActivity.LoginThread.buildBundleWrapper(lastStepArguments) : null, true);
            } else if (checkStudyArchive && !userHasStudyArch) {
                // A missing study archive goes to the main screen instead of the caller's last
                // step.
                RouterMain.navigateMainScreen(false, true);
                LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
            } else {
                // Resumes the flow that started the login, then finishes this page.
                if (lastStepArguments != null) {
                    BaseUserLoginThreadActivity.LoginThread.handleLoginLastStep(lastStepArguments, null, false);
                    LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
                    finish();
                } else {
                    Bundle mainPageBundle = new Bundle();
                    // userHasBasicInfo is passed to the home page in its bundle.
                    PageArgsConstants.MainPageConstants.buildBundle(mainPageBundle, true, userHasBasicInfo, false, null);
                    startActivity("/main/home", mainPageBundle, true);
                    LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
                }
            }
        } else {
            // Without the local-user check, none of the profile checks apply.
            if (lastStepArguments != null) {
                BaseUserLoginThreadActivity.LoginThread.handleLoginLastStep(lastStepArguments, null, false);
                LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
                finish();
            } else {
                Bundle mainPageBundle = new Bundle();
                PageArgsConstants.MainPageConstants.buildBundle(mainPageBundle, true, userHasBasicInfo, false, null);
                startActivity("/main/home", mainPageBundle, true);
                LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
            }
        }
    }

    @Override
    protected boolean shouldSaveState() {
        return SAVE_USER_INTERNAL;
    }

    /**
     * Finishes its activity on the first event, removing itself from the holder first so it reacts
     * only once. The activity is held weakly so a pending forever-observer does not keep it in
     * memory.
     */
    public static class CommonUserObserverImpl implements Observer<CommonUserEventHolder.CommonUserEvent> {
        protected WeakReference<Activity> mHost;
        protected CommonUserEventHolder mEventHolder;

        public CommonUserObserverImpl(Activity activity, CommonUserEventHolder eventHolder) {
            super();
            mHost = new WeakReference<>(activity);
            mEventHolder = eventHolder;
        }

        @Override
        public void onChanged(CommonUserEventHolder.CommonUserEvent commonUserEvent) {
            if (mEventHolder != null) {
                mEventHolder.removeEvent(this);
            }
            Activity activity = mHost == null ? null : mHost.get();
            if (activity != null) {
                activity.finish();
            }
        }

        public void clear() {
            if (mEventHolder != null) {
                mEventHolder.removeEvent(this);
            }
        }
    }

    /**
     * Marks a completed login; posting it also tells the IM layer to log in.
     */
    public static class LoginFinishEventHolder extends CommonUserEventHolder {

        @Override
        protected String getKey() {
            return LoginFinishEventHolder.class.getName();
        }

        public static void postLoginOrLaunchFinishEvent() {
            postEvent(LoginFinishEventHolder.class.getName());

            CommonImHelper.notifyShouldLoginImEvent(true);
        }
    }

    /**
     * Posted after the first login step succeeds, before any follow-up page; it also tells the IM
     * layer to log in.
     */
    public static class LoginFirstStepFinishEventHolder extends CommonUserEventHolder {

        @Override
        protected String getKey() {
            return LoginFirstStepFinishEventHolder.class.getName();
        }

        public static void postFirstStepLoginFinishEvent() {
            postEvent(LoginFirstStepFinishEventHolder.class.getName());

            CommonImHelper.notifyShouldLoginImEvent(true);
        }
    }

    /**
     * Posts a cancel event on its own key; unlike the finish events it does not signal IM.
     */
    public static class LoginCancelEventHolder extends CommonUserEventHolder {

        @Override
        protected String getKey() {
            return LoginCancelEventHolder.class.getName();
        }

        public static void postLoginCancelEvent() {
            postEvent(LoginCancelEventHolder.class.getName());
        }
    }

    /**
     * Posts an event on its own key, with no IM signal.
     */
    public static class UserTagsPostedEventHolder extends CommonUserEventHolder {

        @Override
        protected String getKey() {
            return UserTagsPostedEventHolder.class.getName();
        }

        public static void postTagsPostedEvent() {
            postEvent(UserTagsPostedEventHolder.class.getName());
        }
    }

    /**
     * Each subclass keys its channel by its own class name, so registerEvent and removeEvent on an
     * instance use the same key that its static post method posts to. registerEvent uses
     * observeForever, so callers must call removeEvent, for example through
     * CommonUserObserverImpl.clear, to stop observing.
     */
    public static class CommonUserEventHolder {

        protected String getKey() {
            return getClass().getName();
        }

        public void removeEvent(Observer<CommonUserEvent> observer) {
            LiveEventBus.get(getKey(), CommonUserEvent.class).removeObserver(observer);
        }

        public void registerEvent(Observer<CommonUserEvent> observer) {
            // autoClear is turned on for the key both here and before every post.
            LiveEventBus.config(getKey()).autoClear(true);
            LiveEventBus.get(getKey(), CommonUserEvent.class).observeForever(observer);
        }

        protected static void postEvent(String key) {
            // The post is moved to the main looper, so callers on any thread, such as Rx worker
            // threads, have the event delivered from the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LiveEventBus.config(key).autoClear(true);
                    LiveEventBus.get(key).post(new CommonUserEvent());
                }
            });
        }

        /**
         * Carries no data; only the key it is posted under matters.
         */
        public static class CommonUserEvent {

        }
    }

}
