/*
 * Runs the settings screen. The cached-data size is computed on an IO thread and shown on the main
 * thread, and the two switches start from, and write back to, shared assistant and autoplay state.
 * One shared click handler routes each row to its page. Logout first asks for confirmation, then
 * has the view model publish a result; on that result the observer tears down the local session
 * and starts the one-key login check. A cache-cleared signal from ClearCacheHelper triggers a
 * fresh size load, and onDestroy releases the pending load and the login checker.
 */
package com.bralatec.module_my.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.lib_base.base.PlayerConfig;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.common.assistant.SharedAssistantViewHelper;
import com.bralatec.lib_base.event.EventBusHelper;
import com.bralatec.lib_base.initializer.BaseInitializerHelper;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.CommonSharedPrefs;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.CacheUtils;
import com.bralatec.lib_common.utils.ClearCacheHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivitySettingBinding;
import com.bralatec.module_my.activity.youth.YouthModeActivity;
import com.bralatec.module_my.vm.UserCenterViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 设置
 */
public class AppSettingsActivity extends BaseActivity<MyActivitySettingBinding, UserCenterViewModel> implements View.OnClickListener {

    /**
     * Handle of the most recent cache-size load; loadAppCache disposes it before starting another
     * and onDestroy disposes it, so only the latest load can write to the view.
     */
    private Disposable mCacheLoaderDisposable;
    /**
     * Returned by the one-key login check started after logout and kept only so onDestroy can
     * destroy it.
     */
    private LoginManager.OneKeyCheckerSubscriber mOneKeyCheckerSubscriber;

    @Override
    public int layoutId() {
        return R.layout.my_activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        binding.clearCache.setTvEditingContentColor(getResources().getColor(R.color.color_999));

        // The size is filled in later by the background load, not here.
        loadAppCache();

        // Both switches start from stored state, so the screen matches what the assistant helper
        // and the autoplay preference already hold.
        boolean assistantVisible = SharedAssistantViewHelper.INSTANCE.isAssistantViewVisible();
        boolean autoplay = CommonSharedPrefs.deserializeAutoPlayPref();
        binding.autoplay.setSwitchChecked(autoplay);
        binding.appAssistant.setSwitchChecked(assistantVisible);
    }

    private void loadAppCache() {
        // Disposing the previous load stops an older, slower computation from overwriting a newer
        // size once a cache-cleared signal causes a reload.
        if (mCacheLoaderDisposable != null) {
            mCacheLoaderDisposable.dispose();
        }

        // The size computation can touch the file system, so it runs on Schedulers.io(), and the
        // formatted string is delivered on the main thread, where the view can be updated.
        mCacheLoaderDisposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(CacheUtils.getTotalCacheSizeFormat(AppSettingsActivity.this));
            emitter.onComplete();
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(cacheSize -> {
                // The result can arrive after the screen has gone away, so the view is updated
                // only while the UI is still active.
                if (!isUiActive()) {
                    return;
                }

                binding.clearCache.setEditingContentText(cacheSize);
            });
    }

    @Override
    public void initViewObservable() {
        // A single listener instance serves every row and tells them apart by view id in
        // onRealClick.
        SingleClickListenerImpl clickListener = new SingleClickListenerImpl();
        binding.accountAndSafe.setOnClickListener(clickListener);
        binding.personalInformation.setOnClickListener(clickListener);
        binding.privacySetting.setOnClickListener(clickListener);
        binding.feedback.setOnClickListener(clickListener);
        binding.youthMode.setOnClickListener(clickListener);
        binding.aboutDipTok.setOnClickListener(clickListener);
        binding.clearCache.setOnClickListener(clickListener);
        binding.loginOut.setOnClickListener(clickListener);
        binding.notification.setOnClickListener(clickListener);
        binding.recommendation.setOnClickListener(clickListener);
        binding.userFavStudyTarget.setOnClickListener(clickListener);

        // Each toggle is applied immediately; there is no save step.
        binding.appAssistant.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            SharedAssistantViewHelper.INSTANCE.updateAssistantViewVisibility(isChecked);
        });

        binding.autoplay.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            CommonSharedPrefs.serializeAutoPlayPref(isChecked);
        });

        // Ties this screen to clear events from anywhere, including doClearAllCache, so the
        // displayed size is recomputed through loadAppCache after any clear.
        ClearCacheHelper.observeCacheCleared(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadAppCache();
            }
        });
    }

    private void checkOneKeyLogin() {
        mOneKeyCheckerSubscriber = LoginManager.loadLoginManager().checkOneKeyAndLoginV2(this, false, false, true);
    }

    private void logout() {
        // The observer is registered before viewModel.logout is called so the published result is
        // not missed.
        viewModel.observeLogout(this, new Observer<Tuple5<Object, Boolean, Object, String, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, String, BusinessErrorException> tuple) {
                // The tuple is not inspected; on any published result the button is disabled
                // first, so a second tap cannot start another logout while teardown runs.
                binding.loginOut.setEnabled(false);
                // Logout notifications go out before clearAllBusEvent further down, which would
                // otherwise drop them.
                EventBusHelper.notifyUserLogoutEvent();
                CommonImHelper.notifyShouldLogoutImEvent();
                StatManager.getInstance(getContext().getApplicationContext()).trackAppPoint();
                showLoading(getString(R.string.Are_logged_out));

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();

                // User data and tokens are cleared before the other activities are finished and
                // before the login check starts, so nothing that follows sees the old session.
                UserManager.getInstance().clearAll();
                TokenProvider.getTokenProvider().clearAll();

                // Keeps only this activity alive; it then serves as the context for the login
                // check started next.
                ActivityUtils.finishOtherActivities(AppSettingsActivity.class);

                checkOneKeyLogin();

                PlayerConfig.resetPlayBackgroundSetting();

                EventBusHelper.clearAllBusEvent();

                // Runs last, marking initializers to run again for whoever logs in next.
                BaseInitializerHelper.markInitializerPendingReinitialize();
            }
        });
        viewModel.logout(false);
    }

    /**
     * Shorthand that starts a page by class with startActivitySimple's second argument fixed to
     * false.
     */
    private void startActivity(Class<? extends Activity> activity) {
        startActivitySimple(activity, false);
    }

    /**
     * Asks for confirmation with separate English and Chinese button labels; only confirm clears,
     * and cancel does nothing.
     */
    private void clearCache() {
        ConfirmDialog.newInstance(
            getString(R.string.clean_buffer_title_mine),
            getString(R.string.clean_buffer_content_mine),
            getString(R.string.confirm_en),
            getString(R.string.confirm_cn),
            getString(R.string.cancel_en),
            getString(R.string.cancel_cn),
            new ConfirmDialog.OnYesOrNoClickListener() {
                @Override
                public void confirm() {
                    doClearAllCache();
                }

                @Override
                public void cancel() {

                }
            }).show(getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * The clear runs through RxJavas.executeTask0 with this activity as owner. The work recomputes
     * nothing itself: it deletes the cache and records the clear time, and doneAction then shows
     * the toast, rereads the size and broadcasts the clear.
     */
    void doClearAllCache() {
        // The same doneAction is passed in both callback positions below, so the toast and refresh
        // run whichever of them executeTask0 invokes.
        Runnable doneAction = new Runnable() {
            @Override
            public void run() {
                ToastUtil.getInstance().showToast("缓存已成功清理");

                binding.clearCache.setEditingContentText(CacheUtils.getTotalCacheSizeFormat(AppSettingsActivity.this.getApplicationContext()));

                // This broadcast also reaches the observer in initViewObservable, which starts one
                // more background size load after the direct update above.
                ClearCacheHelper.notifyCacheCleared();
            }
        };

        RxJavas.executeTask0(this, new Runnable() {
            @Override
            public void run() {
                CacheUtils.clearAllCache(getApplicationContext());

                ClearCacheHelper.markClearCacheLastTime();
            }
        }, doneAction, doneAction, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Fields are nulled after release, so repeated teardown does nothing more.
        if (mOneKeyCheckerSubscriber != null) {
            mOneKeyCheckerSubscriber.destroy();
            mOneKeyCheckerSubscriber = null;
        }

        if (mCacheLoaderDisposable != null) {
            mCacheLoaderDisposable.dispose();
            mCacheLoaderDisposable = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dispatches every settings row by view id; ids with no branch are ignored.
     */
    class SingleClickListenerImpl extends SingleClickListener {

        @Override
        public void onRealClick(View v) {
            int id = v.getId();
            if (id == R.id.accountAndSafe) {
                startActivity(UserAccountActivity.class);
            } else if (id == R.id.personalInformation) {
                startActivity(UserInformationSettingsActivity.class);
            } else if (id == R.id.privacySetting) {
                startActivity(PrivacySettingActivity.class);
            } else if (id == R.id.feedback) {
                RouteCenter.navigate("/login/feedback");
            } else if (id == R.id.youthMode) {
                startActivity(YouthModeActivity.class);
            } else if (id == R.id.aboutDipTok) {
                startActivity(AboutActivity.class);
            } else if (id == R.id.clearCache) {
                // The cache row opens a routed page instead of the local clearCache dialog.
                RouteCenter.navigate("/user/clear-cache");
            } else if (id == R.id.notification) {
                startActivity(SettingNotificationActivityV2.class);
            } else if (id == R.id.recommendation) {
                startActivity(SettingRecommendationActivity.class);
            } else if (id == R.id.userFavStudyTarget) {
                startActivity(UserFavStudyTargetSettingActivity.class);
            } else if (id == R.id.loginOut) {
                // Logout needs confirmation; the dialog has a title and an empty content string,
                // and only confirm calls logout().
                ConfirmDialog.newInstance(
                    getString(R.string.clean_login_content_mine),
                    "",
                    getString(R.string.confirm_en),
                    getString(R.string.confirm_cn),
                    getString(R.string.cancel_en),
                    getString(R.string.cancel_cn),
                    new ConfirmDialog.OnYesOrNoClickListener() {
                        @Override
                        public void confirm() {
                            logout();
                        }
                        @Override
                        public void cancel() {
                        }
                    }).show(getSupportFragmentManager(), "YesOrNoDialog");
            }
        }
    }
}
