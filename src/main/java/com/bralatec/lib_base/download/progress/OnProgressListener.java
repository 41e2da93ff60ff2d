/*
 * Callback that reports progress for a URL as an int value, together with the downloaded and total
 * byte counts.
 */
package com.bralatec.lib_base.download.progress;

public interface OnProgressListener {

    void onProgress(String url, boolean user, int progress, long downloadedBytes, long totalBytes);

}
