/*
 * Drives the app from its launcher intent through SplashActivity to LoginThreadLoginActivity under
 * Robolectric, checking the launch-page cache, the first-run agreement, SMS-code login, the
 * disabled login button for a non-mainland number, and password login. Every test starts signed
 * out through the @Before method, and each test that needs the login screen reaches it as a guest
 * does, by tapping the splash's skip. launch, loginScreen and nextScreen share the application's
 * queue of started activities, so each read consumes one entry. The verification codes come from
 * BackendServer, and the finished logins are counted through the app's login-finish event.
 * ExitCatcher turns System.exit into an exception so the decline path can be tested.
 */
package com.bralatec.module_login;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.store.CommonSharedPrefs;
import com.bralatec.lib_base.store.LoginSharedPrefs;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.dialog.UserAgreeDialog;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.ui.activity.SplashActivity;
import com.bralatec.module_login.ui.fragment.PasswordLoginFragment;
import com.bralatec.module_login.vm.BaseLoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;

/** The start chain from the launcher: splash, first-run agreement, SMS-code and password login. */
@RunWith(AppTestRunner.class)
public class StartChainTest {
    /** The launch page in the backend stand-in's app settings (stubs/stubserver/data/app_settings.json). */
    private static final String LAUNCH_PAGE = System.getProperty("flo.base_url") + "files/picture.png";

    /**
     * Runs before each test, so no test sees a user or token left by another; the terms flag is
     * left for each test to set.
     */
    @Before
    public void signedOut() {
        // as the app does on logout
        UserManager.getInstance().clearAll();
        TokenProvider.getTokenProvider().clearAll();
    }

    @Test
    public void splashCachesTheLaunchPageAndSkipGoesOnToLogin() {
        // With the terms already agreed the splash shows no dialog, and the emptied splash URL
        // lets the wait below see the launch page being stored.
        LoginSharedPrefs.markTermsAgreed(true);
        CommonSharedPrefs.saveSplashUrl("");
        SplashActivity splash = launch().get();

        // The splash fetches the app settings and stores the launch page URL, which can happen
        // after setup returns, hence the wait.
        waitFor(() -> LAUNCH_PAGE.equals(CommonSharedPrefs.getSplashUrl()));
        TextView skip = splash.findViewById(R.id.tvCountDown);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();

        // Skip must both start the login screen and finish the splash.
        assertEquals(LoginThreadLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunAgreementDeclineExitsAndAgreeGoesOnToLogin() {
        // A false flag makes the splash show UserAgreeDialog.
        LoginSharedPrefs.markTermsAgreed(false);
        ActivityController<SplashActivity> declined = launch();
        View cancel = agreementDialog(declined.get()).requireView().findViewById(R.id.btnCancel);
        // The previous manager is restored in finally; leaving ExitCatcher installed would turn
        // every later exit into an exception.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitCatcher());
        try {
            // A decline is expected to call System.exit, which checkExit turns into Exit before
            // the JVM stops; reaching fail means no exit happened.
            cancel.performClick();
            fail("declining the agreement did not exit");
        } catch (ExitCatcher.Exit e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(previous);
        }
        // Declining must not store the agreement.
        assertFalse(LoginSharedPrefs.isTermsAgreed());
        // Ends the declined splash's lifecycle so the second half works on a fresh SplashActivity
        // and its own dialog.
        declined.pause().stop().destroy();

        SplashActivity splash = launch().get();
        agreementDialog(splash).requireView().findViewById(R.id.btnConfirm).performClick();
        // The stored flag is polled because it may be written after the click returns.
        waitFor(LoginSharedPrefs::isTermsAgreed);
        // the countdown runs out by itself
        assertEquals(LoginThreadLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void smsCodeFromTheStandInSignsInOnTheVerifyCodeTab() {
        LoginThreadLoginActivity login = loginScreen();
        // Registered before any tap so an early login-finish event is still counted.
        AtomicInteger finished = loginFinishEvents();
        ((EditText) login.findViewById(R.id.txtNumbers)).setText("13800000002");
        TextView send = login.findViewById(R.id.btnSendCode);
        send.performClick();
        // Waits for the button's re-request countdown text, which ends with the unit string,
        // before reading the code that BackendServer recorded for the number.
        waitFor(() -> send.getText().toString().endsWith(login.getString(R.string.n_rerequest_for_unit_second)));

        ((EditText) login.findViewById(R.id.txtAuthCode)).setText(BackendServer.lastCode("13800000002"));
        ((CheckBox) login.findViewById(R.id.checkbox_verify)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen drops taps within 500 ms of the last
        tapLogin(login.findViewById(R.id.btnLogin));

        // The number 13800000002 is expected to sign in as user id 1002.
        assertSignedIn("1002", finished);
    }

    @Test
    public void nonMainlandNumberWithoutACodeKeepsLoginOff() {
        LoginThreadLoginActivity login = loginScreen();
        ((TextView) login.findViewById(R.id.btnCountryCode)).setText("852"); // as a pick in the country list sets it
        ((EditText) login.findViewById(R.id.txtNumbers)).setText("51234567");
        // Lets the text watchers run so the button's enabled state reflects the 852 code and the
        // 8-digit number.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void passwordTabShowsTheWrongPasswordErrorThenSignsIn() throws InterruptedException {
        LoginThreadLoginActivity login = loginScreen();
        AtomicInteger finished = loginFinishEvents();
        login.findViewById(R.id.tvTabPassword).performClick();
        // The password page is looked up by its fragment tag after the tab switch; requireView
        // throws if its view is not yet created.
        View page = login.getSupportFragmentManager().findFragmentByTag(PasswordLoginFragment.TAG).requireView();
        // A laid-out page is needed because tapLogin checks the clickable view's height.
        waitFor(() -> page.getHeight() > 0);
        ((EditText) page.findViewById(R.id.txtNumber)).setText("13800000001");
        EditText password = page.findViewById(R.id.txtPassword);
        password.setText("wrong1");
        ((CheckBox) page.findViewById(R.id.login_cb_terms)).setChecked(true);
        tapLogin(page.findViewById(R.id.btnLogin));

        // The error shows as a toast, and afterwards the token must still be empty and the screen
        // still open.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TextUtils.isEmpty(TokenProvider.getTokenProvider().getToken()));
        assertFalse(login.isFinishing());

        Thread.sleep(700); // the button ignores a second tap within 600 ms
        password.setText("123456");
        tapLogin(page.findViewById(R.id.btnLogin));
        assertSignedIn("1001", finished);
    }

    /** The app's login-finish event came, the token and the user are stored. */
    private static void assertSignedIn(String userId, AtomicInteger finished) {
        // Passes once the count from loginFinishEvents is above zero, then checks what the login
        // stored.
        waitFor(() -> finished.get() > 0);
        assertTrue(TokenProvider.getTokenProvider().getToken().length() > 0);
        assertTrue(UserManager.getInstance().isUserLogged());
        assertEquals(userId, UserManager.getInstance().getUserIdString());
    }

    /** Taps the button where a person does: on its content, which holds the click listener. */
    private static void tapLogin(CommonConfirmLayout button) {
        // Guards against tapping a button that shows another label.
        assertEquals("登录", button.getTopTextView().getText().toString());
        // A zero height means the view is not laid out and a tap would not reach the listener.
        assertTrue(button.getClickableView().getHeight() > 0);
        button.getClickableView().performClick();
    }

    private static ActivityController<SplashActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume, so the splash's own start
        // logic has run on return.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /** The login screen as a guest reaches it: launcher, splash, skip. */
    private static LoginThreadLoginActivity loginScreen() {
        // Agreed terms keep the agreement dialog out of the path to the login screen.
        LoginSharedPrefs.markTermsAgreed(true);
        SplashActivity splash = launch().get();
        waitFor(() -> splash.findViewById(R.id.tvCountDown).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.tvCountDown).performClick();
        return Robolectric.buildActivity(LoginThreadLoginActivity.class, nextScreen()).setup().get();
    }

    private static UserAgreeDialog agreementDialog(SplashActivity splash) {
        // The agreement dialog is a fragment added under the tag "tag", possibly after setup
        // returns.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("tag") != null);
        UserAgreeDialog dialog = (UserAgreeDialog) splash.getSupportFragmentManager().findFragmentByTag("tag");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static AtomicInteger loginFinishEvents() {
        AtomicInteger count = new AtomicInteger();
        new BaseLoginViewModel.LoginFinishEventHolder().registerEvent(event -> count.incrementAndGet());
        return count;
    }

    /**
     * peekNextStartedActivity waits without consuming the entry, and getNextStartedActivity then
     * removes it, so the next call sees the following screen.
     */
    private static Intent nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the main looper, the app's worker threads and the stand-in run until the condition holds (10 s at most). */

    /** Turns System.exit into an exception, so the test sees the app exit and the JVM goes on. */
    private static final class ExitCatcher extends SecurityManager {
        /**
         * Being a SecurityException, and so unchecked, it passes up through System.exit and
         * performClick to the test's catch.
         */
        static final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            // Throwing here stops System.exit before the JVM halts and carries the requested
            // status.
            throw new Exit(status);
        }

        /**
         * Left empty so every other permission check passes while this manager is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }
}
