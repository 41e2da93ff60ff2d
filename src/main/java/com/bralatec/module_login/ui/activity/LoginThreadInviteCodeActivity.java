/*
 * Shows an invite-code dialog right after a login step and waits for a code on the
 * "input_invite_code" LiveEventBus channel. An empty code skips straight to the main screen. A
 * non-empty code goes to InviteCodeViewModel, whose result either opens the main screen or shows
 * the error. Every exit to the main screen posts the login-finished event, marks the user as
 * entering a room, and finishes this activity 500 ms later, after dismissing the dialog. The
 * "_next_fill_user_inf_" extra chooses which main-screen arguments are used. The back key exits
 * the app rather than returning to earlier login pages.
 */
package com.bralatec.module_login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.event.EventBusHelper;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.utils.AppExit;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginActivityPassBinding;
import com.bralatec.module_login.dialog.InviteCodeDialog;
import com.bralatec.module_login.vm.BaseLoginViewModel;
import com.bralatec.module_login.vm.InviteCodeViewModel;

public class LoginThreadInviteCodeActivity extends BaseUserLoginThreadActivity<LoginActivityPassBinding, InviteCodeViewModel> {

    private InviteCodeDialog passcodeDialog = null;
    /**
     * Read from the intent in initView. When true, the main screen opens with the flag pair
     * (false, true). Otherwise a full argument Bundle is built.
     */
    private boolean fillBaseOrStudyArchInfOnSuccess = true;

    public static void navigate(Activity activity, boolean fillBaseOrStudyArchInfOnSuccessNext) {
        Intent intent = new Intent(activity, LoginThreadInviteCodeActivity.class);
        intent.putExtra("_next_fill_user_inf_", fillBaseOrStudyArchInfOnSuccessNext);
        activity.startActivity(intent);
    }

    /**
     * A null bundle becomes an empty one. Otherwise the caller's args are wrapped by
     * LoginThread.buildBundleWrapper before being copied into the intent. The flag extra is
     * written after putExtras, so it wins over any key of the same name.
     */
    public static void navigate(Activity activity, Bundle currentPageArgs, boolean fillBaseOrStudyArchInfOnSuccessNext) {

        if (currentPageArgs == null) {
            currentPageArgs = new Bundle();
        } else {
            currentPageArgs = BaseUserLoginThreadActivity.LoginThread.buildBundleWrapper(currentPageArgs);
        }

        Intent intent = new Intent(activity, LoginThreadInviteCodeActivity.class);
        intent.putExtras(currentPageArgs);
        intent.putExtra("_next_fill_user_inf_", fillBaseOrStudyArchInfOnSuccessNext);
        activity.startActivity(intent);
    }

    /**
     * Follows exactly the same steps as the Bundle overload of navigate.
     */
    public static void navigateForStudyArch(Activity activity, Bundle currentPageArgs, boolean fillBaseOrStudyArchInfOnSuccess) {

        if (currentPageArgs == null) {
            currentPageArgs = new Bundle();
        } else {
            currentPageArgs = BaseUserLoginThreadActivity.LoginThread.buildBundleWrapper(currentPageArgs);
        }

        Intent intent = new Intent(activity, LoginThreadInviteCodeActivity.class);
        intent.putExtras(currentPageArgs);
        intent.putExtra("_next_fill_user_inf_", fillBaseOrStudyArchInfOnSuccess);
        activity.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.login_activity_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Defaults to true when the extra is missing, as with any launch that carries no flag.
        fillBaseOrStudyArchInfOnSuccess = getIntent().getBooleanExtra("_next_fill_user_inf_", true);
        setStatusBarWhite();
        passcodeDialog = new InviteCodeDialog();
        // The dialog is kept in a field so that dismissDialog can close it during the delayed
        // finish.
        passcodeDialog.show(getSupportFragmentManager(), "passcode");

        initLiveData();
    }

    @Override
    public void initViewObservable() {
        // The observer is bound to this activity's lifecycle. An empty or null code is treated as
        // "skip" and goes directly to the main screen without calling the server.
        LiveEventBus.get("input_invite_code", String.class).observe(LoginThreadInviteCodeActivity.this, it -> {

            if (TextUtils.isEmpty(it)) {
                navigateMainScreen();
            } else {
                viewModel.postInviteCode(it);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here means the activity is never popped to reveal earlier login
        // screens; the whole app exits instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppExit.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHelper.clearBusEvent("input_invite_code");
    }

    private void initLiveData() {
        // first is the success flag. On failure, second is passed to ErrorHandler as the error to
        // display, and the dialog stays open for another attempt.
        viewModel.inviteCodePostNotifier.observe(this, it -> {
            if (it.first) {
                navigateMainScreen();
            } else {
                ErrorHandler.showErrorMessage(it.second);
            }
        });
    }

    private void navigateMainScreen() {
        // Both branches post the login-finished event after starting the main screen. Only the
        // argument form differs: the flag pair, or a Bundle built with (false, true, false, null).
        if (fillBaseOrStudyArchInfOnSuccess) {
            RouterMain.navigateMainScreen(false, true);
            BaseLoginViewModel.LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
        } else {
            Bundle args = new Bundle();
            PageArgsConstants.MainPageConstants.buildBundle(args, false, true, false, null);
            RouterMain.navigateMainScreen(false, args);
            BaseLoginViewModel.LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
        }
        // Set on both paths, so the main screen sees the room-entry mark no matter how it was
        // reached.
        UserManager.getInstance().markUserEnterRoomOnMainScreen(true);
        finishActivityDelay();
    }

    /**
     * Any exception while dismissing is swallowed. The field is nulled afterwards, so a repeated
     * call does nothing.
     */
    private void dismissDialog() {
        try {
            if (passcodeDialog != null) {
                passcodeDialog.dismissAllowingStateLoss();
                passcodeDialog = null;
            }
        } catch (Exception ignore) {}
    }

    private void finishActivityDelay() {
        // Waits 500 ms on the main looper before dismissing the dialog and finishing, so the main
        // screen is started before this one goes away.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            dismissDialog();
            finish();
        }, 500);
    }
}
