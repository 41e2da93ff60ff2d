/*
 * Lets a user move their account to a new mobile number: it asks for phone-state and SMS
 * permissions, registers an SMS SDK event handler, sends a verification code to the typed number,
 * and on the top bar's right-hand button passes the account id, zone, code and old and new numbers
 * to AccountPresenter. The SDK callback runs its work on a new thread, which posts toasts back to
 * the UI thread and starts a 60-second countdown on the get-code text; that countdown shares the
 * volatile i and countdownRunning fields between the worker and the UI thread. The presenter
 * answers through modificationSuccess, which closes the screen, or modificationFailure. The
 * handler is registered either straight from initData or after the permission result, and
 * unregistered in onDestroy.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.diptok.arms.base.BaseActivity;
import com.mob.MobSDK;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.AccountContract;
import com.bralatec.flo_app.home.model.AccountModel;
import com.bralatec.flo_app.home.presenter.AccountPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新手机号
 */
public class ChangePhoneActivity2 extends BaseActivity<AccountPresenter>
        implements AccountContract.View {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    @BindView(R.id.et_phone)
    TextView et_phone;

    @BindView(R.id.et_code)
    TextView et_code;

    /**
     * Seconds left in the resend countdown; the worker thread decrements it and the UI thread
     * resets it to 60 when the countdown ends.
     */
    private volatile int i = 60;
    /**
     * Set while a countdown thread is alive, so a second success event starts no second thread.
     */
    private volatile boolean countdownRunning = false;
    private String code;
    /**
     * Read from the launching intent's "oldPhone" extra; the submit handler calls equals on it, so
     * it has to be present before the button is tapped.
     */
    private String oldPhone;
    private String newPhone;
    private EventHandler eventHandler;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        oldPhone = getIntent().getStringExtra("oldPhone");
        top_bar_view.config("手机改绑");
        // Created here, before any click, so mPresenter is set by the time the submit handler uses
        // it.
        mPresenter = new AccountPresenter(new AccountModel(), this);
        top_bar_view.configRightTxt("完成", R.color.color_22CBE6);
        top_bar_view.configRightTxt("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three checks below returns without any message: the number must pass
                // Check.isMobileNO, the code must be exactly 6 characters (so "12345" stops here),
                // and the new number must differ from the old one.
                code = et_code.getText().toString();
                newPhone = et_phone.getText().toString();
                if (!Check.isMobileNO(newPhone)) {
                    return;
                }
                if (code.length() != 6) {
                    return;
                }
                if (oldPhone.equals(newPhone)) {
                    return;
                }

                if (!NetworkUtils.isConn(ChangePhoneActivity2.this)) {
                    ToastHelper.showToast("当前无网络连接");
                } else {
                    // Sends the same "86" zone that getCode uses when requesting the SMS.
                    mPresenter.userPhoneTieup(App.context().getAccountId(), "86", code, oldPhone, newPhone);
                }
            }
        });


        // Runtime permissions exist only from API 23; on older devices the code falls straight
        // through to registerSDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhonestate = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int receiveSms = checkSelfPermission(Manifest.permission.RECEIVE_SMS);

            List<String> permissionList = new ArrayList<String>();
            // Bit mask of missing permissions: 0x01 for phone state, 0x02 for SMS, so both missing
            // gives 3; any non-zero value means a request is made.
            int requestCode = 0;

            if (readPhonestate != PackageManager.PERMISSION_GRANTED) {
                requestCode |= 0x01;
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (receiveSms != PackageManager.PERMISSION_GRANTED) {
                requestCode |= 0x02;
                permissionList.add(Manifest.permission.RECEIVE_SMS);
            }

            if (requestCode > 0) {
                String[] permissions = (String[]) permissionList.toArray(new String[permissionList.size()]);
                this.requestPermissions(permissions, requestCode);
                // Returning here defers registration to onRequestPermissionsResult, so the handler
                // is registered once, not twice.
                return;
            }
        }
        registerSDK();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Registers regardless of requestCode or whether the user granted or denied the
        // permissions.
        registerSDK();
    }

    private void registerSDK() {
        // The Mob SDK is initialised before the event handler is registered with SMSSDK.
        MobSDK.init(this);
        eventHandler = new EventHandler() {
            public void afterEvent(final int event, final int result, final Object data) {

                android.os.Message message = new android.os.Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                // Handler work moves to a new thread; toasts and view changes go back through
                // runOnUiThread.
                new Thread(new Runnable() {

                    public void run() {
                        // A completed get-code event toasts, disables the get-code text and starts
                        // the countdown; any other completed event treats data as a Throwable and
                        // prints it.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastHelper.showToast("验证码已经发送");
                                        tv_getcode.setClickable(false);
                                    }

                                });
                                adjustSMSSendConstance(tv_getcode);
                            } else {
                                Throwable throwable = (Throwable) data;
                                throwable.printStackTrace();
                            }
                        }
                        // For an error, the exception message is parsed as JSON and its "detail"
                        // is toasted only when "status" is positive and detail is non-empty; any
                        // parse or cast failure lands in the empty catch.
                        if (result == SMSSDK.RESULT_ERROR) {
                            try {
                                Throwable throwable = (Throwable) data;
                                throwable.printStackTrace();
                                JSONObject object = new JSONObject(throwable.getMessage());
                                final String desc = object.optString("detail");
                                int status = object.optInt("status");
                                if (status > 0 && !TextUtils.isEmpty(desc)) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastHelper.showToast(desc);
                                        }

                                    });

                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                ).start();
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }


    /**
     * The synchronized check-and-set of countdownRunning makes only the first caller start a
     * thread. That thread counts i down from 60 to 1, posting a label each second and sleeping
     * 1000 ms; each posted runnable reads i when it runs, so the label can show a later value than
     * the one current when it was posted.
     */
    public synchronized void adjustSMSSendConstance(final TextView v) {
        if (countdownRunning) {
            return;
        }
        countdownRunning = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the first label before the worker thread starts.
                v.setText("重新发送(" + i + "s)");
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (; i > 0; i--) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_getcode.setText(i + "s后重试");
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
                }
                // The reset runs on the UI thread, so i, the flag, the "重试" text and clickability
                // change together; until it runs, further calls return early.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        i = 60;
                        countdownRunning = false;
                        tv_getcode.setText("重试");
                        tv_getcode.setClickable(true);
                    }
                });
            }
        }).start();
    }

    /**
     * Offline shows the no-network dialog; an invalid number sends nothing and shows no message.
     */
    @OnClick(R.id.tv_getcode)
    public void getCode() {
        if (!NetworkUtils.isConn(ChangePhoneActivity2.this)) {
            NetworkUtils.showNoNetWorkDlg(ChangePhoneActivity2.this);
            return;
        }
        newPhone = et_phone.getText().toString();

        if (Check.isMobileNO(newPhone)) {
            SMSSDK.getVerificationCode("4004662", "86", et_phone.getText().toString());
        }
    }

    @Override
    public void modificationSuccess(BaseResponse baseResponse) {
        // Shows the server message, then closes the screen.
        ToastHelper.showToast(baseResponse.getMsg());
        finish();
    }

    @Override
    public void modificationFailure(BaseResponse baseResponse) {
        // The response may be null here, in which case nothing is shown.
        if (baseResponse != null) {
            ToastHelper.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_phone2;
    }

    @Override
    protected void onDestroy() {
        // eventHandler stays null if registerSDK never ran, for example when the activity is
        // destroyed before the permission result arrives.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        super.onDestroy();
    }
}
