/*
 * Holds a collection time and a wrapped document that Gson reads from the recommendationDocument
 * key.
 */
package com.bralatec.lib_base.bean.dynamic

import com.google.gson.annotations.SerializedName

class DynamicCollectEntity(
    var createTime: Long,
    @SerializedName(value = "recommendationDocument")
    var document: DynamicDetailWrapperEntity?)
