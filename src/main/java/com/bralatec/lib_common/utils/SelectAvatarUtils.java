/*
 * Picks and uploads an avatar. goToAlbum opens a single-image gallery that crops to a square and
 * compresses, and its result comes back to the top activity under CHOOSE_AVATAR_IMAGE_REQUEST. The
 * caller passes that result Intent to checkAvatarValid or uploadAvatarUrl, which take the first
 * selected item's compressed file and send it to COS, reporting progress and the final URL through
 * LoadingStatusListener. The permission callbacks in this package hold an instance and call back
 * into goToAlbum, showSettingsDialog and handleDenyInternal, reading PERMISSIONS_EXTERNAL_STORAGE
 * and test. Instances are made through newInstant.
 */
package com.bralatec.lib_common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.permisson.PermissionsHelper;

import java.util.List;

/**
 * 仅用于选择头像
 */
public class SelectAvatarUtils {

    /**
     * Request code the picker result is returned under, so the receiving activity can tell it
     * apart from its other results.
     */
    public static final int CHOOSE_AVATAR_IMAGE_REQUEST = 101;
    /**
     * PermissionResultCallback uses this array's length as the grant count needed before opening
     * the album, so all three entries must be granted.
     */
    final String[] PERMISSIONS_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Read by PermissionResultCallback.onDenied; while false, a denial shows only the settings
     * dialog and skips handleDenyInternal.
     */
    boolean test = false;

    /**
     * Private, so new instances come from newInstant.
     */
    private SelectAvatarUtils(){

    }
    public static SelectAvatarUtils newInstant(){
        return new SelectAvatarUtils();
    }

    /**
     * Thin wrapper over ActivityCompat: true when the system would show a rationale, meaning the
     * permission was refused before but not permanently.
     */
    static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }


    /**
     * Gives the same answer as shouldShowRequestPermissionRationale, so false also covers a
     * permission never asked, already granted or refused permanently.
     */
    static boolean isPermissionNotPermanentRefused(Activity activity, String permission) {
        if (shouldShowRequestPermissionRationale(activity, permission))
            //取消权限
            return true;

        return false;
    }

    /**
     * Opens the picker straight away; no permission request happens on this path.
     */
    public  void getAvatarUrlForResult(){
        goToAlbum();
    }

    /**
     * Shows a confirm dialog naming the denied permissions; for example, a denied CAMERA puts
     * (相机权限) in the message. Its confirm button opens this app's settings page, and its cancel
     * button does nothing further.
     */
    final void showSettingsDialog(List<String> permissionsDenied) {
        Activity activity = ActivityUtils.getTopActivity();
        // The dialog needs a support FragmentManager, so a null top activity or a plain Activity
        // skips it silently.
        if (!(activity instanceof FragmentActivity))
            return;

        ConfirmDialog.newInstance("请授予相关权限" + getRefusePermission(permissionsDenied)+"，否则功能无法正常使用", "", "立即开启", "下次开启",
                new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        PermissionsHelper.navigateAppSettingsIntent(activity);
                    }

                    @Override
                    public void cancel() {

                    }
                })
        .show(((FragmentActivity)activity).getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * Builds the bracketed label list used in the dialog text; for example,
     * [READ_EXTERNAL_STORAGE, CAMERA] gives (储存权限、相机权限). Null or empty input gives an empty
     * string.
     */
    public String getRefusePermission(List<String> permissions){
        if(permissions==null||permissions.size()<=0){
            return "";
        }
        StringBuffer permissionStr=new StringBuffer("(");
        for(String iterator:permissions) {
            switch (iterator){
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionStr.append("储存权限、");
                    break;
                case Manifest.permission.CAMERA:
                    permissionStr.append("相机权限、");
                    break;
            }
        }
        // Drops the trailing 、 after the last label. If no entry matched a known permission, this
        // removes the opening bracket instead, and the empty buffer makes the else branch return
        // an empty string.
        permissionStr.deleteCharAt(permissionStr.length()-1);
        if(permissionStr.length()>0){
            return permissionStr.append(")").toString();
        }else {
            return "";
        }
    }



    /**
     * @param permissionsDeniedForever 永久拒绝的权限
     * @param permissionsDenied        拒绝的权限
     */
    final void handleDenyInternal(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

        boolean isDeniedPermission = !permissionsDenied.isEmpty();
        boolean isPermanentRefused = !permissionsDeniedForever.isEmpty();
        // A toast for any ordinary denial takes priority; the snack bar shows only when
        // permissionsDenied is empty and permissionsDeniedForever is not.
        if (isDeniedPermission) {
            ToastUtil.showCenter("拒绝获取权限");
        } else if (isPermanentRefused) {
            Activity topActivity = ActivityUtils.getTopActivity();
            // With no visible activity there is no host for the snack bar, so nothing is shown.
            if (topActivity == null) return;
            PermissionsHelper.showPermissionSnackBar(topActivity, null);
        }
    }

    /**
     * Checks the picker result without uploading. It returns true only when the first selected
     * item was compressed; an empty selection returns false silently, and an uncompressed image
     * returns false after a toast asking the user to pick again.
     */
    public static boolean checkAvatarValid(Intent data){
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only the first item counts, which matches the single-selection picker that goToAlbum
        // opens.
        if (selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            if(localMedia.isCompressed()){
                return true;
            }else {
                ToastUtil.showCenter("图片没有被压缩，请重新选择图片");
                return false;
            }
        }
        return false;
    }

    /**
     * Uploads the first selected item's compressed file and returns the running COS task. It
     * returns null and starts nothing when the selection is empty or the image was not compressed,
     * showing a toast in the second case.
     */
    public COSXMLUploadTask uploadAvatarUrl(Intent data, LoadingStatusListener loadingStatusListener){
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            if(localMedia.isCompressed()){
                return upload(localMedia.getCompressPath(),loadingStatusListener);
            }else {
                ToastUtil.showCenter("图片没有被压缩，请重新选择图片");
            }
        }

        return null;
    }


    /**
     * Starts the upload through COSManager.uploadSSECOS and wraps its result listener around the
     * caller's. The loading flag is turned on here and turned off on either outcome; a null
     * listener still uploads, just without any reporting.
     */
    private COSXMLUploadTask upload(String path, LoadingStatusListener loadingStatusListener){
        if(loadingStatusListener!=null)loadingStatusListener.onStatusUpdated(true);
       return COSManager.getInstance().uploadSSECOS(path, null, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // COSManager turns the COS result into the URL that onUploadFinished receives.
                String url = COSManager.extractUrl(cosXmlResult);
                if(loadingStatusListener!=null) {
                    // Loading is reported as finished before the URL is delivered, so the listener
                    // handles the URL after its loading state has been cleared.
                    loadingStatusListener.onStatusUpdated(false);
                    loadingStatusListener.onUploadFinished(url);
                }
            }
            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // On failure onUploadFinished is never called, so a listener gets only the
                // loading-off signal after an error.
                ToastUtil.showCenter(Utils.getApp().getString(R.string.error_upload_failure));
                if(loadingStatusListener!=null)loadingStatusListener.onStatusUpdated(false);
            }
        }, null);
    }


    /**
     * On every upload the listener sees onStatusUpdated(true), then onStatusUpdated(false), with
     * onUploadFinished in between only on success.
     */
    public interface LoadingStatusListener{
        void onStatusUpdated(boolean isLoading);
        void onUploadFinished(String url);
    }

    /**
     * 跳转相册
     */
    final void goToAlbum() {
        // This path always enables the 1:1 crop.
        goToAlbum(true);
    }


    /**
     * The result is not delivered to a listener here but to the top activity's result handling
     * under CHOOSE_AVATAR_IMAGE_REQUEST, which is why checkAvatarValid and uploadAvatarUrl take an
     * Intent.
     */
    private void goToAlbum(boolean isCircleCrop) {

        Activity topActivity = ActivityUtils.getTopActivity();
        // Without a foreground activity there is nothing to launch the picker from, so the call is
        // dropped.
        if (topActivity == null) return;


        PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCamera(true)
                .isWithVideoImage(true)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && previewEggs(false); 有效,默认处理
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//Orientation
                .cropCompressQuality(30)// 裁剪压缩质量 默认为100
                .cutOutQuality(30)
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isCompress(true)// 是否压缩 默认为true
                .isEnableCrop(isCircleCrop)
                .withAspectRatio(1, 1)//裁剪比例
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false)
                .isDragFrame(false)
                .cutOutQuality(20)
                .forResult(CHOOSE_AVATAR_IMAGE_REQUEST);
    }

}
