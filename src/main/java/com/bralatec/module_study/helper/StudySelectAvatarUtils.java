/*
 * Lets a FragmentActivity pick one image, crop it square, compress it, upload the compressed file
 * to COS and broadcast the stored key. selectAvatar and checkPermission open the PictureSelector
 * gallery directly. The host must forward its onActivityResult here so processAvatar can take the
 * first returned item and hand its compressed path to upload. upload shows a LoadingDialog, and
 * both upload callbacks end in dismissDialog, which clears the dialog and FragmentManager
 * references that upload stored. On success the key is posted on the LiveEventBus channel
 * "study_apply_update_avatar".
 */
package com.bralatec.module_study.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.module_study.R;

import java.util.List;

public class StudySelectAvatarUtils{

    /**
     * Request code passed to forResult and matched in onActivityResult; the gallery result reaches
     * this class only if the host forwards it.
     */
    public static final int CHOOSE_AVATAR_IMAGE_REQUEST = 778814151;

    LoadingDialog mLoadingDialog = null;
    FragmentManager mFragmentManager = null;

    FragmentActivity mContext = null;
    /**
     * Requested together by requestPermission under REQUEST_CODE_PERMISSION, so the host's
     * permission result covers all three at once.
     */
    public final String[] PERMISSIONS_EXTERNAL_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final int REQUEST_CODE_PERMISSION = 115;

    /**
     * Set true when upload starts and back to false in both the success and the failure callback.
     */
    boolean isUploading = false;
    /**
     * Last uploaded key, the part of the access URL from "temp/" onward; empty until the first
     * success.
     */
    private String avatar="";

    public StudySelectAvatarUtils(FragmentActivity context){
        mContext = context;
    }

    public void selectAvatar(){
        checkPermission();
    }


    /**
     * Goes straight to the gallery: no permission is checked or requested on this path.
     */
    public void checkPermission() {
        goToAlbum();
    }

    /**
     * Single image with a camera tile, cropped to a 1:1 frame and compressed, so processAvatar can
     * expect a compressed path. The result comes back under CHOOSE_AVATAR_IMAGE_REQUEST.
     */
    final void goToAlbum() {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isWithVideoImage(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .cropCompressQuality(30)
                .cutOutQuality(30)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .isDragFrame(false)
                .cutOutQuality(20)
                .forResult(CHOOSE_AVATAR_IMAGE_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, so no dialog or upload starts.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_AVATAR_IMAGE_REQUEST) {
                // update avatar
                processAvatar(data);
            }
        }
    }

    private void processAvatar(Intent data) {
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // An empty result does nothing, and any items after the first are ignored.
        if(list.size()>0){
            LocalMedia localMedia = list.get(0);
            // Only the compressed file is uploaded; otherwise a centered toast asks the user to
            // pick the image again.
            if(localMedia.isCompressed()){
                upload(localMedia.getCompressPath());
            }else {
                ToastUtil.showCenter("图片没有被压缩，请重新选择图片");
            }

        }
    }

    public void upload(String filePath) {
        // Kept in a field so dismissDialog can later find the dialog by its "dialog" tag.
        mFragmentManager = mContext.getSupportFragmentManager();
        mLoadingDialog = LoadingDialog.newInstance(StringUtils.getString(R.string.study_uploadding));
        mLoadingDialog.show(mFragmentManager, "dialog");
        isUploading = true;

        COSManager.getInstance().uploadSSECOS(filePath, null, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Keeps the key from "temp/" onward, e.g. ".../bucket/temp/a.jpg" becomes
                // "temp/a.jpg". If "temp/" is absent, indexOf gives -1 and substring throws.
                avatar = result.accessUrl.substring(result.accessUrl.indexOf("temp/"));
                isUploading = false;
                // The event is posted from the UI thread through runOnUiThread, whatever thread
                // delivers this callback.
                mContext.runOnUiThread(() -> {
                    LiveEventBus.get("study_apply_update_avatar").post(avatar);
                });
                dismissDialog();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                ToastUtil.showCenter(mContext.getString(R.string.study_error_upload_avatar));
                isUploading = false;
                dismissDialog();
            }
        }, null);
    }


    void dismissDialog() {
        // The work runs on the main looper, so this can be called from the upload callbacks. The
        // null check on mLoadingDialog makes a second call do nothing, because the first call
        // clears both fields.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (mLoadingDialog != null) {
                Fragment prev = mFragmentManager.findFragmentByTag("dialog");
                if (prev != null) {
                    DialogFragment df = (DialogFragment) prev;
                    df.dismiss();
                }
                mFragmentManager = null;
                mLoadingDialog = null;
            }
        });
    }

    public void requestPermission() {
        // The outcome arrives in the activity's onRequestPermissionsResult with request code 115,
        // not in this class.
        ActivityCompat.requestPermissions(mContext, PERMISSIONS_EXTERNAL_STORAGE, REQUEST_CODE_PERMISSION);
    }

}
