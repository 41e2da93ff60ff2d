/*
 * Turns the result Intent of a capture, recording, editing or picture-join screen into one
 * GalleryItem, and picks which extras to read by request code. In each branch the serialized
 * UGCKitResult wins, and plain path extras are read only when it is absent. In the capture branch,
 * a path ending in an image extension becomes an image item and one ending in "mp4" becomes a
 * video item. Duration and size stay 0 when the Intent gives none. onResult does nothing.
 */
package com.bralatec.lib_gallery.util;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_gallery.GalleryAct;
import com.bralatec.lib_gallery.GalleryCallback;

import java.util.ArrayList;

public class CallbackHandle implements GalleryCallback {

    private String TAG = "CallBackHandle";

    @Override
    public void onResult(GalleryAct activity, int resultCode) {

    }

    /**
     * Never returns null. An unknown request code, or an Intent with none of the expected extras,
     * yields a bare new GalleryItem. data must be non-null.
     */
    @Override
    public GalleryItem onHandleResult(Intent data, int reqCode) {
        GalleryItem item = new GalleryItem();
        // The capture result is read from three sources in order: the serialized "video_result",
        // then "coverpath" as an image, then "key_video_editer_path" classified by its ending.
        if (reqCode == GalleryCall.ACTION_TAKE_PHOTO) {
            String imagePath = data.getStringExtra("coverpath");
            // The compress flag only matters in the plain-video-path branch below.
            boolean isCompressed = data.getBooleanExtra("key_video_compress", false);
            String videoPath = data.getStringExtra("key_video_editer_path");
            LogUtils.e(TAG, "是否压缩过,只针对视频有效：" + isCompressed);
            UGCKitResult videoResult = (UGCKitResult) data.getSerializableExtra("video_result");
            if (videoResult != null) {
                //编辑器的处理结果对象
                item.path = videoResult.outputPath;
                item.coverPath = videoResult.coverPath;
                item.order = "1";
                item.duration = videoResult.duration;
                item.size = videoResult.fileSize;
                item.directReturnVideo = false;
                item.type = "video/mp4";
                LogUtils.e(TAG, "返回的一个文件，说明视频压缩裁剪处理过");
            } else if (!TextUtils.isEmpty(imagePath)) {
                item.path = imagePath;
                item.type = "image";
                item.coverPath = imagePath;
            } else if (!TextUtils.isEmpty(videoPath)) {
                // Classification uses the suffix alone: "clip.mp4" becomes a video and "a.png",
                // "a.jpg" or "a.jpeg" an image. Any other ending gets no path assigned, so the
                // caller receives a bare item.
                if (videoPath.endsWith("mp4")) {
                    item.path = videoPath;
                    item.coverPath = "";//这里暂时也无法设置封面,需要调整
                    item.duration = 0L;
                    item.size = 0L;
                    // In this branch directReturnVideo passes on the caller's "key_video_compress"
                    // flag unchanged, while every editor-result branch sets it to false.
                    item.directReturnVideo = isCompressed;
                    LogUtils.e(TAG, "返回的是video路径（表示接下来的操作要进行压缩吗 item.directReturnVideo=true表示要，false表示不需要）" +
                            "，item.directReturnVideo=" + item.directReturnVideo);
                    item.type = "video/mp4";
                    item.order = "1";
                    LogUtils.e(TAG, "返回视频：videoPath=" + videoPath);
                } else if (videoPath.endsWith("png") || videoPath.endsWith("jpg") || videoPath.endsWith("jpeg")) {
                    item.path = videoPath;
                    item.type = "image";
                    item.coverPath = videoPath;
                }
            }
        } else if (reqCode == GalleryCall.ACTION_TAKE_VIDEO || reqCode == GalleryCall.ACTION_VIDEO_CUT_EDIT) {
            //接收录制或者编辑界面的回调
            String coverPath = data.getStringExtra("coverpath");
            // Recording and cut-editing share one reading: the serialized "key_video_data" comes
            // first, otherwise the raw edited path is used.
            String editerPath = data.getStringExtra("key_video_editer_path");
            UGCKitResult videoResult = (UGCKitResult) data.getSerializableExtra("key_video_data");
            boolean isCompressed = data.getBooleanExtra("key_video_compress", false);

            if (videoResult != null) {
                //编辑器的处理结果对象
                item.path = videoResult.outputPath;
                // Unlike the capture branch, the cover comes from the "coverpath" extra and not
                // from the result object.
                item.coverPath = coverPath;
                item.order = "1";
                item.duration = videoResult.duration;
                item.size = videoResult.fileSize;
                item.directReturnVideo = false;
                item.type = "video/mp4";
            } else if (!TextUtils.isEmpty(editerPath)) {
                item.path = editerPath;
                item.coverPath = "";//这里暂时也无法设置封面,需要调整
                item.order = "1";
                item.duration = 0L;
                item.size = 0L;
                item.directReturnVideo = isCompressed;
                // The MIME subtype follows the file suffix, so "/sdcard/a.mov" gives "video/mov";
                // a path without a suffix falls back to "video/mp4".
                String pathType = getType(editerPath);
                if (!TextUtils.isEmpty(pathType)) {
                    item.type = "video/" + pathType;
                } else {
                    item.type = "video/mp4";
                }
            }

        } else if (reqCode == GalleryCall.ACTION_PIC_JOIN_VIDEO) {

            // For picture-join, the source picture paths are copied into sourceList when the list
            // is present and non-empty.
            ArrayList<String> list = data.getStringArrayListExtra(TCPictureJoinActivity.PIC_PATHLIST_KEY);

            if (list != null && list.size() > 0) {
                item.sourceList.addAll(list);
            }

            String coverPath = data.getStringExtra("coverpath");
            // The cover extra is applied first, but a result object below overwrites it with its
            // own coverPath.
            if (coverPath != null) {
                item.coverPath = coverPath;
            }
            UGCKitResult videoResult = (UGCKitResult) data.getSerializableExtra("video_result");
            if (videoResult != null) {
                item.path = videoResult.outputPath;
                item.duration = videoResult.duration;
                item.coverPath = videoResult.coverPath;
                item.directReturnVideo = false;
                item.type = "video/mp4";
            } else {
                String path = data.getStringExtra("key_video_editer_path");
                // When the extra is missing the duration defaults to 1000.
                long videoduration = data.getLongExtra("video_duration", 1000);
                if (!TextUtils.isEmpty(path)) {
                    item.path = path;
                    item.duration = videoduration;
                    item.directReturnVideo = false;
                    item.type = "video/mp4";
                }
            }

        }
        return item;
    }

    /**
     * Returns the text after the last dot of the file name, or "" when there is no such dot.
     */
    private String getType(String name) {
        if (!name.isEmpty()) {
            int ind = name.lastIndexOf(".");
            // A dot that comes before the last slash belongs to a directory: "/x.y/clip" gives ""
            // while "/a/b.mp4" gives "mp4". A name ending in "." also gives "".
            if (ind <= name.lastIndexOf("/")) {
                return "";
            }
            String type = name.substring(ind + 1, name.length());
            return type;
        } else
            return "";
    }
}
