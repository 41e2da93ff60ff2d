/*
 * Turns the four outcomes of a SimplePermissionChecker request into actions on its
 * StudySelectAvatarUtils owner. A first ask and an earlier denial both call
 * owner.requestPermission(). A grant opens the gallery through owner.goToAlbum(). A permanently
 * disabled permission shows the storage tip as a snackbar.
 */
package com.bralatec.module_study.helper;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bralatec.lib_common.utils.permisson.PermissionsHelper;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.module_study.R;

class StudySelectAvatarPermissionListener implements SimplePermissionChecker.PermissionAskListener {
    StudySelectAvatarPermissionListener(final StudySelectAvatarUtils owner) {
        this.owner = owner;
    }

    final StudySelectAvatarUtils owner;
    @Override
    public void onPermissionAsk() {
        owner.requestPermission();
    }

    @Override
    public void onPermissionPreviouslyDenied() {
        owner.requestPermission();
    }

    @Override
    public void onPermissionDisabled() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no activity on top, the tip is dropped without any message.
        if (topActivity != null) {
            PermissionsHelper.showPermissionSnackBar(topActivity, null, topActivity.getString(R.string.study_permission_tips_storage));
        }
    }

    @Override
    public void onPermissionGranted() {
        owner.goToAlbum();
    }
}
