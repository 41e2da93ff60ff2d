/*
 * Runs the sign-up screen: phone, SMS code and password fields with clear icons, an agreement
 * toggle, and a button that asks the Mob SMS SDK to send a code. initData builds the presenter,
 * wires the watchers and clicks, submits the privacy grant to MobSDK, and registers one
 * EventHandler with SMSSDK. onDestroy unregisters that handler and disposes any countdown. Asking
 * for a code disables its button until the SDK callback either starts a 60-second countdown or
 * enables it again, and error payloads are read as JSON for a message to show. Registration checks
 * code length, password length and the agreement flag before it calls the presenter, and success
 * moves on to LoginActivity.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.diptok.arms.base.BaseActivity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.mine.ui.activity.UserAgreementActivity;
import com.bralatec.flo_app.home.contract.RegisterContract;
import com.bralatec.flo_app.home.model.RegisterModel;
import com.bralatec.flo_app.home.presenter.RegisterPresenter;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    /**
     * Length of the code countdown. take(COUNTDOWN + 1) lets n run from 0 to 60, so the label goes
     * from 60 down to 0, and onComplete follows the 0 tick at about 60 seconds.
     */
    private static final int COUNTDOWN = 60;

    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.iv_clear_phone)
    ImageView mClearPhoneIv;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCodeEt;
    @BindView(R.id.iv_clear_code)
    ImageView mClearCodeIv;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    @BindView(R.id.iv_clear_psw)
    ImageView mClearPswIv;
    @BindView(R.id.iv_agreement)
    ImageView mAgreementIv;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.tv_private_agreement)
    TextView mPrivateAgreementTv;
    @BindView(R.id.tv_get_code)
    TextView mGetCodeTv;
    @BindView(R.id.tv_go_login)
    TextView mGoLoginTv;
    @BindView(R.id.tv_register_immediately)
    TextView mRegisterImmediatelyTv;

    /**
     * Agreement toggle state; it starts false for each new screen, and registration is refused
     * while it is false.
     */
    boolean isSelected = false;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initData registered.
     */
    private EventHandler eventHandler;
    /**
     * Handle of the current countdown, set in onSubscribe; onDestroy disposes it so no tick
     * reaches a destroyed screen.
     */
    private Disposable disposable;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new RegisterPresenter(new RegisterModel(), this);

        StatusBarUtil.setTransparentForWindow(this);

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also called by setText(""), so clearing the field hides its icon as well.
                if (TextUtils.isEmpty(s)) {
                    mClearPhoneIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearPhoneIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mVerificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mClearCodeIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearCodeIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mClearPswIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearPswIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every view here goes to the same onClick, which tells them apart only by view id.
        mClearPhoneIv.setOnClickListener(this);
        mGetCodeTv.setOnClickListener(this);
        mClearCodeIv.setOnClickListener(this);
        mAgreementIv.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);
        mPrivateAgreementTv.setOnClickListener(this);
        mGoLoginTv.setOnClickListener(this);
        mRegisterImmediatelyTv.setOnClickListener(this);
        mClearPswIv.setOnClickListener(this);

        // 保证在短信验证功能接入业务程序之前调用
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.e(TAG, "onComplete");
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "Submit privacy grant result error", t);
            }
        });

        // Each view change below goes through runOnUiThread, so nothing here depends on the thread
        // the SDK calls afterEvent on.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, final int result, final Object data) {
                // 获取短信验证码(2) 或 语音验证码(8) 的回调
                if (event == 2 || event == 8) {
                    // On success, interval(0, 1s).take(61).map(60 - n) shows 60 at once, then 59,
                    // 58 and so on down to 1, one second apart. onComplete then restores the label
                    // 60 seconds after the first tick.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // -1 表示成功
                            if (result == -1) {
                                // 倒计时点击按钮获取验证码
                                Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .take(COUNTDOWN + 1)
                                        .map(aLong -> (COUNTDOWN - aLong))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(disposable -> {
                                            // The button stays disabled for the whole countdown,
                                            // which keeps a second request from starting a second
                                            // countdown.
                                            mGetCodeTv.setEnabled(false);
                                        })
                                        .subscribe(new Observer<Long>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                // Saving the handle is what lets onDestroy stop the
                                                // ticks early.
                                                disposable = d;
                                            }

                                            @Override
                                            public void onNext(Long aLong) {
                                                Log.d("COUNTDOWN", "aLong:" + aLong);
                                                // For example, the third tick (n = 2) shows 58
                                                // before the suffix.
                                                mGetCodeTv.setText(aLong + "秒后重试");
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {
                                                // Runs once after the last tick; it is the only
                                                // place that restores the button text after a
                                                // successful request.
                                                mGetCodeTv.setEnabled(true);
                                                mGetCodeTv.setText(getString(R.string.get_verification_code));
                                            }
                                        });
                            } else {
                                // A failed request enables the button again at once, with no
                                // countdown.
                                mGetCodeTv.setEnabled(true);
                                if (data != null && data instanceof UserInterruptException) {
                                    //用户中途取消验证，不是失败
                                }
                            }
                        }
                    });
                }

                // 0 表示出错
                if (result == 0) {
                    // Runs for any event whose result is 0, so a failed code request enables the
                    // button above and also reaches this parser.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // data is cast to a Throwable and its message parsed as a JSON
                                // object; a failed cast or parse is caught, and nothing is shown.
                                Throwable throwable = (Throwable) data;
                                throwable.printStackTrace();
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");
                                int status = object.optInt("status");
                                // A toast shows only when status is positive and detail is
                                // non-empty. A payload with status 1 and some detail shows that
                                // detail, but a missing status reads as 0 and shows nothing.
                                if (status > 0 && !TextUtils.isEmpty(des)) {
                                    Toast.makeText(RegisterActivity.this, des, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        };

        SMSSDK.registerEventHandler(eventHandler); //注册短信回调（记得销毁避免内存泄漏）
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initData; the disposable is null if no countdown ever
        // started, hence the check.
        SMSSDK.unregisterEventHandler(eventHandler);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_phone:
                mPhoneEt.setText("");
                mClearPhoneIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_code:
                mVerificationCodeEt.setText("");
                mClearCodeIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_psw:
                mPasswordEt.setText("");
                mClearPswIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_agreement:
                // The icon is swapped together with the flag, so the picture always shows the
                // value onClick will check.
                if (isSelected) {
                    isSelected = false;
                    mAgreementIv.setImageResource(R.mipmap.agreement_unselect);
                } else {
                    isSelected = true;
                    mAgreementIv.setImageResource(R.mipmap.agreement_select);
                }
                break;
            case R.id.tv_user_agreement:
                Intent userAgreementIntent = new Intent(this, UserAgreementActivity.class);
                userAgreementIntent.setAction("user");
                startActivity(userAgreementIntent);
                break;
            case R.id.tv_private_agreement:
                Intent privateAgreementIntent = new Intent(this, UserAgreementActivity.class);
                privateAgreementIntent.setAction("private");
                startActivity(privateAgreementIntent);
                break;
            case R.id.tv_get_code:
                // Sends whatever the phone field holds, even if empty. The button is disabled at
                // once and comes back only through the SMS callback or the end of the countdown.
                SMSSDK.getVerificationCode("4004662", "86", mPhoneEt.getText().toString());
                mGetCodeTv.setEnabled(false);
                break;
            case R.id.tv_go_login:
                // Replaces this screen with the sign-in screen rather than stacking on top of it.
                openActivity(LoginActivity.class, null);
                finish();
                break;
            case R.id.tv_register_immediately:
                // The checks stop at the first failure. The code must have exactly 6 characters,
                // so 5 or 7 are both refused. The password must be at least psw_min_length long,
                // and the agreement must be ticked. The phone field is not checked here.
                if (mVerificationCodeEt.getText().toString().length() != 6) {
                    Toast.makeText(this, getString(R.string.please_enter_correct_verification_code), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPasswordEt.getText().toString().length() < getResources().getInteger(R.integer.psw_min_length)) {
                    Toast.makeText(this, getString(R.string.hint_psw_min_length), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isSelected) {
                    Toast.makeText(this, getString(R.string.please_check_the_protocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The arguments are phone, password, code, the same "86" passed to the code
                // request, and the appid read from preferences at click time.
                mPresenter.requestRegister(mPhoneEt.getText().toString(), mPasswordEt.getText().toString(), mVerificationCodeEt.getText().toString(), "86", PreferenceUtil.getInstance().getString("appid"));
                break;
        }
    }

    @Override
    public void registerSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        // After success the user goes to the sign-in screen and this one closes; registerFailure
        // instead keeps the form and its values.
        openActivity(LoginActivity.class, null);
        finish();
    }

    @Override
    public void registerFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
