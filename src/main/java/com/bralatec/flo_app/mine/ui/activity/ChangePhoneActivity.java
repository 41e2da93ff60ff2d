/*
 * Runs the first step of changing the bound phone number. It shows the current number, has the SMS
 * service send a verification code to it, and moves to ChangePhoneActivity2 once the typed code is
 * accepted. Sending starts only after the SDK handler is registered, either directly in initData
 * when both permissions are already held or from onRequestPermissionsResult. The handler's results
 * drive the toasts, the resend countdown and the move to the next screen. The countdown thread
 * shares the counter and the running flag with the UI thread.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.diptok.arms.base.BaseActivity;
import com.mob.MobSDK;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;

    @BindView(R.id.et_unbind_next_code)
    EditText et_unbind_next_code;

    @BindView(R.id.tv_unbind_next_getCode)
    TextView tv_unbind_next_getCode;

    @BindView(R.id.tv_unbind_next_phone)
    TextView tv_unbind_next_phone;

    /**
     * Taken from the bean in the launching intent, and every code request and check in this class
     * uses this number.
     */
    private String oldPhone;

    /**
     * Seconds left in the resend countdown. It is decremented on the countdown thread and reset on
     * the UI thread, hence volatile.
     */
    private volatile int i = 60;
    /**
     * Stays true while a countdown thread is alive, so a second send result does not start another
     * countdown.
     */
    private volatile boolean countdownRunning = false;
    /**
     * Mirrors the code field's text and is updated by the watcher below.
     */
    private String mesageCode;
    private EventHandler eventHandler;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The intent must carry this bundle and a bean with a phone number, or this line and the
        // next ones throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        UserInfoBean bean = (UserInfoBean) bundle.getSerializable("bean");
        oldPhone = bean.getPhone();

        top_bar_view.config("手机改绑");

        top_bar_view.configRightTxt("下一步", R.color.color_22CBE6);
        top_bar_view.configRightTxt("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submits with country code "86", and the result arrives through the handler
                // registered in registerSDK.
                if (!Check.isEmpty(mesageCode)) {
                    SMSSDK.submitVerificationCode("86",
                            oldPhone, et_unbind_next_code.getText().toString());
                }


            }
        });

        et_unbind_next_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mesageCode = s.toString();
                // Only a code of exactly six characters enables the next button, while "12345" or
                // "1234567" grays it out and makes it unclickable.
                if (Check.isEmpty(mesageCode) || mesageCode.length() != 6){
                    top_bar_view.configRightTxt("下一步", R.color.c_666666);
                    top_bar_view.configRightIsClickable(false);
                }else {
                    top_bar_view.configRightTxt("下一步", R.color.color_22CBE6);
                    top_bar_view.configRightIsClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_unbind_next_phone.setText("+86 "+ Check.mobileFormat(oldPhone));

        if (Build.VERSION.SDK_INT >= 23) {
            // 多个权限一起申请
            String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS};

            // Each missing permission sets its own bit: phone state gives 1, SMS receipt gives 2,
            // and both missing gives 3. Any nonzero value means a request is needed.
            int mRequestCode = 0;
            List<String> mPermissionList = new ArrayList<>();

            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                mRequestCode |= 0x0001;
                mPermissionList.add(permissions[0]);
            }
            if (checkSelfPermission(permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                mRequestCode |= 0x0002;
                mPermissionList.add(permissions[1]);
            }
            if (mRequestCode > 0) {
                String[] tempPermissions = new String[mPermissionList.size()];
                mPermissionList.toArray(tempPermissions);
                // initData stops here, and registration and the first send move to
                // onRequestPermissionsResult.
                requestPermissions(tempPermissions, mRequestCode);
                return;
            }
        }
        // With permissions already granted, the handler is registered and the first code is
        // requested here.
        registerSDK();
        // getCode's resend uses these same arguments.
        SMSSDK.getVerificationCode("4004662", "86", oldPhone);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Runs whatever the user chose, so registration and the send happen even if a permission
        // was denied.
        registerSDK();
        SMSSDK.getVerificationCode("4004662", "86", oldPhone);


    }

    private void registerSDK(){

        // MobSDK is initialised with this activity before the handler is registered and before any
        // code is requested.
        MobSDK.init(this);
        // Each SDK callback is handled on a new thread, and its toasts and view changes are posted
        // back with runOnUiThread.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Only completed submit and get events are acted on. Any other completed
                        // event just prints its data.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.showToast("验证码验证成功");
                                    }
                                });
                                // After a verified code, the next screen receives the old number,
                                // and this screen finishes so that Back does not return to it.
                                Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneActivity2.class);
                                intent.putExtra("oldPhone", oldPhone);
                                startActivity(intent);
                                finish();
                            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.showToast("验证码已经发送");
                                        // The resend label stays unclickable until the countdown
                                        // ends.
                                        tv_unbind_next_getCode.setClickable(false);
                                    }
                                });
                                adjustSMSSendConstance(tv_unbind_next_getCode);
                            } else {
                                ((Throwable) data).printStackTrace();
                            }
                        }

                        //错误信息
                        if (result == SMSSDK.RESULT_ERROR) {
                            // The error's message is parsed as JSON. Its "detail" is shown only
                            // when "status" is positive and the detail is non-empty, and any parse
                            // failure is ignored without a toast.
                            try {
                                ((Throwable) data).printStackTrace();
                                JSONObject object = new JSONObject(((Throwable) data).getMessage());
                                final String des = object.optString("detail");//错误描述
                                int status = object.optInt("status");

                                if (status > 0 && !TextUtils.isEmpty(des)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastHelper.showToast( des);
                                        }
                                    });
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }


                    }
                }).start();
            }
        };
        SMSSDK.registerEventHandler(eventHandler);

    }

    /**
     * Being synchronized makes the flag check and set atomic, so only one countdown thread runs
     * even if two send results arrive close together.
     */
    public synchronized void adjustSMSSendConstance(final TextView getCode) {
        if (countdownRunning) {
            return;
        }
        countdownRunning = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the count at once, before the thread's first tick.
                getCode.setText("重新发送(" + i + "s)");
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The label counts down from 60 by one each second until i reaches 0, so the wait
                // lasts about a minute.
                while (i > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_unbind_next_getCode.setText(i + "s后重试");
                        }
                    });
                    if (i <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i--;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter and flag are reset in the same UI runnable that re-enables
                        // the label, so the next countdown starts again from 60.
                        i = 60;
                        countdownRunning = false;
                        tv_unbind_next_getCode.setText("重试");
                        tv_unbind_next_getCode.setClickable(true);
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.tv_unbind_next_getCode)
    public void getCode(){

                // A resend happens only when the label holds the text set at the end of a
                // countdown, so taps during the countdown do nothing.
                if (tv_unbind_next_getCode.getText().toString().equals("重试")) {

                    SMSSDK.getVerificationCode("4004662","86", oldPhone);

                }

    }

    @Override
    protected void onDestroy() {
        // The handler is still null if the screen closes before registration, for example while
        // the permission dialog is open.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        super.onDestroy();
    }





}
