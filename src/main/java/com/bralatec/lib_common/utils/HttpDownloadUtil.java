/*
 * Downloads a URL to a file asynchronously with one OkHttp client shared by every call. download
 * builds a GET request, enqueues it and returns the Call at once. OkHttp then calls back on a
 * worker thread, where the body is streamed to the path and either onFail or onSuccess is
 * reported.
 */
package com.bralatec.lib_common.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp. The callback runs on OkHttp's worker thread; cancel the
 * returned call to stop the download.
 */
public class HttpDownloadUtil {

    private static OkHttpClient sClient;

    /**
     * Created lazily on first use; synchronized so that concurrent first calls still end up with a
     * single client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static Call download(String url, String filePath, DownloadCallback callback) {
        Call call = client().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(filePath);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body counts as failure; the try-with-resources
                    // closes the body on every path.
                    if (!response.isSuccessful() || body == null) {
                        callback.onFail();
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // Copies in 8 KiB chunks straight into the file, replacing any content it had.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // Removes the partly written file, so a failed download leaves no truncated
                    // file behind.
                    file.delete();
                    callback.onFail();
                    return;
                }
                // Reached only after both streams and the body are closed, so the file is complete
                // when the callback sees it.
                callback.onSuccess(file);
            }
        });
        return call;
    }

    public interface DownloadCallback {
        void onFail();

        void onSuccess(File file);
    }
}
