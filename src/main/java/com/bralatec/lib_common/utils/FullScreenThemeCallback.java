/*
 * Theme hook for PermissionUtils that switches the activity it is handed at creation to full
 * screen through ScreenUtils, and keeps a reference to its SelectAvatarUtils owner.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

class FullScreenThemeCallback implements PermissionUtils.ThemeCallback {
    final SelectAvatarUtils owner;

    FullScreenThemeCallback(final SelectAvatarUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity);
    }
}
