/*
 * Sends media chosen in the picture picker through an EaseChatLayout. Images are sent one by one
 * in list order, while the first video sends and then ends the loop. sendCompressedVideo instead
 * transcodes a video into a fixed file in the app directory. It then posts the send, the error
 * toast and the loading dismissal through the layout's post queue.
 */
package com.hyphenate.easeui.utils;

import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.LoadingPopupWindow;
import com.bralatec.lib_common.utils.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class MessageSenderUtils {

    public static void sendMedias(WeakReference<EaseChatLayout> chatLayoutWeakReference, List<LocalMedia> result) {
        EaseChatLayout chatLayout = chatLayoutWeakReference.get();
        for (LocalMedia localMedia : result) {
            String mimeType = localMedia.getMimeType();
            if (PictureMimeType.isHasVideo(mimeType)) {
                // The Android Q copy path is used when it is non-null, otherwise the original
                // path, and the result is wrapped as a file Uri.
                String sendVideo = localMedia.getAndroidQToPath() != null ? localMedia.getAndroidQToPath() : localMedia.getPath();
                Uri uri = Uri.fromFile(new File(sendVideo));
                long time = 200;
                // The duration is narrowed from long to int before it is sent.
                int duration = (int) localMedia.getDuration();
                chatLayout.sendVideoMessage(uri, duration,time);
                // 发送视频后不再处理剩余的媒体
                return;
            } else if (PictureMimeType.isHasImage(mimeType)) {
                // Images parse the path directly as a Uri, unlike videos, which go through
                // Uri.fromFile.
                Uri uri = Uri.parse(localMedia.getPath());
                long length = 200;
                chatLayout.sendImageMessage(uri, length);
            }
        }
    }

    /**
     * 压缩视频后发送
     */
    private static void sendCompressedVideo(final LocalMedia localMedia, final EaseChatLayout easeChatLayout) {
        try {
            String sendVideo = localMedia.getAndroidQToPath() != null ? localMedia.getAndroidQToPath() : localMedia.getPath();
            // Every compressed video is written to the same sendVideo.mp4, so each run replaces
            // the previous output.
            final String sdcardPath = SDCardUtil.getAppDirEndWithSeparator() + "sendVideo.mp4";
            VideoProcessor.processor(ActivityUtils.getTopActivity())
                    .input(sendVideo)
                    .output(sdcardPath)
                    .process();
            // The send is posted only after process() returns. If an exception is thrown, this
            // step is skipped and the failure toast is shown instead.
            easeChatLayout.post(() -> {
                int duration = (int) localMedia.getDuration();
                Uri uri = Uri.parse(sdcardPath);
                easeChatLayout.sendVideoMessage(uri, duration,200);
            });
        } catch (Exception e) {
            LogUtils.debug("压缩失败:" + e.getMessage());
            easeChatLayout.post(() -> ToastUtil.showCenter("发送视频失败"));
        } finally {
            // The finally block runs on success and failure alike, so the loading popup is
            // dismissed either way.
            easeChatLayout.post(() -> LoadingPopupWindow.cancel());
        }
    }

}
