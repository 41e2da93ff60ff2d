package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * 热搜实体
 */

data class CourseSearchHotEntity(
        var name : String ?,
        @SerializedName("image")
        var markImage : String ?,
        @SerializedName("url")
        var targetPagePath : String ?) : BaseEntity()
