/*
 * Checks whether one-key phone number login is available for a host activity, then routes to the
 * one-key login page or to the regular login page. checkAndLogin and the checkOneKeyAvailable
 * overloads lead into one of two checkOneKeyEnvAvailable variants. Each variant creates a
 * PhoneNumberAuthHelper with a local listener, may show a loading dialog, and starts
 * checkEnvAvailable. The listener hides the dialog, tears down the SDK helper and passes the
 * outcome to a TokenResultListener or a LoginManager.LoginCheckerCallback. The helper under check
 * is tracked in mCheckerHelper, so a new check or destroy() can clear it first.
 */
package com.bralatec.module_login.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.blankj.utilcode.util.ConvertUtils;
import com.mobile.auth.gatewayauth.ActivityResultListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.constant.ThirdConstantsConfig;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_login.R;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.ui.activity.OneKeyLoginActivity;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SimpleOneKeyLoginHelper {

    /**
     * Soft reference so this helper does not keep the activity alive; getHost() returns null once
     * it is reclaimed or after destroyAll() drops it.
     */
    private SoftReference<AppCompatActivity> mHost;
    /**
     * 一键登录入口
     */
    private PhoneNumberAuthHelper mCheckerHelper;
    /**
     * Loading dialog currently shown, if any; nulled by hideLoadingDialog() or by the dismiss
     * callback when the dismissed dialog is this same one.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Set once by destroyAll(); from then on isInactive() is true, so showLoadingDialog and the
     * checkAndLogin callbacks do nothing.
     */
    protected boolean mDestroyed = false;

    public SimpleOneKeyLoginHelper(AppCompatActivity host) {
        mHost = new SoftReference<>(host);
    }

    /**
     * Null when destroyAll() has dropped the reference or the activity was reclaimed, so callers
     * check before use.
     */
    protected Activity getHost() {
        return mHost == null || mHost.get() == null ? null : mHost.get();
    }

    /**
     * mayBack and requireCheckAvailable are forwarded unchanged into the one-key page's launch
     * intent.
     */
    public static void navigateOneKeyPage(Activity host, boolean mayBack, boolean requireCheckAvailable) {
        host.startActivity(OneKeyLoginActivity.getLaunchIntent(host, mayBack, requireCheckAvailable));
    }

    /**
     * Delegates SDK shutdown to OneKeyFixerV1, passing shouldDelayClear through unchanged.
     */
    public static void clearOnekeySdk(PhoneNumberAuthHelper checkHelper, boolean shouldDelayClear) {
        OneKeyFixerV1.quiteAndClearOneKey(checkHelper, shouldDelayClear);
    }

    /**
     * Returns without calling userListener when the host is gone, so the caller gets no result at
     * all in that case.
     */
    public void checkOneKeyAvailable(boolean showLoading, TokenResultListener userListener, boolean requiredDelayClear) {
        if (getHost() == null) {
            return;
        }

        checkOneKeyEnvAvailable(showLoading, userListener, requiredDelayClear);
    }

    /**
     * Shorthand that always shows the loading dialog during the check.
     */
    public void checkOneKeyAvailable(TokenResultListener userListener, boolean requiredDelayClear) {
        checkOneKeyAvailable(true, userListener, requiredDelayClear);
    }

    public void checkOneKeyAvailable(boolean showLoading, LoginManager.LoginCheckerCallback userListener, boolean requiredDelayClear) {
        if (getHost() == null) {
            return;
        }

        checkOneKeyEnvAvailable(showLoading, userListener, requiredDelayClear);
    }

    /**
     * Default routing for the check result. True opens the one-key page with mayBack false; false
     * opens the regular login page, through the activity when a host exists and through the router
     * path otherwise. The host, if present, is finished in both branches.
     */
    public static class DefaultLoginCheckerCallback implements LoginManager.LoginCheckerCallback {

        @Override
        public void onOneKeyCheckFinished(Activity host, boolean mayOneKeyLogin) {
            if (mayOneKeyLogin) {
                navigateOneKeyPage(host, false, false);
            } else {
                Bundle args = new Bundle();
                PageArgsConstants.LoginPageConstants.buildBundleForMain(args, null, false, true);

                if (host != null) {
                    LoginThreadLoginActivity.navigate(host, args);
                } else {
                    RouteCenter.navigate("/login/login", args);
                }
            }

            if (host != null) {
                host.finish();
            }
        }
    }

    /**
     * Runs the check with requiredDelayClear false, so on success the SDK helper is cleared
     * without delay before the one-key page opens. Failures fall back to the regular login page.
     */
    public void checkAndLogin(boolean showChecking, boolean mayBack, boolean destroyCurrent) {
        if (getHost() == null) {
            return;
        }

        checkOneKeyEnvAvailable(showChecking, new TokenResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                Activity host = getHost();
                // Skips navigation if destroy() ran or the activity started finishing while the
                // check was pending.
                if (host == null || isInactive()) {
                    return;
                }

                navigateOneKeyPage(host, mayBack, false);

                // Releases any helper still tracked in mCheckerHelper, without delay.
                clearOnekeyChecker(false);

                // The host is finished 200 ms later on the main looper rather than at once; the
                // captured host is used, so it is finished even if the soft reference is cleared
                // by then.
                if (destroyCurrent) {
                    //延迟关闭当前页面
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            host.finish();
                        }
                    }, 200);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                if (isInactive()) {
                    return;
                }

                Bundle args = new Bundle();
                // mayBack is forwarded into the fallback page args here, while
                // DefaultLoginCheckerCallback always passes false.
                PageArgsConstants.LoginPageConstants.buildBundleForMain(args, null, mayBack, true);
                Activity host = getHost();
                if (host != null) {
                    LoginThreadLoginActivity.navigate(host, args);
                } else {
                    RouteCenter.navigate("/login/login", args);
                }

                // On this path the host finishes immediately, with no delay as on the success
                // path.
                if (destroyCurrent) {
                    if (host != null) {
                        host.finish();
                    }
                }

                // Delayed clear, matching the delayed cleanup the checker listener's failure path
                // already performed.
                SimpleOneKeyLoginHelper.this.clearOnekeyChecker(true);
            }
        }, false);
    }

    /**
     * Any earlier check's helper is cleared with delay first, so only one helper is tracked at a
     * time. The local listener keeps its own reference to the helper it was attached to, so it
     * tears down that exact instance even if mCheckerHelper has been replaced since.
     */
    protected void checkOneKeyEnvAvailable(boolean showLoading, TokenResultListener userListener, boolean requiredDelayClear) {
        if (mCheckerHelper != null) {
            clearOnekeySdk(mCheckerHelper, true);
            mCheckerHelper = null;
        }

        class CheckerListener implements TokenResultListener {

            private PhoneNumberAuthHelper mPhoneNumberAuthHelperInner;

            @Override
            public void onTokenSuccess(String json) {
                if (showLoading) {
                    hideLoadingDialog();
                }

                try {
                    TokenRet tokenRet = TokenRet.fromJson(json);

                    // Only this result code is treated as available; a success callback with any
                    // other code just hides the dialog and leaves both helper references in place.
                    // A parse error goes to handleFailure.
                    if ("600024".equals(tokenRet.getCode())) {

                        // The success path uses the caller's requiredDelayClear, while
                        // handleFailure always clears with delay.
                        clearOnekeySdk(mPhoneNumberAuthHelperInner, requiredDelayClear);
                        clearOnekeyChecker(requiredDelayClear);
                        mPhoneNumberAuthHelperInner = null;

                        if (userListener != null) {
                            userListener.onTokenSuccess(json);
                        }
                    }
                } catch (Throwable e) {
                    handleFailure(json);
                }
            }

            @Override
            public void onTokenFailed(String json) {
                if (showLoading) {
                    hideLoadingDialog();
                }

                handleFailure(json);
            }

            private void handleFailure(String json) {
                clearOnekeySdk(mPhoneNumberAuthHelperInner, true);
                clearOnekeyChecker(true);
                mPhoneNumberAuthHelperInner = null;

                if (userListener != null) {
                    userListener.onTokenFailed(json);
                }
            }
        }
        CheckerListener checkerListener = new CheckerListener();
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(getHost(), checkerListener);
        try {
            // Logging is turned off and the SDK info from config is set before checkEnvAvailable
            // starts the check.
            helper.getReporter().setLoggerEnable(false);

            helper.setAuthSDKInfo(ThirdConstantsConfig.ALI_AUTH_SECRET);
            checkerListener.mPhoneNumberAuthHelperInner = helper;

            helper.setActivityResultListener(new ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    data.getExtras();
                }
            });

            if (showLoading) {
                // The dialog is shown before the check starts, so the listener's
                // hideLoadingDialog() can close it.
                showLoadingDialog("正在加载");
            }
            helper.checkEnvAvailable(2);

            // Stored only if setup and the check start without throwing; an exception is logged
            // and leaves mCheckerHelper null.
            mCheckerHelper = helper;
        } catch (Exception e) {
            Log.e("SimpleOneKeyLoginHelper", "SimpleOneKeyLoginHelper error", e);
        }
    }

    /**
     * Same flow as the TokenResultListener variant, but it reports a boolean with the current
     * host, which may be null, to the callback. It catches only Exception during parsing and has
     * no try around setup, so setup exceptions reach the caller.
     */
    protected void checkOneKeyEnvAvailable(boolean showLoading, LoginManager.LoginCheckerCallback userListener, boolean requiredDelayClear) {
        if (mCheckerHelper != null) {
            clearOnekeySdk(mCheckerHelper, true);
            mCheckerHelper = null;
        }

        class CheckerListener implements TokenResultListener {

            private PhoneNumberAuthHelper mPhoneNumberAuthHelperInner;

            @Override
            public void onTokenSuccess(String json) {
                if (showLoading) {
                    hideLoadingDialog();
                }

                try {
                    TokenRet tokenRet = TokenRet.fromJson(json);

                    if ("600024".equals(tokenRet.getCode())) {

                        clearOnekeySdk(mPhoneNumberAuthHelperInner, requiredDelayClear);
                        clearOnekeyChecker(requiredDelayClear);
                        mPhoneNumberAuthHelperInner = null;

                        if (userListener != null) {
                            userListener.onOneKeyCheckFinished(getHost(),true);
                        }
                    }
                } catch (Exception e) {
                    handleFailure(json);
                }
            }

            @Override
            public void onTokenFailed(String json) {
                if (showLoading) {
                    hideLoadingDialog();
                }

                handleFailure(json);
            }

            void handleFailure(String json) {
                clearOnekeySdk(mPhoneNumberAuthHelperInner, true);
                clearOnekeyChecker(true);
                mPhoneNumberAuthHelperInner = null;

                if (userListener != null) {
                    userListener.onOneKeyCheckFinished(getHost(),false);
                }
            }
        }
        CheckerListener checkerListener = new CheckerListener();
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(getHost(), checkerListener);
        helper.getReporter().setLoggerEnable(false);

        helper.setAuthSDKInfo(ThirdConstantsConfig.ALI_AUTH_SECRET);
        checkerListener.mPhoneNumberAuthHelperInner = helper;

        helper.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                data.getExtras();
            }
        });

        if (showLoading) {
            showLoadingDialog("正在加载");
        }

        helper.checkEnvAvailable(2);

        mCheckerHelper = helper;
    }

    public void destroy() {
        destroyAll();
    }

    /**
     * Marks the helper destroyed and drops the host before dismissing the dialog and clearing the
     * tracked SDK helper with delay; isInactive() stays true afterwards.
     */
    protected void destroyAll() {
        mDestroyed = true;
        if (mHost != null) {
            mHost.clear();
            mHost = null;
        }

        hideLoadingDialog();
        clearOnekeyChecker(true);
    }

    /**
     * True after destroy, when the host was reclaimed, or when the activity is finishing or
     * already destroyed.
     */
    protected boolean isInactive() {
        if (mDestroyed) {
            return true;
        }

        if (getHost() == null) {
            return true;
        }

        return getHost().isFinishing() || getHost().isDestroyed();
    }

    protected void showLoadingDialog(String message) {
        showLoadingDialog(message, false, null);
    }

    /**
     * requestTag is not displayed; it travels through WeakOnDismissListener back to
     * onLoadingDialogDismissed. A null title falls back to a default loading text, and cancelable
     * controls both back-press and outside-touch dismissal.
     */
    protected void showLoadingDialog(String title, boolean cancelable, Object requestTag) {
        if (isInactive()) {
            return;
        }

        if (title == null) {
            title = "加载中";
        }

        MaterialDialog dialog = new MaterialDialog(getHost(), MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, R.layout.layout_base_dialog, null, false, false, false, false);
        // Width is capped at 120 dp converted to pixels, with 10 dp rounded corners.
        dialog.maxWidth(null, ConvertUtils.dp2px(120))
                .cornerRadius(10f,null)
                .cancelable(cancelable)
                .cancelOnTouchOutside(cancelable);

        // Binds the dialog to the host's lifecycle when the host is a LifecycleOwner.
        if (getHost() instanceof LifecycleOwner) {
            LifecycleExtKt.lifecycleOwner(dialog, (LifecycleOwner) getHost());
        }

        final String finalTitle = title;
        // The title is set inside the show callback, once the custom view has been inflated.
        dialog.show(new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
                TextView viewById = customView.findViewById(R.id.tv_loading_title);
                viewById.setText(finalTitle);
                return null;
            }
        });

        Window mWindow = dialog.getWindow();
        // Removes the background dimming normally drawn behind the dialog.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The listener holds this helper weakly, so a lingering dialog does not keep it alive.
        dialog.setOnDismissListener(new WeakOnDismissListener(this, requestTag));

        mMaterialDialog = dialog;
    }

    protected void onLoadingDialogDismissed(DialogInterface dialog, Object requestTag) {
        // Clears the field only if it still points at the dismissed dialog, so dismissing an older
        // dialog cannot drop a newer one.
        if (dialog == mMaterialDialog) {
            mMaterialDialog = null;
        }
    }

    protected void hideLoadingDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    /**
     * Clears whatever helper is tracked, possibly null, and then forgets it.
     */
    private void clearOnekeyChecker(boolean shouldDelayClear) {
        clearOnekeySdk(mCheckerHelper, shouldDelayClear);
        mCheckerHelper = null;
    }

    static class WeakOnDismissListener implements DialogInterface.OnDismissListener {

        private WeakReference<SimpleOneKeyLoginHelper> mRef;
        private Object mRequestTag;

        public WeakOnDismissListener(SimpleOneKeyLoginHelper real, Object requestTag) {
            mRef = new WeakReference<>(real);
            mRequestTag = requestTag;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // If the helper has already been collected, the dismiss is ignored.
            SimpleOneKeyLoginHelper real = mRef == null ? null : mRef.get();
            if (real != null) {
                real.onLoadingDialogDismissed(dialog, mRequestTag);
            }
        }
    }
}
