package com.bralatec.module_login;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_common.router.RouterLogin;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.store.LoginSharedPrefs;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.ui.activity.LoginThreadInviteCodeActivity;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.ui.activity.LoginThreadPhoneBindingActivity;
import com.bralatec.module_login.ui.activity.LoginThreadUserBasicProfileActivity;
import com.bralatec.module_login.ui.activity.LoginThreadUserTagsActivity;
import com.bralatec.module_login.ui.activity.SplashActivity;
import com.bralatec.module_main.ui.MainActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.BackendServer;

/**
 * Sign-in jobs from the launcher: one-key login with the SIM's number, a third-party account without a phone
 * going on to phone binding, and a new phone's invite-code and basic-profile steps.
 */
@RunWith(AppTestRunner.class)
public class SignInJobsTest {

    @Before
    public void signedOut() {
        UserManager.getInstance().clearAll();
        TokenProvider.getTokenProvider().clearAll();
        LoginSharedPrefs.markTermsAgreed(true);
    }

    @After
    public void noDeviceAccounts() {
        System.clearProperty(PhoneNumberAuthHelper.PROP_PHONE);
        System.clearProperty("stub.social.uid");
    }

    @Test
    public void oneKeyLoginSignsInTheSimsNumber() {
        System.setProperty(PhoneNumberAuthHelper.PROP_PHONE, "13900000021");
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        // the splash opens the carrier's auth page for the SIM's number
        Activity auth = Robolectric.buildActivity(LoginAuthActivity.class, started(LoginAuthActivity.class)).setup().get();
        waitFor(() -> "139****0021".contentEquals(((TextView) auth.findViewById(R.id.login_onekey_tv_number)).getText()));
        ((CheckBox) auth.findViewById(R.id.login_onekey_cb_terms)).setChecked(true);
        auth.findViewById(R.id.login_onekey_layout_submit).performClick();

        // the carrier token signs in the number (a new account: the invite code step follows)
        started(LoginThreadInviteCodeActivity.class);
        assertSignedIn("13900000021");
    }

    @Test
    public void socialAccountWithoutPhoneBindsOneAndSignsIn() {
        System.setProperty("stub.social.uid", "wx-901");
        LoginThreadLoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.checkbox_verify)).setChecked(true);
        login.findViewById(R.id.btnWechat).performClick();

        // login/social answers "bind a phone first": the binding screen opens with the account's openid
        Intent bindIntent = started(LoginThreadPhoneBindingActivity.class);
        assertEquals("wx-901", bindIntent.getStringExtra("third_open_id"));
        LoginThreadPhoneBindingActivity bind = Robolectric.buildActivity(LoginThreadPhoneBindingActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.txtNumber)).setText("13900000022");
        bind.findViewById(R.id.btnSendCode).performClick();
        waitFor(() -> BackendServer.lastCode("13900000022") != null);
        ((EditText) bind.findViewById(R.id.txtAuthCode)).setText(BackendServer.lastCode("13900000022"));
        bind.findViewById(R.id.btnSubmit).performClick();

        started(LoginThreadInviteCodeActivity.class);
        assertSignedIn("13900000022");
    }

    @Test
    public void newPhoneGetsTheInviteCodeStepThenTheBasicProfileStep() {
        smsLogin(loginScreen(), "13900000023");
        // a new account is asked for an invite code, and the code is posted
        LoginThreadInviteCodeActivity invite = Robolectric.buildActivity(LoginThreadInviteCodeActivity.class,
                started(LoginThreadInviteCodeActivity.class)).setup().get();
        waitFor(() -> invite.getSupportFragmentManager().findFragmentByTag("passcode") != null);
        View dialog = invite.getSupportFragmentManager().findFragmentByTag("passcode").requireView();
        ((EditText) dialog.findViewById(R.id.edit_code)).setText("8888");
        dialog.findViewById(R.id.send_code).performClick();
        started(MainActivity.class);

        // the basic-profile step (the login flow's check for it is off in this version: its route opens it)
        RouteCenter.navigate(RouterLogin.PAGER_LOGIN_THREAD_POST_BASIC_INFO);
        LoginThreadUserBasicProfileActivity basic = Robolectric.buildActivity(LoginThreadUserBasicProfileActivity.class,
                started(LoginThreadUserBasicProfileActivity.class)).setup().get();
        ((EditText) basic.findViewById(R.id.login_profile_et_nickname)).setText("Leo");
        basic.findViewById(R.id.login_user_check_layout_gender_male).performClick();
        basic.findViewById(R.id.login_profile_tv_birthday_picker).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.btn_dialog_sure).performClick();
        ((CommonConfirmLayout) basic.findViewById(R.id.commonLayoutConfirm)).getClickableView().performClick();

        // home/login/social/info/fill saved it: the labels step follows, and the profile has the name
        started(LoginThreadUserTagsActivity.class);
        waitFor(() -> "Leo".equals(UserManager.getInstance().getUserProfile().name));
    }

    @Test
    public void codeLoginAfterNoOneKeyClosesTheScreenThatAskedForIt() {
        // a screen that needs a signed-in user asks for login; without a SIM number one-key is unavailable
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(host.get(), true);

        // the code-login screen opens over it and signs in a new number: that first step closes the asking screen
        LoginThreadLoginActivity login = Robolectric.buildActivity(LoginThreadLoginActivity.class,
                started(LoginThreadLoginActivity.class)).setup().get();
        smsLogin(login, "13900000141");
        assertSignedIn("13900000141");
        waitFor(() -> host.get().isFinishing());
    }

    private static void smsLogin(LoginThreadLoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.txtNumbers)).setText(phone);
        login.findViewById(R.id.btnSendCode).performClick();
        waitFor(() -> BackendServer.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.txtAuthCode)).setText(BackendServer.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox_verify)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen drops taps within 500 ms of the last
        ((CommonConfirmLayout) login.findViewById(R.id.btnLogin)).getClickableView().performClick();
    }

    private static void assertSignedIn(String phone) {
        waitFor(() -> UserManager.getInstance().isUserLogged());
        assertTrue(TokenProvider.getTokenProvider().getToken().length() > 0);
        assertEquals(phone, UserManager.getInstance().getUserProfile().mobile);
    }

    /** The login screen as a guest reaches it: launcher, splash, skip. */
    private static LoginThreadLoginActivity loginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        waitFor(() -> splash.findViewById(R.id.tvCountDown).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.tvCountDown).performClick();
        return Robolectric.buildActivity(LoginThreadLoginActivity.class, started(LoginThreadLoginActivity.class)).setup().get();
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The next screen the app starts of the given class (screens started before it are passed over). */
    public static Intent started(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
