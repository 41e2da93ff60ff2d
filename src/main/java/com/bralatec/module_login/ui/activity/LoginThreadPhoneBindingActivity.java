/*
 * Binds a phone number to an account that signed in through a third party: the user enters a
 * number and SMS code, and submitting passes the third-party identity plus phone details to
 * PhoneBindingViewModel.bindPhone. The third-party fields are injected from the intent when the
 * view starts. If the avatar is a URL, the nested Uploader downloads it and re-uploads it in the
 * background so the bind request can carry the uploaded address. ensureFileUploadedAndNext reuses
 * a finished upload or resumes from the last reached stage before binding. A 60-second countdown
 * locks the number and country code after a code is sent, and the code "86" switches on a
 * fixed-length check and number formatting.
 */
package com.bralatec.module_login.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.utils.UrlUtil;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.address.CountryCodeEntity;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.initializer.BaseInitializerHelper;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.CountryCodeCircleDialog;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.HttpDownloadUtil;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginActivityBindPhoneNumberBinding;
import com.bralatec.module_login.dialog.ConfirmRoundCornerDialog;
import com.bralatec.module_login.ui.fragment.VerifyCodeLoginFragment;
import com.bralatec.module_login.util.FastClickHelper;
import com.bralatec.module_login.vm.PhoneBindingViewModel;
import com.bralatec.module_login.widget.MyPhoneNumberFormattingTextWatcher;
import com.bralatec.module_my.dialog.AntiAttackDialog;

import java.io.File;

import okhttp3.Call;

/** 第三方登录-绑定手机号 */
public class LoginThreadPhoneBindingActivity extends BaseUserLoginThreadActivity<LoginActivityBindPhoneNumberBinding, PhoneBindingViewModel> {

    /**
     * Started only when the code request succeeds or the anti-attack check passes. It is cancelled
     * and nulled in onDestroy.
     */
    private CountDownTimer timer;
    private ConfirmRoundCornerDialog mExitConfirmDialog = null;

    /**
     * The five third-party fields are package-visible so the generated injector can assign them;
     * the strings stay null when their extras are absent.
     */
    int mThirdLoginType;

    String mThirdOpenId;

    String mThirdAccessToken;

    String mThirdNickName;

    /**
     * When this holds a URL it is downloaded and re-uploaded; otherwise it is sent to bindPhone
     * unchanged.
     */
    String mThirdAvatar;

    private CountryCodeCircleDialog mCountryCodeDialog = null;
    /**
     * Must be created before updatePhoneNumberFilter runs, because that method calls setFormat on
     * it.
     */
    private MyPhoneNumberFormattingTextWatcher mPhoneNumberWatcher;

    @Override
    public int layoutId() {
        return R.layout.login_activity_bind_phone_number;
    }

    public static String TAG = "tag";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection has to come before uploadFileBackground, which reads mThirdAvatar to decide
        // whether to start the background upload.
        ARouter.getInstance().inject(this);

        setStatusBarWhite();
        uploadFileBackground();

        // On each change it re-evaluates the submit button and colours the send-code button by
        // whether the number is empty. checkAuthCode runs after checkMobileNumber, so its
        // country-aware result is the one that sets the submit button.
        mPhoneNumberWatcher = new MyPhoneNumberFormattingTextWatcher(binding.txtNumber) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkMobileNumber(s);
                checkAuthCode();
                if (TextUtils.isEmpty(s)) {
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                } else {
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                }
            }
        };

        binding.txtNumber.addTextChangedListener(mPhoneNumberWatcher);
        binding.txtAuthCode.addTextChangedListener(mVerifyCodeWatcher);
        binding.btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAuthCode();
            }
        });

        binding.ivFeedback.setOnClickListener(v -> ARouter.getInstance().build("/login/feedback").navigation());

        binding.btnSubmit.setTypeface(null, Typeface.ITALIC);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBindRequest();
            }
        });

        // Counts 60000 ms in 1000 ms ticks. At l = 42000 the label becomes "42" followed by the
        // unit string. Each tick also disables the number field and country code so the number
        // cannot change while the countdown runs.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {

                if (LoginThreadPhoneBindingActivity.this != null) {
                    binding.txtNumber.setEnabled(false);
                    binding.btnCountryCode.setEnabled(false);

                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                    binding.btnSendCode.setText((l / 1000) + getString(R.string.n_rerequest_for_unit_second));
                }
            }

            @Override
            public void onFinish() {
                if (LoginThreadPhoneBindingActivity.this != null) {
                    // Re-enables the send button that sendAuthCode disabled and restores its label
                    // and colour to match the current input.
                    binding.btnSendCode.setEnabled(true);
                    binding.txtNumber.setEnabled(true);
                    binding.btnCountryCode.setEnabled(true);

                    if (!TextUtils.isEmpty(binding.txtNumber.getText())) {
                        binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                    } else {
                        binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                    }
                    binding.btnSendCode.setText(getString(R.string.get_verification_code));
                }
            }
        };

        // The toolbar back button and the hardware back key (onKeyDown) both go through the same
        // exit confirmation instead of closing directly.
        binding.btnBack.setOnClickListener(v -> {
            showExitConfirmPopup();
        });

        // Ignores rapid repeat clicks. Any existing "countryDialog" fragment that is still
        // attached is removed first, so each click ends with exactly one freshly created dialog,
        // whichever branch is taken.
        binding.btnCountryCode.setOnClickListener(v -> {
            if (FastClickHelper.isFastClick()) {
                return;
            }

            if (getSupportFragmentManager() != null) {
                CountryCodeCircleDialog countryCodeCircleDialog = (CountryCodeCircleDialog) getSupportFragmentManager().findFragmentByTag("countryDialog");

                if (countryCodeCircleDialog != null) {
                    if (countryCodeCircleDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(countryCodeCircleDialog).commitAllowingStateLoss();
                        createDialog();
                    } else {
                        createDialog();
                    }
                } else {
                    createDialog();
                }
            }
        });

        initLiveData();
        updatePhoneNumberFilter();
    }

    /**
     * Confirming clears the stored user, signals an IM logout and marks initializers for
     * re-initialization before finishing, so leaving here drops the partially signed-in session.
     * Cancel only dismisses the dialog.
     */
    private void showExitConfirmPopup() {
        mExitConfirmDialog = new ConfirmRoundCornerDialog(LoginThreadPhoneBindingActivity.this,
                getResources().getString(R.string.dialog_title),
                getResources().getString(R.string.dialog_content),
                getResources().getString(R.string.dialog_ok),
                getResources().getString(R.string.dialog_cancel));
        mExitConfirmDialog.setCancelClick(new ConfirmRoundCornerDialog.OnCancelClick() {
            @Override
            public void onCancel(View view) {
                mExitConfirmDialog.dismiss();
            }
        });
        mExitConfirmDialog.setOnSureClick(new ConfirmRoundCornerDialog.OnSureClick() {
            @Override
            public void onSure(View view) {
                clearUserInfo();
                finish();
            }
        });
        mExitConfirmDialog.show(getSupportFragmentManager(), "yesDialog");

    }

    private void clearUserInfo() {
        UserManager.getInstance().clearUser();
        CommonImHelper.notifyShouldLogoutImEvent();
        BaseInitializerHelper.markInitializerPendingReinitialize();
    }

    /**
     * The dialog receives the current code text so it can preselect it. Selecting a code updates
     * the length filter and formatting, re-checks the submit button, then clears the number,
     * because its length and formatting may not fit the new code.
     */
    private void createDialog() {
        mCountryCodeDialog = CountryCodeCircleDialog.newInstance(binding.btnCountryCode, binding.btnCountryCode.getText().toString().trim());
        mCountryCodeDialog.setOnSelectItemListener(new CountryCodeCircleDialog.OnSelectItemListener() {
            @Override
            public void onSelectItem(CountryCodeEntity data) {
                binding.btnCountryCode.setText(data.getCode());
                updatePhoneNumberFilter();
                checkEnableButton();

                binding.txtNumber.setText("");
            }
        });

        mCountryCodeDialog.show(getSupportFragmentManager(), "countryDialog");
    }

    /**
     * For "86" it needs exactly the China input length plus at least 4 code characters. For any
     * other code, one character in each field is enough; for example, number "12" with code "1"
     * enables submit.
     */
    private void checkEnableButton() {
        int length = binding.txtNumber.getText().length();
        int length1 = binding.txtAuthCode.getText().length();
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            if (length == VerifyCodeLoginFragment.getPhoneInputLengthForChina() && length1 >= 4) {
                enableSubmit(true);
            } else {
                enableSubmit(false);
            }
        } else {
            if (length > 0 && length1 > 0) {
                enableSubmit(true);
            } else {
                enableSubmit(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {
            if (mCountryCodeDialog != null) {
                mCountryCodeDialog.dismissAllowingStateLoss();
                mCountryCodeDialog = null;
            }

            if (mExitConfirmDialog != null) {
                mExitConfirmDialog.dismissAllowingStateLoss();
                mExitConfirmDialog = null;
            }
        } catch (Exception e) {
        }

        if (mUploader != null) {
            mUploader.cancelAll();
            mUploader = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmPopup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Setting a new filter array replaces any earlier filters. "86" gets the China length limit
     * with formatting on; every other code gets a 15-character limit with formatting off.
     */
    private void updatePhoneNumberFilter() {
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            binding.txtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(VerifyCodeLoginFragment.getPhoneInputLengthForChina())});
            mPhoneNumberWatcher.setFormat(true);
        } else {
            binding.txtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            mPhoneNumberWatcher.setFormat(false);
        }
    }

    private void initLiveData() {
        // pair.first marks success, which shows a toast and starts the countdown. On failure,
        // pair.second is sorted into one of three cases: anti-attack verification, message-limit
        // errors, or everything else.
        viewModel.verifyCodePostNotifier.observe(this, pair -> {
            if (pair.first) {
                ToastUtil.showCenter(getString(R.string.sms_verification_code_has_sent));
                timer.start();
            } else {
                BusinessErrorException error = pair.second;
                // Opens the verification dialog with the number and code in the same form
                // sendAuthCode used, and keeps the send button disabled until a dialog callback
                // decides.
                if (AntiAttackDialog.shouldShowVerifyDialog(error)) {
                    String phoneNumber = binding.txtNumber.getText().toString();
                    String countryCode = PhoneUtil.retrievePhoneCountryCode(binding.btnCountryCode.getText().toString(), false);
                    String number = PhoneUtil.retrieveNumber(phoneNumber);
                    String dynamicVerifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(error);
                    tryShowVerifyDialog(number, countryCode, dynamicVerifyUrl);
                    binding.btnSendCode.setEnabled(false);
                } else if (AntiAttackDialog.isRobotOrMessageLimitationTriggered(error)) {
                    CharSequence errorTip = AntiAttackDialog.convertMessageMaxCountErrorText(error);
                    if (errorTip != null) {
                        ToastUtil.showCenter(errorTip);
                    } else {
                        ToastUtil.showCenter("发送短信超过限制");
                    }
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setText(getString(R.string.get_verification_code));
                } else {
                    ErrorHandler.showErrorMessage(error);
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setText(getString(R.string.get_verification_code));
                }
            }
        });
    }

    /**
     * Uses the "LOGIN" scene. A passed check starts the countdown and keeps the button disabled.
     * Cancel, failure and error each re-enable it so the user can request again.
     */
    private void tryShowVerifyDialog(String mobile, String phoneCode, String url) {
        AntiAttackDialog.tryShow(mobile, phoneCode, url, "LOGIN", getSupportFragmentManager(), this, new AntiAttackDialog.Callback() {
            @Override
            public void onVerifyPassed() {
                binding.btnSendCode.setEnabled(false);
                ToastUtil.showCenter("验证成功");
                timer.start();
            }

            @Override
            public void onVerifyCancelled() {
                binding.btnSendCode.setEnabled(true);
            }

            @Override
            public void onVerifyFailed() {
                binding.btnSendCode.setEnabled(true);
                ToastUtil.showCenter("验证失败");
            }

            @Override
            public void onVerifyError(int errorCode, String errorMessage) {
                binding.btnSendCode.setEnabled(true);
                ToastUtil.showCenter(errorMessage);
            }

            @Override
            public void onShowingVerifyDialog() {
            }
        });
    }

    /**
     * Validates the number first, then waits until the avatar upload is settled before binding. No
     * error callback is passed, so an upload failure only shows a toast and hides the loading
     * indicator.
     */
    private void sendBindRequest() {
        if (!checkPhoneAndCountryCode()) {
            return;
        }

        ensureFileUploadedAndNext(new RxJavas.RunnableEx<String>() {
            @Override
            public boolean run(String uploadedUrl) {
                sendBindRequestInternal(uploadedUrl);
                return false;
            }
        }, null);
    }

    private void sendBindRequestInternal(String uploadedUrl) {
        // This fast-click check runs only after the upload wait, so a bind that waited on a long
        // upload can still be skipped here.
        if (FastClickHelper.isFastClick()) {
            return;
        }

        String thirdLoginToken = mThirdAccessToken;
        String thirdLoginOpenId = mThirdOpenId;
        // A null uploadedUrl means the avatar was not a URL, so the original value is sent
        // instead.
        String thirdLoginAvatar = uploadedUrl == null ? mThirdAvatar : uploadedUrl;
        String thirdLoginNickName = mThirdNickName;
        String phoneNumber = binding.txtNumber.getText().toString();
        String phoneVerifyCode = binding.txtAuthCode.getText().toString();
        // The button text and the formatted number go through the same PhoneUtil helpers as
        // sendAuthCode, so the bind uses the same number the code was sent to.
        String phoneCountryCode = PhoneUtil.retrievePhoneCountryCode(binding.btnCountryCode.getText().toString(), false);
        String phoneActualNumber = PhoneUtil.retrieveNumber(phoneNumber);
        UserDeviceEntity deviceEntity = new UserDeviceEntity(this);

        viewModel.bindPhone(mLastStepBundleArgs,
                new PhoneBindingViewModel.ThirdPhoneBindingForm(mThirdLoginType,
                        thirdLoginToken, thirdLoginOpenId, thirdLoginAvatar, thirdLoginNickName,
                        phoneActualNumber, phoneCountryCode, phoneVerifyCode, deviceEntity));
    }

    /**
     * Shows a toast and returns false when the number is empty or PhoneUtil rejects it for the
     * selected country code.
     */
    private boolean checkPhoneAndCountryCode() {
        String phoneNumber = binding.txtNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showCenter(getResources().getString(R.string.please_input_phone_number));
            return false;
        }

        if (!PhoneUtil.isValidMobilPhone(PhoneUtil.retrievePhoneCountryCode(binding.btnCountryCode.getText().toString(), false), PhoneUtil.retrieveNumber(phoneNumber))) {
            ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
            return false;
        }

        return true;
    }

    /**
     * Disables the send button at once to block duplicate requests. The observer re-enables it on
     * error, and the timer re-enables it when the countdown finishes.
     */
    private void sendAuthCode() {
        if (!checkPhoneAndCountryCode()) {
            return;
        }

        String phoneNumber = binding.txtNumber.getText().toString();
        String phoneCountryCode = PhoneUtil.retrievePhoneCountryCode(binding.btnCountryCode.getText().toString(), false);
        String phoneActualNumber = PhoneUtil.retrieveNumber(phoneNumber);
        viewModel.sendVerifyCode(phoneCountryCode, phoneActualNumber);
        binding.btnSendCode.setEnabled(false);
    }

    private void checkAuthCode() {
        final int length = binding.txtNumber.getText().length();
        final int length1 = binding.txtAuthCode.getText().length();
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            if (length == VerifyCodeLoginFragment.getPhoneInputLengthForChina() && length1 >= 4) {
                enableSubmit(true);
            } else {
                enableSubmit(false);
            }
        } else {
            if (length > 0 && length1 > 0) {
                enableSubmit(true);
            } else {
                enableSubmit(false);
            }
        }
    }

    /**
     * Only re-evaluates the submit button on each change to the code field.
     */
    private TextWatcher mVerifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            checkAuthCode();

            if (TextUtils.isEmpty(s)) {

            } else {

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void checkMobileNumber(CharSequence s) {

        final int length = binding.txtNumber.getText().length();
        final int length1 = binding.txtAuthCode.getText().length();
        if (length == VerifyCodeLoginFragment.getPhoneInputLengthForChina() && length1 >= 4) {
            enableSubmit(true);
        } else {
            enableSubmit(false);
        }
    }

    private void enableSubmit(boolean enabled) {
        binding.btnSubmit.setEnabled(enabled);
    }

    /**
     * Only one uploader is kept at a time. ensureFileUploadedAndNext cancels the old one before
     * replacing it.
     */
    private Uploader mUploader;

    /**
     * Starts without a listener, so progress stays silent. ensureFileUploadedAndNext later reads
     * its status to skip the stages already completed.
     */
    private void uploadFileBackground() {
        if (mThirdAvatar != null && UrlUtil.isUrl(mThirdAvatar)) {
            mUploader = new Uploader(LoginThreadPhoneBindingActivity.this.getContext(), mThirdAvatar);
            mUploader.configStatus(null);
            mUploader.start();
        }
    }

    /**
     * If the avatar is not a URL, next runs at once with null. If the upload has already finished,
     * next runs synchronously with the remote URL. Otherwise a new uploader resumes from the saved
     * status: from DOWNLOADED it only uploads the saved file, and from DEFAULT it downloads again.
     * It shows a loading indicator and calls next on the UI thread after the upload succeeds.
     */
    private void ensureFileUploadedAndNext(RxJavas.RunnableEx<String> onUploadNext, RxJavas.RunnableEx<String> onUploadError) {
        if (mThirdAvatar != null && UrlUtil.isUrl(mThirdAvatar)) {
            boolean alreadyUploaded = false;
            String uploadedUrl = null;

            // Stays DEFAULT when no uploader exists, so the new uploader starts with a full
            // download.
            int status = Uploader.STATUS_DEFAULT;

            if (mUploader != null) {
                status = mUploader.getStatus();
                if (status == Uploader.STATUS_UPLOADED) {
                    alreadyUploaded = true;
                    uploadedUrl = mUploader.getRemoteUrl();
                } else if (status == Uploader.STATUS_DOWNLOADED) {
                    uploadedUrl = mUploader.getLocalPath();
                }
            }

            if (alreadyUploaded) {
                if (onUploadNext != null) {
                    onUploadNext.run(uploadedUrl);
                }
            } else {
                if (mUploader != null) {
                    // Cancelling sets the old uploader's flag so its pending callbacks return
                    // early instead of overwriting state.
                    mUploader.cancelAll();
                }

                mUploader = new Uploader(LoginThreadPhoneBindingActivity.this.getContext(), mThirdAvatar);
                mUploader.configStatus(status, uploadedUrl, new Uploader.StatusListener() {
                    @Override
                    public void onStart() {
                        // onStart is called from start() on the caller's thread. Posting keeps the
                        // loading call on the UI thread either way.
                        runOnUiThread(() -> {
                            showLoading(null);
                        });
                    }

                    @Override
                    public void onDownloadFileSuccess(String originalUrl, String localPath) {
                    }

                    @Override
                    public void onDownUploadFileFailure(String originalUrl, String localPath) {
                        // Callbacks are skipped when the UI is no longer active.
                        if (isUiActive()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastUtil.showCenter("请求失败");
                                    if (onUploadError != null) {
                                        onUploadError.run(null);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onDownloadFileFailure(String originalUrl) {
                        if (isUiActive()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastUtil.showCenter("请求失败");
                                    if (onUploadError != null) {
                                        onUploadError.run(null);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFileUploadSuccess(String originalUrl, String localPath, String remoteUrl) {
                        if (isUiActive()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    if (onUploadNext != null) {
                                        onUploadNext.run(remoteUrl);
                                    }
                                }
                            });
                        }
                    }
                });
                mUploader.start();
            }
        } else {
            if (onUploadNext != null) {
                onUploadNext.run(null);
            }
        }
    }

    /**
     * A two-stage pipeline: download mUrl into a temp file in the external cache, then upload that
     * file through COSManager. mStatus moves from DEFAULT (0) to DOWNLOADED (1) to UPLOADED (2). A
     * download failure resets it to DEFAULT, while an upload failure leaves it at DOWNLOADED.
     */
    static class Uploader {

        String mUrl;
        Context mContext;
        private COSXMLUploadTask mUploadTask;
        private Call mDownloadCall;
        /**
         * Volatile so that a cancel made on one thread is seen by download and upload callbacks
         * running on another. Each callback checks it first and returns early once it is set.
         */
        private volatile boolean mIsCancelled;
        int mStatus = STATUS_DEFAULT;
        String mLocalPath;
        String mRemoteUrl;
        private volatile StatusListener mStatusListener;

        public Uploader(Context context, String url) {
            // Keeps the application context rather than the activity, so an unfinished transfer
            // does not hold the activity.
            mContext = context.getApplicationContext();
            mUrl = url;
        }

        /**
         * The flag is set before the listener is cleared and the calls are cancelled, so a result
         * already in flight is dropped rather than reported.
         */
        public void cancelAll() {
            mIsCancelled = true;
            mStatusListener = null;

            if (mDownloadCall != null) {
                mDownloadCall.cancel();
                mDownloadCall = null;
            }

            if (mUploadTask != null) {
                mUploadTask.cancel();
                mUploadTask = null;
            }
        }

        public int getStatus() {
            return mStatus;
        }

        public String getLocalPath() {
            return mLocalPath;
        }

        public String getRemoteUrl() {
            return mRemoteUrl;
        }

        public void configStatus(StatusListener statusListener) {
            configStatus(Uploader.STATUS_DEFAULT, null, statusListener);
        }

        /**
         * DOWNLOADED stores the path and clears any remote URL. UPLOADED stores the remote URL and
         * leaves mLocalPath unchanged. Any other value resets both to null. The listener is
         * replaced in every case, including with null.
         */
        public void configStatus(int status, String pathOrRemoteUrl, StatusListener statusListener) {
            if (status == Uploader.STATUS_DOWNLOADED) {
                mLocalPath = pathOrRemoteUrl;
                mRemoteUrl = null;
                mStatus = Uploader.STATUS_DOWNLOADED;
            } else if (status == Uploader.STATUS_UPLOADED) {
                mRemoteUrl = pathOrRemoteUrl;
                mStatus = Uploader.STATUS_UPLOADED;
            } else {
                mLocalPath = null;
                mRemoteUrl = null;
                mStatus = Uploader.STATUS_DEFAULT;
            }

            mStatusListener = statusListener;
        }

        public interface StatusListener {
            void onStart();

            void onDownloadFileSuccess(String originalUrl, String localPath);

            void onDownUploadFileFailure(String originalUrl, String localPath);

            void onDownloadFileFailure(String originalUrl);

            void onFileUploadSuccess(String originalUrl, String localPath, String remoteUrl);
        }

        /**
         * The extension is the text after the last dot, with %, =, ?, & and / removed. For
         * example, "img.jpg?size=2" gives "jpgsize2", and a URL whose last dot is in the host
         * name, such as one ending "host.com/avatar", gives "comavatar". Without any dot the
         * extension is "png". The name is "tmp_" plus the current milliseconds.
         */
        private File generateTempFile() {
            String url = mUrl;
            int lastIndexOfDot = url.lastIndexOf(".");
            String fileExt = "png";
            if (lastIndexOfDot >= 0) {
                fileExt = url.substring(lastIndexOfDot + 1).replace("%", "").replace("=", "").replace("?", "").replace("&", "").replace("/", "");
            }

            return new File(mContext.getExternalCacheDir(), String.format("tmp_%s.%s", System.currentTimeMillis(), fileExt));
        }

        static int STATUS_DEFAULT = 0;
        static int STATUS_DOWNLOADED = 1;
        static int STATUS_UPLOADED = 2;

        /**
         * From DEFAULT it downloads and then uploads. From DOWNLOADED it only uploads. In the
         * UPLOADED state it does nothing and onStart is not called.
         */
        public void start() {
            if (mStatus == Uploader.STATUS_DEFAULT) {
                if (mStatusListener != null) {
                    mStatusListener.onStart();
                }
                download();
            } else if (mStatus == Uploader.STATUS_DOWNLOADED) {
                if (mStatusListener != null) {
                    mStatusListener.onStart();
                }
                upload();
            }
        }

        private void download() {
            // The returned call is kept so cancelAll can stop the download.
            mDownloadCall = HttpDownloadUtil.download(mUrl, generateTempFile().getAbsolutePath(), new HttpDownloadUtil.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    if (mIsCancelled) {
                        return;
                    }

                    mLocalPath = file.getAbsolutePath();
                    mStatus = STATUS_DOWNLOADED;
                    // The listener is copied to a local first, so a cancelAll that nulls the field
                    // between the check and the call cannot cause a null dereference.
                    StatusListener listener = mStatusListener;
                    if (listener != null) {
                        listener.onDownloadFileSuccess(mUrl, mLocalPath);
                    }

                    // The upload is chained straight after the download, so a single start()
                    // covers both stages.
                    upload();
                }

                @Override
                public void onFail() {
                    if (mIsCancelled) {
                        return;
                    }

                    mStatus = STATUS_DEFAULT;
                    StatusListener listener = mStatusListener;
                    if (listener != null) {
                        listener.onDownloadFileFailure(mUrl);
                    }
                }
            });
        }

        private void upload() {
            String filePath = mLocalPath;
            mUploadTask = COSManager.getInstance().uploadSSECOS(filePath, null, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult result) {
                    if (mIsCancelled) {
                        return;
                    }

                    mStatus = STATUS_UPLOADED;
                    // The remote URL is taken from the upload result and is what the bind request
                    // sends as the avatar.
                    mRemoteUrl = COSManager.extractUrl(result);
                    StatusListener listener = mStatusListener;
                    if (listener != null) {
                        listener.onFileUploadSuccess(mUrl, mLocalPath, mRemoteUrl);
                    }
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    if (mIsCancelled) {
                        return;
                    }

                    // The status is left at DOWNLOADED, so a later ensureFileUploadedAndNext
                    // retries only the upload from mLocalPath.
                    StatusListener listener = mStatusListener;
                    if (listener != null) {
                        listener.onDownUploadFileFailure(mUrl, mLocalPath);
                    }
                }
            }, null);
        }
    }
}
