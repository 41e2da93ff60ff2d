/*
 * Declares the login navigation and one-key login checks that base code calls without depending on
 * their implementation, which is located at run time through the Java ServiceLoader. Each check
 * returns a subscriber handle the caller can destroy, and the availability check reports back
 * through the nested callback with the activity and a flag.
 */
package com.bralatec.lib_base.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.ServiceLoader;

public interface LoginManager {

    void navigateLoginScreen(AppCompatActivity activity, boolean keepTop);

    void restartAndNavigateLoginScreen(AppCompatActivity activity);

    OneKeyCheckerSubscriber checkOneKeyAvailable(AppCompatActivity activity, boolean inQuickAuthPage, LoginCheckerCallback callback, boolean showLoginPage);

    @Deprecated
    OneKeyCheckerSubscriber checkOneKeyAndLogin(AppCompatActivity activity, boolean inQuickAuthPage, boolean oneKeyLoginManually, boolean oneKeyLoginIfAvailable);

    OneKeyCheckerSubscriber checkOneKeyAndLoginV2(AppCompatActivity activity, boolean inQuickAuthPage);

    OneKeyCheckerSubscriber checkOneKeyAndLoginV2(AppCompatActivity activity, boolean inQuickAuthPage, boolean oneKeyLoginManually);

    OneKeyCheckerSubscriber checkOneKeyAndLoginV2(AppCompatActivity activity, boolean inQuickAuthPage, boolean oneKeyLoginManually, boolean oneKeyLoginIfAvailable);

    /**
     * Each call builds a new ServiceLoader, so a fresh provider instance is created rather than
     * reused; the first registered provider is returned, and NoSuchElementException is thrown when
     * none is registered.
     */
    static LoginManager loadLoginManager() {
        ServiceLoader<LoginManager> serviceLoader = ServiceLoader.load(LoginManager.class);
        Iterator<LoginManager> iterator = serviceLoader.iterator();
        return iterator.next();
    }

    interface OneKeyCheckerSubscriber {
        void destroy();
    }

    interface LoginCheckerCallback {
        void onOneKeyCheckFinished(Activity activity, boolean oneKeyLoginAvailable);
    }
}
