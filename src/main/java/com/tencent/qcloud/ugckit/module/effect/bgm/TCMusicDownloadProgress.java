/*
 * Downloads one track on a new thread for each start call: the body is written to a .tmp file
 * beside the target, then renamed to the track name in the "bgm" folder. Progress in whole
 * percent, success with the local path, or failure with a message is posted to the main thread,
 * each tagged with the URL as request id.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one background track into the "bgm" folder under its name. The download runs on its
 * own thread; the listener is called on the main thread. The request id is the download URL.
 */
public class TCMusicDownloadProgress {

    private final String mBgmName;
    private final int mPosition;
    private final String mUrl;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TCMusicDownloadProgress(String bgmName, int position, String url) {
        mBgmName = bgmName;
        mPosition = position;
        mUrl = url;
    }

    public void start(final DownloadListener listener) {
        new Thread(() -> {
            File dir = VideoDeviceUtil.getExternalFilesDir(UGCKitImpl.getAppContext(), "bgm");
            File file = new File(dir, mBgmName);
            // Writing to a temporary name keeps a partial download from appearing under the final
            // name.
            File tmp = new File(dir, mBgmName + ".tmp");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A non-2xx status or a missing body goes to the failure path, with the status
                    // code as the message.
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        // contentLength is -1 when the server sends no length; then no progress is
                        // posted, only success or failure.
                        if (total > 0) {
                            // For example, 5,000 of 20,000 bytes gives 25; a post is made only
                            // when this whole percent changes.
                            final int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mHandler.post(() -> listener.onDownloadProgress(mUrl, progress));
                            }
                        }
                    }
                }
                if (!tmp.renameTo(file)) {
                    throw new java.io.IOException("cannot move to " + file);
                }
                final String path = file.getAbsolutePath();
                mHandler.post(() -> listener.onDownloadSuccess(mUrl, path));
            } catch (Exception e) {
                // Any failure, including a failed rename, removes the temp file; the message is
                // "null" when the exception has none.
                tmp.delete();
                final String msg = String.valueOf(e.getMessage());
                mHandler.post(() -> listener.onDownloadFail(mUrl, msg));
            }
        }, "bgm-download-" + mPosition).start();
    }

    public interface DownloadListener {
        void onDownloadProgress(String requestId, int progress);

        void onDownloadSuccess(String requestId, String localPath);

        void onDownloadFail(String requestId, String msg);
    }
}
