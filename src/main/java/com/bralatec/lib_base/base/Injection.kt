/*
 * Single access point for the shared DataRepository, built from the local and network data source
 * singletons; BaseViewModel.model reads it lazily.
 */
package com.bralatec.lib_base.base

import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.data.source.impl.LocalDataImpl
import com.bralatec.lib_base.data.source.impl.NetDataImpl

object Injection {

    /**
     * 获取整个项目中唯一的DataRepository
     */
    fun getDataRepository(): DataRepository {
        return DataRepository.getInstance(LocalDataImpl.getInstance(),
            NetDataImpl.getInstance())
    }
}
