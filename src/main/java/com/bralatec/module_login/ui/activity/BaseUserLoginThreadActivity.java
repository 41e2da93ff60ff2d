/*
 * Carries one argument Bundle through a chain of login activities. onCreate copies the launching
 * intent's extras into mLastStepBundleArgs before the parent setup runs. nextStep starts the
 * following activity with a copy of those arguments plus any new keys. The static LoginThread
 * helpers read the same keys: one can post a first-step event to close pages waiting below, and
 * the other opens the final destination and can finish the host.
 */
package com.bralatec.module_login.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_login.vm.BaseLoginViewModel;

/**
 * 登录流程(登录 -> 绑定手机/邀请码/基本资料 -> 下一页)中的一步。
 * The page arguments (PageArgsConstants.LoginPageConstants) travel from step to step; the last
 * step hands them to LoginThread.handleLoginLastStep.
 */
public abstract class BaseUserLoginThreadActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseUserModuleActivity<V, VM> {

    /**
     * Never null once onCreate has run: it holds either the intent's extras or an empty Bundle.
     */
    protected Bundle mLastStepBundleArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLastStepBundleArgs = getIntent().getExtras();
        // A page started with no extras gets an empty Bundle, so later getBoolean/getInt calls
        // return their defaults instead of failing on null.
        if (mLastStepBundleArgs == null) {
            mLastStepBundleArgs = new Bundle();
        }
        // Called after the arguments are set, so anything the parent onCreate calls into can
        // already read them.
        super.onCreate(savedInstanceState);
    }

    protected void nextStep(Class<? extends Activity> nextStep, Bundle extras) {
        Intent intent = new Intent(this, nextStep);
        intent.putExtras(LoginThread.buildBundleWrapper(mLastStepBundleArgs));
        if (extras != null) {
            // Added after the copy, so a key in extras replaces the same key from the previous
            // step; for example, KEY_HAS_BACK=false carried forward becomes true if extras sets it
            // to true.
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public static class LoginThread {
        /**
         * Private keys stored in the same Bundle as the PageArgsConstants keys, next to them.
         */
        static final String KEY_DISABLE_ONE_KEY = "_login_disable_one_key_";
        static final String KEY_FINISH_LAST_ON_FIRST_STEP = "_login_finish_last_first_";

        public static Bundle buildBundleWrapper(Bundle lastStepArgs) {
            // A new Bundle holding the same keys, so keys the next step adds do not appear in the
            // caller's Bundle.
            return new Bundle(lastStepArgs);
        }

        /**
         * Pages that wait under the login screen (one-key page, splash) close once the first step
         * is done, when the arguments ask for it.
         */
        public static void finishLastPageOnFirstStep(Bundle lastStepArgs) {
            // Null arguments or a missing key both mean no event is posted.
            if (lastStepArgs != null && lastStepArgs.getBoolean(KEY_FINISH_LAST_ON_FIRST_STEP, false)) {
                BaseLoginViewModel.LoginFirstStepFinishEventHolder.postFirstStepLoginFinishEvent();
            }
        }

        /**
         * Opens the page the arguments name: the main screen (with its navigation args), a custom
         * path / intent / pending intent, or nothing (finish current).
         */
        public static void handleLoginLastStep(Bundle lastStepArgs, Activity host, boolean finishHost) {
            // When the key is absent, the type defaults to going to the main screen.
            int type = lastStepArgs.getInt(PageArgsConstants.LoginPageConstants.NavigationConstants.KEY_NEXT_PAGE_TYPE,
                    PageArgsConstants.LoginPageConstants.NavigationConstants.VALUE_NEXT_STEP_NEX_TO_MAIN);

            if (type == PageArgsConstants.LoginPageConstants.NavigationConstants.VALUE_NEXT_STEP_CUSTOM_PAGE) {
                Intent intent = lastStepArgs.getParcelable(PageArgsConstants.LoginPageConstants.NavigationConstants.KEY_NEXT_CUSTOM_PAGE_INTENT);
                PendingIntent pendingIntent = lastStepArgs.getParcelable(PageArgsConstants.LoginPageConstants.NavigationConstants.KEY_NEXT_CUSTOM_PAGE_PENDING_INTENT);
                String path = lastStepArgs.getString(PageArgsConstants.LoginPageConstants.NavigationConstants.KEY_NEXT_CUSTOM_PAGE_PATH);
                // For a custom page, the order of precedence is intent, then pending intent, then
                // route path; if all three are missing, nothing is opened.
                if (intent != null) {
                    // The host is preferred, then the top activity. Only with neither is the
                    // application context used, and starting an activity from a non-activity
                    // context needs FLAG_ACTIVITY_NEW_TASK.
                    Activity activity = host != null ? host : ActivityUtils.getTopActivity();
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Utils.getApp().startActivity(intent);
                    }
                } else if (pendingIntent != null) {
                    try {
                        // Sending a cancelled pending intent throws; the exception is dropped, so
                        // in that case no page opens.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException ignore) {
                    }
                } else if (path != null) {
                    RouteCenter.navigate(path);
                }
            } else if (type == PageArgsConstants.LoginPageConstants.NavigationConstants.VALUE_NEXT_STEP_NEX_TO_MAIN) {
                PageArgsConstants.MainPageConstants.MainPageNavigationArgs navigationArgs =
                        lastStepArgs.getParcelable(PageArgsConstants.LoginPageConstants.NavigationConstants.KEY_NEXT_STEP_NEX_TO_MAIN_NAVIGATION_ARG);
                // The main screen opens with the stored navigation args when they are present, and
                // plainly otherwise.
                if (navigationArgs != null) {
                    RouterMain.navigateMainScreen(false, navigationArgs);
                } else {
                    RouterMain.navigateMainScreen(false);
                }
            }

            // Any other type opens nothing and reaches only this step, which finishes the host if
            // asked.
            if (finishHost && host != null) {
                host.finish();
            }
        }
    }
}
