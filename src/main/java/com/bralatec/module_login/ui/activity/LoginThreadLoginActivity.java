/*
 * Runs the login screen, where two fragments share one container and the two tab views switch
 * between them. The caller's arguments are copied into mSharedData for the fragments to read and
 * are passed on to later steps. Third-party login requests arrive as events and are authorised
 * through UmHelper; the account data, with a copy of the arguments, goes to viewModel.thirdLogin.
 * The back button and back key both lead to cancelLogin, and the static navigate and buildBundle
 * helpers prepare the Bundle callers launch this page with.
 */
package com.bralatec.module_login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.share.UmHelper;
import com.bralatec.lib_common.utils.AppExit;
import com.bralatec.module_login.R;
import com.bralatec.module_login.common.LoginEventKeys;
import com.bralatec.module_login.databinding.LoginActivityLoginBinding;
import com.bralatec.module_login.ui.fragment.PasswordLoginFragment;
import com.bralatec.module_login.ui.fragment.VerifyCodeLoginFragment;
import com.bralatec.module_login.vm.BaseLoginViewModel;
import com.bralatec.module_login.vm.CommonLoginViewModel;

import java.util.Map;

/**
 * 登录页(/login/login): 验证码登录和密码登录两个页签。
 * The page arguments (LoginPageConstants) are shared with both fragments through
 * LoginActivitySharedData and passed on to the steps after login.
 */
public class LoginThreadLoginActivity extends BaseUserLoginThreadActivity<LoginActivityLoginBinding, CommonLoginViewModel>
        implements ActivitySharedDataProvider<LoginActivitySharedData> {

    /**
     * Handed to the fragments through getActivitySharedData; initView fills it before any fragment
     * is shown.
     */
    private final LoginActivitySharedData mSharedData = new LoginActivitySharedData();
    /**
     * Read from KEY_HAS_BACK; it decides both the back icon's visibility and what cancelLogin
     * does.
     */
    private boolean mHasBack;
    /**
     * Kept between tab switches so each fragment is added only once and then shown or hidden.
     */
    private Fragment mVerifyCodeFragment;
    private Fragment mPasswordFragment;
    /**
     * Created on the first third-party login and released in onDestroy.
     */
    private UmHelper mUmHelper;

    public static Bundle buildBundleForMainWrapper(boolean hasBack, boolean disableOneKey, boolean finishLastOnFirstStep) {
        Bundle bundle = new Bundle();
        PageArgsConstants.LoginPageConstants.buildBundleForMain(bundle, null, hasBack, true);
        // The two LoginThread flags are written into the same Bundle after the PageArgsConstants
        // keys.
        bundle.putBoolean(LoginThread.KEY_DISABLE_ONE_KEY, disableOneKey);
        bundle.putBoolean(LoginThread.KEY_FINISH_LAST_ON_FIRST_STEP, finishLastOnFirstStep);
        return bundle;
    }

    /**
     * Unlike buildBundleForMainWrapper, this sets no first-step finish flag, so
     * finishLastPageOnFirstStep does nothing for these arguments.
     */
    public static Bundle buildBundleForFinishCurrentWrapper(boolean hasBack, boolean disableOneKey) {
        Bundle bundle = new Bundle();
        PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, hasBack);
        bundle.putBoolean(LoginThread.KEY_DISABLE_ONE_KEY, disableOneKey);
        return bundle;
    }

    public static void navigate(Activity activity) {
        // The default launch: no back, one-key login disabled, and pages waiting below finished
        // after the first step.
        navigate(activity, buildBundleForMainWrapper(false, true, true));
    }

    public static void navigate(Activity activity, Bundle args) {
        Intent intent = new Intent(activity, LoginThreadLoginActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivity(intent);
    }

    public static void navigate(Bundle args) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            navigate(topActivity, args);
        } else {
            // With no activity on top, the application context starts the page, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(Utils.getApp(), LoginThreadLoginActivity.class);
            if (args != null) {
                intent.putExtras(args);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public LoginActivitySharedData getActivitySharedData() {
        return mSharedData;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        mSharedData.mLastStepBundleArgs = mLastStepBundleArgs;
        // The history record defaults to shown, and back defaults to off.
        mSharedData.showLoadRecordNumber = mLastStepBundleArgs.getBoolean(PageArgsConstants.LoginPageConstants.KEY_SHOW_HISTORY_RECORD, true);
        mHasBack = mLastStepBundleArgs.getBoolean(PageArgsConstants.LoginPageConstants.NavigationConstants.KEY_HAS_BACK, false);

        // INVISIBLE rather than GONE keeps the icon's space in the layout when back is not
        // allowed.
        binding.ivBack.setVisibility(mHasBack ? View.VISIBLE : View.INVISIBLE);
        binding.ivBack.setOnClickListener(v -> cancelLogin());
        binding.tvTabVerifyCode.setOnClickListener(v -> showPage(true));
        binding.tvTabPassword.setOnClickListener(v -> showPage(false));

        // After the activity is recreated, the fragment manager already holds both fragments under
        // these tags; finding them first stops showPage from adding a second copy.
        mVerifyCodeFragment = getSupportFragmentManager().findFragmentByTag(VerifyCodeLoginFragment.TAG);
        mPasswordFragment = getSupportFragmentManager().findFragmentByTag(PasswordLoginFragment.TAG);
        // The verification-code tab is always the one shown on start, including after recreation.
        showPage(true);

        mSharedData.checkLastLogin(this, viewModel);

        // Both fragments post their third-party buttons' clicks (after the terms check) here.
        LoginEventKeys.observeThirdLoginObservable(this, args -> authorizeThirdAccount(UmHelper.convertStringToSocialMediaEnum(args.getPlatform())));
    }

    private void authorizeThirdAccount(SHARE_MEDIA socialMedia) {
        if (mUmHelper == null) {
            mUmHelper = new UmHelper();
        }
        mUmHelper.getThirdAccount(this, socialMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            /**
             * The account's token, id, name and avatar also go into the arguments, for the phone
             * binding step that follows when the account has no phone.
             */
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                int loginType = PageArgsConstants.LoginChannels.convertOAuthTypeStringToLoginTypeInt(UmHelper.convertSocialMediaToString(share_media));
                String accessToken = UmHelper.extractUserAccessToken(share_media, map);
                String openId = UmHelper.extractUid(share_media, map);
                // A copy is used, so the third-party keys stay out of mLastStepBundleArgs.
                Bundle args = LoginThread.buildBundleWrapper(mLastStepBundleArgs);
                // map.get returns null for any key the platform did not supply, so the name and
                // avatar may be null in both the Bundle and the form.
                PageArgsConstants.PhoneBindingPageConstants.buildBundle(args, loginType, openId, accessToken, map.get("name"), map.get("iconurl"));
                viewModel.thirdLogin(args, new BaseLoginViewModel.ThirdLoginForm(loginType, accessToken, openId, map.get("iconurl"), map.get("name")));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showCenter(getString(R.string.third_authorization_failure));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showCenter(getString(R.string.cancel_authorization));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UmHelper as well as to the parent.
        UmHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mUmHelper != null) {
            // Released before super.onDestroy and set to null, so no listener stays attached to
            // the finished activity.
            mUmHelper.releaseAll();
            mUmHelper = null;
        }
        super.onDestroy();
    }

    private void showPage(boolean verifyCode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (verifyCode) {
            // Each fragment is created and added only the first time its tab is shown; later
            // switches just show and hide, so the fragments keep their state.
            if (mVerifyCodeFragment == null) {
                mVerifyCodeFragment = new VerifyCodeLoginFragment();
                transaction.add(R.id.loginContainer, mVerifyCodeFragment, VerifyCodeLoginFragment.TAG);
            }
            transaction.show(mVerifyCodeFragment);
            if (mPasswordFragment != null) {
                transaction.hide(mPasswordFragment);
            }
        } else {
            if (mPasswordFragment == null) {
                mPasswordFragment = new PasswordLoginFragment();
                transaction.add(R.id.loginContainer, mPasswordFragment, PasswordLoginFragment.TAG);
            }
            transaction.show(mPasswordFragment);
            if (mVerifyCodeFragment != null) {
                transaction.hide(mVerifyCodeFragment);
            }
        }
        // The commit runs at once so the fragments exist before the tabs are updated, and allowing
        // state loss keeps a call after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();

        // Exactly one tab is selected, and it always matches the fragment being shown.
        binding.tvTabVerifyCode.setSelected(verifyCode);
        binding.tvTabPassword.setSelected(!verifyCode);
    }

    /**
     * Back leaves the login only when the caller allowed it; the one-key page waiting below
     * hears of it through the cancel event. Without back, the app exits as on the other
     * login-thread pages.
     */
    private void cancelLogin() {
        if (mHasBack) {
            BaseLoginViewModel.LoginCancelEventHolder.postLoginCancelEvent();
            finish();
        } else {
            AppExit.exit(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelLogin();
            // The back key is consumed here, so the default back handling never finishes the page
            // on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
