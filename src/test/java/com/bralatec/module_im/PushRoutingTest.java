/*
 * Robolectric tests of screens started from outside the app. The push tests broadcast the push
 * receiver's action, carrying JSON content, to the app's package and idle the main looper. They
 * then follow the chain of recorded starts. While a main screen is running, the receiver starts
 * MainActivity again; the test delivers that intent through newIntent, and the main screen starts
 * the page named by jumpPath. With no main screen, the receiver starts the splash, and the page's
 * start appears only once a main screen is created. The conference invite test resolves that
 * screen by class name through the package manager and checks that back cancels it.
 */
package com.bralatec.module_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_im.ui.activity.MessageActivity;
import com.bralatec.module_login.ui.activity.SplashActivity;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_main.ui.WebViewX5Activity;
import com.hyphenate.easeim.callkit.ConferenceInviteActivity;
import com.hyphenate.push.platform.mi.EMMiMsgReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Screens the system starts: a tapped push, as the push SDK stand-in hands it to the app's receiver, opens the screen its jumpPath names; the conference invite. */
@RunWith(AppTestRunner.class)
public class PushRoutingTest {

    @Test
    public void aCommentPushTappedWhileTheAppRunsOpensTheMessageCentresCommentPage() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // The main screen is built from its recorded start, then earlier starts are drained, so
        // the first start read after the push is the receiver's own.
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
        idle();
        while (app.getNextStartedActivity() != null) {
        }

        Application context = RuntimeEnvironment.getApplication();
        // The content's jumpPath names the comment page, and its subjectId is empty.
        context.sendBroadcast(new Intent(EMMiMsgReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EMMiMsgReceiver.EXTRA_CONTENT, "{\"e\":{\"jumpPath\":\"MESSAGE_COMMENT\",\"subjectId\":\"\"}}"));
        idle();
        // The main screen is open, so the receiver hands the push to it.
        Intent home = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Delivering the recorded intent to the running activity, instead of building a new one,
        // exercises the main screen's new-intent handling of the push.
        main.newIntent(home);
        idle();

        Intent page = app.getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), page.getComponent().getClassName());
        // The comment page is child index 1 of the message centre; the default of -1 would show
        // the extra was never set.
        assertEquals(1, page.getIntExtra("arg_child_index", -1));
        main.pause().stop().destroy();
    }

    /**
     * Besides jumpPath, this content carries an address and a title, which the tests expect to be
     * copied into the web page intent's extras.
     */
    private static final String WEB_PUSH = "{\"e\":{\"jumpPath\":\"WEB_VIEW\",\"subjectId\":\"\","
            + "\"url\":\"https://www.example.com/spring\",\"title\":\"Spring offer\"}}";

    @Test
    public void aWebPagePushTappedWhileTheAppRunsOpensTheWebPageWithItsAddressAndTitle() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
        idle();
        while (app.getNextStartedActivity() != null) {
        }

        // The push arrives while the main screen is running, so the receiver hands it to the main
        // screen, exactly as in the comment test.
        tapPush(WEB_PUSH);
        Intent home = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        main.newIntent(home);
        idle();

        Intent page = app.getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/spring", page.getStringExtra("url"));
        assertEquals("Spring offer", page.getStringExtra("title"));
        main.pause().stop().destroy();
    }

    @Test
    public void aWebPagePushTappedWhileTheAppIsClosedOpensTheWebPageWithItsAddressAndTitleFromTheMainScreen() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // Unlike the test above, no main screen has been built before this push.
        tapPush(WEB_PUSH);
        // No main screen is open: the receiver starts the splash with the push, which keeps it for the main screen.
        Intent start = app.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, start).setup();
        // The splash's own starts are drained, so the search below begins with what the main
        // screen starts.
        while (app.getNextStartedActivity() != null) {
        }

        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
        idle();
        // The main screen can start other screens first, so starts are skipped until the web page
        // appears. The loop ends with null if none does, which assertNotNull then catches.
        Intent page = app.getNextStartedActivity();
        while (page != null && !WebViewX5Activity.class.getName().equals(page.getComponent().getClassName())) {
            page = app.getNextStartedActivity();
        }
        assertNotNull(page);
        assertEquals("https://www.example.com/spring", page.getStringExtra("url"));
        assertEquals("Spring offer", page.getStringExtra("title"));
        main.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    @Test
    public void theConferenceInviteOpensWhenTheSystemStartsItAndBackCancels() {
        AppTestRunner.SignIn.asLily();
        // The class is named by a string, and resolving it through the package manager shows the
        // app's manifest declares the screen, which the system needs in order to start it.
        Intent invite = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.hyphenate.easeim.callkit.ConferenceInviteActivity");
        assertEquals(ConferenceInviteActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(invite, 0).activityInfo.name);
        ActivityController<ConferenceInviteActivity> screen = Robolectric.buildActivity(ConferenceInviteActivity.class, invite).setup();
        screen.get().onBackPressed();
        // Back must finish the invite with RESULT_CANCELED for whoever started it for a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).getResultCode());
        assertEquals(true, screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The push SDK hands a tapped notification with this content to the app's Xiaomi receiver. */
    private static void tapPush(String content) {
        Application context = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in the app itself.
        context.sendBroadcast(new Intent(EMMiMsgReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EMMiMsgReceiver.EXTRA_CONTENT, content));
        // Idling lets the receiver run and record its start before the caller reads it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
