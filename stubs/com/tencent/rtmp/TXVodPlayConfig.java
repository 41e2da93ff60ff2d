// Stand-in for Tencent LiteAV's TXVodPlayConfig (cache and buffering settings; the progress interval is used by the player).
package com.tencent.rtmp;

/**
 * TXVodPlayer reads only the progress interval; the real player also applies the cache and buffer
 * settings.
 */
public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxBufferSize;
    private int maxCacheItems;
    private int maxPreloadSize;
    private int timeout = 10;
    private int progressInterval = 500;

    public String getCacheFolderPath() { return cacheFolderPath; }
    public void setCacheFolderPath(String path) { cacheFolderPath = path; }
    public int getMaxBufferSize() { return maxBufferSize; }
    public void setMaxBufferSize(int sizeMB) { maxBufferSize = sizeMB; }
    public int getMaxCacheItems() { return maxCacheItems; }
    public void setMaxCacheItems(int items) { maxCacheItems = items; }
    public int getMaxPreloadSize() { return maxPreloadSize; }
    public void setMaxPreloadSize(int sizeMB) { maxPreloadSize = sizeMB; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int seconds) { timeout = seconds; }
    public int getProgressInterval() { return progressInterval; }
    public void setProgressInterval(int ms) { progressInterval = ms; }
}
