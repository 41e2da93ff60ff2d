package com.bralatec.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_main.ui.HomeFragmentV3;
import com.bralatec.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Main screen (job M1): the app's main route starts MainActivity on its home slot; a guest tapping a slot that needs login is sent to login. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    @Test
    public void signedInTheMainRouteStartsTheMainScreenOnTheHomeSlot() {
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> UserManager.getInstance().isUserLogged());
        ActivityController<MainActivity> main = startMainScreen();
        ViewPager pager = main.get().findViewById(R.id.vp_main_main);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(main.get(), pager) instanceof HomeFragmentV3);
        main.pause().stop().destroy();
    }

    @Test
    public void aGuestTappingTheMessagesSlotIsSentToLogin() {
        TokenProvider.getTokenProvider().clearAll();
        UserManager.getInstance().clearUser();
        ActivityController<MainActivity> main = startMainScreen();
        ViewPager pager = main.get().findViewById(R.id.vp_main_main);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }

        tab(main.get(), 1).performClick();
        boolean[] login = {false};
        waitFor(() -> {
            for (Intent next; (next = nextStarted(main.get())) != null; ) {
                login[0] |= next.getComponent() != null && next.getComponent().getClassName().startsWith("com.bralatec.module_login.");
            }
            return login[0];
        });
        assertEquals(0, pager.getCurrentItem());
        main.pause().stop().destroy();
    }

    private static ActivityController<MainActivity> startMainScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        RouterMain.navigateMainScreen(false);
        Intent started = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        idle();
        return main;
    }

    private static Intent nextStarted(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The bar's tab at index, as the stand-in lays them out in one row. */
    private static View tab(MainActivity activity, int index) {
        ViewGroup bar = activity.findViewById(R.id.nav_main_bottom);
        return ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
    }

    /** The pager's fragment at its current item (the only one resumed). */
    private static Fragment shown(MainActivity activity, ViewPager pager) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        assertTrue(f != null && f.isResumed());
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); // the app posts with delays
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
