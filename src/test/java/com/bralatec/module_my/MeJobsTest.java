/*
 * Signs in as Lily, triggers each screen the way the app does (a route, a router call or a tap),
 * then uses start() to build the activity from the intent the app queued, since Robolectric only
 * records a start and does not create the activity. The tests wait on the main looper for
 * asynchronous loads, read the views, and tear down each controller they built with pause, stop
 * and destroy. The helpers find pager pages by the fragment tags that the AndroidX pager adapters
 * assign, and return null until a page or dialog has a view, so they can be polled.
 */
package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2;
import com.bralatec.module_login.R;
import com.bralatec.lib_base.store.CommonSharedPrefs;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_my.activity.StudyTargetActivity;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.activity.AvatarActivity;
import com.bralatec.module_my.activity.ContextVipActivity;
import com.bralatec.module_my.activity.CouponsActivity;
import com.bralatec.module_my.activity.fission.FissionActivity;
import com.bralatec.module_my.activity.fission.FissionDetailsActivity;
import com.bralatec.module_my.activity.points.UserPendantActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Me slot and the screens it opens, each started as the app starts it (the
 * slot's taps or the route its callers use) and shown from the backend stand-in's records.
 */
@RunWith(AppTestRunner.class)
public class MeJobsTest {

    /** The Me slot shows the signed-in user's profile and studies; its coupons entry opens the coupons. */
    @Test
    public void meSlotShowsTheUserAndOpensItsEntries() {
        // Each test signs in on its own, because no @Before method does it for this class.
        AppTestRunner.SignIn.asLily();
        // The router call only queues an intent; start() below builds MainActivity from that
        // intent.
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = start(MainActivity.class);
        ViewGroup bar = main.get().findViewById(com.bralatec.module_main.R.id.nav_main_bottom);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(4).performClick();
        ViewPager pager = main.get().findViewById(com.bralatec.module_main.R.id.vp_main_main);
        // fragment() returns null until the current page is resumed, so the wait also covers the
        // page switch.
        waitFor(() -> fragment(main.get(), pager) instanceof MeFragmentV2 && fragment(main.get(), pager).getView() != null);
        View me = fragment(main.get(), pager).getView();
        waitFor(() -> "Lily".contentEquals(((TextView) me.findViewById(R.id.tvUserName)).getText()));
        waitFor(() -> "20%".contentEquals(((TextView) me.findViewById(R.id.tvStudyProgress)).getText()));
        assertEquals("Listening Practice Daily", ((TextView) me.findViewById(R.id.tvCourseName)).getText().toString());

        me.findViewById(R.id.tvCoupons).performClick();
        // Building and at once tearing down the coupons activity proves the tap queued its start.
        start(CouponsActivity.class).pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Me's study-archive entry opens the study targets; the one picked is saved as the profile's and fills the archive. */
    @Test
    public void studyArchiveEntrySavesTheTargetPickedAsTheProfiles() {
        AppTestRunner.SignIn.asLily();
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = start(MainActivity.class);
        // The empty body is on purpose: the condition itself removes each queued intent until none
        // remain, so start() later sees only intents from the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { // the archive the first start sends to
        }
        ViewGroup bar = main.get().findViewById(com.bralatec.module_main.R.id.nav_main_bottom);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(4).performClick();
        ViewPager pager = main.get().findViewById(com.bralatec.module_main.R.id.vp_main_main);
        waitFor(() -> fragment(main.get(), pager) instanceof MeFragmentV2 && fragment(main.get(), pager).getView() != null);
        fragment(main.get(), pager).getView().findViewById(R.id.tvTarget).performClick();

        ActivityController<StudyTargetActivity> archive = start(StudyTargetActivity.class);
        RecyclerView targets = archive.get().findViewById(R.id.rvTarget);
        // Exactly three targets are listed, and row 1 is the one picked.
        waitFor(() -> targets.getChildCount() == 3);
        assertEquals("职场英语", ((TextView) targets.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        targets.getChildAt(1).performClick();
        ((CommonConfirmLayout) archive.get().findViewById(R.id.btnOpen)).getClickableView().performClick();
        waitFor(() -> archive.get().isFinishing());
        // The profile held by UserManager updates after the save, with the picked target as its
        // first label.
        waitFor(() -> "Business English".equals(UserManager.getInstance().getUserProfile().rawData.getUserEntity().getStudyTargetLabels().get(0).getNameEn()));
        // The saved target also marks the user's archive as full.
        assertTrue(CommonSharedPrefs.isFullUserArchives());
        archive.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The coupons screen lists the user's unused and expired coupons; a redeem code adds one. */
    @Test
    public void couponsListByStatusAndARedeemCodeAddsACoupon() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/user/coupons/home");
        ActivityController<CouponsActivity> screen = start(CouponsActivity.class);
        ViewPager2 pager = screen.get().findViewById(R.id.viewpager);
        // Under ViewPager2's FragmentStateAdapter, page 0 is tagged f0; two rows show that the
        // list has loaded.
        waitFor(() -> list(screen.get(), "f0") != null && list(screen.get(), "f0").getChildCount() >= 2);
        // The adapter count includes rows off screen and serves as the baseline for the redeem.
        int unused = list(screen.get(), "f0").getAdapter().getItemCount();
        assertEquals("New learner ¥20 off", text(list(screen.get(), "f0").getChildAt(0), R.id.tvName));
        // Passing false switches pages without smooth scrolling, so page 2 attaches at once.
        pager.setCurrentItem(2, false);
        waitFor(() -> list(screen.get(), "f2") != null && list(screen.get(), "f2").getChildCount() >= 1);
        assertEquals("Weekend ¥5 off", text(list(screen.get(), "f2").getChildAt(0), R.id.tvName));
        pager.setCurrentItem(0, false);

        // The top bar's right item opens the redeem dialog, which is found by its fragment tag.
        screen.get().findViewById(R.id.tv_right_top_bar).performClick();
        waitFor(() -> dialogView(screen.get(), "RedeemCouponDialog") != null);
        View redeem = dialogView(screen.get(), "RedeemCouponDialog");
        ((TextView) redeem.findViewById(R.id.etCode)).setText("PHO030");
        redeem.findViewById(R.id.btnOk).performClick();
        waitFor(() -> dialogView(screen.get(), "RedeemSuccessDialog") != null);
        // The redeemed coupon adds exactly one item to the unused list and becomes its first row.
        waitFor(() -> list(screen.get(), "f0").getAdapter().getItemCount() == unused + 1 && list(screen.get(), "f0").getChildCount() > 0
                && "Phonetics course coupon".equals(text(list(screen.get(), "f0").getChildAt(0), R.id.tvName)));
        screen.pause().stop().destroy();
    }

    /** The context-VIP page picks the cheapest card; agreeing and paying makes an order, which stays unpaid (recharge picker). */
    @Test
    public void contextVipCardIsChosenAndItsOrderWaitsForPayment() {
        AppTestRunner.SignIn.asLily();
        RouterUserCenter.navigateContextVipPage(62);
        ActivityController<ContextVipActivity> screen = start(ContextVipActivity.class);
        TextView price = screen.get().findViewById(R.id.tvPrice);
        // The price shows the card chosen on load.
        waitFor(() -> "¥25".contentEquals(price.getText()));

        screen.get().findViewById(R.id.cbAgree).performClick();
        // the screen's taps share one 600 ms debounce, kept on the main looper's clock
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        screen.get().findViewById(R.id.btnPay).performClick();
        // The picker is a fragment, and the test waits until its view exists before reading it.
        waitFor(() -> screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PaymentPickerPopupFragmentV2 && f.getView() != null));
        View picker = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaymentPickerPopupFragmentV2).findFirst().get().getView();
        // 25 yuan at ten coins each gives 250.
        assertEquals("250语贝", text(picker, R.id.tvRechargeCoin)); // ten coins to the yuan, as RechargeHelper converts
        screen.pause().stop().destroy();
    }

    /** The invite page shows the invitation code and poster; its details list the invited friends. */
    @Test
    public void invitePageShowsTheCodeAndItsDetailsTheInvitedFriends() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/user/fission");
        ActivityController<FissionActivity> screen = start(FissionActivity.class);
        TextView code = screen.get().findViewById(R.id.tvCode);
        waitFor(() -> code.getText().toString().contains("LILY01"));
        ImageView poster = screen.get().findViewById(R.id.ivPoster);
        // The poster counts as ready only when it has a drawable and is visible.
        waitFor(() -> poster.getDrawable() != null && poster.isShown());

        screen.get().findViewById(R.id.llDetails).performClick();
        ActivityController<FissionDetailsActivity> details = start(FissionDetailsActivity.class);
        RecyclerView users = details.get().findViewById(R.id.rvUsers);
        // Three invited friends are listed, and Tom is first.
        waitFor(() -> users.getChildCount() == 3);
        assertEquals("Tom", text(users.getChildAt(0), R.id.tvName));
        details.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** The avatar page leads to the user's pendants; wearing another one moves the mark to it. */
    @Test
    public void avatarPageLeadsToPendantsAndWearsOne() {
        AppTestRunner.SignIn.asLily();
        Bundle args = new Bundle();
        PageArgsConstants.AvatarPageConstants.buildBundle(args, "https://images.example/avatar/1001.jpg", true, "1001");
        RouteCenter.navigate("/user/profile/avatar", args);
        ActivityController<AvatarActivity> avatar = start(AvatarActivity.class);
        avatar.get().findViewById(R.id.tvSeePendant).performClick();
        ActivityController<UserPendantActivity> pendants = start(UserPendantActivity.class);
        RecyclerView list = pendants.get().findViewById(R.id.rvPendant);
        // The list needs two rows and one worn mark before indexes can be taken from it.
        waitFor(() -> list.getChildCount() >= 2 && worn(list) >= 0);
        // other is the row not worn: 1 if row 0 is worn, otherwise 0.
        int wornBefore = worn(list), other = wornBefore == 0 ? 1 : 0;

        list.getChildAt(other).performClick();
        TextView button = pendants.get().findViewById(R.id.btnBottom);
        // A pendant that is not worn offers the wear action on the bottom button.
        assertEquals("佩戴", button.getText().toString());
        button.performClick();
        waitFor(() -> worn(list) == other);

        // back to the stand-in's starting state for the other tests
        list.getChildAt(wornBefore).performClick();
        button.performClick();
        waitFor(() -> worn(list) == wornBefore);
        pendants.pause().stop().destroy();
        avatar.pause().stop().destroy();
    }

    /** A new avatar picked on the avatar page is uploaded, kept in the profile and shown from where it was uploaded. */
    @Test
    public void aNewAvatarIsUploadedAndShown() {
        AppTestRunner.SignIn.asLily();
        Bundle args = new Bundle();
        // An empty URL starts the page with no current avatar.
        PageArgsConstants.AvatarPageConstants.buildBundle(args, "", true, "1001");
        RouteCenter.navigate("/user/profile/avatar", args);
        ActivityController<AvatarActivity> avatar = start(AvatarActivity.class);
        // This tap starts the picture picker for a result; the result is fed back by hand below.
        avatar.get().findViewById(R.id.tvChange).performClick();
        // The picker hands back the device's first picture, cropped and compressed.
        LocalMedia picked = new LocalMedia();
        picked.setPath(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg").getAbsolutePath());
        picked.setCompressed(true);
        picked.setCompressPath(picked.getPath());
        picked.setMimeType("image/jpeg");
        // The request the page started is answered with RESULT_OK and the picked media, packed the
        // way PictureSelector reads it back.
        shadowOf(avatar.get()).receiveResult(shadowOf(avatar.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        ImageView image = avatar.get().findViewById(R.id.ivAvatar);
        // After upload, the profile's avatar points into temp/, and the image view holds a decoded
        // bitmap.
        waitFor(() -> String.valueOf(UserManager.getInstance().getUserProfile().avatar).contains("temp/")
                && image.getDrawable() instanceof BitmapDrawable);
        avatar.pause().stop().destroy();
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** The row of the pendant list marked as worn, or -1. */
    private static int worn(RecyclerView list) {
        // Only attached rows are checked; the first row whose wearing mark is shown is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ivWearing).isShown()) return i;
        }
        return -1;
    }

    /** The activity of that type the app started (others it started meanwhile are passed over), built and shown as the host would. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type) {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] found = {null};
        waitFor(() -> {
            // Intents for other classes are taken off the queue and dropped; the loop stops at the
            // first match, leaving later intents queued.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        // setup() runs the activity through create, start, resume and becoming visible, using the
        // intent found.
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    private static Fragment fragment(FragmentActivity activity, ViewPager pager) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        // A page that exists but is not resumed counts as missing.
        return f != null && f.isResumed() ? f : null;
    }

    private static RecyclerView list(FragmentActivity activity, String tag) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null until the page and its view exist, so callers can poll it.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rvCoupons);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null until the dialog fragment has been added and its view created.
        return f == null ? null : f.getView();
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
