/*
 * Screen for resetting a forgotten password with an SMS verification code. The user enters a phone
 * number and requests a code through SMSSDK; the registered event handler then either starts a
 * countdown on the get-code button or re-enables it. Errors the SDK reports are shown as toasts
 * when their message parses as JSON with a status and detail. Submit checks the code and password
 * lengths and passes the form to the presenter, whose modifySuccess or modifyFailure callback ends
 * the flow. The event handler and the countdown are released in onDestroy.
 */
package com.bralatec.flo_app.home.ui.activity;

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
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.diptok.arms.base.BaseActivity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.ForgetPswContract;
import com.bralatec.flo_app.home.model.ForgetPswModel;
import com.bralatec.flo_app.home.presenter.ForgetPswPresenter;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ForgetPswActivity extends BaseActivity<ForgetPswPresenter> implements ForgetPswContract.View {

    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.iv_clear_phone)
    ImageView mClearPhoneIv;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCodeEt;
    @BindView(R.id.iv_clear_code)
    ImageView mClearCodeIv;
    @BindView(R.id.tv_get_code)
    TextView mGetCodeTv;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    @BindView(R.id.iv_clear_psw)
    ImageView mClearPswIv;
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;

    //倒计时
    private static final int COUNTDOWN = 60;
    /**
     * Subscription of the current countdown, null until one starts; a later successful code
     * request overwrites it, so onDestroy disposes only the most recent one.
     */
    private Disposable disposable;

    /**
     * Registered with SMSSDK at the end of initData and unregistered in onDestroy, so the two must
     * stay paired.
     */
    private EventHandler eventHandler;

    @OnClick(R.id.iv_clear_phone)
    void clearPhoneClick(){
        // Setting empty text also fires the watcher, which hides the icon as well; the explicit
        // call hides it either way.
        mPhoneEt.setText("");
        mClearPhoneIv.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_clear_code)
    void clearCodeClick(){
        mVerificationCodeEt.setText("");
        mClearCodeIv.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_get_code)
    void getCodeClick(){
        // The phone text is sent unchecked with country code 86; the button stays disabled until
        // the event handler reports a result.
        SMSSDK.getVerificationCode("4004662", "86", mPhoneEt.getText().toString());
        mGetCodeTv.setEnabled(false);
    }

    @OnClick(R.id.iv_clear_psw)
    void clearPswClick(){
        mPasswordEt.setText("");
        mClearPswIv.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_go_login)
    void goLoginClick(){
        // Goes to the login screen and finishes this one so it does not stay open behind it.
        openActivity(LoginActivity.class, null);
        finish();
    }

    @OnClick(R.id.tv_submit)
    void submitClick(){
        // The code must be exactly six characters, so a five-digit entry stops here with a toast;
        // the phone field is not checked before the request.
        if (mVerificationCodeEt.getText().toString().length() != 6){
            Toast.makeText(this, this.getString(R.string.please_enter_correct_verification_code), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mPasswordEt.getText().toString().length() < getResources().getInteger(R.integer.psw_min_length)){
            Toast.makeText(this, this.getString(R.string.hint_psw_min_length), Toast.LENGTH_SHORT).show();
            return;
        }

        // Argument order is phone, new password, code, country code, then the app id stored in
        // preferences.
        mPresenter.requestForgetPsw(mPhoneEt.getText().toString(), mPasswordEt.getText().toString(), mVerificationCodeEt.getText().toString(), "86", PreferenceUtil.getInstance().getString("appid"));
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created here, before any click handler can use mPresenter.
        mPresenter = new ForgetPswPresenter(new ForgetPswModel(), this);
        StatusBarUtil.setTransparentForWindow(this);

        //输入手机号发生改变
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers shows its clear icon only while its field has text.
                if (TextUtils.isEmpty(s)){
                    mClearPhoneIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearPhoneIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //输入验证码发生改变
        mVerificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)){
                    mClearCodeIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearCodeIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //输入密码发生改变
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)){
                    mClearPswIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearPswIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reports privacy consent as granted to MobSDK before the SMS handler is registered; both
        // outcomes are only logged.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            public void onComplete(Void data) {
                Log.e(TAG, "onComplete");
            }
            public void onFailure(Throwable t) {
                Log.e(TAG, "Submit privacy grant result error", t);
            }
        });

        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                // Handles code requests by text or by voice; UI work is posted with runOnUiThread
                // so it runs on the main thread whatever thread afterEvent comes on.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE || event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                    runOnUiThread(new Runnable() {// 回调完成
                        @Override
                        public void run() {
                            if (result == SMSSDK.RESULT_COMPLETE) {// 获取验证码成功
                                Toast.makeText(ForgetPswActivity.this, getString(R.string.the_verification_code_has_been_sent), Toast.LENGTH_SHORT).show();
                                // The first tick fires at once, then one per second; take(59) with
                                // map(60 - n) emits 60, 59 ... 2 (tick n=58 shows 2). Right after
                                // that last item, onComplete re-enables the button and restores
                                // its label, about 58 seconds after the start.
                                Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .take(COUNTDOWN - 1)//设置循环的次数
                                        .map(aLong -> COUNTDOWN - aLong)//输出
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(disposable -> {
                                            //在观察者和被观察者，同时发生了订阅这件事的前提下，回调这个方法
                                            mGetCodeTv.setEnabled(false);
                                        })
                                        .subscribe(new Observer<Long>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                disposable = d;
                                            }

                                            @Override
                                            public void onNext(Long aLong) {
                                                Log.d("COUNTDOWN", "aLong:" + aLong);
                                                mGetCodeTv.setText(aLong + "秒后重试");
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {
                                                mGetCodeTv.setEnabled(true);
                                                mGetCodeTv.setText(getString(R.string.get_verification_code));
                                            }
                                        });
                            } else {// 获取验证码失败
                                // A failed code request unlocks the button at once, so the user
                                // can ask again.
                                mGetCodeTv.setEnabled(true);

                                if (data != null && data instanceof UserInterruptException) {
                                }

                            }
                        }
                    });
                }

                // Runs for any event that fails, not only code requests, and can follow the branch
                // above for the same event.
                if (result == SMSSDK.RESULT_ERROR){
                    runOnUiThread(new Runnable() {// 回调完成
                        @Override
                        public void run() {
                            try {

                                ((Throwable) data).printStackTrace();
                                // The SDK error's message is parsed as JSON, and only a positive
                                // status with a non-empty detail is shown; a non-JSON message or
                                // non-Throwable data ends in the empty catch, with no toast.
                                String responseBody = ((Throwable) data).getMessage();
                                JSONObject obj = new JSONObject(responseBody);
                                String detail = obj.optString("detail");
                                int status = obj.optInt("status");
                                if (status > 0 && !TextUtils.isEmpty(detail)) {
                                    Toast.makeText(ForgetPswActivity.this, detail, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void modifySuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // After a successful reset the user goes back to login and this screen is closed.
        openActivity(LoginActivity.class, null);
        finish();
    }

    @Override
    public void modifyFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops SMS events from reaching this finished activity.
        SMSSDK.unregisterEventHandler(eventHandler);

        // Null when no countdown ever started.
        if (disposable != null){
            disposable.dispose();
        }
    }
}
