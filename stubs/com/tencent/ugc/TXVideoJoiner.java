// Stand-in for Tencent UGC's TXVideoJoiner: no encoder here, so joinVideo writes the first source video unchanged to
// the output path on a worker thread and reports progress and the result on the main thread.
package com.tencent.ugc;

import android.content.Context;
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

public class TXVideoJoiner {
    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXJoinerResult result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> paths = new ArrayList<>();
    private TXVideoJoinerListener listener;
    private volatile boolean cancelled;

    public TXVideoJoiner(Context context) {
    }

    /** Returns 0 when every file exists, -100003 otherwise. */
    public int setVideoPathList(List<String> videoPathList) {
        if (videoPathList == null || videoPathList.isEmpty()) {
            return -100003;
        }
        for (String p : videoPathList) {
            if (p == null || !new File(p).isFile()) {
                return -100003;
            }
        }
        paths = new ArrayList<>(videoPathList);
        return 0;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        this.listener = listener;
    }

    /**
     * The compression level is ignored, and progress reaches the listener once, as 1, just before
     * the result, unlike the SDK, which encodes at the chosen resolution and reports progress as
     * it joins.
     */
    public void joinVideo(int videoCompressed, String videoOutputPath) {
        cancelled = false;
        final List<String> sources = paths;
        Thread worker = new Thread(() -> {
            TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
            try {
                if (sources.isEmpty()) {
                    throw new IOException("no source video");
                }
                File to = new File(videoOutputPath);
                if (to.getParentFile() != null) {
                    to.getParentFile().mkdirs();
                }
                try (InputStream in = new FileInputStream(sources.get(0)); OutputStream out = new FileOutputStream(to)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (cancelled) {
                            throw new IOException("cancelled");
                        }
                        out.write(buf, 0, n);
                    }
                }
                result.retCode = TXVideoEditConstants.JOIN_RESULT_OK;
                result.descMsg = "ok";
            } catch (IOException e) {
                result.retCode = TXVideoEditConstants.JOIN_RESULT_FAILED;
                result.descMsg = String.valueOf(e.getMessage());
            }
            if (cancelled) {
                return;
            }
            main.post(() -> {
                TXVideoJoinerListener l = listener;
                if (l != null && !cancelled) {
                    l.onJoinProgress(1f);
                    l.onJoinComplete(result);
                }
            });
        }, "stub-video-join");
        worker.setDaemon(true);
        worker.start();
    }

    public void cancel() {
        cancelled = true;
    }
}
