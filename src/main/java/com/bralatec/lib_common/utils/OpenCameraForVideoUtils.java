/*
 * Opens the device camera for video recording through PictureSelector on the activity currently on
 * top, and stores what comes back in the selection state inherited from SelectVideoUtils. Unlike
 * the image variant, it does not set mediaType and does not override getPath, so both keep
 * whatever SelectVideoUtils gives them. A result replaces selectedList and then triggers
 * callback.onSelected().
 */
package com.bralatec.lib_common.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bralatec.lib_base.util.GlideEngine;

import java.util.List;

public class OpenCameraForVideoUtils extends SelectVideoUtils {

    @Override
    void goToAlbum() {
        /* 单独得到选择视频 */
        if (ActivityUtils.getTopActivity() == null) {
            // Returns without launching when no activity is on top, so no callback fires.
            return;
        }
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openCamera(PictureMimeType.ofVideo())
                .maxSelectNum(10)
                .minSelectNum(0)
                .imageSpanCount(4)
                .isWithVideoImage(true)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isAndroidQTransform(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .videoQuality(0)
                .videoMaxSecond(60)
                .videoMinSecond(1)
                .recordVideoSecond(60)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Clearing before adding keeps only the latest recording result rather
                        // than accumulating earlier ones.
                        selectedList.clear();
                        selectedList.addAll(result);
                        callback.onSelected();
                    }

                    // A cancelled recording changes nothing and notifies no one.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
