/*
 * Runs a carrier one-key phone login through the PhoneNumberAuthHelper SDK for a host activity,
 * and hands over to LoginThreadLoginActivity's code login whenever one-key is disabled, fails, is
 * switched away from or sees its SIM change. start() goes through an optional login-history load
 * from a view model held by a headless fragment, then an optional environment check, then
 * requestOneKeyToken(). That method puts a custom layout on the SDK page through OneKeyFixerV1 and
 * OneKeyHandlerImpl, asks for a token and starts a SimMonitor. Token callbacks go to
 * doOneKeySuccess, which posts the token to the view model, or to doOneKeyFailure, which falls
 * back through failAndNext. mActionMode picks the code-login bundle and when the host finishes;
 * mFinishHostWhenOneKeyFailureOrCancel chooses between finishing the host with a full teardown and
 * keeping it with login-event subscriptions that finish it later.
 */
package com.bralatec.module_login.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.bralatec.lib_base.base.AppViewModelFactory;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.constant.ThirdConstantsConfig;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.lib_base.store.UserStorageModels;
import com.bralatec.lib_base.util.ChannelConfigHelper;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.MemoryUtil;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.CircleImageView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.util.FastClickHelper;
import com.bralatec.module_login.vm.BaseLoginViewModel;
import com.bralatec.module_login.vm.OneKeyLoginViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds at most one SDK instance, one fixer, one view model and one subscription per login event
 * at a time. Each release step nulls its field, so later callbacks can tell through their null
 * checks that the resource is gone.
 */
public class OneKeyLoginHelper extends SimpleOneKeyLoginHelper {

    /**
     * Log tag used by most diagnostic lines in this class and by the token and UI callbacks.
     */
    public static String TAG = "OneKeyLoginActivityTest";

    /**
     * Action modes choose the bundle given to LoginThreadLoginActivity and whether the host
     * finishes. RESTART_ON_FIRST_STEP uses the main wrapper with its last flag true and finishes
     * the host once the first login step or the one-key request succeeds. RESTART_ON_LAST_STEP
     * uses the main wrapper with false and keeps the host until the login finish event. REMAIN
     * uses the finish-current wrapper and never finishes the host from these events. Any other
     * value takes the RESTART_ON_FIRST_STEP path in every branch.
     */
    public static final int ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP = 11;
    public static final int ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP = 12;
    public static final int ACTION_MODE_LOGIN_REMAIN = 20;

    /**
     * References into the SDK page: the root of the custom layout and the SDK's own views. Set to
     * null by clearOnekeyFixer, after which showPopup() returns without showing anything.
     */
    private ViewHolder mViewHolder = new ViewHolder();
    /**
     * Created in requestOneKeyToken and set to null in clearOnekeySdk. Failure paths can clear it
     * while a callback is still running, so every later use checks it for null first.
     */
    private PhoneNumberAuthHelper mAuthHelper;
    // callback
    private TokenResultListener mTokenListener;
    /**
     * Adapts the SDK page to the custom layout and calls back into OneKeyHandlerImpl. Its handler
     * is detached before it is ended.
     */
    private OneKeyFixerV1 mOneKeyFixer;
    /**
     * Set at the end of every failAndNext call that passes its first guards. Once it is true, any
     * later failAndNext only tears down, so the fallback navigation runs at most once per helper.
     */
    boolean mLoginLaunchCalled;

    /**
     * Defaults to RESTART_ON_FIRST_STEP. It is read at the moment of each navigation and each
     * event, so a change takes effect for later callbacks.
     */
    int mActionMode = ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP;

    /**
     * Shows loading dialogs during the history load, the environment check and the wait for the
     * SDK page.
     */
    boolean mShowCheckLoading;
    /**
     * When true, startInternal loads the login history first, which decides whether the avatar
     * layout and the "welcome back" texts are used.
     */
    boolean mLoadRecord;
    /**
     * When true, the environment check runs before the token request; when false the token is
     * requested at once.
     */
    boolean mRequireCheckAvailable;
    /**
     * Passed to every fallback navigation bundle and to OneKeyHandlerImpl, where it turns the
     * custom back button visible.
     */
    boolean mHasBack = false;
    /**
     * Each event holder is paired with its observer below. Both are created together by a register
     * method and set to null together by the matching remove method.
     */
    private BaseLoginViewModel.LoginFinishEventHolder mLoginFinishEventHolder;
    private BaseLoginViewModel.CommonUserObserverImpl mObserverLoginFinishedImpl;
    private BaseLoginViewModel.LoginFirstStepFinishEventHolder mLoginFirstStepFinishEventHolder;
    private BaseLoginViewModel.CommonUserObserverImpl mObserverFirstStepFinishedImpl;
    private BaseLoginViewModel.LoginCancelEventHolder mLoginCancelEventHolder;
    private BaseLoginViewModel.CommonUserObserverImpl mObserverLoginCancelImpl;
    /**
     * True: failure, cancel, back and SIM change finish the host and tear everything down. False:
     * the host stays, and the first-step and finish events are registered so the code-login
     * screen's result finishes it later.
     */
    boolean mFinishHostWhenOneKeyFailureOrCancel = false;
    /**
     * The tip shown beside the agreement checkbox. At most one exists, because showPopup dismisses
     * the old one first.
     */
    private PopupWindow mPopupWindow = null;
    /**
     * Created on the main looper when a tip is shown. mRunnable sets it back to null, so the next
     * tip creates a fresh one.
     */
    private Handler mHandler;
    /**
     * While false, its initial value, checkLastLogin treats any earlier login type as a last login
     * worth showing.
     */
    private boolean mMustLastLoinTypeEqual = false;
    /**
     * Optional host callbacks. A true result from onFailure or onSwitchLogin means the listener
     * handled it, and the default navigation is skipped.
     */
    private OneKeyListener mOneKeyListener;
    /**
     * Filled from the view model before the SDK page is configured. It may be null, which selects
     * the layout without an avatar.
     */
    private LoginHistoryRecord mLoginHistoryRecord;
    /**
     * True keeps the SDK page open during the login request and uses the SDK's own loading
     * indicator. False closes the page before the request and forwards the view model's loading
     * events to the host dialog.
     */
    private boolean mLoginInOneKeyScreen = true;
    private OneKeyLoginViewModel mViewModel;
    /**
     * One-shot observer on loginPostNotifier. It is kept in a field so clearViewModel can remove
     * it if teardown happens before the result arrives.
     */
    private Observer mRequestObserver;
    private Observer<LoginHistoryRecord> mLoginHistoryRecordObserver;
    /**
     * Bridges the view model's UI events to the host. It is created together with the view model
     * and unregistered in destroyAll.
     */
    private ObserverHolder mObserverHolder;
    /**
     * Present only between requestOneKeyToken and unregisterSimListener.
     */
    private SimMonitor mSimMonitor;

    /**
     * Uses all checks with loading dialogs, no back button, and keeps the host on failure or
     * cancel.
     */
    public OneKeyLoginHelper(AppCompatActivity host) {
        super(host);
        mShowCheckLoading = true;
        mLoadRecord = true;
        mRequireCheckAvailable = true;
    }

    /**
     * 封装了一些控制变量，用于可能有组合模式的使用
     * host 宿主页面
     * hasBack 登录主页面是否有返回键
     * finish 标记当一键登录面板检查失败时候，是完全消灭当前宿主页面，还是把控制器给一键登录面板
     */
    public OneKeyLoginHelper(AppCompatActivity host, boolean hasBack, boolean finish) {
        super(host);
        mShowCheckLoading = true;
        mLoadRecord = true;
        mRequireCheckAvailable = true;
        mHasBack = hasBack;
        mFinishHostWhenOneKeyFailureOrCancel = finish;
    }

    /**
     * 封装了一些控制变量
     */
    public OneKeyLoginHelper(AppCompatActivity host, boolean showLoading, boolean loadRecord, boolean checkEnv, boolean hasBack, boolean finish) {
        super(host);
        mShowCheckLoading = showLoading;
        mLoadRecord = loadRecord;
        mRequireCheckAvailable = checkEnv;
        mHasBack = hasBack;
        mFinishHostWhenOneKeyFailureOrCancel = finish;
    }

    /**
     * The monitor takes its snapshot at registration. On a change it unregisters itself before
     * handling, so a second broadcast cannot start the fallback again while the first one is being
     * handled.
     */
    private void registerSimListener(PhoneNumberAuthHelper mAuthHelper) {
        mSimMonitor = new SimMonitor(mAuthHelper);
        mSimMonitor.setOnSimChangedListener(new SimMonitor.OnSimChangedListener() {
            @Override
            public void onSimChanged() {
                unregisterSimListener();
                handleSimChanged();
            }
        });
        // Registered on the host activity. It stays active until unregisterSimListener runs with a
        // non-null host.
        mSimMonitor.register(getHost());
    }

    /**
     * With no host the receiver cannot be unregistered, so the monitor and its receiver are kept.
     */
    private void unregisterSimListener() {
        if (mSimMonitor != null && getHost() != null) {
            mSimMonitor.unregister(getHost());
            mSimMonitor = null;
        }
    }

    /**
     * Gives up on one-key after a SIM change. It tells the listener with false, opens the
     * code-login screen for the current action mode, closes the SDK page and tears this helper
     * down, or releases only the SDK and fixer while the host is kept.
     */
    private void handleSimChanged() {
        // A SIM broadcast can arrive after the host is gone; the fallback is then skipped.
        if (isInactive()) {
            return;
        }

        ToastUtil.showCenter("网络状况波动，跳转验证码登录");

        // Unlike failAndNext, the listener's return value is ignored here, so navigation to code
        // login always follows.
        if (mOneKeyListener != null) {
            mOneKeyListener.onFailure(false, "网络状况波动，跳转验证码登录");
        }

        // With a host the navigation starts from that activity; without one the context-free
        // overload is used with the same bundle.
        AppCompatActivity host = getHost();
        if (host != null) {
            if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false));
            } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true));
            } else {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            }
        } else {
            if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false));
            } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true));
            } else {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            }
        }

        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }

        // Both branches are safe to follow with destroyAllOrReleaseOneKey, which destroys
        // everything only in the finish case. The events registered here therefore survive when
        // the host stays.
        if (mFinishHostWhenOneKeyFailureOrCancel) {
            if (getHost() != null) {
                getHost().finish();
            }
        } else {
            registerLoginFirstStepFinishEvent();
            registerLoginFinishEvent();
        }
        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }
        destroyAllOrReleaseOneKey();
    }

    /**
     * Destroys everything when the host is finished. A host that stays keeps the login events
     * just registered for it; only the SDK and the fixer are released.
     */
    private void destroyAllOrReleaseOneKey() {
        if (mFinishHostWhenOneKeyFailureOrCancel) {
            destroyAll();
        } else {
            clearOnekeySdk();
            clearOnekeyFixer();
        }
    }

    @Override
    protected void destroyAll() {
        // The view model goes first: clearViewModel removes the forever-observers and the headless
        // fragment, so no late result calls back into a helper that is partly destroyed.
        clearViewModel();

        // ObserverHolder keeps its own view model reference, so it can still remove its observers
        // after clearViewModel has set mViewModel to null.
        if (mObserverHolder != null) {
            mObserverHolder.unregisterUiEvent();
            mObserverHolder = null;
        }

        // The SIM receiver, all three event subscriptions, the SDK and the fixer are released
        // after the superclass teardown. Each of these steps checks its field for null.
        super.destroyAll();
        unregisterSimListener();
        removeLoginCancelEvent();
        removeLoginFinishEvent();
        removeLoginFirstStepFinishEvent();
        clearOnekeySdk();
        clearOnekeyFixer();
        MemoryUtil.fixInputMethodMemoryLeak(getHost());
    }

    /**
     * Public entry. It starts the asynchronous chain: history load, then environment check, then
     * token request, each step moving on from its callback.
     */
    public void start() {
        startInternal();
    }

    /**
     * Goes straight to code login without the SDK. When the helper is inactive it only tears down.
     */
    public void navigateLoginScreen() {
        if (isInactive()) {
            destroyAll();
            return;
        }

        AppCompatActivity host = getHost();
        if (host != null) {
            if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false));
            } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true));
            } else {
                LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            }
        } else {
            if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false));
            } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true));
            } else {
                LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
            }
        }
        // All three events are registered here, including cancel, so cancelling in the code-login
        // screen destroys this helper. The host is never finished on this path.
        registerLoginFirstStepFinishEvent();
        registerLoginFinishEvent();
        registerLoginCancelEvent();
    }

    /**
     * The null check keeps repeated calls from adding a second observer. A cancel event only tears
     * the helper down; it does not finish the host.
     */
    private void registerLoginCancelEvent() {
        if (mLoginCancelEventHolder == null) {
            mLoginCancelEventHolder = new BaseLoginViewModel.LoginCancelEventHolder();
            mObserverLoginCancelImpl = new BaseLoginViewModel.CommonUserObserverImpl(getHost(), mLoginFinishEventHolder) {
                @Override
                public void onChanged(BaseLoginViewModel.CommonUserEventHolder.CommonUserEvent event) {
                    destroyAll();
                }
            };
            mLoginCancelEventHolder.registerEvent(mObserverLoginCancelImpl);
        }
    }

    public void setOneKeyListener(OneKeyListener listener) {
        mOneKeyListener = listener;
    }

    /**
     * The flag is copied before the host check. A missing host stops the chain without any
     * callback to the listener.
     */
    private void startInternal() {
        boolean loadRecord = mLoadRecord;
        if (getHost() == null) {
            return;
        }
        // A disabled channel skips the SDK completely: failAndNext with a null hint opens code
        // login at once, unless the listener handles it.
        if (ChannelConfigHelper.shouldDisableOneKey()) {
            failAndNext( (String) null);
            return;
        }
        if (!loadRecord) {
            initOneKeyAndNext();
        } else {
            loadLoginHistoryRecordAndNext();
        }
    }

    /**
     * Uses the view model's cached record when there is one. Otherwise it waits for the first
     * value pushed by loadLoginHistoryRecord() and continues from that callback.
     */
    private void loadLoginHistoryRecordAndNext() {
        boolean showLoading = mShowCheckLoading;
        ensureViewModel();
        OneKeyLoginViewModel viewModel = mViewModel;
        // ensureViewModel leaves the field null when the helper is inactive, and the chain stops
        // here.
        if (viewModel == null) {
            return;
        }
        LoginHistoryRecord historyRecord = viewModel.localLoginHistoryRecordNotifier.getValue();
        if (historyRecord == null) {
            if (showLoading) {
                showLoadingDialog("正在加载");
            }
            // An observer left from an earlier start is removed first, so a second start cannot
            // run initOneKeyAndNext twice.
            if (mLoginHistoryRecordObserver != null) {
                mViewModel.localLoginHistoryRecordNotifier.removeObserver(mLoginHistoryRecordObserver);
            }
            mLoginHistoryRecordObserver = new Observer<LoginHistoryRecord>() {
                @Override
                public void onChanged(LoginHistoryRecord loginHistoryRecord) {
                    // Removing itself first makes this a one-shot callback even if the notifier
                    // emits again later.
                    mViewModel.localLoginHistoryRecordNotifier.removeObserver(this);
                    if (showLoading) {
                        hideLoadingDialog();
                    }
                    // A null record is accepted; checkLastLogin and isLastLoginOneKey then return
                    // false and the plain layout is used.
                    mLoginHistoryRecord = loginHistoryRecord;
                    initOneKeyAndNext();
                }
            };
            // observeForever is not tied to a lifecycle, so the observer is also removed in
            // clearViewModel if no value ever arrives.
            mViewModel.localLoginHistoryRecordNotifier.observeForever(mLoginHistoryRecordObserver);
            mViewModel.loadLoginHistoryRecord();
        } else {
            this.mLoginHistoryRecord = historyRecord;
            initOneKeyAndNext();
        }
    }

    /**
     * Narrows the superclass host to AppCompatActivity, which the fragment manager and navigation
     * calls need.
     */
    @Override
    protected AppCompatActivity getHost() {
        return (AppCompatActivity) super.getHost();
    }

    /**
     * Scopes the view model to a headless fragment instead of the activity. Removing that fragment
     * in clearViewModel destroys it and clears its ViewModelStore, so the view model's life
     * follows this helper.
     */
    private void ensureViewModel() {
        if (isInactive()) {
            return;
        }
        if (mViewModel != null) {
            return;
        }
        AppCompatActivity activity = getHost();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment dump = supportFragmentManager.findFragmentByTag("dump_onekey");
        // A fragment left under the same tag is removed first, so the new one starts with an empty
        // store rather than reusing an older view model.
        if (dump != null) {
            supportFragmentManager.beginTransaction().remove(dump).commitNowAllowingStateLoss();
        }
        dump = new DumpFragment();
        // commitNow attaches the fragment at once, which ViewModelProvider needs on the next line.
        // The AllowingStateLoss form also works after the host has saved its state.
        getHost().getSupportFragmentManager().beginTransaction().add(dump, "dump_onekey").commitNowAllowingStateLoss();
        mViewModel = new ViewModelProvider(dump, AppViewModelFactory.Companion.getInstance()).get(OneKeyLoginViewModel.class);
        mObserverHolder = new ObserverHolder(activity, mViewModel);
        mObserverHolder.registerUiEvent();
    }

    @Override
    protected void onLoadingDialogDismissed(DialogInterface dialog, Object requestTag) {
        super.onLoadingDialogDismissed(dialog, requestTag);
    }

    /**
     * Both forever-observers are removed before the reference is dropped. Without that the
     * notifiers would keep this helper reachable and call into it after teardown.
     */
    private void clearViewModel() {
        OneKeyLoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }

        if (mLoginHistoryRecordObserver != null) {
            this.mViewModel.localLoginHistoryRecordNotifier.removeObserver(mLoginHistoryRecordObserver);
            mLoginHistoryRecordObserver = null;
        }
        if (mRequestObserver != null) {
            this.mViewModel.loginPostNotifier.removeObserver(mRequestObserver);
            mRequestObserver = null;
        }
        mViewModel = null;
        AppCompatActivity activity = getHost();
        // With no host the fragment cannot be looked up and stays attached; only the observers and
        // the reference are released.
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment dump = supportFragmentManager.findFragmentByTag("dump_onekey");
        if (dump != null) {
            supportFragmentManager.beginTransaction().remove(dump).commitNowAllowingStateLoss();
        }
    }

    /**
     * Passes the current instance to the superclass release with true, then sets both fields to
     * null so later callbacks see the SDK as released.
     */
    private void clearOnekeySdk() {
        clearOnekeySdk(mAuthHelper, true);
        mAuthHelper = null;
        mTokenListener = null;
    }

    /**
     * Clears the view references together with the fixer. The handler is detached before end() so
     * the fixer holds no reference back into this helper once it stops.
     */
    private void clearOnekeyFixer() {
        if (mViewHolder != null) {
            mViewHolder.clear();
            mViewHolder = null;
        }
        if (mOneKeyFixer != null) {
            mOneKeyFixer.setOneKeyHandler(null);
            mOneKeyFixer.end();
            mOneKeyFixer = null;
        }
    }

    /**
     * Runs after the history step. The inactive check matters because this can run from an
     * asynchronous observer callback.
     */
    private void initOneKeyAndNext() {
        if (isInactive()) {
            Log.e(TAG, "initOneKeyAndNext error isInactive " + getHost() + " mDestroyed " + mDestroyed);
            Log.e(TAG, "initOneKeyAndNext error isInactive " + getHost() + " isFinishing " + getHost().isFinishing() + ", isDestroyed " + getHost().isDestroyed());
            return;
        }

        if (mRequireCheckAvailable) {
            checkOneKeyEnvAvailableAndNext();
        } else {
            requestOneKeyToken();
        }
    }

    /**
     * Each callback checks isInactive again because it arrives asynchronously. On failure the
     * SDK's result string becomes the hint passed to failAndNext and then to the listener.
     */
    private void checkOneKeyEnvAvailableAndNext() {
        checkOneKeyEnvAvailable(mShowCheckLoading, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                if (isInactive()) {
                    Log.e(TAG, "checkOneKeyEnvAvailableAndNext onTokenSuccess. error isInactive");
                    return;
                }

                requestOneKeyToken();
            }

            @Override
            public void onTokenFailed(String s) {
                if (isInactive()) {
                    Log.e(TAG, "checkOneKeyEnvAvailableAndNext onTokenFailed. error isInactive");
                    return;
                }
                failAndNext(s);
            }
        }, false);
    }

    private void requestOneKeyToken() {
        boolean showDialogNow = mShowCheckLoading;

        // 再创建一个
        mTokenListener = new OneKeyTokenListener();
        // A new listener is created for each request and handed to getInstance, so the token
        // callbacks for this request go to the current OneKeyTokenListener.
        mAuthHelper = PhoneNumberAuthHelper.getInstance(Utils.getApp(), mTokenListener);
        mAuthHelper.getReporter().setLoggerEnable(false);
        mAuthHelper.setAuthSDKInfo(ThirdConstantsConfig.ALI_AUTH_SECRET);
        mAuthHelper.checkEnvAvailable(2);

        // The custom layout and the fixer must be in place before getLoginToken opens the page,
        // because the fixer calls handleUi on that page.
        configAuthPage();

        if (showDialogNow) {
            // OneKeyTokenListener hides this dialog on either token callback, after its own
            // inactive check.
            showLoadingDialog("正在唤起授权页");
        }

        mAuthHelper.getLoginToken(getHost(), 5000);
        // Registered after the request, so a SIM change while the page is open aborts to code
        // login through handleSimChanged.
        registerSimListener(mAuthHelper);
    }

    /**
     * Reads mLoginHistoryRecord, so the history load must finish first. Earlier XML and view
     * configs are removed so a repeated request does not stack layouts on the page.
     */
    private void configAuthPage() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        boolean lastLogin = checkLastLogin();
        boolean isLastLoginOneKey = isLastLoginOneKey();
        boolean hasBack = mHasBack;
        mAuthHelper.setUIClickListener(new UiConfigListener());
        // The last-login flags are copied into the handler now; a record loaded later does not
        // change this page.
        final OneKeyHandlerImpl handler = new OneKeyHandlerImpl(isLastLoginOneKey, lastLogin, hasBack);
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(handler.getLayoutXml(), new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // 通过该回调来保存【自定义界面】的view引用------------------------重点
                        mViewHolder.mMyCustomRoot = view;
                    }
                })
                .build());
        // configUi runs before the fixer exists. The fixer gets its handler before start() so no
        // callback arrives without one.
        OneKeyFixerV1.configUi(getHost(), mAuthHelper);
        mOneKeyFixer = new OneKeyFixerV1(getHost().getApplication(), true, false, false);
        mOneKeyFixer.setOneKeyHandler(handler);
        mOneKeyFixer.start();
    }

    /**
     * Registered once until removed. The observer removes itself when it fires, so it handles a
     * single first-step event.
     */
    private void registerLoginFirstStepFinishEvent() {
        if (mLoginFirstStepFinishEventHolder == null) {
            mLoginFirstStepFinishEventHolder = new BaseLoginViewModel.LoginFirstStepFinishEventHolder();
            mObserverFirstStepFinishedImpl = new BaseLoginViewModel.CommonUserObserverImpl(getHost(), mLoginFinishEventHolder) {
                @Override
                public void onChanged(BaseLoginViewModel.CommonUserEventHolder.CommonUserEvent event) {
                    removeLoginFirstStepFinishEvent();
                    boolean apply = true;
                    // RESTART_ON_FIRST_STEP and unknown modes finish the host and destroy the
                    // helper. LAST_STEP and REMAIN only close the SDK page and keep the helper
                    // alive, so the finish event can still arrive.
                    if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                        apply = true;
                        // 退出当前宿主页面
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                        apply = false;
                    } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                        apply = false;
                    }
                    else {
                        apply = true;
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    }

                    if (mAuthHelper != null) {
                        mAuthHelper.quitLoginPage();
                    }

                    if (apply) {
                        destroyAll();
                    }
                }
            };
            mLoginFirstStepFinishEventHolder.registerEvent(mObserverFirstStepFinishedImpl);
        }
    }

    /**
     * The observer removes itself and tells the listener with onLoginSuccess(false). It then
     * finishes the host in every mode except REMAIN, closes the SDK page and calls destroy().
     */
    private void registerLoginFinishEvent() {
        if (mLoginFinishEventHolder == null) {
            mLoginFinishEventHolder = new BaseLoginViewModel.LoginFinishEventHolder();
            mObserverLoginFinishedImpl = new BaseLoginViewModel.CommonUserObserverImpl(getHost(), mLoginFinishEventHolder) {
                @Override
                public void onChanged(BaseLoginViewModel.CommonUserEventHolder.CommonUserEvent event) {
                    // The subscription is dropped before any other work, so a repeated event
                    // cannot notify the listener twice.
                    removeLoginFinishEvent();

                    if (mOneKeyListener != null) {
                        mOneKeyListener.onLoginSuccess(false);
                    }

                    if (mEventHolder != null) {
                        mEventHolder.removeEvent(this);
                    }

                    if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                        // 退出当前宿主页面
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                        // 退出当前宿主页面
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {

                    }
                    else {
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    }

                    if (mAuthHelper != null) {
                        mAuthHelper.quitLoginPage();
                    }

                    OneKeyLoginHelper.this.destroy();
                }
            };
            mLoginFinishEventHolder.registerEvent(mObserverLoginFinishedImpl);
        }
    }

    /**
     * Both fields are set to null together, so the next register call builds a fresh holder and
     * observer. Calling this when nothing is registered does nothing.
     */
    private void removeLoginFinishEvent() {
        if (mLoginFinishEventHolder != null && mObserverLoginFinishedImpl != null) {
            mLoginFinishEventHolder.removeEvent(mObserverLoginFinishedImpl);
            mLoginFinishEventHolder = null;
            mObserverLoginFinishedImpl = null;
        }
    }

    private void removeLoginFirstStepFinishEvent() {
        if (mLoginFirstStepFinishEventHolder != null && mObserverFirstStepFinishedImpl != null) {
            mLoginFirstStepFinishEventHolder.removeEvent(mObserverFirstStepFinishedImpl);
            mLoginFirstStepFinishEventHolder = null;
            mObserverFirstStepFinishedImpl = null;
        }
    }

    private void removeLoginCancelEvent() {
        if (mLoginCancelEventHolder != null && mObserverLoginCancelImpl != null) {
            mLoginCancelEventHolder.removeEvent(mObserverLoginCancelImpl);
            mLoginCancelEventHolder = null;
            mObserverLoginCancelImpl = null;
        }
    }

    /**
     * Returns null when no record was loaded; otherwise returns the record's avatar, which may be
     * empty.
     */
    private String getLastLoginAvatar() {
        LoginHistoryRecord historyRecord = mLoginHistoryRecord;
        if (historyRecord == null) {
            return null;
        }

        int lastLoginType = historyRecord.loginType;
        if (!mMustLastLoinTypeEqual) {
            // fallback
            return mLoginHistoryRecord.avatar;
        } else {
            return lastLoginType == PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY ? mLoginHistoryRecord.avatar : mLoginHistoryRecord.avatar;
        }
    }

    private String getLastLoginNickname() {
        LoginHistoryRecord historyRecord = mLoginHistoryRecord;
        if (historyRecord == null) {
            return null;
        }

        int lastLoginType = historyRecord.loginType;
        if (!mMustLastLoinTypeEqual) {
            // fallback
            return mLoginHistoryRecord.nickname;
        } else {
            return lastLoginType == PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY ? mLoginHistoryRecord.nickname : mLoginHistoryRecord.nickname;
        }
    }

    /**
     * Decides whether populateLastData shows the hint that marks the last login as one-key. With
     * no record it returns false.
     */
    private boolean isLastLoginOneKey() {
        LoginHistoryRecord historyRecord = mLoginHistoryRecord;
        if (historyRecord == null) {
            return false;
        }

        return historyRecord.loginType == PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY;
    }

    /**
     * Worked example with the flag false: avatar empty and nickname non-empty gives true; both
     * empty gives false; a null record gives false. True selects the avatar layout, the "welcome
     * back" texts and populateLastData.
     */
    private boolean checkLastLogin() {
        LoginHistoryRecord historyRecord = mLoginHistoryRecord;
        if (historyRecord == null) {
            return false;
        }

        if (TextUtils.isEmpty(historyRecord.avatar)
        && TextUtils.isEmpty(historyRecord.nickname)) {
            return false;
        }

        int lastLoginType = historyRecord.loginType;
        if (!mMustLastLoinTypeEqual) {
            // fallback
            return true;
        } else {
            return lastLoginType == PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_ONE_KEY;
        }
    }

    /**
     * Posts the SDK token through the view model and turns the one-shot result into host finishing
     * or a fallback. When the page is not kept, it is closed before the request goes out.
     */
    private void doLoginRequest(TokenRet ret) {
        if (!mLoginInOneKeyScreen) {
            mAuthHelper.hideLoginLoading();
            mAuthHelper.quitLoginPage();
        }

        ensureViewModel();
        // Fields of the result tuple: first is the success flag; the others carry the stored login
        // info, the response, the profile and any business error.
        mRequestObserver = new Observer<Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException> tuple) {
                if (mViewModel != null) {
                    mViewModel.loginPostNotifier.removeObserver(this);
                }
                // The SDK loading indicator is only in use when the page was kept open, so it is
                // hidden only in that case.
                if (mLoginInOneKeyScreen && mAuthHelper != null) {
                    mAuthHelper.hideLoginLoading();
                }

                // Success follows the same mode rules as the first-step event: the host finishes
                // and the helper is destroyed for RESTART_ON_FIRST_STEP and unknown modes. The
                // other modes only close the SDK page.
                if (tuple.first) {
                    boolean apply = true;
                    if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                        apply = true;
                        // 退出当前宿主页面
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                        apply = false;
                    } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                        apply = false;
                    } else {
                        apply = true;
                        if (getHost() != null) {
                            getHost().finish();
                        }
                    }

                    if (mAuthHelper != null) {
                        mAuthHelper.quitLoginPage();
                    }

                    if (apply) {
                        destroyAll();
                    }
                } else {
                    // failAndNext normally clears the SDK, which nulls mAuthHelper. The quit
                    // below therefore only runs when it did not, for example when the listener
                    // handled the failure.
                    failAndNext((String) null, false);
                    if (mAuthHelper != null) {
                        // 退出当前一键登录页面
                        mAuthHelper.quitLoginPage();
                    }
                }
            }
        };
        mViewModel.loginPostNotifier.observeForever(mRequestObserver);

        // The same bundle the fallback would use is sent with the request, so the login flow knows
        // where to continue for this mode.
        Bundle bundle;
        if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
            bundle = LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true);
        } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
            bundle = LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false);
        } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
            bundle = LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true);
        } else {
            bundle = LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true);
        }

        // Registered before the request starts, so the finish event raised by the login flow is
        // already observed.
        registerLoginFinishEvent();

        // Sends the fixed "86" prefix, the SDK token and a device entity built from the host.
        mViewModel.oneKeyLogin(bundle, "86", ret.getToken(), new UserDeviceEntity(getHost()));
    }

    /**
     * Only the code "600000" leads to a request; every other code, "600001" included, is ignored
     * here. A parsing error clears the SDK and falls back to code login.
     */
    private void doOneKeySuccess(String json) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(json);
            // 600001, 返回还是不返回
            if ("600001".equals(tokenRet.getCode())) {

            }

            if ("600000".equals(tokenRet.getCode())) {
                // Without network the page stays open and only its loading indicator is hidden, so
                // the user can tap again.
                if (!FixedNetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showCenter("网络不给力，请检查网络链接");
                    if (mAuthHelper != null) {
                        mAuthHelper.hideLoginLoading();
                    }
                } else {
                    if (mAuthHelper != null) {
                        doLoginRequest(tokenRet);
                    } else {
                        clearOnekeySdk();
                        ToastUtil.showCenter("一键登录出错");
                        failAndNext(json, false);
                    }
                }
            }
        } catch (Exception e) {
            clearOnekeySdk();
            ToastUtil.showCenter("一键登录出错");
            failAndNext(json, false);
        }
    }

    /**
     * Maps the SDK code string to a local case number, then acts on that number. For example
     * "600015" becomes 2 and gives a toast plus failAndNext. "600012" becomes 6, which the second
     * switch sends to default. Any unlisted string stays -1 and also goes to default.
     */
    private void doOneKeyFailure(String json) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(json);

            int code = -1;

            String codeStr = tokenRet.getCode();
            // A null code throws NullPointerException from the switch on strings; the Throwable
            // catch then shows a toast and falls back.
            switch (codeStr) {
                case "600007":
                    code = 4;
                    break;
                case "600015":
                    code = 2;
                    break;
                case "600021":
                    code = 3;
                    break;
                case "700000":
                    code = 0;
                    break;
                case "600009":
                    code = 5;
                    break;
                case "600008":
                    code = 1;
                    break;
                case "600012":
                    code = 6;
                    break;
            }

            switch (code) {
                // Case 0 releases the SDK first and then cancels, which calls onCancel, finishes
                // the host only if configured, and always destroys the helper.
                case 0:
                    // 退出一键登录页面
                    clearOnekeySdk();
                    cancelLogin();
                    break;
                // Cases 1 and 2 do not clear the SDK themselves. failAndNext clears it unless the
                // listener handled the failure or the first guards ended in destroyAll.
                case 1:
                case 2:
                    ToastUtil.showCenter(getHost().getString(R.string.network_failure));
                    failAndNext(json, false);
                    break;
                case 3:
                    ToastUtil.showCenter(getHost().getString(R.string.network_failure));
                    failAndNext(json, false);
                    clearOnekeySdk();
                    break;
                case 4:
                    ToastUtil.showCenter(getHost().getString(R.string.network_failure));
                    failAndNext(json, false);
                    clearOnekeySdk();
                    break;
                case 5:
                    ToastUtil.showCenter(getHost().getString(R.string.network_failure));
                    failAndNext(json, false);
                    clearOnekeySdk();
                    break;
                default:
                    ToastUtil.showCenter(getHost().getString(R.string.network_failure));
                    failAndNext(json, false);
                    clearOnekeySdk();
                    break;
            }
        } catch (Throwable e) {
            Log.e("OneKeyLoginActivityTest", "doOneKeyFailure", e);
            ToastUtil.showCenter("一键登录出错");
            failAndNext(json, false);
            clearOnekeySdk();
        }
    }

    /**
     * Falls back to code login after one-key fails. Every caller in this class passes false for
     * onkey, which is forwarded to the listener's onFailure as its first argument.
     */
    private void failAndNext(String hint, boolean onkey) {
        AppCompatActivity activity = getHost();
        if (activity == null) {
            destroyAll();
            return;
        }
        // A host that is gone or finishing, or a fallback that already ran, leads only to a full
        // teardown, so two failures never open code login twice.
        if (activity.isFinishing() || activity.isDestroyed() || mLoginLaunchCalled) {
            destroyAll();
            return;
        }
        // A listener returning true takes over; no navigation, finishing or release happens here,
        // though the launched flag is still set.
        boolean apply = mOneKeyListener != null ? !mOneKeyListener.onFailure(onkey, hint) : true;
        if (apply) {
            if (!onkey) {
                AppCompatActivity host = getHost();
                if (host != null) {
                    if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                        LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
                    } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                        LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false));
                    } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                        LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true));
                    } else {
                        LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
                    }
                } else {
                    if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                        LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
                    } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                        LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, false));
                    } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                        LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(mHasBack, true));
                    } else {
                        LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(mHasBack, true, true));
                    }
                }

                // When finishing, the host finishes from a callback posted 100 ms after the
                // navigation call, on the looper of the calling thread. Otherwise the events are
                // registered so the code-login result decides later.
                if (mFinishHostWhenOneKeyFailureOrCancel) {
                    final Activity hostActivity = getHost();
                    if (hostActivity != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hostActivity != null) {
                                    // 延迟个毫秒
                                    hostActivity.finish();
                                }
                            }
                        }, 100);
                    }
                } else {
                    registerLoginFirstStepFinishEvent();
                    registerLoginFinishEvent();
                }

                if (mAuthHelper != null) {
                    mAuthHelper.quitLoginPage();
                }
            }

            // The SDK and fixer are always released after the fallback. The SIM receiver goes
            // either through destroyAll or through the direct unregister when the host stays.
            if (!onkey) {
                clearOnekeySdk();
                clearOnekeyFixer();
                if (mFinishHostWhenOneKeyFailureOrCancel) {
                    destroyAll();
                } else {
                    unregisterSimListener();
                }
            }
        }
        // Set even when the listener handled the failure, so any later failAndNext call only tears
        // down.
        mLoginLaunchCalled = true;
    }

    private void navigateHelp() {
        RouteCenter.navigate("/login/feedback");
    }

    /**
     * Back: the listener is told first, then the page closes. The host finishes only if
     * configured, and the helper is always destroyed, with no login events left registered.
     */
    private void back() {
        // back button
        if (mOneKeyListener != null) {
            mOneKeyListener.onBackClick();
        }

        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }

        AppCompatActivity host = getHost();
        if (host != null && mFinishHostWhenOneKeyFailureOrCancel) {
            host.finish();
        }

        destroyAll();
    }

    /**
     * Same order as back() but reports onCancel. It is reached from the SDK failure mapped to case
     * 0.
     */
    private void cancelLogin() {
        // 退出一键授权页面
        if (mOneKeyListener != null) {
            mOneKeyListener.onCancel();
        }

        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }

        AppCompatActivity host = getHost();
        if (host != null && mFinishHostWhenOneKeyFailureOrCancel) {
            // 退出业务flow
            host.finish();
        }

        destroyAll();
    }

    private void failAndNext(String s) {
        failAndNext(s, false);
    }

    /**
     * Keeps the SDK page open under the code-login screen; both switch buttons in populateUi call
     * this form.
     */
    private void switchLoginType(boolean disableOneKey) {
        switchLoginType(false, disableOneKey);
    }

    /**
     * A listener returning true suppresses the switch. The navigation bundle always uses true for
     * hasBack and forwards disableOneKey as the second flag, for the mode chosen by mActionMode.
     */
    private void switchLoginType(boolean finishOneKeyLogin, boolean disableOneKey) {
        boolean switchLogin;
        if (mOneKeyListener != null) {
            switchLogin = !mOneKeyListener.onSwitchLogin(finishOneKeyLogin, disableOneKey);
        } else {
            switchLogin = true;
        }

        if (switchLogin) {
            AppCompatActivity host = getHost();
            if (host != null) {
                if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                    LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(true, disableOneKey, true));
                } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                    LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(true, disableOneKey, false));
                } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                    LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(true, disableOneKey));
                } else {
                    LoginThreadLoginActivity.navigate(host, LoginThreadLoginActivity.buildBundleForMainWrapper(true, disableOneKey, true));
                }
            } else {
                if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_FIRST_STEP) {
                    LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(true, disableOneKey, true));
                } else if (mActionMode == ACTION_MODE_LOGIN_RESTART_ON_LAST_STEP) {
                    LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(true, disableOneKey, false));
                } else if (mActionMode == ACTION_MODE_LOGIN_REMAIN) {
                    LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForFinishCurrentWrapper(true, disableOneKey));
                } else {
                    LoginThreadLoginActivity.navigate(LoginThreadLoginActivity.buildBundleForMainWrapper(true, disableOneKey, true));
                }
            }

            // These events let the code-login result finish the host or the helper, following the
            // same mode rules as a fallback.
            registerLoginFirstStepFinishEvent();
            registerLoginFinishEvent();

            if (finishOneKeyLogin) {
                if (mAuthHelper != null) {
                    // 退出当前一键登录页面
                    mAuthHelper.quitLoginPage();
                }
                destroyAll();
            }
        }
    }

    /**
     * Does nothing once the view holder is released; otherwise it anchors the tip to the custom
     * agreement checkbox.
     */
    private void showPopup() {
        if (mViewHolder == null) {
            return;
        }
        View myCheckBox = mViewHolder.findMyCheckBox();
        if (myCheckBox != null) {
            showPopup(myCheckBox);
        }
    }

    /**
     * Any earlier tip and its pending dismissal are cancelled first, so one tip and one timer
     * exist at a time.
     */
    private void showPopup(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        View root = View.inflate(getHost(), R.layout.login_popup_tips, null);
        // A focusable popup with a transparent background, so a touch outside closes it.
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        // Offsets of -16 dp and -55 dp move the tip left and up from the anchor's bottom-left
        // corner, placing it above the checkbox.
        mPopupWindow.showAsDropDown(anchor, -SizeUtils.dp2px(16), -SizeUtils.dp2px(55));
        // Created on the main looper, so mRunnable runs on the UI thread even if the tip was shown
        // from another thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // 一秒后自动关闭提示
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Dismisses the tip and sets the handler to null, which makes the next showPopup create a new
     * handler.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mHandler = null;
        }
    };

    /**
     * Host hooks for the one-key flow; boolean results mean "handled here, skip the default".
     */
    public interface OneKeyListener {
        // 切换验证码验证登录方式
        boolean onSwitchLogin(boolean closeOnekey, boolean forceVerificationLogin);

        void onLoginSuccess(boolean oneKeyLogin);

        /**
         * Returning true stops failAndNext from navigating, finishing or releasing anything.
         */
        boolean onFailure(boolean isFinish, String hint);

        void onCancel();

        void onBackClick();
    }

    /**
     * Receives the SDK page's control clicks. The extra JSON is parsed when present; an empty
     * string gives null and malformed text gives an empty object.
     */
    class UiConfigListener implements AuthUIControlClickListener {
        @Override
        public void onClick(String code, Context context, String s1) {
            JSONObject jsonObj;
            try {
                if (!TextUtils.isEmpty(s1)) {
                    jsonObj = new JSONObject(s1);
                } else {
                    jsonObj = null;
                }
            } catch (JSONException e) {
                jsonObj = new JSONObject();
            }

            switch (code) {
                case "700000":
                    Log.e(TAG, "点击了授权页默认返回按钮");
                    break;
                case "700001":
                    Log.e(TAG, "点击了授权页默认切换其他登录方式");
                    break;
                // For "700002" an unchecked agreement shows the tip and returns; with no network a
                // toast is shown. The other listed codes are only logged.
                case "700002":
                    boolean checked = jsonObj.optBoolean("isChecked");
                    if (!checked) {
                        showPopup();
                        return;
                    } else {
                        if (!FixedNetworkUtils.isNetworkAvailable()) {
                            ToastUtil.showCenter("网络不给力，请检查网络链接");
                            return;
                        }
                    }
                    break;
                case "700003":
                    boolean isChecked = jsonObj.optBoolean("isChecked");
                    Log.e(TAG, "checkbox状态变为" + isChecked);
                    break;
                case "700004":
                    String url = jsonObj.optString("url");
                    String name = jsonObj.optString("name");
                    Log.e(TAG, "点击协议，name: " + name + ", url: " + url);
                    break;
            }
        }
    }

    /**
     * Callbacks from OneKeyFixerV1 for the configured page. The flags are fixed when
     * configAuthPage builds it.
     */
    class OneKeyHandlerImpl implements OneKeyFixerV1.OneKeyHandler {

        private boolean mIsLastLoginOneKey;
        private boolean mLastLogin;
        private boolean mHasBack;

        public OneKeyHandlerImpl(boolean isLastLoginOneKey, boolean lastLogin, boolean hasBack) {
            this.mIsLastLoginOneKey = isLastLoginOneKey;
            this.mLastLogin = lastLogin;
            this.mHasBack = hasBack;
        }

        /**
         * With no usable last login the plain layout is used; otherwise the layout with the
         * avatar.
         */
        public int getLayoutXml() {
            return !mLastLogin ? R.layout.layout_onekey_without_avatar : R.layout.layout_onekey_with_avatar;
        }

        @Override
        public boolean onLoginClick(View view, OneKeyFixerV1.Views views) {
            return false;
        }

        /**
         * A page error takes the normal fallback, then releases either everything or only the SDK
         * and fixer, depending on the finish flag.
         */
        @Override
        public void onPageError() {
            failAndNext((String) null, false);
            destroyAllOrReleaseOneKey();
            Log.e("MyCustomXmlConfig", "onPageError");
        }

        /**
         * Needs the host, the SDK and the custom root stored by onViewCreated; if any is missing
         * it logs and leaves the page as it is.
         */
        @Override
        public void handleUi(OneKeyFixerV1.Views views) {
            if (getHost() == null) {
                Log.e("MyCustomXmlConfig", "handleUi host is NULL");
                return;
            }

            if (mAuthHelper == null) {
                Log.e("MyCustomXmlConfig", "handleUi mAuthHelper is NULL");
                return;
            }

            // Stored before the root check, so the SDK views are kept even when the custom root is
            // missing.
            mViewHolder.mInternalViews = views;

            // 此处view为自定义布局中的子布局(如果是全屏弹窗，则是整个布局)的 根View
            if (mViewHolder.mMyCustomRoot == null) {
                Log.e("MyCustomXmlConfig", "handleUi mMyCustomRoot is NULL");
                return;
            }

            populateUi(views, mViewHolder.mMyCustomRoot);

            if (mLastLogin) {
                populateLastData(views, mViewHolder.mMyCustomRoot);
            }
        }

        /**
         * Lays the custom layout over the SDK page. It copies the SDK's terms, number and slogan
         * into its own views and blanks the originals, mirrors its checkbox to the SDK checkbox,
         * and drives the SDK login button from its own button.
         */
        private void populateUi(OneKeyFixerV1.Views views, View myRoot) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Help is protected against fast repeated clicks; back is not.
                    if (v.getId() == R.id.login_onekey_view_help) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        navigateHelp();
                    } else if (v.getId() == R.id.login_onekey_view_back) {
                        back();
                    }
                }
            };
            View root = myRoot;
            View backView = root.findViewById(R.id.login_onekey_view_back);
            backView.setOnClickListener(listener);
            View helpView = root.findViewById(R.id.login_onekey_view_help);
            helpView.setOnClickListener(listener);
            // Visibility is only set when a back button is wanted; otherwise it keeps the layout's
            // own setting.
            if (mHasBack) {
                backView.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
            }

            TextView welcomeView = (TextView) root.findViewById(R.id.login_onekey_tv_title);
            TextView onlineView = (TextView) root.findViewById(R.id.login_onekey_tv_subtitle);
            String welcome;
            String online;
            if (mLastLogin) {
                welcome = "Welcome back";
                online = "欢迎回到外文在线";
            } else {
                welcome = "Welcome to Diptok";
                online = "欢迎加入外文在线";
            }

            welcomeView.setText(welcome);
            onlineView.setText(online);

            // Copies the SDK's terms text. LinkMovementMethod makes any clickable spans in it
            // respond to taps, and the transparent highlight hides the press color.
            TextView termView = (TextView) root.findViewById(R.id.login_onekey_tv_terms);
            if (views.mTermTextView != null) {
                termView.setMovementMethod(LinkMovementMethod.getInstance());
                termView.setText(views.mTermTextView.getText());
                termView.setHighlightColor(Color.TRANSPARENT);
            } else {
                Log.e("MyCustomXmlConfig", "mTermTextView is NULL");
            }

            final CheckBox myTermCheckbox = (CheckBox) root.findViewById(R.id.login_onekey_cb_terms);
            if (views.mTermCheckBox != null) {
                // The SDK checkbox and terms text become INVISIBLE, keeping their space, while
                // their parent is forced VISIBLE and relaid out.
                View checkboxParent = (View) views.mTermCheckBox.getParent();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkboxParent.getLayoutParams();
                checkboxParent.forceLayout();
                checkboxParent.requestLayout();

                views.mTermCheckBox.setVisibility(View.INVISIBLE);
                views.mTermTextView.setVisibility(View.INVISIBLE);
                checkboxParent.setVisibility(View.VISIBLE);

                // The custom checkbox keeps its own state. Each change is copied into the SDK
                // checkbox, so the SDK's agreement state follows the one the user sees.
                myTermCheckbox.setChecked(myTermCheckbox.isChecked());
                myTermCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        views.mTermCheckBox.setChecked(isChecked);
                    }
                });
            } else {
                Log.e("MyCustomXmlConfig", "mTermCheckBox is NULL");
            }

            // The SDK login button stays in the page but is transparent, empty and disabled, so
            // only the custom button reaches it.
            views.mLoginLayout.setBackgroundColor(Color.TRANSPARENT);
            views.mLoginTextView.setText(" ");

            View myLoginView = root.findViewById(R.id.login_onekey_layout_submit);
            TextView submitTV = (TextView)root.findViewById(R.id.login_onekey_tv_submit);
            submitTV.setText(SpanUtil.makesStyleTextTwoLines(getHost().getString(R.string.onekey_user_login)));
            views.mLoginLayout.setEnabled(false);
            myLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips clicks once the view has left the window and rapid repeats.
                    if (!v.isAttachedToWindow()) {
                        return;
                    }
                    if (FastClickHelper.isFastClick()) {
                        return;
                    }
                    // The agreement must be checked on the custom checkbox; otherwise the tip
                    // appears and no login starts.
                    boolean checked = myTermCheckbox.isChecked();
                    if (!checked) {
                        showPopup();
                        return;
                    }
                    if (!FixedNetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showCenter("网络不给力，请检查网络链接");
                        return;
                    }
                    // The SDK button is enabled only around the synthetic click and disabled again
                    // straight after.
                    views.mLoginLayout.setEnabled(true);
                    views.mLoginLayout.performClick();
                    views.mLoginLayout.setEnabled(false);
                }
            });

            // The number shown by the SDK is copied into the custom view, and the SDK view is set
            // to a single space.
            TextView myNumberView = (TextView) root.findViewById(R.id.login_onekey_tv_number);
            myNumberView.setText(views.mNumberTextView.getText());
            views.mNumberTextView.setText(" ");

            TextView mySloganTwoTV = (TextView) root.findViewById(R.id.login_onekey_tv_slogan_bottom);
            // The SDK's top slogan is moved to the custom bottom slogan. Without it the fixer
            // searches the page for the slogan text.
            if (views.mOriginalSloganTopView != null) {
                Log.e("MyCustomXmlConfig", "views.mOriginalSloganTopView is NOT NULL slogan=" + views.mOriginalSloganTopView.getText());
                mySloganTwoTV.setText(views.mOriginalSloganTopView.getText());
                views.mOriginalSloganTopView.setText(" ");
            } else {
                Log.e("MyCustomXmlConfig", "views.mOriginalSloganTopView is NULL find slogan=" + mOneKeyFixer.findSloganText(null));
                mySloganTwoTV.setText(mOneKeyFixer.findSloganText(null));
            }

            // Returning users: the layout switch button keeps one-key available (disableOneKey
            // false); the bottom switch text forces code login (disableOneKey true).
            if (mLastLogin) {
                // 切换验证码登录
                View switchView1 = root.findViewById(R.id.login_onekey_layout_switch);
                View switchView2 = root.findViewById(R.id.login_onekey_tv_switch_bottom);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        if (v.getId() == R.id.login_onekey_layout_switch) {
                            switchLoginType(false);
                        } else {
                            switchLoginType(true);
                        }
                    }
                };

                switchView1.setOnClickListener(listener);
                switchView2.setOnClickListener(listener);
                TextView otherLoginTV = (TextView)root.findViewById(R.id.login_onekey_tv_switch);
                otherLoginTV.setText(SpanUtil.makesStyleTextTwoLines(getHost().getString(R.string.onekey_other_user_login)));
            } else {
                // New users get the same switch handlers and label as returning users.
                View switchView1 = root.findViewById(R.id.login_onekey_layout_switch);
                View switchView2 = root.findViewById(R.id.login_onekey_tv_switch_bottom);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        if (v.getId() == R.id.login_onekey_layout_switch) {
                            // 切换到其他方式登录
                            switchLoginType(false);
                        } else {
                            // 切换到其他方式登录
                            switchLoginType(true);
                        }
                    }
                };

                switchView1.setOnClickListener(listener);
                switchView2.setOnClickListener(listener);

                TextView otherLoginTV = (TextView)root.findViewById(R.id.login_onekey_tv_switch);
                otherLoginTV.setText(SpanUtil.makesStyleTextTwoLines(getHost().getString(R.string.onekey_other_user_login)));
            }
        }

        /**
         * Runs only for a usable last login, after populateUi, so the settings it makes here
         * replace the ones made there.
         */
        private void populateLastData(OneKeyFixerV1.Views views, View myRoot) {
            String lastLoginAvatar = getLastLoginAvatar();
            // 处理图片
            if (!TextUtils.isEmpty(lastLoginAvatar)) {
                // The avatar URL passes through UrlUtils.fixUrl before loading. The default big
                // avatar is shown while loading and on error.
                String url = UrlUtils.fixUrl(lastLoginAvatar);

                View root = myRoot;
                CircleImageView avatarIV = (CircleImageView) root.findViewById(R.id.login_onekey_iv_avatar);
                Glide.with(root.getContext())
                        .load(url)
                        .placeholder(R.mipmap.common_default_avatar_big)
                        .error(R.mipmap.common_default_avatar_big)
                        .into(avatarIV);
            }

            String lastLoginNickname = getLastLoginNickname();
            {
                // Gives "Hello, " followed by the nickname, or plain "Hello" when the nickname is
                // empty or null.
                TextView titleTV = (TextView) myRoot.findViewById(R.id.login_onekey_tv_slogan_top);
                String title = "Hello";
                if (TextUtils.isEmpty(lastLoginNickname)) {
                    title = "Hello";
                } else {
                    title = String.format("Hello, %s", lastLoginNickname);
                }
                titleTV.setText(title);

                // Hides the bottom slogan that populateUi filled, so only the greeting shows for
                // returning users.
                View slogan = myRoot.findViewById(R.id.login_onekey_tv_slogan_bottom);
                slogan.setVisibility(View.GONE);
            }

            {
                // The hint may be missing from the layout, hence the null check; it is visible
                // only when the last login was one-key.
                View last = myRoot.findViewById(R.id.login_onekey_tv_last_hint);
                if (last != null) {
                    if (mIsLastLoginOneKey) {
                        last.setVisibility(View.VISIBLE);
                    } else {
                        last.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Views found on the SDK page; everything is dropped by clear() when the fixer is released.
     */
    private static class ViewHolder {
        OneKeyFixerV1.Views mInternalViews;
        View mMyCustomRoot;
        View mMyCheckBox;

        /**
         * Found once in the custom root and cached until clear().
         */
        private View findMyCheckBox() {
            if (mMyCheckBox == null) {
                mMyCheckBox = mMyCustomRoot.findViewById(R.id.login_onekey_cb_terms);
            }
            return mMyCheckBox;
        }

        void clear() {
            mMyCheckBox = null;
            mInternalViews = null;
            mMyCustomRoot = null;
        }
    }

    /**
     * Token callbacks for the current request. Each ignores results after the helper becomes
     * inactive and hides the loading dialog before dispatching.
     */
    class OneKeyTokenListener implements TokenResultListener {

        public OneKeyTokenListener() {

        }

        @Override
        public void onTokenSuccess(String json) {
            if (isInactive()) {
                return;
            }
            hideLoadingDialog();
            doOneKeySuccess(json);
        }

        @Override
        public void onTokenFailed(String json) {
            if (isInactive()) {
                return;
            }
            hideLoadingDialog();
            doOneKeyFailure(json);
        }
    }

    /**
     * Forwards the view model's UI events to the host. The observers use observeForever and are
     * not tied to any lifecycle, so destroyAll must call unregisterUiEvent.
     */
    class ObserverHolder {
        private OneKeyLoginViewModel mViewModel;
        private AppCompatActivity mHost;
        private ObserverStartActivity mObserverStartActivity;
        private ObserverFinishActivity mObserverFinishActivity;
        private ObserverShowLoadingActivity mObserverShowLoadingActivity;
        private ObserverDismissLoadingActivity mObserverDismissLoadingActivity;

        public ObserverHolder(AppCompatActivity host, OneKeyLoginViewModel viewModel) {
            this.mHost = host;
            this.mViewModel = viewModel;
        }

        /**
         * Each observer is removed only if it was registered. The view model reference is then
         * dropped, so a second call returns at once.
         */
        public void unregisterUiEvent() {
            OneKeyLoginViewModel viewModel = mViewModel;
            if (viewModel == null) {
                return;
            }

            if (mObserverStartActivity != null) {
                this.mViewModel.getUiChange().getStartActivityEvent().removeObserver(mObserverStartActivity);
                mObserverStartActivity = null;
            }

            if (mObserverFinishActivity != null) {
                this.mViewModel.getUiChange().getFinishEvent().removeObserver(mObserverFinishActivity);
                mObserverFinishActivity = null;
            }

            if (mObserverShowLoadingActivity != null) {
                this.mViewModel.getUiChange().getShowLoadingWithRequestEvent().removeObserver(mObserverShowLoadingActivity);
                mObserverShowLoadingActivity = null;
            }

            if (mObserverDismissLoadingActivity != null) {
                this.mViewModel.getUiChange().getDismissDialogEvent().removeObserver(mObserverDismissLoadingActivity);
                mObserverDismissLoadingActivity = null;
            }

            mViewModel = null;
        }

        public void registerUiEvent() {
            // UI事件监听
            mObserverStartActivity = new ObserverStartActivity();
            // Start and finish events are always forwarded. Loading events only when the SDK page
            // is closed during the request, since the SDK shows its own loading otherwise.
            mObserverFinishActivity = new ObserverFinishActivity();
            mObserverDismissLoadingActivity = new ObserverDismissLoadingActivity();
            mObserverShowLoadingActivity = new ObserverShowLoadingActivity();

            this.mViewModel.getUiChange().getStartActivityEvent().observeForever(mObserverStartActivity);
            this.mViewModel.getUiChange().getFinishEvent().observeForever(mObserverFinishActivity);
            if (!mLoginInOneKeyScreen) {
                this.mViewModel.getUiChange().getDismissDialogEvent().observeForever(mObserverDismissLoadingActivity);
                this.mViewModel.getUiChange().getShowLoadingWithRequestEvent().observeForever(mObserverShowLoadingActivity);
            }
        }

        /**
         * Reads the route path and bundle from the event map under the keys "ROUTE_PATH" and
         * "BUNDLE".
         */
        class ObserverStartActivity implements Observer<Map<String, Object>> {

            @Override
            public void onChanged(Map<String, Object> it) {
                RouteCenter.navigate((String) it.get("ROUTE_PATH"), (Bundle) it.get("BUNDLE"));
            }
        }

        /**
         * The second tuple element becomes the dialog text.
         */
        class ObserverShowLoadingActivity implements Observer<Tuple3<Object, String, Boolean>> {

            @Override
            public void onChanged(Tuple3<Object, String, Boolean> tuple) {
                if (mHost != null) {
                    showLoadingDialog(tuple.second);
                }
            }
        }

        class ObserverDismissLoadingActivity implements Observer<Object> {

            @Override
            public void onChanged(Object object) {
                if (mHost != null) {
                    hideLoadingDialog();
                }
            }
        }

        /**
         * A finish event from the view model finishes the host captured when the holder was built.
         */
        class ObserverFinishActivity implements Observer<Void> {

            @Override
            public void onChanged(Void unused) {
                if (mHost != null) {
                    mHost.finish();
                }
            }
        }
    }

    /**
     * Has no view. It exists only to own the ViewModelStore whose lifetime this helper controls.
     */
    public static class DumpFragment extends Fragment {

    }

    /**
     * Detects SIM changes while the SDK page is open. It compares a snapshot of modem count,
     * per-slot SIM states and the SDK's carrier name taken at registration with one taken on each
     * SIM broadcast.
     */
    public static class SimMonitor {
        public static final String SUBSCRIPTION_KEY = "subscription";
        public static final String EXTRA_SUBSCRIPTION_INDEX = "android.telephony.extra.SUBSCRIPTION_INDEX";
        public static final String EXTRA_SIM_STATE = "ss";
        static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
        private PhoneNumberAuthHelper mNumberAuthHelper;
        private OnSimChangedListener mOnSimChangedListener;
        private SIMReceiver mSIMReceiver;
        private SimSnap mSimSnap;
        private long mStartAt;

        public SimMonitor(PhoneNumberAuthHelper helper) {
            this.mNumberAuthHelper = helper;
        }

        public void setOnSimChangedListener(OnSimChangedListener onSimChangedListener) {
            mOnSimChangedListener = onSimChangedListener;
        }

        /**
         * The snapshot and start time are taken before the receiver is registered, so the first
         * broadcast is compared against the state at registration.
         */
        public void register(Context context) {
            mSimSnap = collectSimSnap(context);
            mStartAt = System.currentTimeMillis();
            mSIMReceiver = new SIMReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SIM_STATE_CHANGED");
            context.registerReceiver(mSIMReceiver, filter);
        }

        /**
         * Must follow register on the same context; Context.unregisterReceiver throws
         * IllegalArgumentException for a receiver that is not registered. The helper sets its
         * monitor to null right after, so it never unregisters twice.
         */
        public void unregister(Context context) {
            mSimSnap = null;
            mNumberAuthHelper = null;
            context.unregisterReceiver(mSIMReceiver);
        }

        private SimSnap collectSimSnap(Context context) {
            // for double card
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // The count is 1 before API 23, getPhoneCount from API 23, and getActiveModemCount
            // from API 30.
            int phoneCount = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                phoneCount = tm.getActiveModemCount() ;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneCount = tm.getPhoneCount();
            }
            // The list has one state per slot from API 26 when there is more than one slot, a
            // single state when the count is 1, and is empty otherwise. For example, two slots on
            // API 29 give two states, while two slots on API 24 give count 2 and an empty list.
            List<Integer> states = new ArrayList<>();
            // for more than single
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && phoneCount > 1){
                for (int slotId = 0; slotId < phoneCount; slotId++) {
                    states.add(tm.getSimState(slotId));
                }
            } else if (phoneCount == 1) {
                states.add(tm.getSimState());
            }

            // The carrier name is null once the monitor has dropped its SDK reference.
            SimSnap simSnap = new SimSnap(phoneCount, states, mNumberAuthHelper == null ? null : mNumberAuthHelper.getCurrentCarrierName());
            return simSnap;
        }

        public interface OnSimChangedListener {
            void onSimChanged();
        }

        class SIMReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A snapshot different from the one at registration notifies at once, even inside
                // the 10-second window.
                SimSnap simSnap = collectSimSnap(context);
                if (!simSnap.equals(mSimSnap)) {
                    if (mOnSimChangedListener != null) {
                        mOnSimChangedListener.onSimChanged();
                        return;
                    }
                }

                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // note for double sim
                int simState = tm.getSimState();
                // 解决服务启动多次通知问题，冷启动10秒内的不通知
                if (System.currentTimeMillis() - mStartAt <= 10000) {
                    // An unchanged snapshot notifies only after the window. For example, a
                    // broadcast 3 s after register is ignored, but one 12 s after register
                    // notifies.
                    return ;
                }

                if (mOnSimChangedListener != null) {
                    mOnSimChangedListener.onSimChanged();
                }
            }
        }

        /**
         * Equal when the count, the carrier (null-safe) and the ordered state list are equal;
         * hashCode uses the same three fields.
         */
        static class SimSnap {
            int count;
            List<Integer> state;
            String carrier;

            public SimSnap(int count, List<Integer> state, String carrier) {
                this.count = count;
                this.state = state;
                this.carrier = carrier;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                SimSnap simSnap = (SimSnap) o;
                return count == simSnap.count && Objects.equals(carrier, simSnap.carrier) && Objects.equals(state, simSnap.state);
            }

            @Override
            public int hashCode() {
                return Objects.hash(count, carrier, state);
            }
        }
    }
}
