/*
 * Requests a list of runtime permissions through the blankj utilcode PermissionUtils, tied to an
 * AppCompatActivity that is either set explicitly or taken from the top of the activity stack.
 * startCheck resolves that activity, then asks PermissionUtils to request every listed permission.
 * When the library calls the explain hook, the request continues at once and an explanation text
 * is shown through PermissionsExplainHelper. PermissionSingleCallback receives the outcome: it
 * hides the explanation, reports onAllGranted or onNotAllGranted, and for permanently denied
 * permissions offers a dialog leading to the app settings.
 */
package com.bralatec.lib_common.utils.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {

    /**
     * Shorthand names for Android permissions that extractPermissionText can label.
     */
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;

    private String TAG = "PermissionRequester";

    /**
     * Permissions to request, in insertion order; duplicates are kept.
     */
    private List<String> permissions;
    private PermissionCallback callback;
    /**
     * Activity used to show dialogs; once it is set, ensureContext does not replace it with a
     * newer top activity.
     */
    private AppCompatActivity context;
    /**
     * startCheck(String) overwrites this, so a later plain startCheck reuses the same text.
     */
    private String explain;

    /**
     * Fallback text for the forever-denied dialog when no label can be built from the denied list.
     */
    private String permissionForeverDenyMsg = "请授予相关权限，否则功能无法正常使用";

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setDenyRetryDialogMessage(String msg) {
        this.permissionForeverDenyMsg = msg;
    }

    public interface PermissionCallback{
        void onAllGranted();
        void onNotAllGranted();
    }

    public PermissionRequester() {
        permissions = new ArrayList<>();
    }

    public void clearAllPermissions(){
        permissions.clear();
    }
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns true for an empty list or below Android 6.0; otherwise it returns false as soon as
     * one permission is not granted.
     */
    private boolean isAllGranted() {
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

    public void setContext(AppCompatActivity context) {
        this.context = context;
    }

    public void startCheck(){
        ensureContext();
        startCheckInternal(context, explain);
    }

    /**
     * If nothing was set and the top activity is not an AppCompatActivity, context stays null and
     * startCheckInternal returns without requesting or calling back.
     */
    private void ensureContext() {
        if (context == null) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity instanceof AppCompatActivity) {
                this.context = (AppCompatActivity) topActivity;
            }
        }
    }

    public void startCheck(String explain){
        this.explain = explain;
        ensureContext();
        startCheckInternal(context, explain);
    }

    private void startCheckInternal(AppCompatActivity activity, String explain) {
        if (activity == null) {
            return;
        }

        String[] array = new String[permissions.size()];
        final String[] permissionArray = permissions.toArray(array);

        // A new PermissionSingleCallback is attached on every call; it reads the outer fields when
        // the result arrives, not when the request starts.
        PermissionUtils.permission(permissionArray)
                .callback(new PermissionSingleCallback())
                .explain(new PermissionUtils.OnExplainListener() {
                    @Override
                    public void explain(UtilsTransActivity activity,
                        List<String> deniedList, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                        // start(true) lets the request continue without waiting. The explanation
                        // passed into startCheckInternal is shown through the helper's delayed
                        // method.
                        shouldRequest.start(true);
                        PermissionsExplainHelper.showExplainDelayed(explain);
                    }
                })
                .request();
    }

    /**
     * True when any listed permission should show a rationale in the current top activity; false
     * when there is no top activity.
     */
    private boolean shouldShowRequestPermissionRationale(){
        Activity topActivity = ActivityUtils.getTopActivity();
        if(topActivity==null){
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(String permission: permissions){
                if(topActivity.shouldShowRequestPermissionRationale(permission)){
                    return true;
                }
            }
        }
        return false;
    }

    private class PermissionSingleCallback implements PermissionUtils.SingleCallback {
        @Override
        public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
            // The explanation is hidden first, whatever the outcome.
            PermissionsExplainHelper.hideExplain();
            if(isAllGranted){
                if(callback!=null){
                    callback.onAllGranted();
                }
            }else{
                // onNotAllGranted is reported before any dialog or toast, whether or not some
                // permissions were denied forever.
                if(callback!=null){
                    callback.onNotAllGranted();
                }
                if(!deniedForever.isEmpty()){
                    AppCompatActivity activity = context;
                    if (activity == null) {
                        return;
                    }
                    // The label is built from the denied list, not from deniedForever. If it
                    // yields nothing, the configured permissionForeverDenyMsg is shown instead.
                    String permissionText = extractPermissionText(denied);
                    String permissionMessage = permissionForeverDenyMsg;
                    // Confirming opens the app settings for the held activity; cancelling does
                    // nothing.
                    ConfirmDialog.newInstance("温馨提示",
                            !TextUtils.isEmpty(permissionText) ? String.format("请授予相关权限%s，否则功能无法正常使用", permissionText) : permissionMessage,
                            "立即开启", "下次开启", new ConfirmDialog.OnYesOrNoClickListener() {
                        @Override
                        public void confirm() {
                            AppCompatActivity topActivity = context;
                            if (topActivity == null) {
                                return;
                            }

                            PermissionsHelper.navigateAppSettingsIntent(topActivity);
                        }

                        @Override
                        public void cancel() {
                        }
                    }).show(activity.getSupportFragmentManager(), "YesOrNoDialog");
                }else{
                    // A denial with no permanent denials shows only a toast.
                    ToastUtil.showCenter("请授予相关权限");
                }
            }
        }
    }

    /**
     * Handler for PermissionUtils.FullCallback. Unlike the single callback, it finds the activity
     * from the top of the stack and picks between toast and dialog by rationale, not by the
     * deniedForever list.
     */
    private class PermissionFullCallback implements PermissionUtils.FullCallback {
        @Override
        public void onGranted(List<String> permissionsGranted) {
            PermissionsExplainHelper.hideExplain();
            // Even after the library reports grants, the full list is re-checked. A partial grant
            // only logs and shows a toast, with no onNotAllGranted.
            if(isAllGranted()){
                if(callback!=null){
                    callback.onAllGranted();
                }
            }else{
                LogUtils.e(TAG,"权限赋予了，但是不是全部的权限");
                ToastUtil.showCenter("请授予相关权限");
            }
        }

        @Override
        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            PermissionsExplainHelper.hideExplain();
            // Everything below, including the dialog, runs only when a callback is set.
            if(callback!=null){
                callback.onNotAllGranted();

                // If any permission still wants a rationale, only a toast is shown; otherwise the
                // settings dialog follows.
                if(shouldShowRequestPermissionRationale()){
                    //这次的弹窗建议申请权限，下次再请求权限
                    LogUtils.e(TAG,"权限被拒绝了");
                    ToastUtil.showCenter("请授予相关权限");
                }else{
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if(topActivity==null){
                        return;
                    }
                    if(!(topActivity instanceof AppCompatActivity)){
                        return;
                    }
                    AppCompatActivity appCompatActivity = (AppCompatActivity) topActivity;
                    String refusePermission = extractPermissionText(permissionsDenied);
                    if(!TextUtils.isEmpty(refusePermission)){
                        // Overwrites the field, so this text stays the message for every later
                        // dialog from this instance.
                        permissionForeverDenyMsg = "请授予相关权限"+refusePermission+"，否则功能无法正常使用";
                        LogUtils.e("PermissionUtilsWithout","permissionForeverDenyMsg="+permissionForeverDenyMsg);
                    }else{
                        LogUtils.e("PermissionUtilsWithout","refusePermission null");
                    }
                    // Here the message is the first argument and the second is empty, unlike the
                    // single callback's order of title then message.
                    ConfirmDialog.newInstance(permissionForeverDenyMsg,"","立即开启","下次开启", new ConfirmDialog.OnYesOrNoClickListener() {
                        @Override
                        public void confirm() {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            if(topActivity==null){
                                return;
                            }
                            PermissionsHelper.navigateAppSettingsIntent(topActivity);
                        }

                        @Override
                        public void cancel() {
                        }
                    }).show(appCompatActivity.getSupportFragmentManager(), "YesOrNoDialog");
                }
            }
        }
    }

    /**
     * Returns an empty string for null or empty input. Each known permission adds its label plus a
     * separator and unknown ones add nothing; fine and coarse location each add the location
     * label, so together they repeat it. Example: [RECORD_AUDIO, CAMERA] builds an opening
     * parenthesis and two labels, drops the last separator and appends a closing parenthesis.
     */
    private static String extractPermissionText(List<String> permissionList) {
        if(permissionList==null||permissionList.size()<=0){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer("(");
        for(String permission : permissionList){
            switch (permission){
                case Manifest.permission.RECORD_AUDIO:
                    stringBuffer.append("录音权限、");
                    break;
                case Manifest.permission.CAMERA:
                    stringBuffer.append("摄像头权限、");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.LOCATION_HARDWARE:
                    stringBuffer.append("定位权限、");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    stringBuffer.append("读取sd卡权限、");
                    break;
                case Manifest.permission.READ_CONTACTS:
                    stringBuffer.append("读取手机联系人权限、");
                    break;
            }
        }
        // Removes the trailing separator. If no permission matched, this removes the opening
        // parenthesis instead, leaving length 0 and an empty result.
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        if(stringBuffer.length()>0){
            return stringBuffer.append(")").toString();
        }

        return "";
    }
}
