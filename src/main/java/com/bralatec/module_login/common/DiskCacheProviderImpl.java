/*
 * Supplies DiskCacheProvider callers with the DiskCache singleton built from the application
 * context that Utils.getApp() returns.
 */
package com.bralatec.module_login.common;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.store.DiskCache;
import com.bralatec.lib_base.store.DiskCacheProvider;

public class DiskCacheProviderImpl implements DiskCacheProvider {

    @Override
    public DiskCache getDiskCache() {
        return DiskCache.getInstance(Utils.getApp());
    }
}
