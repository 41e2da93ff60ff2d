package com.bralatec.lib_common.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bralatec.lib_base.util.GlideEngine;

import java.util.List;

/**
 * Opens the gallery for both images and videos, with an in-picker camera entry, on the activity
 * currently on top. Up to ten items may be picked. A result replaces the inherited selectedList
 * and calls callback.onSelected(). getPath prefers each item's compressed file over its real path.
 */
public class OpenCameraUtils extends SelectVideoUtils {

    String TAG = OpenCameraUtils.class.getSimpleName();

    @Override
    void goToAlbum() {
        /* 打开相册选择图片和视频 */
        if (ActivityUtils.getTopActivity() == null) {
            // Returns early when no activity is on top, so the picker never opens and the callback
            // never fires.
            return;
        }
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(PictureMimeType.ofAll())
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
                        // The list is cleared so each completed pick replaces the earlier
                        // selection.
                        selectedList.clear();
                        selectedList.addAll(result);
                        callback.onSelected();
                    }

                    // Dismissing the picker keeps the previous selection as it was.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    String getPath(LocalMedia bean) {
        // Falls back to getRealPath() only when getCompressPath() is null.
        return bean.getCompressPath() == null ? bean.getRealPath() : bean.getCompressPath();
    }
}
