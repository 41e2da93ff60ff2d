// Stand-in for Tencent LiteAV's TXPlayerGlobalSetting (the shared cache folder and its size in MB).
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSizeMB;

    private TXPlayerGlobalSetting() {
    }

    public static void setCacheFolderPath(String path) { cacheFolderPath = path; }
    public static String getCacheFolderPath() { return cacheFolderPath; }
    public static void setMaxCacheSize(int sizeMB) { maxCacheSizeMB = sizeMB; }
    public static int getMaxCacheSize() { return maxCacheSizeMB; }
}
