/*
 * Multi-image variant of SelectVideoUtils. It only marks the media type as Image and swaps in an
 * image gallery, so the inherited start, permission check, upload chain and callbacks are reused.
 * Because mediaType is Image, the inherited upload skips video compression and cover upload and
 * sends each picked file as it is.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bralatec.lib_base.util.GlideEngine;

import java.util.List;

/**
 * 多图片选择上传
 */
public class SelectImageUtils extends SelectVideoUtils {

    public SelectImageUtils() {
        // Set in the constructor, so it is in place before any inherited upload reads it.
        mediaType = Image;
    }

    /**
     * Called by the inherited start once the storage permission is granted. selectedList and
     * callback must already be set, since the result handler writes to the one and calls the
     * other.
     */
    @Override
    void goToAlbum() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) return;

        PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) //选择引擎
                .isCamera(true)
                .isWithVideoImage(false)
                .selectionData(selectedList)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(maxSelectNum)// 视频可选数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false) && previewEggs(false);
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                .cropCompressQuality(30)// 裁剪压缩质量 默认为100
                .cutOutQuality(30)
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isCompress(true)// 是否压缩 默认为true
                .synOrAsy(false)// 同步true或异步false 压缩 默认同步
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false)
                .isDragFrame(false)
                .cutOutQuality(20)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The caller's list is refilled in place rather than replaced, so the
                        // object passed to setSelectedList ends up holding the new selection,
                        // preselected on the next open.
                        selectedList.clear();
                        selectedList.addAll(result);
                        callback.onSelected();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


}
