/*
 * Runs the camera recording screen. onCreate reads the launch intent (record mode, preselected
 * gallery items and the shared UGCKitRecordConfig) and makes sure camera and microphone
 * permissions are held, asking for them if needed. Once both are granted,
 * hasPermissionAndStartPreview sets up the UGCKitVideoRecord view, connects its listeners and
 * starts preview. The view then calls back here: a finished recording opens TCVideoCutActivity, a
 * photo path becomes this activity's result, and the album button routes to the gallery once
 * storage permissions are held. onActivityResult passes gallery and edit results on to this
 * activity's caller and applies the chosen music.
 */
package com.tencent.qcloud.ugckit.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordMusicManager;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecord;
import com.tencent.ugc.TXUGCRecord;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the record, music-choose and album listener for its own UGCKitVideoRecord view.
 */
public class TCVideoRecordActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback, IVideoRecord.OnRecordListener, IVideoRecord.OnMusicChooseListener {

    /**
     * Extra key for the GalleryItem list. onCreate reads it from the launch intent and
     * clickAddImageEventRouter writes it into the gallery bundle.
     */
    public static String PARAM_ITEMS_KEY = "items";
    /**
     * Request code given to RouteCenter.navigate for both gallery routes and matched first in
     * onActivityResult.
     */
    public static final int REQ_GALLERY = 0xFF04;

    /**
     * Not posted to in this class, but onDestroy still clears any callbacks queued on it.
     */
    private Handler mHandler;

    String TAG = "TCVideoRecordActivity";
    /**
     * Record mode that hasPermissionAndStartPreview copies into mConfig.mVideoMode. Only 1 and 2
     * are copied; any other value leaves the config's own mode.
     */
    int defaultModel = 1;

    protected UGCKitVideoRecord mUGCKitVideoRecord;
    /**
     * Becomes true only when preview actually starts. This keeps onStop from stopping a preview
     * that never began, for example while the permission request is still open.
     */
    private boolean mPreviewStarted;
    /**
     * Set by onStop after it stops preview, and cleared by onStart when it restarts preview, so
     * onStart restarts only what onStop stopped.
     */
    private boolean mPreviewStopped;
    /**
     * Gallery items handed in by the caller and passed back to the image gallery as its
     * preselection.
     */
    public final ArrayList<GalleryItem> checkedItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra gives 0, which is neither 1 nor 2, so the config's own video mode is
            // kept.
            defaultModel = intent.getIntExtra("record_config_video_mode", 0);
            final Serializable serializableExtra = intent.getSerializableExtra(PARAM_ITEMS_KEY);
            // Only an ArrayList is taken. Each element is cast to GalleryItem, so an element of
            // any other type throws ClassCastException here.
            if (serializableExtra instanceof ArrayList) {
                ArrayList items = (ArrayList)serializableExtra;
                final ArrayList<GalleryItem> galleryItems = new ArrayList<>();
                for (Object object : items) {
                    System.out.println(galleryItems.add(((GalleryItem) object)));
                }
                checkedItems.addAll(galleryItems);
            }
        }
        // requestWindowFeature inside initWindowParam must run before setContentView, because
        // Android rejects window features once content has been added.
        initWindowParam();
        setContentView(R.layout.activity_video_record);
        getWindow().setDimAmount(0);
        mUGCKitVideoRecord = findViewById(R.id.video_record_layout);
        // reset() clears the process-wide config, and read() then fills it from this intent. The
        // same instance is later handed to the view, and picked music is stored on it.
        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance().reset();
        config.read(getIntent());

        // Both branches ask for camera and microphone. In this branch a partial grant in onGranted
        // does nothing, while the other branch shows a toast and finishes.
        if (config.takePictureOnly){
            String[] permission = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            boolean granted = PermissionUtils.isGranted(permission);
            LogUtils.e(TAG, "takePictureOnly camera权限有了吗："+granted);

            if (!granted){

                // When a rationale is needed, the explain listener runs first and continues the
                // request. One of the two callbacks then reports the outcome.
                PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Preview starts only when every requested permission came back granted,
                        // that is, 2 of the 2.
                        if (permissionsGranted.size() == permission.length) {
                            PermissionsExplainHelper.hideExplain();
                            hasPermissionAndStartPreview(config);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        PermissionsExplainHelper.hideExplain();
                        // At most one toast is shown. It checks the camera first and checks the
                        // microphone only if the camera is granted. The activity finishes either
                        // way.
                        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                            Toast.makeText(getApplicationContext(), "请打开相机权限！", Toast.LENGTH_SHORT).show();
                        } else if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                            Toast.makeText(getApplicationContext(), "请打开麦克风权限！", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                }).explain(new PermissionUtils.OnExplainListener() {
                    @Override
                    public void explain(UtilsTransActivity activity, @NonNull List<String> deniedList, @NonNull PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                        // Continues the system request and shows the explanation banner after a
                        // delay. onGranted and onDenied hide the banner again.
                        shouldRequest.start(true);
                        PermissionsExplainHelper.INSTANCE.showExplainDelayed(TCVideoRecordActivity.this.getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_audio_camera));
                    }
                }).request();

            } else{
                hasPermissionAndStartPreview(config);
            }
        }else{
            LogUtils.e(TAG, "要拍照又要录像，那就需要麦克风和拍照权限");
            String[] permission = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            if (PermissionUtils.isGranted(permission)){
                hasPermissionAndStartPreview(config);
            }else{

                PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        PermissionsExplainHelper.hideExplain();
                        // A partial grant, such as 1 of 2, counts as a failure: it shows a toast
                        // for the missing permission and closes the screen.
                        if (permissionsGranted.size() == permission.length) {
                            hasPermissionAndStartPreview(config);
                        }else {
                            if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                                Toast.makeText(getApplicationContext(), "请打开相机权限！", Toast.LENGTH_SHORT).show();
                            } else if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                Toast.makeText(getApplicationContext(), "请打开麦克风权限！", Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        PermissionsExplainHelper.hideExplain();
                        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                            Toast.makeText(getApplicationContext(), "请打开相机权限！", Toast.LENGTH_SHORT).show();
                        } else if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                            Toast.makeText(getApplicationContext(), "请打开麦克风权限！", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                }).explain(new PermissionUtils.OnExplainListener() {
                    @Override
                    public void explain(UtilsTransActivity activity, @NonNull List<String> deniedList, @NonNull PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                        shouldRequest.start(true);
                        PermissionsExplainHelper.showExplainDelayed(TCVideoRecordActivity.this.getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_audio_camera));
                    }
                }).request();
            }
        }

    }

    /**
     * Called only once camera and microphone are both held. It applies the record mode, forces the
     * back camera, sets the minimum duration, hands the config to the view, installs the listeners
     * and finally starts preview. A null config leaves preview unstarted.
     */
    public void hasPermissionAndStartPreview(UGCKitRecordConfig mConfig) {
        if (mConfig == null) {
            return;
        }
        if (defaultModel == 1) {
            mConfig.mVideoMode = 1;
        } else if (defaultModel == 2) {
            mConfig.mVideoMode = 2;
        }

        // The config is set to the back camera, and the recorder is switched to it below in case
        // it already exists.
        mConfig.mFrontCamera = false;

        // Any mode other than 0 gets a 5000 ms minimum recording length. Mode 0 keeps whatever the
        // config read from the intent.
        if (mConfig.mVideoMode != 0) {
            mConfig.mMinDuration = 5 * 1000;
        }
        LogUtils.e(TAG,"mConfig.mVideoMode===>"+mConfig.mVideoMode);
        mUGCKitVideoRecord.setConfig(mConfig);
        // While the controls are visible, back stops and releases the recorder and leaves.
        // Otherwise it only brings the control panel back.
        mUGCKitVideoRecord.getTitleBar().setOnBackClickListener((view) -> {
            if (mUGCKitVideoRecord.isControlVisibility()){
                mUGCKitVideoRecord.stop();
                mUGCKitVideoRecord.release();
                finish();
            }else {
                mUGCKitVideoRecord.showControlPanel();
            }
        });
        // 设置回调
        mUGCKitVideoRecord.setOnRecordListener(this);
        mUGCKitVideoRecord.setOnMusicChooseListener(this);
        mUGCKitVideoRecord.setOnAlbumClickListener(new IVideoRecord.OnAlbumClickListener() {
            @Override
            public void onAlbumClick(int mode) {
                checkPermissionAndRouter(mode);
            }
        });

        // The recorder may not exist yet, so the camera switch is applied only if it does.
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if(recorder != null) {
            recorder.switchCamera(false);
        }

        mUGCKitVideoRecord.getControlPanel().setCommitImgBtnEnable(true);

        // 开始预览
        mPreviewStarted = true;
        mUGCKitVideoRecord.start();
    }

    /**
     * The photo path is returned only after storage read/write permissions are held. On denial a
     * settings dialog is shown and the screen stays open.
     */
    private void checkPermissionAndTakePhoto(String url) {
        String[] permission = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(PermissionUtils.isGranted(permission)) {
            takePhoto(url);
        }else {

            PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {
                    PermissionsExplainHelper.hideExplain();
                    takePhoto(url);
                }

                @Override
                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                    PermissionsExplainHelper.hideExplain();
                    showRefusePermissionDialog();
                }
            }).explain(new PermissionUtils.OnExplainListener() {
                @Override
                public void explain(UtilsTransActivity activity, @NonNull List<String> deniedList, @NonNull PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                    PermissionsExplainHelper.showExplainDelayed(getString(com.bralatec.lib_common.R.string.common_permission_explain_storage));
                    shouldRequest.start(true);
                }
            }).request();

        }

    }



    /**
     * Mode 1 opens the image gallery and any other mode opens the video gallery, after the same
     * storage permission check used for photos.
     */
    private void checkPermissionAndRouter(int mode) {
        String[] permission = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if(PermissionUtils.isGranted(permission)) {
            if (mode == 1) {
                clickAddImageEventRouter();
            } else {
                clickAddVideoEventRouter();
            }

        }else {

            PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {
                    PermissionsExplainHelper.hideExplain();
                    if (mode == 1) {
                        clickAddImageEventRouter();
                    } else {
                        clickAddVideoEventRouter();
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                    PermissionsExplainHelper.hideExplain();
                    showRefusePermissionDialog();
                }
            }).explain(new PermissionUtils.OnExplainListener() {
                @Override
                public void explain(UtilsTransActivity activity, @NonNull List<String> deniedList, @NonNull PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                    PermissionsExplainHelper.showExplainDelayed(getString(com.bralatec.lib_common.R.string.common_permission_explain_storage));
                    shouldRequest.start(true);
                }
            }).request();

        }
    }


    /**
     * Confirm opens the app's permission settings. Cancel does nothing, so the user stays on the
     * record screen.
     */
    private void showRefusePermissionDialog() {
        ConfirmDialog.newInstance("温馨提示","您需要开启存储权限, 请前往设置-权限管理中开启。","立刻开启","下次开启", new ConfirmDialog.OnYesOrNoClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                SimplePermissionChecker.openPermissionSetting(TCVideoRecordActivity.this);
            }
        }).show(getSupportFragmentManager(), "ConfirmDialog");
    }

    @Override
    public void onChooseMusic(int musicPosition) {
        // Stops the music preview before leaving for the music picker.
        RecordMusicManager.getInstance().stopPreviewMusic();
        startSelectMusic();
    }

    @Override
    public void onRecordCanceled() {
        if (mUGCKitVideoRecord != null){
            mUGCKitVideoRecord.stop();
            mUGCKitVideoRecord.release();
        }
        finish();
    }

    @Override
    public void onRecordCompleted(UGCKitResult result) {
        if (result != null) {
            Intent intent = new Intent(TCVideoRecordActivity.this, TCVideoCutActivity.class);
            intent.putExtra("key_video_editer_path", result.outputPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onTakePhoto(String url) {
        checkPermissionAndTakePhoto(url);
    }

    /**
     * Returns RESULT_OK with the photo path under "coverpath". The recorder is stopped and
     * released before finishing.
     */
    private void takePhoto(String url){
        Intent intent = new Intent();
        intent.putExtra("coverpath", url);
        setResult(RESULT_OK, intent);
        if (mUGCKitVideoRecord != null){
            mUGCKitVideoRecord.stop();
            mUGCKitVideoRecord.release();
        }
        finish();
    }

    public void startSelectMusic() {
        Intent intent = new Intent(this, TCMusicSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 is the one onActivityResult treats as a music pick.
        startActivityForResult(intent, 1);
    }

    private void initWindowParam() {
        // 点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    long startTime;
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e(TAG, "生命周期里 onStart()");
        // Restarts preview only if onStop stopped it; the first preview is started by
        // hasPermissionAndStartPreview instead.
        if (mPreviewStopped && mUGCKitVideoRecord != null) {
            mPreviewStopped = false;
            mUGCKitVideoRecord.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG, "生命周期里 onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resources are released only when the activity is really finishing. The listeners are
        // detached first, so the view's callbacks no longer reach this activity.
        if (isFinishing()){
            if (mUGCKitVideoRecord != null){
                LogUtils.e(TAG, "释放资源====================》onPause()");
                mUGCKitVideoRecord.setOnRecordListener(null);
                mUGCKitVideoRecord.setOnMusicChooseListener(null);
                mUGCKitVideoRecord.release();
            }else{
                LogUtils.e(TAG, "释放资源 mUGCKitVideoRecord = null");
            }
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e(TAG, "Activity的生命周期里 onStop() -> mUGCKitVideoRecord.stop()");
        // A finishing activity is skipped here because onPause already released the recorder.
        if (mPreviewStarted && !isFinishing() && mUGCKitVideoRecord != null) {
            mUGCKitVideoRecord.stop();
            mPreviewStopped = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy()");
        if (mHandler != null) {
            // A null token removes every queued callback and message.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUGCKitVideoRecord.screenOrientationChange();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are passed on only when data is present. Null data, for example from
        // backing out, leaves the record screen open. The method then returns, so the music
        // handling below never runs for this code.
        if (requestCode == REQ_GALLERY){
            if (data != null) {
                setResult(resultCode, data);
                LogUtils.e(TAG,"返回结果finish()");
                if (mUGCKitVideoRecord != null){
                    mUGCKitVideoRecord.stop();
                    mUGCKitVideoRecord.release();
                }
                finish();
            }
            return;
        }
        else if (requestCode == 0xff02){//拍视频编辑完成后,返回视频信息
            LogUtils.e(TAG, "----拍视频编辑完成后,返回视频信息");
            mUGCKitVideoRecord.getControlPanel().setCommitImgBtnEnable(false);
            setResult(resultCode, data);
            LogUtils.e(TAG, "----拍视频编辑完成后,setResult执行完了");
            LogUtils.e(TAG,"返回结果finish()");
            finish();
        }
        // Past this point only the music picker (request code 1) is handled.
        if (requestCode != 1){
            return;
        }
        if (data == null) {
            return;
        }
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.path = data.getStringExtra("bgm_path");
        musicInfo.name = data.getStringExtra("bgm_name");
        // Position is -1 when the picker sent none.
        musicInfo.position = data.getIntExtra("bgm_position", -1);
        Log.e(TAG, "音乐路径：" + musicInfo.path + "    musicInfo.name=" + musicInfo.name + " musicPosition=" + musicInfo.position);
        // Stored on the shared config and also pushed to the view, so both see the same selection.
        UGCKitRecordConfig.getInstance().musicInfo = musicInfo;
        mUGCKitVideoRecord.setRecordMusicInfo(musicInfo);
    }

    @Override
    public void onBackPressed() {
        // The view handles back first, for example to undo its own state, and the activity closes
        // only if the view did not consume it.
        if (mUGCKitVideoRecord.backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void clickAddVideoEventRouter() {
        Bundle bundle = new Bundle();
        // videoMode 1 asks the gallery for video; the result comes back under REQ_GALLERY.
        bundle.putInt("videoMode", 1);
        bundle.putInt("editMode", 1);
        RouteCenter.navigate("/dynamic/publish/gallery",
                bundle,
                REQ_GALLERY,
                this);
    }

    public void clickAddImageEventRouter() {
        Bundle bundle = new Bundle();
        bundle.putInt("videoMode", 0);
        bundle.putInt("editMode", 1);

        // The list is final and never null, and it is copied so the gallery gets its own list
        // rather than this field.
        if (checkedItems != null) {
            ArrayList<GalleryItem> items = new ArrayList<>(checkedItems);
            bundle.putSerializable(PARAM_ITEMS_KEY, (Serializable) items);
        }

        RouteCenter.navigate("/dynamic/publish/gallery",
                bundle,
                REQ_GALLERY,
                this);
    }
}
