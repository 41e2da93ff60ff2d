package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_study.activity.payment.UserWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Wallet home (job B1): the Me page's wallet route opens the wallet with the backend's balance and coin products. */
@RunWith(AppTestRunner.class)
public class WalletRouteTest {

    @Test
    public void walletRouteShowsTheBalanceAndCoinProductsFromTheBackend() {
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> UserManager.getInstance().isUserLogged());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }

        // As MeFragmentV2's wallet button does.
        RouterStudy.navigateWalletHome(17);

        Intent started = app.getNextStartedActivity();
        assertEquals(UserWalletActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<UserWalletActivity> screen = Robolectric.buildActivity(UserWalletActivity.class, started).setup();
        TextView balance = screen.get().findViewById(R.id.tv_user_coin);
        RecyclerView products = screen.get().findViewById(R.id.recyclerView_coin_market);
        waitFor(() -> balance.getText().length() > 0 && products.getChildCount() == 3);
        // home/user/wallet and home/wallet/goods.
        assertEquals("0.00", balance.getText().toString());
        assertEquals("60", ((TextView) products.getChildAt(0).findViewById(R.id.tvCoinAmount)).getText().toString());
        assertEquals("980", ((TextView) products.getChildAt(2).findViewById(R.id.tvCoinAmount)).getText().toString());
        screen.pause().stop().destroy();
    }
}
