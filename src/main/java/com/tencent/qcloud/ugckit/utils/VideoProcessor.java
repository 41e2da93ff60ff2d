/*
 * Extracts the audio of a video into a file, either through AudioUtil.extractAudioForVideo or
 * decoded to PCM. It also builds output paths under an audio folder in the external cache
 * directory. Each async entry point starts a new thread that makes the same AudioUtil call as the
 * sync path. That thread reports to IVideoProcessorListener on the worker thread, so listeners
 * must switch threads themselves before touching UI.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bralatec.lib_common.audio.AudioUtil;

import java.io.File;

public class VideoProcessor {

    /**
     * 从视频文件中提取音频
     *
     * @param videoPath 视频文件路径
     * @param audioPath 音频文件路径
     */
    public static void splitAudio(String videoPath, String audioPath, IVideoProcessorListener listener) {

        SplitAudioThread splitAudioThread = new SplitAudioThread(videoPath, audioPath, listener);
        splitAudioThread.start();
    }

    public static void splitPcmAudioAsync(String videoPath, String pcmAudioPath, IVideoProcessorListener listener) {

        SplitPcmAudioThread splitPcmAudioThread = new SplitPcmAudioThread(videoPath, pcmAudioPath, listener);
        splitPcmAudioThread.start();

    }

    /**
     * Blocks the caller and passes the same 16000 and 1 arguments as SplitPcmAudioThread, so the
     * sync and async output match.
     */
    public static boolean splitPcmAudio(String videoPath, String audioPath) {

        return AudioUtil.decodeAudioToPcm(videoPath, audioPath, 16000, 1);
    }


    public static String getAudioPathForVideo(Context context, String videoPath) {

        String publishDirName = "audio";
        // Needs external storage to be available: getExternalCacheDir returns null otherwise, and
        // this line would then throw.
        String audioPath = context.getExternalCacheDir().getAbsolutePath() + File.separator + publishDirName;
        File dictionary = new File(audioPath);
        if (!dictionary.exists()) {
            dictionary.mkdirs();
        }

        // Example: "/sdcard/DCIM/clip.mp4" becomes "<cache>/audio/clip.aac". Two videos with the
        // same base name in different folders map to the same audio file.
        return dictionary.getAbsolutePath() + File.separator + getFileName(videoPath) + ".aac";
    }

    public static String getPcmAudioPathForVideo(Context context, String videoPath) {

        String publishDirName = "audio";
        String audioPath = context.getExternalCacheDir().getAbsolutePath() + File.separator + publishDirName;
        File dictionary = new File(audioPath);
        if (!dictionary.exists()) {
            dictionary.mkdirs();
        }

        return dictionary.getAbsolutePath() + File.separator + getFileName(videoPath) + ".pcm";
    }

    /**
     * Keeps the last path segment and cuts it at the first dot. "my.video.mp4" gives "my",
     * ".hidden" gives an empty name, and a null or empty path gives "def".
     */
    private static String getFileName(String path) {

        String fileName = "def";

        if (!TextUtils.isEmpty(path)) {
            String[] split = path.split(File.separator);
            // The check guards against an empty array: "/" split on the separator yields no
            // segments, and then the name stays "def".
            if (split.length >= 1) {

                fileName = split[split.length - 1];

                if (fileName.contains(".")) {
                    fileName = fileName.split("\\.")[0];
                }
            }
        }

        return fileName;
    }

    public interface IVideoProcessorListener {

        void onProcessFinished(boolean success, String videoPath, String audioPath);
    }

    private static class SplitAudioThread extends Thread implements Runnable {

        private String                mVideoPath;
        private String                mAudioPath;
        private IVideoProcessorListener mListener;

        public SplitAudioThread(String videoPath, String audioPath, IVideoProcessorListener listener) {

            mVideoPath = videoPath;
            mAudioPath = audioPath;
            mListener = listener;
        }

        @Override
        public void run() {

            // Runs on this worker thread, so the listener below is also called off the main
            // thread.
            boolean success = AudioUtil.extractAudioForVideo(mVideoPath, mAudioPath);

            if (mListener != null) {
                mListener.onProcessFinished(success, mVideoPath, mAudioPath);
            }
        }
    }

    private static class SplitPcmAudioThread extends Thread implements Runnable {

        private String                mVideoPath;
        private String                mAudioPath;
        private IVideoProcessorListener mListener;

        public SplitPcmAudioThread(String videoPath, String audioPath, IVideoProcessorListener listener) {

            mVideoPath = videoPath;
            mAudioPath = audioPath;
            mListener = listener;
        }

        @Override
        public void run() {

            boolean success = AudioUtil.decodeAudioToPcm(mVideoPath, mAudioPath, 16000, 1);

            if (mListener != null) {
                mListener.onProcessFinished(success, mVideoPath, mAudioPath);
            }
        }
    }
}
