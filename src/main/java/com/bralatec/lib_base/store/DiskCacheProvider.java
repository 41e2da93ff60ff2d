/*
 * Service interface, resolved through ServiceLoaders, that supplies the DiskCache instance.
 */
package com.bralatec.lib_base.store;

import com.bralatec.lib_base.base.ServiceLoaders;

public interface DiskCacheProvider {

    static DiskCacheProvider getDiskCacheProvider() {
        return ServiceLoaders.getInstance(DiskCacheProvider.class, true);
    }

    DiskCache getDiskCache();
}
