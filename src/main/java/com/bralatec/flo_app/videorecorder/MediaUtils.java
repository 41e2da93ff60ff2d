package com.bralatec.flo_app.videorecorder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Video helpers of the old recorder screens.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    /**
     * Takes the video's first frame on a background thread, saves it as a JPEG beside the video and
     * hands the file to the listener on that thread. Nothing is reported when no frame can be read.
     */
    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                Bitmap frame = retriever.getFrameAtTime();
                if (frame == null) {
                    return;
                }
                File cover = new File(videoPath + ".jpg");
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                listener.onLoadImage(cover);
            } catch (Exception ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
