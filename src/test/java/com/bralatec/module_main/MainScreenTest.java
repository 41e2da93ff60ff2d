package com.bralatec.module_main;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.store.CommonSharedPrefs;
import com.bralatec.lib_common.map.util.MapConfig;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_main.ui.HomeFragmentV3;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_im.ui.UserMessagesFragment;
import com.bralatec.module_my.activity.StudyTargetActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;
import com.bralatec.module_publish.ui.PublishActivityV2;
import com.bralatec.module_study.fragment.StudyFragmentV6;
import com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;


/** Main screen: the app's main route starts MainActivity on its home slot, and its bottom bar switches slots; a guest tapping a slot that needs login is sent to login. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    @Test
    public void signedInTheMainRouteStartsTheMainScreenOnTheHomeSlot() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = startMainScreen();
        ViewPager pager = main.get().findViewById(R.id.vp_main_main);
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> shown(main.get(), pager) instanceof HomeFragmentV3);
        main.pause().stop().destroy();
    }

    @Test
    public void signedInTheBottomBarSwitchesSlotsAndTheCentreButtonOpensPublishing() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = startMainScreen();
        ViewPager pager = main.get().findViewById(R.id.vp_main_main);
        Class<?>[] slots = {UserMessagesFragment.class, null, StudyFragmentV6.class, MeFragmentV2.class};
        for (int index : new int[] {1, 3, 4}) {
            tab(main.get(), index).performClick();
            waitFor(() -> slots[index - 1].isInstance(shown(main.get(), pager)));
        }

        // The centre button asks for the camera and the microphone on the device's permission screen; allowed there (as a
        // person taps 允许), it opens publishing, which opens the recorder.
        tab(main.get(), 2).performClick();
        Intent transparent = nextStarted(main.get());
        ActivityController<UtilsTransActivity> asking = Robolectric.buildActivity(UtilsTransActivity.class, transparent).setup();
        idle();
        Intent ask = shadowOf(asking.get()).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(asking.get()).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        Intent[] publish = {null};
        waitFor(() -> (publish[0] = nextStarted(main.get())) != null && publish[0].getComponent().getClassName().endsWith(".PublishActivityV2"));
        ActivityController<PublishActivityV2> publishing = Robolectric.buildActivity(PublishActivityV2.class, publish[0]).setup();
        assertEquals(TCVideoRecordActivity.class.getName(),
                shadowOf(publishing.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(shown(main.get(), pager) instanceof MeFragmentV2);
        publishing.pause().stop().destroy();
        asking.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The first switch out of the home slot reminds a user without VIP of the courses in their cart (seeded); cancel closes it. */
    @Test
    public void theFirstSwitchRemindsOfTheCartsCoursesAndCancelClosesIt() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = startMainScreen();
        waitFor(() -> hasCartCourse(main.get())); // the cart, loaded as the screen starts
        tab(main.get(), 1).performClick();
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("CourseCartHintDialog") != null);
        View hint = main.get().getSupportFragmentManager().findFragmentByTag("CourseCartHintDialog").requireView();
        assertEquals("购物车里还有课程", ((TextView) hint.findViewById(com.bralatec.lib_common.R.id.tv_task_title)).getText().toString());
        TextView cancel = hint.findViewById(com.bralatec.lib_common.R.id.button_action_cancel);
        assertEquals("再想想", cancel.getText().toString());
        cancel.performClick();
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("CourseCartHintDialog") == null);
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

    /**
     * The main screen sends a signed-in user whose study archive is not yet full to the archive screen; once a target
     * is saved there, the next start runs the start-up work: the app settings' map provider is applied and the first of
     * its dialogs, the VIP-card promotion, shows.
     */
    @Test
    public void theStudyArchiveSavedLetsTheNextStartRunItsStartUpWork() {
        ActivityController<MainActivity> main = startPastTheStudyArchive();
        assertFalse(MapConfig.isGaodeMap());
        main.pause().stop().destroy();
    }

    /**
     * The start-up work's newer gift (after the promotion and the zero-course coupon, each closed) takes its coupon
     * with 立即领取 (home/users/coupon/get, type 7): the app says so and the gift closes.
     */
    @Test
    public void theNewerGiftsGetButtonTakesItsCouponAndClosesTheGift() {
        ActivityController<MainActivity> main = startPastTheStudyArchive();
        FragmentManager fm = main.get().getSupportFragmentManager();
        fm.findFragmentByTag("PromotionDialog").getView().findViewById(com.bralatec.lib_common.R.id.btnCancel).performClick();
        waitFor(() -> fm.findFragmentByTag("CouponDialog") != null && fm.findFragmentByTag("CouponDialog").getView() != null);
        fm.findFragmentByTag("CouponDialog").getView().findViewById(com.bralatec.lib_common.R.id.btnCancel).performClick();
        waitFor(() -> fm.findFragmentByTag("GiftDialog") != null && fm.findFragmentByTag("GiftDialog").getView() != null);
        fm.findFragmentByTag("GiftDialog").getView().findViewById(com.bralatec.lib_common.R.id.btn_get_coupon).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> fm.findFragmentByTag("GiftDialog") == null);
        main.pause().stop().destroy();
    }

    /**
     * Signs in as 13800000001 (unless signed in) and starts the main screen, which sends the user to the study archive; there the first
     * study target is picked and saved, as a person does at the first start. Then the main screen starts again (a
     * second start) and runs its start-up work; returned once its first dialog shows.
     */
    public static ActivityController<MainActivity> startPastTheStudyArchive() {
        if (!UserManager.getInstance().isUserLogged()) {
            AppTestRunner.SignIn.asLily();
        }
        ActivityController<MainActivity> first = startMainScreen();
        if (!CommonSharedPrefs.isFullUserArchives()) { // (an earlier test of this JVM may have saved it: the store outlives a test)
            Intent[] archive = {null};
            waitFor(() -> {
                for (Intent next; (next = nextStarted(first.get())) != null; ) {
                    if (next.getComponent() != null && StudyTargetActivity.class.getName().equals(next.getComponent().getClassName())) archive[0] = next;
                }
                return archive[0] != null;
            });
            ActivityController<StudyTargetActivity> targets = Robolectric.buildActivity(StudyTargetActivity.class, archive[0]).setup();
            RecyclerView list = targets.get().findViewById(com.bralatec.module_login.R.id.rvTarget);
            waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
            CommonConfirmLayout save = targets.get().findViewById(com.bralatec.module_login.R.id.btnOpen);
            assertTrue(save.isEnabled());
            save.getClickableView().performClick();
            waitFor(() -> targets.get().isFinishing());
            targets.pause().stop().destroy();
        }
        first.pause().stop().destroy();
        ActivityController<MainActivity> main = startMainScreen();
        // the start-up work's first dialog, once the app settings are applied
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("PromotionDialog") != null);
        return main;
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

    /** The pager's fragment at its current item, once it is resumed (the only one that is). */
    private static Fragment shown(MainActivity activity, ViewPager pager) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return f != null && f.isResumed() ? f : null;
    }

    private static boolean hasCartCourse(MainActivity activity) {
        try {
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mHasCartCourse");
            field.setAccessible(true);
            return field.getBoolean(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
