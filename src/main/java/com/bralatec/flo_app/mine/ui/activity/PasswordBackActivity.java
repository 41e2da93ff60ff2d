/*
 * First step of password recovery. It shows the user's formatted phone number, sends an SMS
 * verification code through SMSSDK, and, once six characters are typed, passes the phone and code
 * to PasswordBackActivity2. initData reads the phone from a UserInfoBean in the launching intent
 * and wires the top bar and the code field. It then either registers the SMS event handler
 * directly or first asks for the phone-state and SMS permissions. SMSSDK callbacks are forwarded
 * as Messages to mhandler, which shows toasts and starts the resend countdown on
 * tv_zhaohui_getCode.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import org.json.JSONObject;

/**
 * 密码找回 第一步验证
 */
public class PasswordBackActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.tv_zhaohui_phone)
    TextView tv_zhaohui_phone;
    @BindView(R.id.etcode)
    EditText etcode;
    @BindView(R.id.tv_zhaohui_getCode)
    TextView tv_zhaohui_getCode;
    /**
     * bean and phone come from the intent; mesageCode mirrors the code field's current text.
     */
    private UserInfoBean bean;
    private String phone,mesageCode;
    private EventHandler eh;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Expects a Bundle extra named "bundle" holding a serializable "bean"; if either is absent
        // this line throws, so callers must supply both.
        bean = (UserInfoBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
        phone =   bean.getPhone();
        top_bar_view.config("密码找回");
        top_bar_view.configRightTxt("下一步", R.color.color_22CBE6);
        // The earlier call only sets the colour, and this one attaches the handler. The handler
        // itself requires exactly six characters, so a click before any code is typed does
        // nothing.
        top_bar_view.configRightTxt("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mesageCode != null && mesageCode.length()==6){
                    Intent intent = new Intent(PasswordBackActivity.this, PasswordBackActivity2.class);
                    intent.putExtra("phone_two", phone);
                    intent.putExtra("code", mesageCode);
                    startActivity(intent);
                    // Finishing here means back from step two does not return to this screen.
                    finish();
                }
            }
        });
        etcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit recomputes the button state: exactly six characters, such as
                // "123456", make it clickable in the accent colour, while five or seven make it
                // grey and disabled.
                mesageCode = s.toString();
                if (mesageCode.length() != 6){  //填写了位数、

                    top_bar_view.configRightTxt("下一步",
                            R.color.c_666666);
                    top_bar_view.configRightIsClickable(false);
                } else {
                    top_bar_view.configRightTxt("下一步",
                            R.color.color_22CBE6);
                    top_bar_view.configRightIsClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_zhaohui_phone.setText("+86 " + Check.mobileFormat(phone));
        // From API 23 on, permissions are checked at runtime; on older versions the handler is
        // registered immediately.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkReadPhoneState = checkSelfPermission("android.permission.READ_PHONE_STATE");
            int checkReceiveSms = checkSelfPermission("android.permission.RECEIVE_SMS");
            int result = 0;
            ArrayList mLeakList = new ArrayList();
            if (checkReadPhoneState != 0) {
                // result is both a bitmask and the request code: 1 for phone state, 2 for SMS, so
                // both missing gives 3, and 0 means both are already granted.
                result |= 1;
                mLeakList.add("android.permission.READ_PHONE_STATE");
            }
            if (checkReceiveSms != 0) {
                result |= 2;
                mLeakList.add("android.permission.RECEIVE_SMS");
            }
            if (result > 0) {
                requestPermissions((String[]) mLeakList.toArray(new String[mLeakList.size()]), result);
            } else {
                registerSDK();
            }
        }else {
            registerSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs whichever way the user answered, since grantResults is not read. It registers the
        // handler and at once requests a code, so on this path a code is sent without tapping
        // tv_zhaohui_getCode, while the path with no prompt waits for getCode.
        registerSDK();
        SMSSDK.getVerificationCode("4004662", "86", phone);
    }

    private void registerSDK() {
        // MobSDK is initialised before the handler is registered so that SMSSDK can deliver events
        // to it.
        MobSDK.init(PasswordBackActivity.this);

        // afterEvent copies event, result and data into a Message. mhandler was created on the
        // main thread, so it processes the message there.
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mhandler.sendMessage(msg);
                    }
                }).start();
            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    protected void onDestroy() {
        if (eh != null) {
            // Unregistering stops new SMSSDK callbacks, and removing pending messages stops queued
            // ones from touching this activity after destruction.
            SMSSDK.unregisterEventHandler(eh);
            eh = null;
        }
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {


            // Messages with a null obj are ignored entirely, whatever their event or result.
            if (msg.obj != null) {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                // On result -1 with event 2, it toasts, disables the get-code label and starts the
                // countdown; on result -1 with other events, data is printed as a Throwable.
                if (result == -1) {
                    // 2: 获取验证码事件
                    if (event == 2) {
                        PasswordBackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast("验证码已经发送");
                            }
                        });
                        tv_zhaohui_getCode.setClickable(false);
                        adjustSMSSendConstance(tv_zhaohui_getCode);
                    } else {
                        ((Throwable) data).printStackTrace();
                    }
                }
                // On result 0, data is a Throwable whose message is read as JSON. Its detail text
                // is shown only when status is positive and detail is non-empty. A message that is
                // not JSON lands in the catch and nothing is shown.
                if (result == 0) {
                    try {
                        Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        JSONObject object = new JSONObject(throwable.getMessage());
                        //错误描述
                        final String des = object.optString("detail");
                        //错误代码
                        int status = object.optInt("status");
                        if (status > 0 && !TextUtils.isEmpty(des)) {

                            PasswordBackActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showToast(des);
                                }
                            });

                        }
                    } catch (Exception e) {
                        //如果没有错误代码
                    }

                }
            }
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_password_back;
    }


    /**
     * countdownSeconds is decremented on a worker thread and read in UI runnables, hence volatile.
     * countdownRunning is only read and written on the main thread and blocks a second countdown
     * while one runs.
     */
    private volatile int countdownSeconds = 60; // 设置初始计时持续时间为60秒
    private boolean countdownRunning = false;

    // 重新发送倒计时
    public void adjustSMSSendConstance(final TextView textView) {
        if (countdownRunning) {
            return;
        }
        countdownRunning = true;

        PasswordBackActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the starting value at once; the loop then replaces it with the "s后重试" form
                // each second.
                textView.setText("重新发送" + "("+countdownSeconds+"s"+")");
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Traced from 60: the label shows 60, waits a second and drops to 59, and so on
                // down to 1; after the last wait it reaches 0 and the loop ends. An interrupt cuts
                // that second's wait short but still decrements.
                while (countdownSeconds > 0) {
                    // 在UI线程中更新TextView
                    PasswordBackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_zhaohui_getCode.setText(countdownSeconds + "s" + "后重试");
                        }
                    });
                    if (countdownSeconds > 0) {
                        try {
                            Thread.sleep(1000); // 延迟1秒
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        countdownSeconds--;
                    } else {
                        break;
                    }
                }
                PasswordBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reset runs on the UI thread after the loop, so countdownRunning
                        // turns false only once the label reads "重试" and is clickable again.
                        countdownSeconds=60;
                        countdownRunning = false;
                        tv_zhaohui_getCode.setText("重试");
                        tv_zhaohui_getCode.setClickable(true);
                    }
                });


            }
        }).start();
    }


    @OnClick(R.id.tv_zhaohui_getCode)
    public void getCode() {
        // Only sends a code while the label reads one of these two texts, so taps during the
        // countdown, when the label shows seconds, are ignored.
        if (tv_zhaohui_getCode.getText().toString().equals("重试") || tv_zhaohui_getCode.getText().toString().equals("获取验证码")) {
            SMSSDK.getVerificationCode("4004662", "86", phone);
        }
    }



}
