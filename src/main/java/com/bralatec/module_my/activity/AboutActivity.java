/*
 * Runs the About screen: version, app record number, links and two hidden tap gestures. Tapping
 * the version text seven times turns logging on. If the environment is configurable, tapping the
 * company name schedules an environment switch by tap count, posted one second later on a
 * main-looper handler. Each new trigger cancels the pending one, so the last count reached wins.
 * Button clicks pass through onClick to agreement pages, the update check, store rating or the
 * contact screen.
 */
package com.bralatec.module_my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.app.AppVersionEntity;
import com.bralatec.lib_base.config.AppConfig;
import com.bralatec.lib_base.logger.GestureDetectorCompat;
import com.bralatec.lib_base.logger.LoggerHelper;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ChannelConfigHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.AppSettingsViewModel;
import com.bralatec.lib_common.update.UpdateHelper;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAboutBinding;

public class AboutActivity extends BaseActivity<MyActivityAboutBinding, AppSettingsViewModel>
        implements View.OnClickListener {


    /**
     * Created on the first update check, reused by later ones, and released in onPause when the
     * activity finishes.
     */
    private UpdateHelper mUpdateHelper;

    private Handler mHandler;

    {
        // Runs before any constructor body, so the handler exists before initView can post to it.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int layoutId() {
        return com.bralatec.module_login.R.layout.my_activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        // The record number shown depends on the distribution channel.
        if (ChannelConfigHelper.isOppoChannel()) {
            binding.tvAppRecordNo.setText("APP备案号：桂ICP备2022006091号-2A");
        } else {
            binding.tvAppRecordNo.setText("APP备案号：粤ICP备2020121580号-2A");
        }
        binding.tvVersion.setText(AppUtils.getAppVersionName());
        setupLogEvent();
        setupEnvEvent();
    }

    private void updateEnvText() {
        // The env label is shown only when the config has non-empty env text.
        String envText = AppConfig.INSTANCE.getEnvText();
        if (!TextUtils.isEmpty(envText)) {
            this.binding.tvEnv.setVisibility(View.VISIBLE);
            this.binding.tvEnv.setText(envText);
        } else {
            this.binding.tvEnv.setVisibility(View.GONE);
        }


    }

    private void setupEnvEvent() {
        // When switching is off, no listener is attached to the company name and the env label is
        // not refreshed here.
        if (!AppConfig.INSTANCE.isEnvConfigurable()) {
            return;
        }

        updateEnvText();

        GestureDetectorCompat tapDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        // The listener below acts only on counts 5, 8 and 11; for example a count of 8 maps to
        // "pre" with env 2, and any other count leaves env at -1 and does nothing.
        tapDetector.setTargetTapCount(5);
        tapDetector.setOnNTapListener(new GestureDetectorCompat.OnNTapListener() {
            @Override
            public boolean onNTapTriggered(int tapCount) {

                String tips = null;
                int env = -1;

                // 5 taps: dev, 8 taps: pre, 11 taps: prod
                if (tapCount == 5) {
                    tips = "dev";
                    env = 1;
                } else if (tapCount == 8) {
                    tips = "pre";
                    env = 2;
                } else if (tapCount == 11) {
                    tips = "prod";
                    env = 3;
                }

                if (env > 0) {
                    configEnvDelay(tapCount, env, tips);
                }
                return true;
            }
        });

        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true takes every event from the company name view, so the detector
                // sees each down and up of the tap sequence.
                tapDetector.onTouchEvent(event);
                return true;
            }
        };
        binding.tvCompanyName.setOnTouchListener(touchListener);
    }

    /**
     * Drops every message and callback on mHandler, including a pending env switch.
     */
    private void cancelConfigEnv() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private void configEnvDelay(int currentTap, int env, String envText) {
        // Clearing first means that reaching 8 taps within a second of 5 replaces the pending
        // "dev" switch with "pre".
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The label and toast update only when configEnv reports success.
                if (AppConfig.INSTANCE.configEnv(env)) {
                    updateEnvText();
                    ToastUtil.showCenter("已经开启" + envText + "~");
                }
            }
        }, 1000);
    }

    private void updateLogSwitchText() {
        // The logger label appears only while logging is on.
        if (LoggerHelper.INSTANCE.isLogEnable()) {
            this.binding.tvLoggerSwitchText.setVisibility(View.VISIBLE);
            this.binding.tvLoggerSwitchText.setText("logger open");
        } else {
            this.binding.tvLoggerSwitchText.setVisibility(View.GONE);
        }
    }

    private void setupLogEvent() {

        updateLogSwitchText();

        GestureDetectorCompat tapDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        tapDetector.setTargetTapCount(7);
        tapDetector.setOnNTapListener(new GestureDetectorCompat.OnNTapListener() {
            @Override
            public boolean onNTapTriggered(int tapCount) {
                // Logging is only ever turned on here; this screen never turns it off.
                if (tapCount == 7) {
                    ToastUtil.showCenter("已经开启日志~");
                    LoggerHelper.INSTANCE.setLogEnable(true);

                    updateLogSwitchText();
                }
                return true;
            }
        });

        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                return true;
            }
        };
        binding.tvVersion.setOnTouchListener(touchListener);
    }

    @Override
    public void initViewObservable() {
        // All five buttons share this activity's onClick, which branches on the view id.
        binding.userAgreement.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        binding.CheckForUpdates.setOnClickListener(this);
        binding.goToRate.setOnClickListener(this);
        binding.contactUs.setOnClickListener(this);
    }

    private void notifyUpdate(AppVersionEntity data) {
        // Does nothing once the helper has been released.
        if (mUpdateHelper != null) {
            mUpdateHelper.showAppUpdateHint(data);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userAgreement) {
            Bundle bundle = new Bundle();
            // The "url" and "title" keys match the extras the web view screen reads into its
            // fields.
            bundle.putString("url", getString(R.string.user_agreement_url));
            bundle.putString("title", getString(R.string.user_agreement));
            RouteCenter.navigate("/main/webview", bundle);
        } else if (id == R.id.privacyPolicy) {
            Bundle bundle = new Bundle();
            bundle.putString("url", getString(R.string.privacy_policy_url));
            bundle.putString("title", getString(R.string.privacy_agreement));
            RouteCenter.navigate("/main/webview", bundle);
        } else if (id == R.id.CheckForUpdates) {
            checkAppVersion();
        } else if (id == R.id.goToRate) {
            goMarket(getPackageName());
        } else if (id == R.id.contactUs) {
            startActivitySimple(ContactUsActivity.class);
        }
    }

    private void checkAppVersion() {
        if (mUpdateHelper == null) {
            mUpdateHelper = new UpdateHelper(this);
            mUpdateHelper.setUpdateCheckerCallback(new UpdateHelper.UpdateCheckerCallback() {
                @Override
                public void onCheckSuccess(AppVersionEntity data) {
                    double douVersion = data.getDouVersion();
                    // Compares the integer version code with the server's double; for example code
                    // 120 against 121.0 shows the hint, while 121 against 121.0 shows the
                    // up-to-date toast.
                    if (AppUtils.getAppVersionCode() < douVersion) {
                        notifyUpdate(data);
                    } else {
                        ToastUtil.showCenter(getString(R.string.app_is_latest_version));
                    }
                }

                @Override
                public void onCheckFailure(BusinessErrorException error) {
                    // Error display is left to the shared error handler.
                    ErrorHandler.showErrorMessage(error);
                }
            });
        }
        mUpdateHelper.checkAppVersion(true, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing pause releases the helper, so leaving for another screen keeps it; the
        // callback is detached before clear.
        if (isFinishing()) {
            if (mUpdateHelper != null) {
                mUpdateHelper.setUpdateCheckerCallback(null);
                mUpdateHelper.clear();
                mUpdateHelper = null;
            }
        }
    }


    /**
     * 去应用商店评分
     */
    private void goMarket(String pkgName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The rating URI opens in a new task; when no installed app handles it, startActivity
            // throws, and a toast reports that no app store is installed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showCenter("您的手机未安装应用市场");
            e.printStackTrace();
        }
    }
}
