// Stands in for the VOD upload behind UGCKit's TXUGCPublish: the video (and cover) are stored as
// files under a local folder (system property stub.vod.dir, default <java.io.tmpdir>/stub-vod);
// the video id is the stored file's name and its URL the file: URL. The backend stand-in finds an upload
// by its id there (storedFile) and serves it.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TXUGCPublish {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; progress and the result arrive on the main thread. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                String id = UUID.randomUUID().toString().replace("-", "");
                File video = store(param.videoPath, id + ".mp4", true);
                result.videoId = id;
                result.videoURL = video.toURI().toString();
                if (param.coverPath != null && new File(param.coverPath).isFile()) {
                    result.coverURL = store(param.coverPath, id + ".jpg", false).toURI().toString();
                }
                result.retCode = 0;
            } catch (IOException e) {
                result.retCode = -1;
                result.descMsg = e.getMessage();
            }
            mainHandler.post(() -> {
                if (listener != null) listener.onPublishComplete(result);
            });
        }, "stub-vod").start();
        return 0;
    }

    /** The local file that holds a stored video ("ID.mp4") or cover ("ID.jpg"). */
    public static File storedFile(String name) {
        String dir = System.getProperty("stub.vod.dir", "");
        File root = dir.isEmpty() ? new File(System.getProperty("java.io.tmpdir"), "stub-vod") : new File(dir);
        root.mkdirs();
        return new File(root, name);
    }

    private File store(String path, String name, boolean report) throws IOException {
        File src = new File(path);
        File dst = storedFile(name);
        long total = src.length();
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                if (report) {
                    final long uploaded = done;
                    mainHandler.post(() -> {
                        if (listener != null) listener.onPublishProgress(uploaded, total);
                    });
                }
            }
        }
        return dst;
    }
}
