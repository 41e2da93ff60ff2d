package com.bralatec.lib_common.utils;

/**
 * Description 下载状态回调监听
 */
public interface DownloadListener {
    /**
     * 下载成功
     *
     * @param path 下载完成后的路径
     */
    void onDownloadSuccess(String path);

    /**
     * 下载进度
     *
     * @param progress 当前进度
     */
    void onDownloadProgress(final int progress);

    /**
     * 下载失败
     */
    void onDownloadFail(String errorMessage);
}
