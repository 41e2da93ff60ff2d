/*
 * Picks, for each permission, which of four listener branches applies, combining the platform's
 * grant and rationale checks with a SharedPreferences flag that marks whether the permission was
 * asked before. checkPermission only reports a branch and requests nothing itself. The class also
 * probes microphone access by starting an AudioRecord, and hands the settings screen to
 * PermissionsHelper.
 */
package com.bralatec.lib_common.utils.permisson;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class SimplePermissionChecker {

    /**
     * Each permission name is a boolean key in this private preferences file.
     */
    private static String PREFS_FILE_NAME = "perm_record";

    private static boolean shouldAskPermission(){
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.M;
    }

    /**
     * True only on Android 6.0 or later when the permission is not yet granted.
     */
    private static boolean shouldAskPermission(Context context,String permission){
        if( shouldAskPermission() && ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED ){
            return true;
        }
        return false;
    }

    public interface PermissionAskListener{
        void onPermissionPreviouslyDenied();  //拒绝过一次了，再次拒绝会被永久拒绝，这一次发起授权，必须弹窗“给个说法”
        void onPermissionDisabled();    //永久拒绝了，这一次弹窗建议开启
        void onPermissionGranted();
        void onPermissionAsk();
    }

    /**
     * context must be an Activity whenever the permission is missing, because it is cast for the
     * rationale check.
     */
    public static void checkPermission(Context context,String permission,PermissionAskListener listener){
        if( shouldAskPermission(context,permission) ){
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // The order of checks matters. A rationale means it was denied once. With no
                // rationale, an unset flag means it was never asked. Otherwise it was asked before
                // and is reported as disabled.
                if ( ((Activity) context).shouldShowRequestPermissionRationale(permission) ) {
                    listener.onPermissionPreviouslyDenied();
                } else {
                    if (isFirstTimeAskingPermission(context, permission)) {
                        // The flag is cleared before the listener asks, so a later call with no
                        // rationale reaches onPermissionDisabled.
                        firstTimeAskingPermission(context, permission, false);
                        listener.onPermissionAsk();
                    } else {
                        listener.onPermissionDisabled();
                    }
                }
            }else{
                listener.onPermissionGranted();
            }
        }else{
            listener.onPermissionGranted();
        }
    }

    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime){
        SharedPreferences sharedPreference = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        sharedPreference.edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean isFirstTimeAskingPermission(Context context, String permission){
        // Defaults to true, so a permission with no record counts as a first request.
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    /**
     * 判断是否拥有录音权限
     * 由于有些手机上没有禁止录音权限，直接返回true
     * 所以采用这种方法进行检测，如果能够正常录音，就说明拥有录音权限
     * 否则，就是没有录音权限
     */
    @Deprecated
    public static boolean isVoicePermission() {
        AudioRecord recorder = null;
        try {
            // Opens the microphone at 22050 Hz, mono, 16-bit PCM with the minimum buffer size. A
            // stopped state after startRecording, or any exception, returns false.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_16BIT));
            recorder.startRecording();
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                recorder.release();
                return false;
            }
            recorder.release();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            return false;
        }
        return true;
    }

    public static void openPermissionSetting(Context context){
        PermissionsHelper.openPermissionSetting(context);
    }
}
