/*
 * Handles the outcomes of the storage permission check for the feedback screen. Asking and an
 * earlier denial both request the permissions through the activity, a disabled permission shows a
 * snackbar, and a granted one opens the picker.
 */
package com.bralatec.module_login.ui.activity;

import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.MemoryUtil;
import com.bralatec.lib_common.utils.permisson.PermissionsHelper;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;

class FeedbackPermissionListener implements SimplePermissionChecker.PermissionAskListener {

    final FeedbackActivity feedbackActivity;

    FeedbackPermissionListener(final FeedbackActivity activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void onPermissionAsk() {
        feedbackActivity.requestPickImagePermission();
    }

    @Override
    public void onPermissionPreviouslyDenied() {
        feedbackActivity.requestPickImagePermission();
    }

    @Override
    public void onPermissionDisabled() {
        PermissionsHelper.showPermissionSnackBar(feedbackActivity, feedbackActivity.getBinding().getRoot());
    }

    @Override
    public void onPermissionGranted() {
        // Same four-image limit and memory clearing as the activity's own permission result.
        if (feedbackActivity.mShowingItems.size() < FeedbackActivity.MAX_SELECT_NUM) {
            System.gc();
            MemoryUtil.clearMemory(feedbackActivity);
            feedbackActivity.goToAlbum();
        } else {
            ToastUtil.showCenter("你最多可以上传" + FeedbackActivity.MAX_SELECT_NUM + "张图片");
        }
    }
}
