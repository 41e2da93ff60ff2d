/*
 * Runnable that downloads a URL with HttpURLConnection into a file in the given folder, reporting
 * to the listener on the thread that runs it. Data is streamed into a sibling file with a .tmp
 * suffix and moved to the final name only once the whole body has been read, so a partial download
 * never appears under the target name. Every path through run, including the early return for an
 * existing file and any failure, ends with onProcessEnd.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into folder/fileName when run (on an executor thread). The data goes to a ".tmp"
 * file first and is renamed when complete. With overwrite an existing file is downloaded again;
 * without, it is reported as saved at once.
 */
public class HttpFileUtil implements Runnable {

    private final Context mContext;
    private final String mUrl;
    private final String mFolder;
    private final String mFileName;
    private final HttpFileListener mListener;
    private final boolean mOverwrite;

    public HttpFileUtil(Context context, String url, String folder, String fileName, HttpFileListener listener, boolean overwrite) {
        mContext = context;
        mUrl = url;
        mFolder = folder;
        mFileName = fileName;
        mListener = listener;
        mOverwrite = overwrite;
    }

    @Override
    public void run() {
        File target = new File(mFolder, mFileName);
        try {
            if (target.exists() && !mOverwrite) {
                mListener.onSaveSuccess(target);
                return;
            }
            File tmp = new File(mFolder, mFileName + ".tmp");
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // Fails after 15 s without a connection or 30 s without data.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                int code = connection.getResponseCode();
                // Any status other than 200 is turned into a failure.
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                }
                // Content length is -1 when the server sends none; then no progress is reported
                // until the final 100.
                long total = connection.getContentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked once per chunk, so interrupting the running thread ends the
                        // download as a failure and deletes the temporary file.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new IOException("download interrupted");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Percent of the declared length: 8192 of 20000 bytes gives 40.
                            // lastProgress suppresses repeats of the same value.
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mListener.onProgressUpdate(progress);
                            }
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot rename " + tmp);
            }
            mListener.onProgressUpdate(100);
            mListener.onSaveSuccess(target);
        } catch (Exception e) {
            // Also reached on failures before the copy starts. The folder must already exist, as
            // nothing here creates it.
            new File(mFolder, mFileName + ".tmp").delete();
            mListener.onSaveFailed(target, e);
        } finally {
            mListener.onProcessEnd();
        }
    }
}
