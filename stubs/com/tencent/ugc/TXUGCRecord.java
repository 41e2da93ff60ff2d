// Stand-in for Tencent UGC's TXUGCRecord (camera recorder; no camera here, so it only keeps the camera and torch state).
// Recording counts wall-clock time per part (progress on the main thread every 100 ms); a part file and the output are
// MP4 files with their length in the header, holding as media the bytes of the file named by the setting
// stub.record.video, or nothing; the cover and snapshots are black pictures.
// Background music is only looked up for its length.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXUGCRecord {
    private static TXUGCRecord sInstance;

    private boolean frontCamera = true;
    private boolean torchOn;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXUGCRecord();
        }
        return sInstance;
    }

    public void switchCamera(boolean isFront) {
        frontCamera = isFront;
        if (isFront) {
            torchOn = false;
        }
    }

    /** The front camera has no torch, so this fails there. */
    public boolean toggleTorch(boolean enable) {
        if (frontCamera && enable) {
            return false;
        }
        torchOn = enable;
        return true;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private String videoPath;
    private String partFolder;
    private String coverPath;
    private long partStart = -1;
    private int speed;
    private boolean bgmPlaying;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (partStart < 0) {
                return;
            }
            TXRecordCommon.ITXVideoRecordListener l = recordListener;
            if (l != null) {
                l.onRecordProgress(partsManager.getDuration() + SystemClock.uptimeMillis() - partStart);
            }
            main.postDelayed(this, 100);
        }
    };

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    /**
     * The speed is stored but never read, so part lengths and progress follow real time at any
     * speed, unlike the SDK, where this selects slow or fast recording.
     */
    public void setRecordSpeed(int recordSpeed) {
        speed = recordSpeed;
    }

    /** Returns the track's length in ms, or -1 when it cannot be read. */
    public int setBGM(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Integer.parseInt(d.trim());
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only sets a flag: no sound plays and the start and end times are ignored, unlike the SDK,
     * which plays that range of the track.
     */
    public boolean playBGMFromTime(int startTime, int endTime) {
        bgmPlaying = true;
        return true;
    }

    public boolean stopBGM() {
        bgmPlaying = false;
        return true;
    }

    /** Returns 0, or -1 when a recording is already running. */
    public int startRecord(String videoFilePath, String videoPartFolder, String coverPath) {
        if (partStart >= 0) {
            return -1;
        }
        this.videoPath = videoFilePath;
        this.partFolder = videoPartFolder;
        this.coverPath = coverPath;
        partStart = SystemClock.uptimeMillis();
        main.post(progressTick);
        return 0;
    }

    public int resumeRecord() {
        if (partStart >= 0 || videoPath == null) {
            return -1;
        }
        partStart = SystemClock.uptimeMillis();
        main.post(progressTick);
        return 0;
    }

    public int pauseRecord() {
        if (partStart < 0) {
            return -1;
        }
        long length = SystemClock.uptimeMillis() - partStart;
        partStart = -1;
        main.removeCallbacks(progressTick);
        File folder = new File(partFolder == null ? new File(videoPath).getParent() : partFolder);
        folder.mkdirs();
        File part = new File(folder, "part_" + System.currentTimeMillis() + ".mp4");
        try {
            writeSample(part, length);
        } catch (IOException e) {
            return -1;
        }
        partsManager.addPart(part.getAbsolutePath(), length);
        return 0;
    }

    /** Ends the recording; the result reaches the listener on the main thread. */
    public int stopRecord() {
        if (partStart >= 0) {
            pauseRecord();
        }
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        try {
            if (videoPath == null) {
                throw new IOException("not recording");
            }
            writeSample(new File(videoPath), partsManager.getDuration());
            if (coverPath != null) {
                try (OutputStream out = new FileOutputStream(coverPath)) {
                    blackPicture().compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "ok";
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = String.valueOf(e.getMessage());
        }
        videoPath = null;
        main.post(() -> {
            TXRecordCommon.ITXVideoRecordListener l = recordListener;
            if (l != null) {
                l.onRecordComplete(result);
            }
        });
        return 0;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void snapshot(TXRecordCommon.ITXSnapshotListener listener) {
        main.post(() -> listener.onSnapshot(blackPicture()));
    }

    public void release() {
        partStart = -1;
        main.removeCallbacks(progressTick);
        recordListener = null;
        bgmPlaying = false;
    }

    private static Bitmap blackPicture() {
        return Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    }

    private static void writeSample(File to, long lengthMs) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        String sample = System.getProperty("stub.record.video");
        boolean hasSample = sample != null && new File(sample).isFile();
        try (OutputStream out = new FileOutputStream(to)) {
            TXVideoInfoReader.writeHeader(out, lengthMs, hasSample ? new File(sample).length() : 0);
            if (hasSample) {
                try (InputStream in = new FileInputStream(sample)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
