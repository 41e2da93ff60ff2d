/*
 * Image variant of StudySelectMultiVideoUtils. The constructor switches mediaType to Image, so the
 * inherited upload loop sends each file straight to COS with no video compression and no cover
 * upload. goToAlbum opens an image-only gallery preselected with selectedList, allows up to
 * maxSelectNum images and compresses them without cropping. getPath picks which file each item
 * uploads.
 */
package com.bralatec.module_study.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bralatec.lib_base.util.GlideEngine;

public class StudySelectMultiImageUtil extends StudySelectMultiVideoUtils{
    /**
     * Hides the parent's TAG field; the inherited upload methods still log with the parent's
     * value.
     */
    String TAG = StudySelectMultiImageUtil.class.getSimpleName();

    public StudySelectMultiImageUtil(Activity context) {
        super(context);
        this.context = context;
        // With Image, upload skips the executor compression step and realyUpload never calls
        // uploadCover.
        mediaType = Image;
    }



    @Override
    void goToAlbum() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isWithVideoImage(false)
                .selectionData(selectedList)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .maxVideoSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .cropCompressQuality(30)
                .cutOutQuality(30)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .isDragFrame(false)
                .cutOutQuality(20)
                .forResult(REQUEST_CODE_ACTIVITY);
    }


    @Override
    String getPath(LocalMedia localMedia) {
        // Uses the compressed file first, else the real path; unlike the parent, there is no
        // fallback to localMedia.getPath() when the result is empty.
        String resultPath = null;
        if (localMedia.getCompressPath() == null) {
            resultPath = localMedia.getRealPath();
        } else {
            resultPath = localMedia.getCompressPath();
        }
        return resultPath;
    }

}
