/*
 * Robolectric tests of the wallet screens, run under AppTestRunner on a 360x720dp screen, that
 * drive them as a signed-in user would and check what the backend's answers put on them. Each test
 * signs in as Lily, reaches UserWalletActivity either through the wallet route or by building it
 * directly, and waits on the main looper until network-filled views have content before it reads
 * them. Screens the app itself starts are picked up with Taps.next, which checks their class.
 * Every controller a test opens is closed with pause, stop and destroy before the test ends.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment;
import com.bralatec.module_study.activity.payment.UserBillFlowActivity;
import com.bralatec.module_study.activity.payment.UserWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Wallet: the Me page's wallet route opens the wallet; recharge makes an order that stays unpaid; the bill flow. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class WalletRouteTest {

    @Test
    public void walletRouteShowsTheBalanceAndCoinProductsFromTheBackend() {
        // Each test here starts signed in as Lily, so the balance, products, orders and records
        // checked below are that account's.
        AppTestRunner.SignIn.asLily();
        // As MeFragmentV2's wallet button does.
        RouterStudy.navigateWalletHome(17);

        // Taps.next waits for the intent the route started, passing over a late main-screen start,
        // and fails unless it names UserWalletActivity; the screen is then built from that very
        // intent.
        ActivityController<UserWalletActivity> screen = Taps.next(UserWalletActivity.class);
        TextView balance = screen.get().findViewById(R.id.tv_user_coin);
        RecyclerView products = screen.get().findViewById(R.id.recyclerView_coin_market);
        // Both parts of the condition are needed because the balance and the product rows come
        // from two separate requests, so waiting on one alone could read the other still empty.
        waitFor(() -> balance.getText().length() > 0 && products.getChildCount() == 3);
        // home/user/wallet and home/wallet/goods.
        assertEquals("0.00", balance.getText().toString());
        // With exactly three rows laid out, children 0 and 2 are the first and last products; the
        // amount is read from each row's own tvCoinAmount.
        assertEquals("60", ((TextView) products.getChildAt(0).findViewById(R.id.tvCoinAmount)).getText().toString());
        assertEquals("980", ((TextView) products.getChildAt(2).findViewById(R.id.tvCoinAmount)).getText().toString());
        // Closing the screen's lifecycle here keeps it from running on into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void touchingRechargeOpensThePaymentPickerAndItsButtonMakesAnUnpaidOrder() {
        AppTestRunner.SignIn.asLily();
        // Built directly instead of through the route; the recharge flow needs only the wallet
        // screen and its three products.
        ActivityController<UserWalletActivity> screen = Robolectric.buildActivity(UserWalletActivity.class).setup().visible();
        RecyclerView products = screen.get().findViewById(R.id.recyclerView_coin_market);
        waitFor(() -> products.getChildCount() == 3);
        // A plain click is enough to choose the middle product, unlike the recharge button below,
        // which is reached with a real touch.
        products.getChildAt(1).performClick();

        // A finger on the recharge button (a CommonConfirmLayout) reaches the listener the wallet set on it.
        Taps.touch(screen.get().findViewById(R.id.btn_recharge));
        // The picker is found by the tag it is shown under, its class's simple name; assertNotNull
        // fails here if the touch never opened it.
        DialogFragment picker = (DialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(PaymentPickerPopupFragment.class.getSimpleName());
        assertNotNull(picker);
        // The pay button shares the id name btn_recharge but comes from lib_common's R and is
        // looked up in the dialog's own window, not the activity's.
        View pay = picker.getDialog().findViewById(com.bralatec.lib_common.R.id.btn_recharge);
        // A height above zero means the dialog is laid out, so the midpoint Taps.touch computes
        // lands on the button instead of at its origin.
        waitFor(() -> pay.getHeight() > 0);
        Taps.touch(pay);

        // home/orders/wallet/add, then pay-way/change hands WeChat its prepay id: the pay app completes no payment, so the order stays unpaid.
        waitFor(() -> ReflectionHelpers.getField(screen.get(), "mRechargeOrderId") != null
                && "支付未完成，请重新发起支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order id lives only in the activity's private field, so it is read by reflection
        // once the wait above has seen it set.
        String orderId = ReflectionHelpers.getField(screen.get(), "mRechargeOrderId");
        // The order is asked for again through the data layer; a status of 1 is what this test
        // takes as the unpaid state.
        assertEquals(1, NetDataImpl.getInstance().courseOrderWalletPayConfirm(orderId, 1).blockingFirst().getOrderStatus());
        // The balance stays "0.00", so nothing was credited by the unfinished payment.
        assertEquals("0.00", ((TextView) screen.get().findViewById(R.id.tv_user_coin)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void billFromTheWalletTopBarListsTheWalletRecordsByMonth() {
        AppTestRunner.SignIn.asLily();
        ActivityController<UserWalletActivity> wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().visible();
        // The bill button is the shared top bar's right-hand text, so its id comes from
        // lib_common's R.
        TextView billButton = wallet.get().findViewById(com.bralatec.lib_common.R.id.tv_right_top_bar);
        // 账单 can be read: the top bar's white shows through its box, or the box's colour stands apart from the text's.
        int box = ((ColorDrawable) billButton.getBackground()).getColor();
        // A fully transparent box passes at once; otherwise, for example, a white box (luminance
        // 1.0) behind black text (0.0) differs by 1.0 and passes, while a mid-grey box near 0.5
        // behind black text fails. The cast above fails the test if the background is not a plain
        // colour.
        assertTrue(Color.alpha(box) == 0 || Math.abs(Color.luminance(box) - Color.luminance(billButton.getCurrentTextColor())) > 0.5f);
        billButton.performClick();

        // The click starts UserBillFlowActivity, which Taps.next waits for and builds from the
        // started intent.
        ActivityController<UserBillFlowActivity> bill = Taps.next(UserBillFlowActivity.class);
        RecyclerView rows = bill.get().findViewById(R.id.recyclerView_bill);
        // home/user/wallet/logs: two records of different months, each under its month's header.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        // The adapter's count can be reached before the rows are laid out, so the children are
        // waited for separately before being read.
        waitFor(() -> rows.getChildCount() == 4);
        // Rows 0 and 2 are the month headers, so the records sit at rows 1 and 3, each read from
        // its tv_bill_flow_event.
        assertEquals("打赏视频", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_bill_flow_event)).getText().toString());
        assertEquals("语贝充值", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_bill_flow_event)).getText().toString());
        // The bill screen is closed before the wallet screen that started it.
        bill.pause().stop().destroy();
        wallet.pause().stop().destroy();
    }
}
