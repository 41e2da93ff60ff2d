// Stand-in for the carrier one-key login SDK's PhoneNumberAuthHelper: the SIM's number comes from system property stub.sim.phone
// (carrier name from stub.sim.carrier); without it the environment is reported unavailable (600007).
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final String PROP_PHONE = "stub.sim.phone";
    public static final String PROP_CARRIER = "stub.sim.carrier";

    private static PhoneNumberAuthHelper sInstance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private ActivityResultListener activityResultListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private WeakReference<LoginAuthActivity> authPage;

    private PhoneNumberAuthHelper(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper(context);
        }
        sInstance.listener = listener;
        return sInstance;
    }

    static synchronized PhoneNumberAuthHelper current() {
        return sInstance;
    }

    public PnsReporter getReporter() { return reporter; }
    public void setAuthSDKInfo(String info) { this.sdkInfo = info; }
    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }
    public void setUIClickListener(AuthUIControlClickListener listener) { this.uiClickListener = listener; }
    public void setActivityResultListener(ActivityResultListener listener) { this.activityResultListener = listener; }
    public void setAuthUIConfig(AuthUIConfig config) { this.uiConfig = config; }
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) { xmlConfigs.add(config); }
    public void removeAuthRegisterXmlConfig() { xmlConfigs.clear(); }
    /**
     * These three methods do nothing in this stub; in the real SDK they remove custom views, clear
     * the prefetched number data and hide the login loading indicator.
     */
    public void removeAuthRegisterViewConfig() { }
    public void clearPreInfo() { }
    public void hideLoginLoading() { }

    AuthUIConfig getUiConfig() { return uiConfig; }
    List<AuthRegisterXmlConfig> getXmlConfigs() { return new ArrayList<>(xmlConfigs); }
    ActivityResultListener getActivityResultListener() { return activityResultListener; }

    static String simPhone() {
        String phone = System.getProperty(PROP_PHONE, "").trim();
        return phone.isEmpty() ? null : phone;
    }

    public String getCurrentCarrierName() {
        return simPhone() == null ? "" : System.getProperty(PROP_CARRIER, "CMCC");
    }

    /** Checks whether one-key login can work here: success 600024, or failure 600007 without a SIM number. */
    public void checkEnvAvailable(int type) {
        // The type argument is ignored, and only the stub.sim.phone property decides the result;
        // the real SDK checks the device's SIM and cellular data for the requested service.
        if (simPhone() != null) {
            success(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null);
        } else {
            failure(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡");
        }
    }

    public void checkEnvAvailable() {
        checkEnvAvailable(2);
    }

    /** Opens the auth page; the token for the SIM's number is handed over when its login button is pressed. */
    public void getLoginToken(Context context, int timeoutMs) {
        // timeoutMs is never used, so this stub can never report a timeout (600015), unlike the
        // real SDK.
        if (simPhone() == null) {
            failure(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡");
            return;
        }
        Context c = context != null ? context : appContext;
        Intent intent = new Intent(c, LoginAuthActivity.class);
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    public void quitLoginPage() {
        LoginAuthActivity page = authPage == null ? null : authPage.get();
        authPage = null;
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }

    static String maskedPhone() {
        String phone = simPhone();
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone.charAt(0) + "****";
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static String tokenFor(String phone) {
        // The token is fixed text built from the number; the real SDK returns a carrier-issued
        // token that its server side exchanges for the number.
        return "onekey-" + phone;
    }

    void onAuthPageShown(LoginAuthActivity page) {
        authPage = new WeakReference<>(page);
        success(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null);
    }

    void onAuthPageClosed(LoginAuthActivity page) {
        if (authPage != null && authPage.get() == page) {
            authPage = null;
        }
    }

    void onLoginClicked(Context page, boolean checked) {
        uiClick(ResultCode.CODE_ERROR_USER_LOGIN_BTN, page, "{\"isChecked\":" + checked + "}");
        if (!checked) {
            return;
        }
        String phone = simPhone();
        if (phone == null) {
            failure(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡");
        } else {
            success(ResultCode.CODE_SUCCESS, "获取token成功", tokenFor(phone));
        }
    }

    void onCheckChanged(Context page, boolean checked) {
        uiClick(ResultCode.CODE_ERROR_USER_CHECKBOX, page, "{\"isChecked\":" + checked + "}");
    }

    void onSwitchClicked(Context page) {
        uiClick(ResultCode.CODE_ERROR_USER_SWITCH, page, "");
        failure(ResultCode.CODE_ERROR_USER_SWITCH, "用户切换其他登录方式");
    }

    void onBackClicked(Context page) {
        uiClick(ResultCode.CODE_ERROR_USER_CANCEL, page, "");
        failure(ResultCode.CODE_ERROR_USER_CANCEL, "用户取消操作");
    }

    private void uiClick(String code, Context context, String json) {
        AuthUIControlClickListener l = uiClickListener;
        if (l != null) {
            l.onClick(code, context, json);
        }
    }

    private void success(String code, String msg, String token) {
        final String json = TokenRet.toJson(code, msg, token);
        main.post(() -> {
            TokenResultListener l = listener;
            if (l != null) {
                l.onTokenSuccess(json);
            }
        });
    }

    private void failure(String code, String msg) {
        final String json = TokenRet.toJson(code, msg, null);
        main.post(() -> {
            TokenResultListener l = listener;
            if (l != null) {
                l.onTokenFailed(json);
            }
        });
    }
}
