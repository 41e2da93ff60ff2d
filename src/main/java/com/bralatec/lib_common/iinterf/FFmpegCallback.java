/*
 * Adds a cancellation notification to the base FFmpeg callbacks.
 */
package com.bralatec.lib_common.iinterf;

public interface FFmpegCallback extends BaseFFmpegCallback {
    void onCancel();
}
