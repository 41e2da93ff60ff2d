/*
 * Takes a coupon message from its raw JSON to the dialog it opens and on to the coupons screen.
 * After sign-in, the wallet screen is built from the intent that navigateWalletHome started.
 * CouponDialogHelper.handleImMessage receives the payload, and the test polls the main looper
 * until a fragment tagged "CouponDialog" appears on that screen. It then checks the dialog's
 * texts, clicks its button, and expects CouponsActivity to start and the dialog to be removed.
 */
package com.bralatec.lib_common.dialog;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.CouponDialogHelper;
import com.bralatec.lib_common.dialog.coupon.CouponCommonDialog;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.module_my.activity.CouponsActivity;
import com.bralatec.module_study.activity.payment.UserWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Coupon dialogs (the main screen's IM coupon): a coupon message handed to CouponDialogHelper opens the dialog its
 * style routes to (/coupon/common) over the top screen, with the coupon's texts; its button goes where the
 * coupon leads (the user's coupons) and closes the dialog.
 */
@RunWith(AppTestRunner.class)
public class CouponDialogRouteTest {

    @Test
    public void couponMessageShowsItsDialogWhichLeadsToTheCoupons() {
        // The returned shadow records activity starts; the wallet intent is taken from it so the
        // dialog has a host screen on top.
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouterStudy.navigateWalletHome(17);
        ActivityController<UserWalletActivity> screen =
                Robolectric.buildActivity(UserWalletActivity.class, app.getNextStartedActivity()).setup();

        // As the IM coupon message arrives.
        CouponDialogHelper.handleImMessage("{\"coupon\":{\"showInfo\":{\"style\":\"common\",\"title\":\"Welcome gift\","
                + "\"subTitle\":\"For any course\",\"btnTitle\":\"Use now\",\"url\":\"diptok://coupon\"},"
                + "\"fixAmount\":5.00,\"type\":1,\"name\":\"Welcome\",\"id\":\"c1\",\"status\":1},\"name\":\"coupon\"}");
        // The dialog is added asynchronously, so the tag is polled for rather than looked up once.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("CouponDialog") != null);
        Fragment dialog = screen.get().getSupportFragmentManager().findFragmentByTag("CouponDialog");
        assertTrue(dialog instanceof CouponCommonDialog);
        // The fragment's view exists only after its transaction has run; reading it earlier gives
        // null.
        waitFor(() -> dialog.getView() != null);
        assertEquals("Welcome gift", ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());
        // fixAmount 5.00 is shown as "¥5", with the zero decimals dropped.
        assertEquals("¥5", ((TextView) dialog.getView().findViewById(R.id.tvValue)).getText().toString());

        dialog.getView().findViewById(R.id.btn_get).performClick();
        // The wallet intent was already taken from the queue above, so the next recorded start is
        // the one the button made.
        Intent started = app.getNextStartedActivity();
        assertEquals(CouponsActivity.class.getName(), started.getComponent().getClassName());
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("CouponDialog") == null);
        // Driving the screen through the rest of its lifecycle ends it before the next test.
        screen.pause().stop().destroy();
    }
}
