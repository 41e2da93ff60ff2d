/*
 * Runs a runtime permission check over a list of permission names, acting through the topmost
 * activity from ActivityUtils. startCheck reports onGranted at once when everything is granted or
 * the platform is below Android 6.0. Otherwise it asks the top activity to request the list under
 * REQUEST_CODE. The host activity must forward its onRequestPermissionsResult here. The result is
 * judged by re-reading the current grant state; on denial, a snackbar with
 * permissionForeverDenyMsg appears when no permission wants a rationale, and then onNotGranted is
 * called.
 */
package com.bralatec.lib_common.utils.permisson;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatmatePermissionUtils {

    /**
     * Must match the code the host activity passes back to onRequestPermissionsResult, or the
     * result is ignored.
     */
    private int REQUEST_CODE = 105;
    private List<String> permissions;
    private PermissionCallback callback;

    private String permissionForeverDenyMsg = "请授予相关权限，否则功能无法正常使用";

    public void setPermissionForeverDenyMsg(String permissionForeverDenyMsg) {
        this.permissionForeverDenyMsg = permissionForeverDenyMsg;
    }

    public interface PermissionCallback{
        void onGranted();
        void onNotGranted();
    }

    public ChatmatePermissionUtils() {
        permissions = new ArrayList<>();
    }

    public void clearAllPermissions(){
        permissions.clear();
    }
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setRequestCode(int requestCode) {
        REQUEST_CODE = requestCode;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * An empty list counts as all granted.
     */
    public boolean isAllGranted() {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(String permission: permissions){
                if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public void startCheck(){
        // With no activity on top, nothing is requested and no callback fires.
        if(ActivityUtils.getTopActivity()==null){
            return;
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(isAllGranted()){
                if(callback!=null) {
                    callback.onGranted();
                }
            }else{
                Activity topActivity = ActivityUtils.getTopActivity();
                if(topActivity==null){
                    return;
                }
                String[] array = new String[permissions.size()];
                final String[] permissionArray = permissions.toArray(array);
                // The whole list is requested, including entries already granted. The outcome
                // arrives later through the activity's own result callback.
                topActivity.requestPermissions(permissionArray,REQUEST_CODE);
            }
        }else{
            if(callback!=null) {
                callback.onGranted();
            }
        }
    }

    /**
     * True if any listed permission should show a rationale in the top activity; false when there
     * is no top activity or the platform is below Android 6.0.
     */
    private boolean shouldShowRequestPermissionRationale(){
        Activity topActivity = ActivityUtils.getTopActivity();
        if(topActivity==null){
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(String permission: permissions){
                if(ActivityUtils.getTopActivity().shouldShowRequestPermissionRationale(permission)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 回到activity中，需要调用此方法，往这里回调权限结果
     * @param requestCode 申请权限时的请求码
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grantResults array is not read; isAllGranted re-checks every listed permission
        // against the application context.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if(isAllGranted()){
            if(this.callback!=null){
                this.callback.onGranted();
            }
        }else{
            Activity topActivity = ActivityUtils.getTopActivity();
            // The snackbar appears only when shouldShowRequestPermissionRationale is false for
            // every listed permission.
            if(topActivity!=null && !shouldShowRequestPermissionRationale()){
                PermissionsHelper.showPermissionSnackBar(topActivity,null,permissionForeverDenyMsg);
            }
            if(this.callback!=null) {
                this.callback.onNotGranted();
            }
        }
    }

}
