/*
 * Callbacks for an FFmpeg job: start, integer progress, completion and error.
 */
package com.bralatec.lib_common.iinterf;

public interface BaseFFmpegCallback {
    void onStart();
    void onProgress(int progress);
    void onComplete();
    void onError(Throwable t);
}
