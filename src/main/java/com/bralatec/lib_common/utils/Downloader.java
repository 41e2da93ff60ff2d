/*
 * Downloads one URL into a named folder under the app's external files directory on a background
 * pool, and reports progress, success and failure to a DownloadListener. start() wraps the
 * listener in an HttpFileListener adapter, resolves the folder and submits an HttpFileUtil task to
 * the pool from getThreadExecutor(). After a success, or a failure while a listener is set, the
 * adapter calls stop(). stop() shuts the pool down with shutdownNow and drops the listener, and
 * the next getThreadExecutor() call builds a fresh pool. mProcessing blocks a second start() until
 * the task reports onProcessEnd.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bralatec.lib_base.util.AppCommonUtils;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Downloader {

    /**
     * Both fields are static, so every constructor call overwrites them for all Downloader
     * instances; start() uses the values passed to this instance's constructor.
     */
    public static String DOWNLOAD_FILE_POSTFIX = "";
    public static String ONLINE_MATERIAL_FOLDER = "";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than the processor count, e.g. 4 cores give a fixed pool of 5 threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    private final Context mContext;
    private DownloadListener mListener;
    private final String fileName;
    private final String mUrl;
    private final String mFolderName;
    private final String mFileExtension;
    private boolean mProcessing = false;
    private DownloadThreadPool mDownloadThreadPool;

    public Downloader(Context context, String folderName, String fileName, String fileExtension, String url) {
        this.mContext = context;
        ONLINE_MATERIAL_FOLDER = folderName;
        this.fileName = fileName;
        this.mUrl = url;
        DOWNLOAD_FILE_POSTFIX = fileExtension;
        this.mFolderName = folderName;
        this.mFileExtension = fileExtension;
    }

    /**
     * Does nothing without a listener, with an empty URL, or while a download is running.
     * mProcessing is reset by onProcessEnd, or at once when there is no storage folder.
     */
    public void start(DownloadListener mListener) {
        if (mListener == null || TextUtils.isEmpty(mUrl) || mProcessing) {
            return;
        }
        mProcessing = true;
        this.mListener = mListener;
        // Reports 0 before any network work, so the listener starts from an empty progress value.
        mListener.onDownloadProgress(0);
        HttpFileListener downloadListener = new HttpFileListener() {

            @Override
            public void onSaveSuccess(File file) {
                Downloader.this.mListener.onDownloadSuccess(file.toString());
                stop();
            }

            @Override
            public void onSaveFailed(File file, Exception e) {
                if (Downloader.this.mListener != null) {
                    Downloader.this.mListener.onDownloadFail(e == null ? "" : e.getMessage());
                    stop();
                }
            }

            @Override
            public void onProgressUpdate(int progress) {
                Downloader.this.mListener.onDownloadProgress(progress);
            }

            @Override
            public void onProcessEnd() {
                // This is the only callback that clears the flag on the normal path, so a later
                // start() on the same instance waits for the task to end.
                mProcessing = false;
            }
        };
        File folder = AppCommonUtils.getExternalFilesDir(mContext, mFolderName);
        // A folder whose name begins with "null" is treated like a missing one.
        if (folder == null || folder.getName().startsWith("null")) {
            mListener.onDownloadFail("存储空间不足");
            // stop() clears the listener, and the flag is reset here because no task was
            // submitted, so onProcessEnd will not arrive.
            stop();
            mProcessing = false;
            return;
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file is saved as fileName plus mFileExtension, e.g. "a" and ".mp4" give "a.mp4".
        getThreadExecutor().execute(new HttpFileUtil(mContext, mUrl, folder.getPath(), fileName + mFileExtension, downloadListener, true));
    }

    public void stop() {
        try {
            // shutdownNow interrupts a running task and drops queued ones; if the pool was already
            // shut down, getThreadExecutor() first builds a new one, which is then shut down at
            // once.
            getThreadExecutor().shutdownNow();
        } catch (Exception e) {
        }
        this.mListener = null;
    }

    /**
     * Synchronized so that concurrent callers share one pool instead of each building their own.
     */
    public synchronized ThreadPoolExecutor getThreadExecutor() {
        if (mDownloadThreadPool == null || mDownloadThreadPool.isShutdown()) {
            mDownloadThreadPool = new DownloadThreadPool(CORE_POOL_SIZE);
        }
        return mDownloadThreadPool;
    }

    /**
     * Fixed-size pool with an unbounded queue, so tasks are rejected only after shutdown, where
     * DiscardOldestPolicy drops them without throwing.
     */
    public static class DownloadThreadPool extends ThreadPoolExecutor {

        public DownloadThreadPool(int poolSize) {
            super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

}
