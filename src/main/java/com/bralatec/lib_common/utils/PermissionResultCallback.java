/*
 * Routes a PermissionUtils request result back to its SelectAvatarUtils owner. A grant opens the
 * album, and a denial shows the settings dialog, plus the owner's extra denial handling when its
 * test flag is set.
 */
package com.bralatec.lib_common.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

class PermissionResultCallback implements PermissionUtils.FullCallback {

    final SelectAvatarUtils owner;

    PermissionResultCallback(final SelectAvatarUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        //所有需要申请的权限全部同意后，进入相册
        if (permissionsGranted.size() >= owner.PERMISSIONS_EXTERNAL_STORAGE.length) {
            owner.goToAlbum();
        }
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

        if (!permissionsDenied.isEmpty()) {
            owner.showSettingsDialog(permissionsDenied);
        }
        // test starts false in SelectAvatarUtils, so the toast or snack bar from
        // handleDenyInternal appears only once that flag has been set.
        if(owner.test) {
            owner.handleDenyInternal(permissionsDeniedForever, permissionsDenied);
        }
    }
}
