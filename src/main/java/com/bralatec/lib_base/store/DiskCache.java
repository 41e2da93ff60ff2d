/*
 * Stores strings on disk through DiskLruCache and stamps each entry with its write time, so reads
 * can reject stale data. Each entry holds two values: index 0 is the string, and index 1 is a
 * Java-serialized long with the epoch milliseconds of the write. putValue fills both and flushes
 * the journal. The getValue overloads read both, then apply a maximum age and an optional cut-off
 * time, removing expired entries. Keys are hashed with DiskLruCacheUtils.getKey before every
 * access, and one process-wide instance comes from getInstance.
 */
package com.bralatec.lib_base.store;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class DiskCache {

    private static final String TAG = "DiskCache";

    /**
     * Stays null if opening fails; every method then catches the resulting exception, so reads
     * return null and writes do nothing.
     */
    private DiskLruCache diskLruCache;

    private static volatile DiskCache diskCache;

    private DiskCache(Context context, String cacheName, boolean internalCache) {
        File cacheDir = internalCache ?
                DiskLruCacheUtils.getInternalDiskCache(context, cacheName) : DiskLruCacheUtils.getDiskCache(context, cacheName);
        try {
            //版本有升级则会删除之前的缓存，慎重用在项目中!!!
            diskLruCache = DiskLruCache.open(cacheDir, 20, 2, Integer.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private DiskCache(Context context) {
        this(context, "flo_data_cache", true);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; only the first
     * caller's context is used, and later contexts are ignored.
     */
    public static DiskCache getInstance(Context context) {
        if (diskCache == null) {
            synchronized (DiskCache.class) {
                if (diskCache == null) {
                    diskCache = new DiskCache(context);
                }
            }
        }
        return diskCache;
    }

    /**
     * 将缓存记录同步到journal文件中
     */
    public void flushCache() {
        try {
            if (diskLruCache != null) {
                diskLruCache.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭缓存
     */
    public void closeCache() {
        try {
            if (diskLruCache != null) {
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存的字符串
     *
     * @param key            key值
     * @param sourceInterval 缓存周期(毫秒)
     * @return String
     */
    public String getValue(String key, long sourceInterval) {

        String result = null;
        ObjectInputStream objectInputStream;
        DiskLruCache.Snapshot snapshot = null;
        try {
            // Example: an entry written at 1000 ms and read at 6000 ms with sourceInterval 3000
            // has age 5000. That exceeds the limit, so the entry is removed and null is returned.
            // A sourceInterval of -1 skips the age check.
            key = DiskLruCacheUtils.getKey(key);
            snapshot = diskLruCache.get(key);
            if (snapshot == null)
                return null;

            result = snapshot.getString(0);
            InputStream in = snapshot.getInputStream(1);
            objectInputStream = new ObjectInputStream(new BufferedInputStream(in));
            long dataTime = objectInputStream.readLong();
            objectInputStream.close();
            //缓存有效期无限
            if (sourceInterval == -1) {
                return result;
            }
            long diffTime = System.currentTimeMillis() - dataTime;
            if (diffTime > sourceInterval) {
                diskLruCache.remove(key);
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        return result;
    }

    /**
     * Like the two-argument getValue, plus cacheUpdataAt: when it is positive, an entry written
     * before that epoch time counts as stale, so dataTime 4000 with cacheUpdataAt 5000 returns
     * null. deleteTimeoutCache decides whether stale entries are also removed. With sourceInterval
     * -1 the method returns before the cut-off is checked.
     */
    public String getValue(String key, long sourceInterval, long cacheUpdataAt, boolean deleteTimeoutCache) {

        String result = null;
        ObjectInputStream objectInputStream;
        DiskLruCache.Snapshot snapshot = null;
        try {
            key = DiskLruCacheUtils.getKey(key);
            snapshot = diskLruCache.get(key);
            if (snapshot == null)
                return null;

            result = snapshot.getString(0);
            InputStream in = snapshot.getInputStream(1);
            objectInputStream = new ObjectInputStream(new BufferedInputStream(in));
            long dataTime = objectInputStream.readLong();
            objectInputStream.close();
            //缓存有效期无限
            if (sourceInterval == -1) {
                return result;
            }
            long diffTime = System.currentTimeMillis() - dataTime;
            if (diffTime > sourceInterval) {
                if (deleteTimeoutCache) {
                    diskLruCache.remove(key);
                }
                return null;
            }

            if (cacheUpdataAt > 0) {
                if (dataTime < cacheUpdataAt) {
                    if (deleteTimeoutCache) {
                        diskLruCache.remove(key);
                    }
                    return null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        return result;
    }

    /**
     * Removes stale entries, the same as passing deleteTimeoutCache true.
     */
    public String getValue(String key, long sourceInterval, long cacheUpdataAt) {
        return getValue(key, sourceInterval, cacheUpdataAt, true);
    }


    /**
     * Writes the string and the current time as one edit and commits them together. If edit
     * returns null, as it does while another edit of the key is open, the resulting exception is
     * caught and nothing is written. The journal is flushed after every call, even a failed one.
     */
    public void putValue(String key, String value) {

        DiskLruCache.Editor editor = null;
        ObjectOutputStream objectOutputStream;

        try {
            key = DiskLruCacheUtils.getKey(key);
            editor = diskLruCache.edit(key);
            editor.set(0, value);
            OutputStream out = editor.newOutputStream(1);
            objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(out));
            objectOutputStream.writeLong(System.currentTimeMillis());
            objectOutputStream.close();
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        flushCache();
    }

    /**
     * Any failure, including a missing cache, is silently ignored.
     */
    public void removeKey(String key) {
        try {
            key = DiskLruCacheUtils.getKey(key);
            diskLruCache.remove(key);
        } catch (Exception e) {

        }
    }
}
