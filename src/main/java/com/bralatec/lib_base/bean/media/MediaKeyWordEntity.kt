package com.bralatec.lib_base.bean.media

import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * pos 词性
 * tranCn 中文翻译
 * usphone 美音音标
 */
data class MediaKeyWordEntity(
        var name: String?,
        var pos: String?,
        var tranCn: String?,
        var usphone: String?) : BaseEntity() {
}
