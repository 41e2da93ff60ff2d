/*
 * Pulls a video's first frame with MediaMetadataRetriever and saves it as a JPEG cover in the app
 * directory. It returns the file path, or an empty string when no frame is decoded or writing
 * fails.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description 本地视频工具
 */

public class LocalVideoUtil {

    public static String getCover(String path) {
        try {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            Bitmap bitmap;
            try {
                metadataRetriever.setDataSource(path);
                // The time is 0 in microseconds. The retriever is released in finally even when
                // setDataSource throws.
                bitmap = metadataRetriever.getFrameAtTime(0);
            } finally {
                metadataRetriever.release();
            }
            if (bitmap != null) {
                try {


                    String rootPathDir = SDCardUtil.getAppDirEndWithSeparator();
                    File file = new File(rootPathDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String fileNmae = "temp";
                    // The file name is fixed, so each call overwrites the cover written by the
                    // previous one.
                    File mFile = new File(rootPathDir, fileNmae + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(mFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bitmap.recycle();

                    //返回封面图片文件的路径
                    return mFile.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                return "";
            }
        } catch (Throwable throwable) {
            // Errors from the retriever, such as a path it rejects, are rethrown unchanged rather
            // than turned into an empty result.
            throw sneakyThrow(throwable);
        }
    }

    // 原样重新抛出异常, 不做受检异常包装
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
