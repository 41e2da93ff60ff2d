/*
 * Opens the gallery limited to audio on the given activity, with exactly one selection required.
 * The result comes back through that activity's onActivityResult with request code 188, not
 * through a callback.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.bralatec.lib_base.util.GlideEngine;

public class SelectAudioUtils {


    public static void goToAlbum(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAudio())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .maxSelectNum(1)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .enablePreviewAudio(true)
                .selectionMode(2)
                .forResult(188);
    }
}
