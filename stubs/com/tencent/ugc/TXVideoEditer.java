// Stand-in for Tencent UGC's TXVideoEditer: no encoder here, so generateVideo writes an MP4 file with the cut length in
// its header and the source video's bytes as its media to the output path on a worker thread, and reports progress and
// the result on the main thread; preview calls do nothing.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        /** time: preview position in microseconds */
        void onPreviewProgress(int time);

        void onPreviewFinished();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoPath;
    private long cutStartMs;
    private long cutEndMs;
    private int bitrate;
    private List<TXVideoEditConstants.TXSubtitle> subtitles = new ArrayList<>();
    private List<Bitmap> pictures = new ArrayList<>();
    private TXVideoGenerateListener generateListener;
    private volatile boolean cancelled;

    public TXVideoEditer(Context context) {
    }

    /** Returns 0 when the file exists, -100003 otherwise. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return -100003;
        }
        videoPath = path;
        return 0;
    }

    public int setPictureList(List<Bitmap> bitmaps, int fps) {
        pictures = bitmaps == null ? new ArrayList<>() : new ArrayList<>(bitmaps);
        return 0;
    }

    public void setVideoBitrate(int bitrate) { this.bitrate = bitrate; }

    public void setCutFromTime(long startMs, long endMs) {
        cutStartMs = startMs;
        cutEndMs = endMs;
    }

    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> list) {
        subtitles = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void refreshOneFrame() {
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
    }

    public void startPlayFromTime(long startTime, long endTime) {
    }

    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void stopPlay() {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    /**
     * The compression level is ignored, as are the bitrate, subtitles and pictures set earlier, so
     * the output keeps the source's size and content, unlike the SDK, which encodes at the chosen
     * resolution with those edits applied.
     */
    public void generateVideo(int compressedLevel, String outputPath) {
        cancelled = false;
        final String source = videoPath;
        Thread worker = new Thread(() -> {
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            if (source == null) {
                result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                result.descMsg = "no source video";
            } else {
                try {
                    long length = cutEndMs > cutStartMs ? cutEndMs - cutStartMs
                            : TXVideoInfoReader.getInstance(null).getVideoFileInfo(source) == null ? 0
                            : TXVideoInfoReader.getInstance(null).getVideoFileInfo(source).duration;
                    copy(new File(source), new File(outputPath), length);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "ok";
                } catch (IOException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = String.valueOf(e.getMessage());
                }
            }
            if (cancelled) {
                return;
            }
            main.post(() -> {
                TXVideoGenerateListener l = generateListener;
                if (l != null && !cancelled) {
                    l.onGenerateComplete(result);
                }
            });
        }, "stub-video-generate");
        worker.setDaemon(true);
        worker.start();
    }

    private void copy(File from, File to, long lengthMs) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = Math.max(1, from.length());
        long done = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            TXVideoInfoReader.writeHeader(out, lengthMs, from.length());
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                out.write(buf, 0, n);
                done += n;
                final float progress = Math.min(1f, done / (float) total);
                main.post(() -> {
                    TXVideoGenerateListener l = generateListener;
                    if (l != null && !cancelled) {
                        l.onGenerateProgress(progress);
                    }
                });
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
        generateListener = null;
    }
}
