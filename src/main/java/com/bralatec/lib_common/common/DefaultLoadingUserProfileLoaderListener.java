/*
 * Wraps an optional profile listener with a loading dialog. onRequestStart shows a dialog on the
 * given FragmentManager, and onRequestFinished or onRequestDisposed dismisses it. The profile
 * callbacks and both one-shot queries are forwarded to the wrapped listener. With no wrapped
 * listener the callbacks do nothing and both queries report true.
 */
package com.bralatec.lib_common.common;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.dialog.LoadingDialog;

public class DefaultLoadingUserProfileLoaderListener implements UserManager.LoadingUserProfileLoaderListener {

    /**
     * Null when built with the single-argument constructor, so every forwarding method checks it
     * first.
     */
    protected UserManager.UserProfileLoaderListener realListener;
    /**
     * Holds a dialog only while one is showing. It is cleared on dismissal, so a second finish or
     * dispose call does nothing.
     */
    private LoadingDialog loadingDialog;
    private FragmentManager fragmentManager;

    public DefaultLoadingUserProfileLoaderListener(FragmentManager fragmentManager, UserManager.UserProfileLoaderListener listener) {
        this.fragmentManager = fragmentManager;
        realListener = listener;
    }

    public DefaultLoadingUserProfileLoaderListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onRequestStart() {
        // A null FragmentManager skips the dialog. loadingDialog then stays null, so the later
        // dismiss calls do nothing.
        if (fragmentManager != null) {
            loadingDialog = LoadingDialog.newInstance("正在加载…");
            // showNow adds the dialog synchronously, so it is attached before the request result
            // can trigger dismissal.
            loadingDialog.showNow(fragmentManager, "loading");
        }
    }

    @Override
    public void onRequestFinished(boolean success) {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss avoids an exception if the host has already saved its state
            // when the request ends.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestDisposed() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public boolean isOneShotOnDisposed() {
        // With no wrapped listener there is nothing to keep notifying, so the listener is treated
        // as one-shot.
        if (realListener == null) return true;

        return realListener.isOneShotOnDisposed();
    }

    @Override
    public boolean isOneShot(boolean isSuccess) {
        if (realListener == null) return true;

        return realListener.isOneShot(isSuccess);
    }

    @Override
    public void onUserProfileLoadedOrUpdated(@Nullable UserProfileWrapperEntity profile, boolean fromCache, @Nullable Long currentUserUpdatedAt) {
        if (realListener == null) return;

        realListener.onUserProfileLoadedOrUpdated(profile, fromCache, currentUserUpdatedAt);
    }

    @Override
    public void onUserProfileLoadedOrUpdatedError(@Nullable BusinessErrorException exception, @Nullable UserProfileWrapperEntity staleCacheData, @Nullable Long cacheUserUpdatedAt) {
        if (realListener == null) return;

        realListener.onUserProfileLoadedOrUpdatedError(exception, staleCacheData, cacheUserUpdatedAt);
    }

}
