/*
 * Implements LoginManager by creating a fresh one-key login helper on each call and starting its
 * check or login flow. Most methods return an OneKeyCheckerSubscriber whose destroy() releases
 * that particular helper. The navigation methods return nothing and keep no reference to a helper.
 */
package com.bralatec.module_login.common;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;

public class LoginManagerImpl implements LoginManager {

    @Override
    public OneKeyCheckerSubscriber checkOneKeyAvailable(AppCompatActivity host, boolean showCheckLoading, LoginCheckerCallback listener, boolean mayLogin) {
        SimpleOneKeyLoginHelper helper = new SimpleOneKeyLoginHelper(host);
        // Token success reports true and token failure reports false, each to the listener
        // together with the same host.
        helper.checkOneKeyAvailable(showCheckLoading, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                listener.onOneKeyCheckFinished(host, true);
            }

            @Override
            public void onTokenFailed(String s) {
                listener.onOneKeyCheckFinished(host, false);
            }
        }, !mayLogin);
        return new OneKeyCheckerSubscriber() {
            @Override
            public void destroy() {
                helper.destroy();
            }
        };
    }

    @Override
    public OneKeyCheckerSubscriber checkOneKeyAndLogin(AppCompatActivity host, boolean showCheckLoading, boolean mayBack, boolean finishCurrent) {
        SimpleOneKeyLoginHelper helper = new SimpleOneKeyLoginHelper(host);
        helper.checkAndLogin(showCheckLoading, mayBack, finishCurrent);
        return new OneKeyCheckerSubscriber() {
            @Override
            public void destroy() {
                helper.destroy();
            }
        };
    }

    @Override
    public OneKeyCheckerSubscriber checkOneKeyAndLoginV2(AppCompatActivity host, boolean mayBack) {
        // Overload chain: checkOneKeyAndLoginV2(host, true) becomes (host, true, false), and that
        // becomes (host, true, true, false). This means showCheckLoading defaults to true and
        // finishHostWhenNotOneKey defaults to false.
        return checkOneKeyAndLoginV2(host, mayBack, false);
    }

    @Override
    public OneKeyCheckerSubscriber checkOneKeyAndLoginV2(AppCompatActivity host, boolean showCheckLoading, boolean mayBack, boolean finishHostWhenNotOneKey) {
        // Its arguments are host, showCheckLoading, two fixed true flags, mayBack and
        // finishHostWhenNotOneKey, in that order.
        OneKeyLoginHelper helper = new OneKeyLoginHelper(
                host,
                showCheckLoading,
                true,
                true,
                mayBack,
                finishHostWhenNotOneKey);
        // The helper begins work immediately, before the subscriber is returned to the caller.
        helper.start();
        return new OneKeyCheckerSubscriber() {
            @Override
            public void destroy() {
                helper.destroy();
            }
        };
    }

    @Override
    public OneKeyCheckerSubscriber checkOneKeyAndLoginV2(AppCompatActivity host, boolean mayBack, boolean finishHostWhenNotOneKey) {
        return checkOneKeyAndLoginV2(host, true, mayBack, finishHostWhenNotOneKey);
    }

    @Override
    public void navigateLoginScreen(AppCompatActivity host, boolean mayBack) {
        // This uses the three-argument constructor, with false as its last argument.
        OneKeyLoginHelper helper = new OneKeyLoginHelper(
                host,
                mayBack,
                false);
        // No subscriber is returned, so this helper cannot be destroyed by the caller.
        helper.navigateLoginScreen();
    }

    @Override
    public void restartAndNavigateLoginScreen(AppCompatActivity activity) {
        // Bypasses the one-key helpers and opens LoginThreadLoginActivity directly, with a bundle
        // built by that activity's own factory.
        LoginThreadLoginActivity.navigate(activity, LoginThreadLoginActivity.buildBundleForMainWrapper(false, true, true));
    }
}
