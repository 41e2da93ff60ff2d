/*
 * Starts background-music downloads and, on success, records each track's local file path in the
 * app's default shared preferences, keyed by the music name. A holder-class singleton owns the
 * preferences handle. downloadMusicInfo wraps each request in a TCMusicDownloadProgress and
 * forwards success or failure to an optional caller callback; progress is only logged.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicDownloadProgress;

/**
 * Module:   TCMusicManager
 * <p>
 * Function: 背景音乐下载管理器
 */
public class TCMusicManager {

    private static final String TAG = "TCMusicManager";
    private SharedPreferences   mPrefs = PreferenceManager.getDefaultSharedPreferences(UGCKitImpl.getAppContext());

    /**
     * The JVM creates the instance when this holder class is first loaded, on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    private static class TCMusicMgrHolder {

        private static TCMusicManager instance = new TCMusicManager();
    }

    public static TCMusicManager getInstance() {

        return TCMusicMgrHolder.instance;
    }

    public void downloadMusicInfo(final String bgmName, final int position, String downloadUrl, final DownloadMusicSuccessCallBack callback) {

        TCMusicDownloadProgress tcMusicDownloadProgress = new TCMusicDownloadProgress(bgmName, position, downloadUrl);
        tcMusicDownloadProgress.start(new TCMusicDownloadProgress.DownloadListener() {

            @Override
            public void onDownloadProgress(String requestId, int progress) {

                TXCLog.i(TAG, "downloadMusicInfo, progress = " + progress);
            }

            @Override
            public void onDownloadSuccess(String requestId, String localPath) {

                if (callback != null) {
                    callback.onSuccess(localPath);
                }

                // The caller's callback runs before the path is saved here, so code inside
                // onSuccess that reads the preferences may not yet see the new path.
                synchronized (TCMusicManager.this) {
                    // A second download under the same bgmName overwrites the earlier stored path.
                    mPrefs.edit().putString(bgmName, localPath).apply();
                }
            }

            @Override
            public void onDownloadFail(String requestId, String msg) {

                // A failed download stores nothing in the preferences.
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });


    }

    public interface DownloadMusicSuccessCallBack {

        void onSuccess(String localPath);

        void onError(String msg);

    }
}
