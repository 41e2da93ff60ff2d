/*
 * Tests the settings hub and the account screens against BackendServer. Each test signs in, opens
 * settings through the "/user/setting" route, and walks screen by screen, building each activity
 * from the intent the previous screen started. The helpers follow one pattern: call pause, act,
 * then wait for a started intent, a dialog tag, a toast text or a code recorded by BackendServer.
 * Each test that changes an account uses a phone number that no other test here uses. The After
 * hook clears the social uid property that the binding test sets.
 */
package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_my.activity.AboutActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.bralatec.module_my.activity.PrivacySettingActivity;
import com.bralatec.module_my.activity.SettingNotificationActivityV2;
import com.bralatec.module_my.activity.UserAccountActivity;
import com.bralatec.module_my.activity.password.PasswordSettingNewPasswordActivity;
import com.bralatec.module_my.activity.password.PasswordSettingVerifyActivity;
import com.bralatec.module_my.activity.phone.PhoneUpdateHintActivity;
import com.bralatec.module_my.activity.phone.PhoneUpdateNewNumberActivity;
import com.bralatec.module_my.activity.phone.PhoneUpdateVerifyActivity;
import com.bralatec.module_my.activity.unregister.UnregisterApplyActivity;
import com.bralatec.module_my.activity.unregister.UnregisterConfirmActivity;
import com.bralatec.module_my.activity.unregister.UnregisterTermsActivity;
import com.bralatec.module_my.activity.unregister.UnregisterVerifyActivity;
import com.bralatec.module_my.activity.unregister.UnregisterVerifyHintActivity;
import com.bralatec.module_my.activity.youth.YouthModeActivity;
import com.bralatec.module_my.view.LayoutTipsContentView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * Settings hub and account jobs from Me's settings: the rows open their screens and logout signs out,
 * third-party accounts bound and unbound, a new phone number, a password and deleting the
 * account, each step checked by the stand-in's SMS codes. Accounts that change are fresh ones.
 */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs after every test, so a social uid set by one test cannot reach the next. Clearing a
     * property that was never set has no effect.
     */
    @After
    public void noDeviceAccount() {
        System.clearProperty("stub.social.uid");
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutSignsOut() {
        signIn("13800000001");
        AppSettingsActivity settings = settings();
        // Each row pairs a view id with the activity class its click should start. The casts in
        // the loop depend on that order: id first, class second.
        Object[][] rows = {{R.id.accountAndSafe, UserAccountActivity.class}, {R.id.privacySetting, PrivacySettingActivity.class},
                {R.id.notification, SettingNotificationActivityV2.class}, {R.id.youthMode, YouthModeActivity.class},
                {R.id.aboutDipTok, AboutActivity.class}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            // started receives the expected class and yields its intent; pause is called between
            // rows, as before other clicks in these tests.
            started((Class<? extends Activity>) row[1]);
            pause();
        }

        // Logout goes through the YesOrNoDialog. Only after confirming does the login screen start
        // and the user read as logged out.
        settings.findViewById(R.id.loginOut).performClick();
        confirm(settings);
        started(LoginThreadLoginActivity.class);
        assertFalse(UserManager.getInstance().isUserLogged());
    }

    @Test
    public void wechatIsBoundThenUnbound() {
        signIn("13800000001");
        // Set before the account screen opens and cleared by the After hook.
        System.setProperty("stub.social.uid", "wx-931");
        UserAccountActivity account = screen(UserAccountActivity.class, () -> settings().findViewById(R.id.accountAndSafe).performClick());
        LayoutTipsContentView wechat = account.findViewById(R.id.wechat);
        // Polled until the row reads unbound, so the bind tap starts from a known state.
        waitFor(() -> "未绑定".equals(wechat.getContentText()));

        wechat.performClick();
        waitFor(() -> "已绑定".equals(wechat.getContentText()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        pause();
        // Unlike binding, unbinding needs the YesOrNoDialog confirmed before the row changes back.
        wechat.performClick();
        confirm(account);
        waitFor(() -> "未绑定".equals(wechat.getContentText()));
        assertEquals("已取消绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumberIsChangedAfterBothCodes() {
        // The id is kept for the last line: an equal id from signing in with the new number shows
        // the number moved to the same account rather than creating one.
        String id = signIn("13900000031");
        UserAccountActivity account = screen(UserAccountActivity.class, () -> settings().findViewById(R.id.accountAndSafe).performClick());
        account.findViewById(R.id.phone).performClick();
        confirm(account);
        PhoneUpdateHintActivity hint = screen(PhoneUpdateHintActivity.class, null);
        click(hint, R.id.commonLayoutConfirm); // a code to the current phone

        PhoneUpdateVerifyActivity verify = screen(PhoneUpdateVerifyActivity.class, null);
        // The masked number keeps the first three and last four digits of 13900000031.
        assertEquals("验证码已发送至 +86 139****0031", ((TextView) verify.findViewById(R.id.tvPhone)).getText().toString());
        typeCode(verify, "13900000031");
        click(verify, R.id.commonLayoutConfirm);

        PhoneUpdateNewNumberActivity newNumber = screen(PhoneUpdateNewNumberActivity.class, null);
        ((EditText) newNumber.findViewById(R.id.txtNumber)).setText("13900000032");
        newNumber.findViewById(R.id.btnSendCode).performClick();
        // The code for the new number exists only after the send button's request reaches
        // BackendServer, so the wait must come before the code is read.
        waitFor(() -> BackendServer.lastCode("13900000032") != null);
        ((EditText) newNumber.findViewById(R.id.txtAuthCode)).setText(BackendServer.lastCode("13900000032"));
        click(newNumber, R.id.commonLayoutConfirm);

        // signed out to the login screen; the new number signs in to the same account
        started(LoginThreadLoginActivity.class);
        assertFalse(UserManager.getInstance().isUserLogged());
        assertEquals(id, signIn("13900000032"));
    }

    @Test
    public void passwordIsSetAfterTheCodeAndSignsIn() {
        String id = signIn("13900000033");
        UserAccountActivity account = screen(UserAccountActivity.class, () -> settings().findViewById(R.id.accountAndSafe).performClick());
        account.findViewById(R.id.password).performClick();
        PasswordSettingVerifyActivity verify = screen(PasswordSettingVerifyActivity.class, null);
        verify.findViewById(R.id.btnSendCode).performClick(); // the signed-in number is filled in
        waitFor(() -> BackendServer.lastCode("13900000033") != null);

        ((EditText) verify.findViewById(R.id.txtAuthCode)).setText("0000");
        click(verify, R.id.commonLayoutConfirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        pause();
        ((EditText) verify.findViewById(R.id.txtAuthCode)).setText(BackendServer.lastCode("13900000033"));
        click(verify, R.id.commonLayoutConfirm);

        PasswordSettingNewPasswordActivity password = screen(PasswordSettingNewPasswordActivity.class, null);
        ((EditText) password.findViewById(R.id.txtPassword)).setText("abc12345");
        click(password, R.id.commonLayoutConfirm);
        waitFor(() -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // The session is cleared so the next sign-in must use the new password. The kept id is
        // passed along with it.
        UserManager.getInstance().clearAll();
        AppTestRunner.SignIn.as("13900000033", "abc12345", id);
    }

    @Test
    public void signedInNumberStaysLockedAfterTheCodeCountdown() {
        signIn("13900000035");
        UserAccountActivity account = screen(UserAccountActivity.class, () -> settings().findViewById(R.id.accountAndSafe).performClick());
        account.findViewById(R.id.password).performClick();
        PasswordSettingVerifyActivity verify = screen(PasswordSettingVerifyActivity.class, null);
        verify.findViewById(R.id.btnSendCode).performClick(); // the signed-in number is filled in and locked
        waitFor(() -> BackendServer.lastCode("13900000035") != null);
        waitFor(() -> ((TextView) verify.findViewById(R.id.btnSendCode)).getText().toString().endsWith("s后重新获取"));

        // idleFor moves the main looper's clock 61 s forward, past the 60 s countdown, so its
        // final tick runs and re-enables the send button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the 60 s countdown ends
        assertTrue(verify.findViewById(R.id.btnSendCode).isEnabled());
        // another country code would clear the locked number, leaving nothing to send the code to
        assertFalse(verify.findViewById(R.id.btnCountryCode).isEnabled());
    }

    @Test
    public void accountIsDeletedAfterTermsCodeAndConfirmation() {
        String id = signIn("13900000034");
        UserAccountActivity account = screen(UserAccountActivity.class, () -> settings().findViewById(R.id.accountAndSafe).performClick());
        account.findViewById(R.id.accountLogout).performClick();
        confirm(account);

        UnregisterTermsActivity terms = screen(UnregisterTermsActivity.class, null);
        ((CompoundButton) terms.findViewById(R.id.checkboxPass)).setChecked(true);
        click(terms, R.id.commonLayoutConfirm);
        // The hint screen's confirm sends the code that typeCode reads next.
        click(screen(UnregisterVerifyHintActivity.class, null), R.id.commonLayoutConfirm); // a code to the phone
        UnregisterVerifyActivity verify = screen(UnregisterVerifyActivity.class, null);
        typeCode(verify, "13900000034");
        click(verify, R.id.commonLayoutConfirm);
        click(screen(UnregisterApplyActivity.class, null), R.id.commonLayoutConfirm);
        click(screen(UnregisterConfirmActivity.class, null), R.id.commonLayoutConfirm);

        // signed out, and the number now makes a new account
        waitFor(() -> !UserManager.getInstance().isUserLogged());
        // After deletion, signing in with the same number must give a different id, which shows
        // that the old account is gone.
        assertNotEquals(id, signIn("13900000034"));
    }

    /** Signs in by SMS code (or by password, user 1001) as the login screen does; the signed-in user's id. */
    static String signIn(String phone) {
        // Clears the previous user first, so the isUserLogged wait below cannot pass on a leftover
        // session.
        UserManager.getInstance().clearAll();
        if (phone.equals("13800000001")) {
            AppTestRunner.SignIn.asLily();
        } else {
            TokenProvider.getTokenProvider().clearAll();
            CommonLoginViewModel login = new CommonLoginViewModel();
            // The code recorded before sending makes the wait need a new one. Example: if an
            // earlier test left "1234" for this phone, the wait holds until the code changes. When
            // there is no earlier code, before is null and equals(null) is false, so any recorded
            // code passes.
            String before = BackendServer.lastCode(phone);
            login.sendVerifyCode("86", phone);
            waitFor(() -> BackendServer.lastCode(phone) != null && !BackendServer.lastCode(phone).equals(before));
            // A null first argument and the code just recorded are passed as the login screen's
            // SMS path would pass them.
            login.verifyLogin(null, "86", phone, BackendServer.lastCode(phone), new UserDeviceEntity(RuntimeEnvironment.getApplication()));
            waitFor(() -> UserManager.getInstance().isUserLogged());
        }
        pause();
        Application app = RuntimeEnvironment.getApplication();
        // Drains intents started during sign-in, so a later started() call sees only intents from
        // the test's own steps.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return UserManager.getInstance().getUserIdString();
    }

    static AppSettingsActivity settings() {
        RouteCenter.navigate("/user/setting");
        return screen(AppSettingsActivity.class, null);
    }

    /** Runs the action (if any), then sets up the screen of the given class that the app starts. */
    static <T extends Activity> T screen(Class<T> type, Runnable action) {
        if (action != null) {
            pause();
            action.run();
        }
        // The screen is built from the intent the app actually started, so its extras reach the
        // activity as they would on a device.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static Intent started(Class<? extends Activity> screen) {
        // Uses the sign-in tests' helper, so both classes find started intents the same way.
        return com.bralatec.module_login.SignInJobsTest.started(screen);
    }

    /** Taps the confirm button of the screen's confirm dialog. */
    static void confirm(FragmentActivity host) {
        // Waits for the tag, then checks that the dialog is showing, so the confirm click lands on
        // a visible dialog.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("YesOrNoDialog") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("YesOrNoDialog");
        assertTrue(dialog.getDialog().isShowing());
        dialog.requireView().findViewById(R.id.llConfirm).performClick();
    }

    /** Taps the clickable part of a confirm button. */
    static void click(Activity screen, int id) {
        // Every confirm tap is preceded by pause, like the other actions in these tests.
        pause();
        ((CommonConfirmLayout) screen.findViewById(id)).getClickableView().performClick();
    }

    /** Types the stand-in's last code for the phone into the screen's code cells. */
    static void typeCode(Activity screen, String phone) {
        // Waits until BackendServer has a code for the phone, then writes the whole code into the
        // cells' edit text in one step.
        waitFor(() -> BackendServer.lastCode(phone) != null);
        ((VerificationCodeView) screen.findViewById(R.id.verificationCodeView)).getEditText().setText(BackendServer.lastCode(phone));
    }
}
