/*
 * Opens the shared dialogs and screens the way the app's screens reach them, and checks what they
 * show and where their buttons lead. Each test builds its host activity with Robolectric and
 * triggers the action: a click, a deep-link intent, explicit container or crash extras, or an IM
 * command delivered through EMStubInbox. It then uses MainLooper.waitFor to poll until the
 * asynchronous result is visible. find and collect search the fragment tree recursively through
 * child fragment managers, because dialogs and pager pages can sit inside other fragments.
 */
package com.bralatec.lib_common.share;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_my.MeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.coupon.CouponZeroCourseDialog;
import com.bralatec.lib_common.payment.dialog.RewardReceiveDialog;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.share.dialog.ShareDialogFragment;
import com.bralatec.lib_common.share.fragment.ShareFriendOrGroupFragment;
import com.bralatec.lib_common.ui.ContainerActivity;
import com.bralatec.lib_common.ui.CrashActivity;
import com.bralatec.module_login.ui.activity.SplashActivity;
import com.bralatec.module_main.HomeJobsTest;
import com.bralatec.module_study.activity.course.CourseDetailExtActivity;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.activity.UserCenterActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStubInbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The shared dialogs and screens, as the screens that use them open them, on the stand-in's data. */
@RunWith(AppTestRunner.class)
public class SharedDialogsTest {

    /** The share sheet's in-app side lists the user's friends and the groups they joined. */
    @Test
    public void shareSheetListsFriendsAndJoinedGroups() {
        AppTestRunner.SignIn.asLily();
        RouterUserCenter.navigateUserCenterScreen("1003");
        ActivityController<UserCenterActivity> page = start(UserCenterActivity.class);
        // The share icon is defined in module_login's resources, hence the qualified R.
        page.get().findViewById(com.bralatec.module_login.R.id.imgShare).performClick();
        waitFor(() -> find(page.get().getSupportFragmentManager(), ShareDialogFragment.class) != null);
        View sheet = find(page.get().getSupportFragmentManager(), ShareDialogFragment.class).getView();
        // This tab brings up the friend and group pages that collect reads.
        sheet.findViewById(R.id.tvDiptok).performClick();

        // A LinkedHashSet drops rows seen on several scrolls and keeps first-seen order, so the
        // failure message lists the names in the order they were found.
        Set<String> names = new LinkedHashSet<>();
        try {
            // Each poll reads the visible rows and then scrolls, so names further down are
            // gathered over several polls; the condition needs the four expected names and ignores
            // any extras.
            waitFor(() -> {
                collect(page.get().getSupportFragmentManager(), names);
                return names.containsAll(List.of("Tom", "Anna", "English Corner", "Movie Lovers"));
            });
        } catch (AssertionError e) {
            // On timeout, the error is rethrown with the names gathered so far, showing what the
            // sheet did list.
            throw new AssertionError("share sheet shows " + names, e);
        }
        page.pause().stop().destroy();
    }

    /** A shared link (scheme bralatec) reaches the splash screen, which opens what it names while the app runs. */
    @Test
    public void sharedLinkOpensTheUserItNames() {
        AppTestRunner.SignIn.asLily();
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = start(MainActivity.class);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bralatec://share?type=user&id=1003"));
        // Resolving the bare link through the package manager checks that the manifest routes the
        // bralatec scheme to SplashActivity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name)).setup();
        ActivityController<UserCenterActivity> user = start(UserCenterActivity.class);
        TextView name = user.get().findViewById(com.bralatec.module_login.R.id.tvName);
        // The name appears only after the profile for id 1003 loads, so it is polled for.
        waitFor(() -> "Anna".contentEquals(name.getText()));
        // The splash screen finishes itself once it has handed the link on.
        assertTrue(splash.get().isFinishing());
        user.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The container screen, started as the system would, hosts the fragment its route names (here the Me slot). */
    @Test
    public void containerHostsTheRoutedFragment() {
        AppTestRunner.SignIn.asLily();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ContainerActivity.class.getName())
                .putExtra(ContainerActivity.FRAGMENT_PATH, "/user/me");
        ActivityController<ContainerActivity> container = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        waitFor(() -> find(container.get().getSupportFragmentManager(), MeFragmentV2.class) != null);
        TextView name = find(container.get().getSupportFragmentManager(), MeFragmentV2.class).getView()
                .findViewById(com.bralatec.module_login.R.id.tvUserName);
        waitFor(() -> "Lily".contentEquals(name.getText()));
        container.pause().stop().destroy();
    }

    /** The crash screen shows the stack trace it is handed. */
    @Test
    public void crashScreenShowsTheTrace() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CrashActivity.class.getName())
                .putExtra(CrashActivity.EXTRA_STACK_TRACE, "java.lang.IllegalStateException: test");
        // No sign-in is needed here; the screen shows only the trace passed in EXTRA_STACK_TRACE.
        ActivityController<CrashActivity> crash = Robolectric.buildActivity(CrashActivity.class, intent).setup();
        assertEquals("java.lang.IllegalStateException: test",
                ((TextView) crash.get().findViewById(R.id.tv_crash_content)).getText().toString());
        crash.pause().stop().destroy();
    }

    /**
     * A zero-course coupon sent as an IM command while the main screen shows: its dialog shows the coupon's value
     * and its course; the go button opens that course's page.
     */
    @Test
    public void couponCommandShowsItsDialogOnTheMainScreenWhichOpensItsCourse() {
        ActivityController<MainActivity> main = HomeJobsTest.startSignedIn();
        // The coupon JSON travels in the message's "data" attribute, which command sets; the style
        // "zero_course" selects CouponZeroCourseDialog.
        EMStubInbox.deliver(command("{\"name\":\"coupon\",\"coupon\":{\"id\":\"5201\",\"name\":\"Free course\",\"type\":1,"
                + "\"fixAmount\":199.0,\"status\":1,\"invitationCode\":\"FLO2024\",\"showInfo\":{\"style\":\"zero_course\","
                + "\"subTitle\":\"A course on us\",\"btnTitle\":\"Start learning\"},"
                + "\"couponCourseResponse\":{\"id\":\"3001\",\"name\":\"Everyday Spoken English\",\"originalPrice\":199.0}}}"));
        waitFor(() -> find(main.get().getSupportFragmentManager(), CouponZeroCourseDialog.class) != null);
        View coupon = find(main.get().getSupportFragmentManager(), CouponZeroCourseDialog.class).getView();
        // fixAmount 199.0 is shown as "¥199", in the same whole-number form as the common coupon.
        assertEquals("¥199", ((TextView) coupon.findViewById(R.id.tvValue)).getText().toString());
        assertEquals("Everyday Spoken English", ((TextView) coupon.findViewById(R.id.tvCourseName)).getText().toString());
        assertEquals("Start learning", ((TextView) coupon.findViewById(R.id.btnTitle)).getText().toString());

        coupon.findViewById(R.id.btnGo).performClick();
        // A one-element array lets the lambda store the match, because locals captured by a lambda
        // must be effectively final.
        Intent[] course = {null};
        waitFor(() -> {
            // Drains every recorded start and keeps only the course page's intent, so starts the
            // main screen made earlier do not hide it.
            for (Intent next; (next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && CourseDetailExtActivity.class.getName().equals(next.getComponent().getClassName())) course[0] = next;
            }
            return course[0] != null;
        });
        // arg_id carries the course id from couponCourseResponse, 3001.
        assertEquals("3001", course[0].getStringExtra("arg_id"));
        waitFor(() -> find(main.get().getSupportFragmentManager(), CouponZeroCourseDialog.class) == null);
        main.pause().stop().destroy();
    }

    /** A reward another user sent arrives as an IM command; the main screen shows who rewarded how many coins. */
    @Test
    public void rewardCommandShowsItsDialogOnTheMainScreen() {
        ActivityController<MainActivity> main = HomeJobsTest.startSignedIn();
        EMStubInbox.deliver(command("{\"name\":\"reward\",\"reward\":{\"id\":\"7001\",\"userId\":\"1003\","
                + "\"userName\":\"Anna\",\"toUserId\":\"1001\",\"toUserName\":\"Lily\",\"coin\":\"20\"}}"));
        waitFor(() -> find(main.get().getSupportFragmentManager(), RewardReceiveDialog.class) != null);
        View reward = find(main.get().getSupportFragmentManager(), RewardReceiveDialog.class).getView();
        // The text is built from the payload's userName and coin.
        assertEquals("Anna 赏了你 20 金币", ((TextView) reward.findViewById(R.id.tvContent)).getText().toString());
        reward.findViewById(R.id.btnCancel).performClick();
        waitFor(() -> find(main.get().getSupportFragmentManager(), RewardReceiveDialog.class) == null);
        main.pause().stop().destroy();
    }

    /** An IM command from the system account, with its business data as the server sends it. */
    private static EMMessage command(String data) {
        // A received CMD message with the action "event", shaped like the commands the app listens
        // for.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        m.addBody(new EMCmdMessageBody("event"));
        m.setFrom("admin");
        m.setChatType(EMMessage.ChatType.Chat);
        m.setAttribute("data", data);
        return m;
    }

    /** The names the share sheet's friend and group pages show; each call scrolls them on to their further rows. */
    private static void collect(FragmentManager fm, Set<String> names) {
        // Descends into each fragment's child manager, so pages nested inside the share dialog are
        // reached.
        for (Fragment f : fm.getFragments()) {
            // A fragment whose view is not created yet is skipped on this poll and read on a later
            // one.
            if (f instanceof ShareFriendOrGroupFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                for (int i = 0; i < list.getChildCount(); i++) {
                    names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
                }
                // If the list can scroll further, it moves down by one list height; at the end it
                // jumps back to the top, so repeated polls cycle through every row.
                if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight()); else list.scrollToPosition(0);
            }
            collect(f.getChildFragmentManager(), names);
        }
    }

    /**
     * Depth-first in manager order, returns the first fragment of the given type that already has
     * a view; a match without a view is passed over, though its children are still searched.
     * Returns null when nothing matches, which the waitFor conditions rely on.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
