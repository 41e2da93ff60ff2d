package com.bralatec.lib_common.utils;

import java.io.File;

/**
 * Progress and result of an HttpFileUtil download, reported on the download thread. onProcessEnd
 * comes last, after success or failure.
 */
public interface HttpFileListener {
    void onSaveSuccess(File file);

    void onSaveFailed(File file, Exception e);

    /**
     * @param progress 0 to 100
     */
    void onProgressUpdate(int progress);

    void onProcessEnd();
}
