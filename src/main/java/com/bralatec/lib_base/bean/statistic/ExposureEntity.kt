package com.bralatec.lib_base.bean.statistic

/**
 * 曝光数据
 * @property module  模块
 * @property obj 业务对象，比如某个文章、视频等实体类
 */
data class ExposureEntity(
    val module: Int,
    var obj: Any? = null
)
