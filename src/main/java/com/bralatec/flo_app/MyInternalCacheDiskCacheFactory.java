/*
 * Gives Glide a disk cache in the app's internal cache directory, 500 MiB by default, whose
 * lookups skip entries older than ten days. Every constructor ends in the getter-based one, which
 * keeps the size and directory getter for build(). build() resolves the directory, creating it if
 * needed, and returns the age-checking wrapper; it falls back to the superclass build only when
 * the directory cannot be made.
 */
package com.bralatec.flo_app;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public final class MyInternalCacheDiskCacheFactory extends DiskLruCacheFactory {
  /**
   * 1024 * 1024 * 500 = 524,288,000 bytes (500 MiB); the product fits in an int before it is
   * widened to long.
   */
  static final long CUSTOM_DISK_CACHE_SIZE = 1024 * 1024 * 500;
  /**
   * Ten days in milliseconds: 24 * 60 * 60 * 1000 * 10 = 864,000,000.
   */
  static final long MAX_AGE = 24 * 60 * 60 * 1000 * 10;

  private final long diskCacheSize;
  private final CacheDirectoryGetter cacheDirectoryGetter;

  public MyInternalCacheDiskCacheFactory(Context context) {
    this(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, CUSTOM_DISK_CACHE_SIZE);
  }

  public MyInternalCacheDiskCacheFactory(Context context, long diskCacheSize) {
    this(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, diskCacheSize);
  }

  public MyInternalCacheDiskCacheFactory(
      final Context context,
      final String diskCacheName,
      long diskCacheSize) {
    this(
        new CacheDirectoryGetter() {
          @Override
          public File getCacheDirectory() {
            File cacheDirectory = context.getCacheDir();
            // A null cache dir makes build() return no cache at all.
            if (cacheDirectory == null) {
              return null;
            }
            if (diskCacheName != null) {
              return new File(cacheDirectory, diskCacheName);
            }
            return cacheDirectory;
          }
        },
        diskCacheSize);
  }

  public MyInternalCacheDiskCacheFactory(CacheDirectoryGetter cacheDirectoryGetter,
      long diskCacheSize) {
    super(cacheDirectoryGetter, diskCacheSize);
    this.diskCacheSize = diskCacheSize;
    this.cacheDirectoryGetter = cacheDirectoryGetter;
  }

  @Override
  public DiskCache build() {
    File cacheDir = cacheDirectoryGetter.getCacheDirectory();
    if (cacheDir == null) {
      return null;
    }
    // An existing directory is reused; otherwise mkdirs must succeed before the wrapper is
    // created.
    if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
      return MyDiskLruCacheWrapper.create(cacheDir, diskCacheSize);
    }

    return super.build();
  }

  static class MyDiskLruCacheWrapper extends DiskLruCacheWrapper {

    public static DiskCache create(File directory, long maxSize) {
      return new MyDiskLruCacheWrapper(directory, maxSize);
    }

    protected MyDiskLruCacheWrapper(File directory, long maxSize) {
      super(directory, maxSize);
    }

    @Override
    public File get(Key key) {
      File file = super.get(key);

      if (file != null) {
        long lastModified = file.lastModified();
        // A lastModified of 0 means the time is unknown, so the file is returned unchecked.
        // Example: a file written eleven days ago is 950,400,000 ms old, more than MAX_AGE, so get
        // returns null; the file stays on disk.
        if (lastModified > 0) {
          if (System.currentTimeMillis() - lastModified > MAX_AGE) {
            file = null;
          }
        }
      }
      return file;
    }
  }
}
