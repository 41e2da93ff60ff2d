/*
 * Measures, reports and deletes the app's cached data, grouped into image, video, voice, network,
 * WebView and "other" categories. Each category is a named subdirectory: image, network and
 * WebView sit under the app cache dir, while video and voice sit under the app files dir. External
 * storage is added only while it is mounted. The size getters walk the directory trees on every
 * call, and getTotalCacheSize and getCacheSizes call all six getters. "Other" is what is left in
 * the cache dirs after the named subdirectories are taken out, so clearing it skips those
 * subdirectories. Sizes are raw byte counts that getCacheSizeFormat turns into text.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bralatec.lib_base.bean.user.CacheEntity;
import com.bralatec.lib_base.util.StorageUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CacheUtils {

    //图片缓存
    private static final String IMAGE_CACHE_DIR = "image_manager_disk_cache";
    //视频缓存
    private static final String[] VIDEO_CACHE_DIRS = {"Video", "Movies", "txcache"};

    private static final String[] VOICE_CACHE_DIRS = {"voice"};
    //网络缓存
    private static final String NET_CACHE_DIR = "RxHttpCache";
    //webView缓存
    private static final String WEB_VIEW_CACHE_DIR = "WebView";

    /**
     * Returns true as soon as either internal or external free space is strictly greater than
     * size. A reading of 0 or less fails the check, and any exception returns false.
     */
    public static boolean hasEnoughSpace(long size) {
        try {
            long mIn = StorageUtils.getAvailableInternalStorageSize();
            if (mIn > 0 && mIn > size) {
                return true;
            }
            long mEx = StorageUtils.getAvailableExternalStorageSize();
            if (mEx > 0 && mEx > size) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /*
     * 剩余内部或外部储存空间小于 1000M，或者当前缓存占用达到 300M 时，认为空间已满。
     */
    private static final Long CACHE_LIMIT = 300 * 1024 * 1024L;
    private static final Long AVAILABLE_STORAGE_LIMIT = 1000 * 1024 * 1024L;

    /**
     * The order matters: the cheap free-space checks run first, and the costly directory walk in
     * getTotalCacheSize runs only if both pass. For example, 800 MB free internally returns true
     * without touching the cache; 2 GB free on both and 310 MB cached also returns true.
     */
    public static boolean isCacheFull(Context context) {
        try {
            //内部存储剩余空间
            long mIn = StorageUtils.getAvailableInternalStorageSize();
            if (mIn > 0 && mIn < AVAILABLE_STORAGE_LIMIT) {
                return true;
            }
            long mEx = StorageUtils.getAvailableExternalStorageSize();
            if (mEx > 0 && mEx < AVAILABLE_STORAGE_LIMIT) {
                return true;
            }
            Long sum = getTotalCacheSize(context);
            if (sum >= CACHE_LIMIT) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getTotalCacheSizeFormat(Context context) {
        return getCacheSizeFormat(getTotalCacheSize(context));
    }

    /**
     * Formats the size in bytes. For example, 2,097,152 bytes is shown as "2.00MB".
     */
    public static String getCacheSizeFormat(Long size) {
        // Throws NullPointerException on a null size, because it unboxes before formatting.
        return getFormatSize(size.doubleValue());
    }

    /**
     * Builds the list in a fixed display order: video, voice, image, network, WebView, other. Each
     * size is a separate directory walk, so calling this on the main thread blocks on file I/O.
     */
    public static ArrayList<CacheEntity> getCacheSizes(Context context) {
        Long imageSize = getImageCacheSize(context);
        Long videoSize = getVideoCacheSize(context);
        Long voiceSize = getVoiceCacheSize(context);
        Long netSize = getNetCacheSize(context);
        Long webViewSize = getWebViewCacheSize(context);
        Long otherSize = getOtherCacheSize(context);
        ArrayList<CacheEntity> cacheSizes = new ArrayList<>();
        cacheSizes.add(new CacheEntity(CacheEntity.KEY_CACHE_VIDEO, "视频缓存", videoSize));
        cacheSizes.add(new CacheEntity(CacheEntity.KEY_CACHE_VOICE, "音频缓存", voiceSize));
        cacheSizes.add(new CacheEntity(CacheEntity.KEY_CACHE_IMAGE, "图片缓存", imageSize));
        cacheSizes.add(new CacheEntity(CacheEntity.KEY_CACHE_NET, "网络缓存", netSize));
        cacheSizes.add(new CacheEntity(CacheEntity.KEY_CACHE_WEB_VIEW, "WebView 缓存", webViewSize));
        cacheSizes.add(new CacheEntity(CacheEntity.KEY_CACHE_OTHER, "其他", otherSize));
        return cacheSizes;
    }

    /**
     * 获取缓存总大小
     *
     * @param context
     * @return
     */
    public static Long getTotalCacheSize(Context context) {
        //图片大小
        Long imageSize = getImageCacheSize(context);
        //影音大小
        Long videoSize = getVideoCacheSize(context);
        //音频大小
        Long voiceSize = getVoiceCacheSize(context);
        //网络缓存大小
        Long netSize = getNetCacheSize(context);

        Long webViewSize = getWebViewCacheSize(context);

        Long otherSize = getOtherCacheSize(context);

        // Video and voice come from the files dir and the rest from the cache dir, so no bytes are
        // counted twice.
        return imageSize + videoSize + voiceSize + netSize + webViewSize + otherSize;
    }

    public static Long getCacheDirSize(Context context) {
        // If getExternalCacheDir() returns null, getFolderSize catches the resulting exception and
        // adds 0.
        Long size = getFolderSize(context.getCacheDir());
        if (isMediaMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * 获取其他大小
     *
     * @param context
     * @return
     */
    public static Long getOtherCacheSize(Context context) {
        // The size is the whole cache, minus the named cache subdirectories, clamped at 0.
        // Example: 50 MB of cache with 20 MB image, 10 MB network and 5 MB WebView gives 15 MB.
        // Video and voice are not subtracted because they never lived under the cache dir.
        Long size = getCacheDirSize(context) - getImageCacheSize(context) - getNetCacheSize(context) - getWebViewCacheSize(context);
        return Math.max(size, 0);
    }

    /**
     * Each key is checked on its own, and a null or unknown key clears nothing.
     */
    public static void clearCacheByKey(Context context, String key) {
        if (CacheEntity.KEY_CACHE_IMAGE.equals(key)) {
            clearImageCache(context);
        }
        if (CacheEntity.KEY_CACHE_VIDEO.equals(key)) {
            clearVideoCache(context);
        }
        if (CacheEntity.KEY_CACHE_VOICE.equals(key)) {
            clearVoiceCache(context);
        }
        if (CacheEntity.KEY_CACHE_NET.equals(key)) {
            clearNetCache(context);
        }
        if (CacheEntity.KEY_CACHE_WEB_VIEW.equals(key)) {
            clearWebViewCache(context);
        }
        if (CacheEntity.KEY_CACHE_OTHER.equals(key)) {
            clearOtherCache(context);
        }
    }

    /**
     * 清除其他缓存
     *
     * @param context
     */
    public static void clearOtherCache(Context context) {
        File cache = context.getCacheDir();
        if (cache != null) {
            File[] files = cache.listFiles();
            for (int i = 0, length = files != null ? files.length : 0; i < length; i++) {
                File file = files[i];
                // Only directories with the three reserved names are skipped; a plain file with
                // one of those names is still deleted.
                if (file.isDirectory()) {
                    if (IMAGE_CACHE_DIR.equals(file.getName())) {
                        continue;
                    } else if (NET_CACHE_DIR.equals(file.getName())) {
                        continue;
                    } else if (WEB_VIEW_CACHE_DIR.equals(file.getName())) {
                        continue;
                    }
                }
                deleteDir(file);
            }
        }
        // Same pass over the external cache dir, run only when external storage is mounted.
        if (isMediaMounted()) {
            cache = context.getExternalCacheDir();
            if (cache != null) {
                File[] files = cache.listFiles();
                for (int i = 0, length = files != null ? files.length : 0; i < length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        if (IMAGE_CACHE_DIR.equals(file.getName())) {
                            continue;
                        } else if (NET_CACHE_DIR.equals(file.getName())) {
                            continue;
                        } else if (WEB_VIEW_CACHE_DIR.equals(file.getName())) {
                            continue;
                        }
                    }
                    deleteDir(file);
                }
            }
        }
    }

    /**
     * 获取图片缓存大小
     *
     * @param context
     * @return
     */
    public static Long getImageCacheSize(Context context) {
        // Reads only the internal cache dir.
        return getCacheSizeForDir(context.getCacheDir(), IMAGE_CACHE_DIR);
    }

    /**
     * 清除图片缓存
     *
     * @param context
     */
    public static void clearImageCache(Context context) {
        // Clears through Glide's own disk cache rather than deleting the directory, and uses the
        // app context from Utils, not the parameter. Glide requires clearDiskCache to be called
        // off the main thread.
        Glide.get(Utils.getApp()).clearDiskCache();
    }

    /**
     * 获取WebView大小
     *
     * @param context
     * @return
     */
    public static Long getWebViewCacheSize(Context context) {
        return getCacheSizeForDir(context.getCacheDir(), WEB_VIEW_CACHE_DIR);
    }

    /**
     * 清除WebView缓存
     *
     * @param context
     */
    public static void clearWebViewCache(Context context) {
        clearCacheForDir(context.getCacheDir(), WEB_VIEW_CACHE_DIR);
    }

    /**
     * 获取网络缓存大小
     *
     * @param context
     * @return
     */
    public static Long getNetCacheSize(Context context) {
        // Sums the network directory in both the internal and the external cache dir.
        Long length = getCacheSizeForDir(context.getCacheDir(), NET_CACHE_DIR);
        if (isMediaMounted()) {
            length += getCacheSizeForDir(context.getExternalCacheDir(), NET_CACHE_DIR);
        }
        return length;
    }

    /**
     * 清除网络缓存
     *
     * @param context
     */
    public static void clearNetCache(Context context) {
        clearCacheForDir(context.getCacheDir(), NET_CACHE_DIR);
        if (isMediaMounted()) {
            clearCacheForDir(context.getExternalCacheDir(), NET_CACHE_DIR);
        }
    }

    /**
     * 获取音频缓存大小
     *
     * @param context
     * @return
     */
    public static Long getVoiceCacheSize(Context context) {
        // Sums each listed directory name under the internal files dir and, when mounted, the
        // external files dir.
        Long length = 0L;
        for (String cacheDir : VOICE_CACHE_DIRS) {
            Long voiceSize = getCacheSizeForDir(context.getFilesDir(), cacheDir);
            if (isMediaMounted()) {
                voiceSize += getCacheSizeForDir(context.getExternalFilesDir(null), cacheDir);
            }
            length += voiceSize;
        }
        return length;
    }

    /**
     * 清除音频缓存
     *
     * @param context
     */
    public static void clearVoiceCache(Context context) {
        for (String cacheDir : VOICE_CACHE_DIRS) {
            clearCacheForDir(context.getFilesDir(), cacheDir);
            if (isMediaMounted()) {
                clearCacheForDir(context.getExternalFilesDir(null), cacheDir);
            }
        }

        // Runs after the voice directories have been removed.
        VideoVoiceRecordHelper.deleteAll();
    }

    /**
     * 获取视频缓存大小
     *
     * @param context
     * @return
     */
    public static Long getVideoCacheSize(Context context) {
        Long length = 0L;
        for (String cacheDir : VIDEO_CACHE_DIRS) {
            Long videoSize = getCacheSizeForDir(context.getFilesDir(), cacheDir);
            if (isMediaMounted()) {
                videoSize += getCacheSizeForDir(context.getExternalFilesDir(null), cacheDir);
            }
            length += videoSize;
        }
        return length;
    }

    /**
     * 清除视频缓存
     *
     * @param context
     */
    public static void clearVideoCache(Context context) {
        for (String cacheDir : VIDEO_CACHE_DIRS) {
            clearCacheForDir(context.getFilesDir(), cacheDir);
            if (isMediaMounted()) {
                clearCacheForDir(context.getExternalFilesDir(null), cacheDir);
            }
        }
    }

    /**
     * Looks only at direct children of file and sizes the first directory whose name equals
     * subDir. It returns 0 when file is null, is not a directory, or has no such child.
     */
    private static Long getCacheSizeForDir(File file, String subDir) {
        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0, length = files != null ? files.length : 0; i < length; i++) {
                File downFile = files[i];
                if (downFile.isDirectory() && subDir.equals(downFile.getName())) {
                    return getFolderSize(downFile);
                }
            }
        }
        return 0L;
    }

    /**
     * Returns deleteDir's result for the first matching child directory, or false when there is
     * none.
     */
    private static boolean clearCacheForDir(File file, String subDir) {
        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0, length = files != null ? files.length : 0; i < length; i++) {
                File downFile = files[i];
                if (downFile.isDirectory() && subDir.equals(downFile.getName())) {
                    return deleteDir(downFile);
                }
            }
        }
        return false;
    }

    /**
     * Clears every category; the Glide call inside makes this unsuitable for the main thread.
     */
    public static void clearAllCache(Context context) {
        clearImageCache(context);
        clearVideoCache(context);
        clearVoiceCache(context);
        clearNetCache(context);
        clearWebViewCache(context);
        clearOtherCache(context);
    }

    private static boolean isMediaMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 递归删除文件
     *
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted first because File.delete fails on a non-empty directory. A failed
        // child delete is ignored, so the return value reflects only the final delete of dir,
        // which then fails too.
        if (dir == null) {
            return false;
        }
        try {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0, length = children != null ? children.length : 0; i < length; i++) {
                    deleteDir(new File(dir, children[i]));
                }
            }
            return dir.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 递归计算文件大小
     *
     * @param file
     * @return
     */
    private static Long getFolderSize(File file) {
        // Adds the lengths of all regular files depth-first. An exception stops the walk and
        // returns the partial sum gathered so far.
        Long size = 0L;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0, length = fileList != null ? fileList.length : 0; i < length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below 1 in the next unit, then rounds half-up to two
     * decimals. Example: 1536 gives 1.5 KB and 0.0015 MB, so it returns "1.50KB"; 500 returns
     * "500.00B".
     */
    private static String getFormatSize(Double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
