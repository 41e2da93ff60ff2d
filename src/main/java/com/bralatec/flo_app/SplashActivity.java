/*
 * Splash screen that makes sure a device id is stored under "appid" and then waits for privacy
 * consent before moving on. On first run it saves the Android ID, or a random id if that is empty,
 * so later launches reuse the same value. Once consent is stored, it waits one second and then
 * opens either MainActivity or a local HTML asset in WebViewActivity, depending on a saved flag.
 */
package com.bralatec.flo_app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.home.ui.dialog.PrivacyAgreementDialog;
import com.bralatec.flo_app.mine.ui.activity.WebViewActivity;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;
import com.bralatec.flo_app.utils.StringUtil;

import java.util.UUID;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        // The id is created only when none is stored, so it stays fixed across launches.
        String deviceId = PreferenceUtil.getInstance().getString("appid");
        if (StringUtil.isEmpty(deviceId)) {
            String androidId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            if (StringUtil.isEmpty(androidId)) {
                // A random UUID with its dashes removed gives 32 lowercase hex characters.
                androidId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            }
            PreferenceUtil.getInstance().putString("appid", androidId);
        }
        Log.d(TAG, "deviceId:" + PreferenceUtil.getInstance().getString("appid"));
        // With consent already saved the dialog is skipped and startup continues directly.
        if (PreferenceUtil.getInstance().getBoolean("is_privacy_policy")) {
            requestStart();
        } else {
            PrivacyAgreementDialog privacyAgreementDialog = PrivacyAgreementDialog.newInstance(new PrivacyAgreementDialog.AgreeClickListener() {
                @Override
                public void iAgree() {
                    // The flag is saved before continuing, so the dialog appears only until the
                    // user agrees once.
                    PreferenceUtil.getInstance().putBoolean("is_privacy_policy", true);
                    requestStart();
                }
            });
            privacyAgreementDialog.show(getSupportFragmentManager(), "PrivacyAgreementDialog");
        }
    }

    private void requestStart() {
        // Delays the next screen by 1000 ms on this Handler's looper.
        new Handler().postDelayed(() -> {
            // When NO_FIRST_START is not true, the asset page opens instead of MainActivity.
            if (PreferenceUtil.getInstance().getBoolean("NO_FIRST_START")) {
                openActivity(MainActivity.class, null);
                // Finishing removes the splash screen from the back stack, so Back does not return
                // to it.
                finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("url", "file:////android_asset/level.html");
                startActivity(intent);
                finish();
            }
        }, 1000);
    }
}
