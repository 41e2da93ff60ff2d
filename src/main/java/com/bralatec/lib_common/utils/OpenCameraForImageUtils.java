/*
 * Opens the device camera for a still image through PictureSelector on the activity currently on
 * top, and stores what comes back in the selection state inherited from SelectVideoUtils.
 * goToAlbum sets mediaType to 1, configures the picker and, on a result, replaces selectedList
 * with the returned items before calling callback.onSelected(). getPath gives each item's
 * compressed file path when one exists, otherwise its real path.
 */
package com.bralatec.lib_common.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bralatec.lib_base.util.GlideEngine;

import java.util.List;

public class OpenCameraForImageUtils extends SelectVideoUtils {

    @Override
    void goToAlbum() {
        mediaType = 1;
        /* 单独得到选择相机的图片 */
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(10)
                .minSelectNum(0)
                .imageSpanCount(4)
                .isWithVideoImage(true)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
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
                        // Clearing first makes a new capture replace the previous selection
                        // instead of adding to it.
                        selectedList.clear();
                        selectedList.addAll(result);
                        callback.onSelected();
                    }

                    // Cancelling leaves selectedList and the callback untouched.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    String getPath(LocalMedia bean) {
        // getCompressPath() is null when no compressed copy was made, so the uncompressed real
        // path is used in that case.
        return bean.getCompressPath() == null ? bean.getRealPath() : bean.getCompressPath();
    }
}
