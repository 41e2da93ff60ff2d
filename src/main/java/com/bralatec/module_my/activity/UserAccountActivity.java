/*
 * Shows the account-and-security screen: user id, masked phone, password state and the bound state
 * of four social media, with actions to bind or unbind each one, change the phone, set a password
 * or start account deletion. initView fills the screen from the locally cached UserManager profile
 * when no loaded profile exists yet and requests a load. onUserLoadFinished and
 * onUserProfileUpdated then repopulate it from the loaded data. A social row tap waits for user
 * data, then either opens an unbind dialog or runs an auth flow (AliPayTools for ALIPAY, UmHelper
 * for the rest) that ends in a view-model connect call. Connect and disconnect results return
 * through LiveData observers that are registered once, which update the labels and cached flags
 * and reload the profile; onDestroy removes them, and onPause releases UmHelper when finishing.
 */
package com.bralatec.module_my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity;
import com.bralatec.lib_base.bean.user.UserAccountEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.payment.alipay.AliPayTools;
import com.bralatec.lib_common.payment.interfaces.AliAuthResult;
import com.bralatec.lib_common.share.UmHelper;
import com.bralatec.lib_common.vm.AlipayViewModel;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAccountAndSafeBinding;
import com.bralatec.module_my.activity.password.PasswordSettingVerifyActivity;
import com.bralatec.module_my.activity.phone.PhoneUpdateHintActivity;
import com.bralatec.module_my.activity.unregister.UnregisterConfirmActivity;
import com.bralatec.module_my.activity.unregister.UnregisterTermsActivity;
import com.bralatec.module_my.vm.UserAccountViewModel;

import java.util.Map;

/**
 * @description : 我的-账号与安全
 */
public class UserAccountActivity extends BaseUserDataActivity<MyActivityAccountAndSafeBinding, UserAccountViewModel> implements View.OnClickListener {
    private final String TAG = "BindingAccount";


    /**
     * Created and subscribed to the disconnect notifier on the first unbind, so later unbinds
     * reuse one subscription instead of stacking duplicate observers that would each toast and
     * refresh.
     */
    DisconnectSocialMediaObserver mDisconnectSocialMediaObserver;

    /**
     * Same lazy single subscription as the disconnect observer, shared by both bindAlipay and
     * bindAccount so either path registers it at most once.
     */
    ConnectSocialMediaObserver mConnectSocialMediaObserver;

    /**
     * Created lazily for non-ALIPAY auth and for clearing auth after an unbind; releaseUMengSDK
     * releases it and sets it to null when the activity finishes.
     */
    private UmHelper mUmHelper;
    /**
     * Holds the current ALIPAY auth session; each new request detaches the previous instance
     * before replacing it.
     */
    private AliPayTools mAliPayTools;


    @Override
    public int layoutId() {
        return R.layout.my_activity_account_and_safe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        if(getUserData() == null) {
            populateUiLocal();
            loadUserData(null, false);
        } else {
            populateUi();
        }
    }

    @Override
    protected void onUserLoadFinished(Object tag, Tuple3<Boolean, UserProfileWrapperEntity, BusinessErrorException> userData) {
        super.onUserLoadFinished(tag, userData);

        if(userData.first) {
            populateUi();
        }
    }

    @Override
    protected void onUserProfileUpdated(UserManager.UserProfile userProfile, boolean updatedRemote) {
        super.onUserProfileUpdated(userProfile, updatedRemote);

        UserProfileWrapperEntity rawData = userProfile.rawData;
        if(rawData != null) {
            populateUi();
        }
    }

    /**
     * Uses only the cached UserManager profile, so it can fill id and phone before the server
     * profile is loaded; password and social rows wait for populateUi.
     */
    private void populateUiLocal() {
        UserManager.UserProfile userProfile = UserManager.getInstance().getUserProfile();
        String phone = userProfile.mobile;

        binding.userId.setEditingContentText(String.valueOf(userProfile.idLong));
        // An empty or null phone clears the row rather than masking; phoneMask is only given
        // non-empty input.
        if (!TextUtils.isEmpty(phone)) {
            binding.phone.setEditingContentText(StringUtil.phoneMask(phone));
        } else {
            binding.phone.setEditingContentText("");
        }
    }

    @Override
    public void initViewObservable() {

        binding.phone.setOnClickListener(this);
        binding.password.setOnClickListener(this);
        binding.accountLogout.setOnClickListener(this);
        // Copies whatever the id row currently shows, which is the local idLong before loading or
        // the server userIdString after populateUi.
        binding.tvCopyId.setOnClickListener(v -> {
            ClipboardUtils.copyText(binding.userId.getContentText());
            ToastUtil.showCenter(Utils.getApp().getString(R.string.finish_copy_text));
        });

        SingleClickUtil.onSingleClick(binding.alipay, v -> connectOrCancelSocialMedia(SHARE_MEDIA.ALIPAY));
        SingleClickUtil.onSingleClick(binding.wechat, v -> connectOrCancelSocialMedia(SHARE_MEDIA.WEIXIN));
        SingleClickUtil.onSingleClick(binding.qq, v -> connectOrCancelSocialMedia(SHARE_MEDIA.QQ));
        SingleClickUtil.onSingleClick(binding.sina, v -> connectOrCancelSocialMedia(SHARE_MEDIA.SINA));

        registerUserDataChanged();
    }

    /**
     * Returns early with no data. The password row is set before the account check, so a profile
     * with no account still shows password state while the phone and social rows keep their
     * earlier text.
     */
    private void populateUi() {

        UserProfileWrapperEntity userData = getUserData();

        if(userData == null) {
            return;
        }

        UserProfileEntity userProfile = userData.getUserEntity();
        // A missing user entity counts as no password and shows the not-set label.
        boolean hasPasswordSet = userProfile != null ? userProfile.isPasswordSet() : false;
        if(hasPasswordSet) {
            binding.password.setEditingContentText("", true);
        } else {
            binding.password.setEditingContentText("未设置");
        }

        UserAccountEntity account = userProfile == null ? null : userProfile.getAccount();
        if(account == null) {
            return;
        }

        // updateSocialBinding writes each flag into the cached account as well as the row label.
        updateSocialBinding(SHARE_MEDIA.ALIPAY, account.isAlipay());
        updateSocialBinding(SHARE_MEDIA.QQ, account.isQq());
        updateSocialBinding(SHARE_MEDIA.WEIXIN, account.isWeChat());
        updateSocialBinding(SHARE_MEDIA.SINA, account.isMicroBlog());

        String phone = account.getPhoneNumber();

        if (!TextUtils.isEmpty(phone)) {
            binding.phone.setEditingContentText(StringUtil.phoneMask(phone));
        } else {
            // Unlike populateUiLocal, an empty phone here uses the two-argument setter with true,
            // the same form used for a set password.
            binding.phone.setEditingContentText("", true);
        }

        // Replaces the locally derived idLong shown by populateUiLocal with the server's user id
        // string.
        binding.userId.setEditingContentText(String.valueOf(userProfile.getUserIdString()));
    }

    private void connectAlipay() {
        // The AlipayViewModel is scoped to this activity; auth starts only when the second tuple
        // element is true, and any other result does nothing here.
        ViewModelProviders.of(this)
                .get(AlipayViewModel.class)
                .requestAlipayAccountAuthorizationMeta(true, this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, AlipayAuthorizationMetaEntity, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, AlipayAuthorizationMetaEntity, BusinessErrorException> RequestAlipayBindingResult) {
                        if (RequestAlipayBindingResult.second) {
                            // The fourth element carries the authorization metadata whose string
                            // is passed to the client login.
                            requestAlipayAuth(RequestAlipayBindingResult.forth);
                        }
                    }
                }, true);
    }

    /**
     * Detaching the previous AliPayTools first keeps an older session from delivering a second
     * result. The observer is attached before login is called so the result is not missed.
     */
    private void requestAlipayAuth(AlipayAuthorizationMetaEntity authorizationMeta) {

        if (mAliPayTools != null) {
            mAliPayTools.detach();
        }

        final String orderInfo = authorizationMeta.getAuthorizationMeta();
        mAliPayTools = new AliPayTools();
        mAliPayTools.observeAlipayLogin(this, new Observer<Tuple2<Boolean, AliAuthResult>>() {
            @Override
            public void onChanged(Tuple2<Boolean, AliAuthResult> booleanAliAuthResultTuple2) {
                // Removes the observer on the first result, so one login produces exactly one bind
                // or one toast.
                mAliPayTools.removeAlipayLogin(UserAccountActivity.this);

                if (booleanAliAuthResultTuple2.first) {
                    bindAlipay(booleanAliAuthResultTuple2.second);
                } else {
                    AliAuthResult authResult = booleanAliAuthResultTuple2.second;
                    String resultCode = authResult.getResultStatus();

                    // 用户中途取消，
                    if (String.valueOf(6001).equals(resultCode)) {
                        ToastUtil.showCenter("用户取消授权");
                    } else {
                        ToastUtil.showCenter("支付宝授权失败");
                    }
                }
            }
        });

        mAliPayTools.login(this, orderInfo, null);
    }

    /**
     * Sends the auth code as the token with type "alipay" and the auth result's user id as the
     * openid, the same server call the other media use through bindAccount.
     */
    private void bindAlipay(AliAuthResult authResult) {
        String authCode = authResult.getAuthCode();
        String openid = authResult.getUserId();

        if (mConnectSocialMediaObserver == null) {
            mConnectSocialMediaObserver = new ConnectSocialMediaObserver();
            viewModel.getConnectSocialMediaNotifier().observe(UserAccountActivity.this, mConnectSocialMediaObserver);
        }

        viewModel.connectSocialMedia(authCode, "alipay", openid, true);
    }

    private void connectOrCancelSocialMedia(final SHARE_MEDIA socialMedia) {

        // The first argument tells the base class whether data is already loaded, so the callback
        // can run only once the profile is available for realConnectOrCancelSocialMedia to read.
        ensureUserLoadedAndNext(getUserData() != null, new RxJavas.RunnableEx<UserProfileWrapperEntity>() {
            @Override
            public boolean run(UserProfileWrapperEntity userProfile) {
                realConnectOrCancelSocialMedia(socialMedia);
                return false;
            }
        }, null);
    }

    /**
     * Reads the current bound flag from the loaded account. A bound media leads to the unbind
     * confirmation; an unbound one starts its auth flow.
     */
    private void realConnectOrCancelSocialMedia(SHARE_MEDIA socialMedia) {
        UserAccountEntity account = getUserData().getUserEntity().getAccount();
        boolean connected = false;

        switch (socialMedia) {
            case QQ:
                connected = account.isQq();
                break;
            case WEIXIN:
                connected = account.isWeChat();
                break;
            case SINA:
                connected = account.isMicroBlog();
                break;

            case ALIPAY:
                connected = account.isAlipay();
                break;

            // Any other media keeps connected false and goes down the bind path.
            default:
                break;
        }

        if (connected) {
            showDisconnectSocialMediaPopup(socialMedia);
        } else {
            if(socialMedia == SHARE_MEDIA.ALIPAY) {
                connectAlipay();
            } else {
                if(mUmHelper == null) {
                    mUmHelper = new UmHelper();
                }
                // The listener is built with false, so auth errors and cancellations from these
                // media show no toast.
                mUmHelper.getThirdAccount(this, socialMedia, new MyUmAuthListener(false));
            }
        }
    }

    /**
     * The unbind request runs only from confirm; cancel closes the dialog with no effect.
     */
    void showDisconnectSocialMediaPopup(final SHARE_MEDIA media) {
        ConfirmDialog.newInstance(getString(R.string.dialog_title_phone_tips),
                getString(R.string.dialog_title_account_unbind_tips_content),
                getString(R.string.confirm_en),
                getString(R.string.confirm_cn),
                getString(R.string.cancel_en),
                getString(R.string.cancel_cn),
                new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        doDisconnectSocialMedia(media);
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show(getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * Besides the label, the flag is mirrored into the cached account so the next tap picks bind
     * or unbind correctly before refreshData returns. Example: after QQ is unbound the flag
     * becomes false, so the next QQ tap starts auth instead of the unbind dialog.
     */
    private void updateSocialBinding(SHARE_MEDIA shareMedia, boolean bind) {
        String tip = bind ? "已绑定" : "未绑定";
        // Without loaded data only the label changes.
        UserAccountEntity account = getUserData() == null ? null : getUserData().getUserEntity().getAccount();

        switch (shareMedia) {
            case QQ:
                binding.qq.setEditingContentText(tip);
                if (account != null) {
                    account.setQq(bind);
                }
                break;
            case WEIXIN:
                binding.wechat.setEditingContentText(tip);
                if (account != null) {
                    account.setWeChat(bind);
                }
                break;
            case SINA:
                binding.sina.setEditingContentText(tip);
                if (account != null) {
                    account.setMicroBlog(bind);
                }
                break;
            case ALIPAY:
                binding.alipay.setEditingContentText(tip);
                if (account != null) {
                    account.setAlipay(bind);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Third-party token, server type string and uid from MyUmAuthListener go to the view model;
     * the connect observer is registered here if bindAlipay has not already done it.
     */
    private void bindAccount(String accessToken, String oauthType, String openid) {
        if (mConnectSocialMediaObserver == null) {
            mConnectSocialMediaObserver = new ConnectSocialMediaObserver();
            viewModel.getConnectSocialMediaNotifier().observe(UserAccountActivity.this, mConnectSocialMediaObserver);
        }

        viewModel.connectSocialMedia(accessToken, oauthType, openid, true);
    }

    /**
     * Removes every observer this activity holds on both notifiers, including the lazily
     * registered ones; the observer fields themselves are not reset.
     */
    private void clearObservers() {
        viewModel.getConnectSocialMediaNotifier().removeObservers(this);
        viewModel.getDisconnectSocialMediaNotifier().removeObservers(this);
    }

    /**
     * The second element is the success flag and the third is the server type string, converted
     * back to a SHARE_MEDIA for the label; failed results are ignored here.
     */
    class ConnectSocialMediaObserver implements Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> {
        @Override
        public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> connectSocialMediaResult) {
            boolean success = connectSocialMediaResult.second;
            String oauthType = (String) connectSocialMediaResult.third;

            if (success) {
                ToastUtil.showCenter("绑定成功");

                updateSocialBinding(UmHelper.convertStringToSocialMediaEnum(oauthType), true);
                //重新刷新用户数据
                refreshData();
            }
        }
    }

    /**
     * On success it also asks UmHelper to drop the stored third-party auth for that media before
     * updating the label and reloading.
     */
    class DisconnectSocialMediaObserver implements Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> {
        @Override
        public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
            boolean success = result.second;
            String oauthType = (String) result.third;

            if (success) {
                ToastUtil.showCenter("已取消绑定");
                SHARE_MEDIA shareMedia = UmHelper.convertStringToSocialMediaEnum(oauthType);
                removeThirdAccountSuccess(shareMedia);

                updateSocialBinding(shareMedia, false);
                //重新刷新用户数据
                refreshData();
            }
        }
    }

    /**
     * The media is converted to the server's type string, the reverse of the conversion the
     * disconnect observer applies to the result.
     */
    private void doDisconnectSocialMedia(SHARE_MEDIA media) {
        String type = UmHelper.convertSocialMediaToString(media);
        if (mDisconnectSocialMediaObserver == null) {
            mDisconnectSocialMediaObserver = new DisconnectSocialMediaObserver();
            viewModel.getDisconnectSocialMediaNotifier().observe(UserAccountActivity.this, mDisconnectSocialMediaObserver);
        }
        viewModel.disconnectSocialMedia(type, true);
    }

    /**
     * A type string that converts to no media is skipped.
     */
    private void removeThirdAccountSuccess(SHARE_MEDIA shareMedia) {
        if (shareMedia == null) {
            return;
        }
        if(mUmHelper == null) {
            mUmHelper = new UmHelper();
        }
        mUmHelper.removeThirdAccountSuccess(this, shareMedia);
    }


    private void refreshData() {
        // A full profile reload after bind or unbind replaces the locally mirrored flags with
        // server data via onUserProfileUpdated or the load callbacks.
        viewModel.loadMyProfile(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.phone == id) {
            showUpdatePhonePopup();
        } else if (R.id.password == id) {
            navigateSetPasswordScreen();
        } else if (R.id.accountLogout == id) {
            showUnregisterPopup();

        }
    }

    private void navigateSetPasswordScreen() {
        startActivitySimple(PasswordSettingVerifyActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            releaseUMengSDK();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearObservers();
    }

    /**
     * Ensures the profile is loaded first because the dialog's confirm branch reads
     * getLogoffExpiredDate from it.
     */
    private void showUnregisterPopup() {

        ensureUserLoadedAndNext(getUserData() != null, new RxJavas.RunnableEx<UserProfileWrapperEntity>() {
            @Override
            public boolean run(UserProfileWrapperEntity userProfile) {
                realShowUnregisterPopup();
                return false;
            }
        }, null);
    }

    private void realShowUnregisterPopup() {
        ConfirmDialog.newInstance(getString(R.string.logout_account_tip),
                "",
                getString(R.string.confirm_en),
                getString(R.string.confirm_cn),
                getString(R.string.cancel_en),
                getString(R.string.cancel_cn),
                new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {

                        UserProfileWrapperEntity userData = getUserData();

                        // A positive logoff expiry date opens the confirm screen; zero or negative
                        // opens the terms screen.
                        if(userData.getUserEntity().getLogoffExpiredDate() > 0) {
                            startActivitySimple(UnregisterConfirmActivity.class);
                        } else {
                            startActivitySimple(UnregisterTermsActivity.class);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show(getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and nothing runs.
     */
    private void releaseUMengSDK() {
        if (this.mUmHelper != null) {
            this.mUmHelper.releaseAll();
            this.mUmHelper = null;
        }
    }

    /**
     * Only QQ, WEIXIN and SINA are handled on completion, mapped to server types "qq", "wechat"
     * and "weibo" with token and uid pulled from the SDK map; other media are ignored.
     */
    private class MyUmAuthListener implements UMAuthListener {
        /**
         * The initial true is always overwritten by the constructor.
         */
        private boolean mShowError = true;

        public MyUmAuthListener(boolean showError) {
            mShowError = showError;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            switch (share_media) {
                case QQ:
                    bindAccount(UmHelper.extractUserAccessToken(share_media, map), "qq", UmHelper.extractUid(share_media, map));
                    break;
                case WEIXIN:
                    bindAccount(UmHelper.extractUserAccessToken(share_media, map), "wechat", UmHelper.extractUid(share_media, map));
                    break;
                case SINA:
                    bindAccount(UmHelper.extractUserAccessToken(share_media, map), "weibo", UmHelper.extractUid(share_media, map));
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (mShowError) {
                ToastUtil.showCenter(getString(R.string.third_authorization_failure));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (mShowError) {
                ToastUtil.showCenter(getString(R.string.cancel_authorization));
            }
        }
    }

    /**
     * Reads the phone through the base class; an empty phone shows a toast and no dialog,
     * otherwise the dialog shows the masked number and confirm opens the phone update hint screen.
     */
    private void showUpdatePhonePopup() {
        String phone = retrieveCurrentUserPhoneNumber();

        if(TextUtils.isEmpty(phone)) {
            ToastUtil.showCenter("您未设置或者绑定手机号");
            return;
        }

        ConfirmDialog.newInstance(getString(R.string.my_change_phone_number),
                "当前绑定的手机号码为 " + StringUtil.phoneMask(phone),
                getString(R.string.confirm_en),
                getString(R.string.confirm_cn),
                getString(R.string.cancel_en),
                getString(R.string.cancel_cn),
                new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        startActivitySimple(PhoneUpdateHintActivity.class);
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show(getSupportFragmentManager(), "YesOrNoDialog");
    }
}
