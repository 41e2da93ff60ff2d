package com.bralatec.module_video.ui.drama

import androidx.lifecycle.MutableLiveData
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity

/**
 * Process-wide holder of the recommended drama list that the drama pages observe.
 */
class AssistantListDataSource private constructor() {

    val recommendDataListLiveData: MutableLiveData<PageResult<List<DramaWithAdvertiseEntity>>> = MutableLiveData()

    companion object {
        private val sInstance: AssistantListDataSource by lazy { AssistantListDataSource() }

        @JvmStatic
        fun getInstance(): AssistantListDataSource = sInstance
    }
}
