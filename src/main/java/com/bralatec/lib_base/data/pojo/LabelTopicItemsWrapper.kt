/*
 * Groups a label topic's details with its moment entries; image, name and list are mutable, and
 * totalCount is stored apart from the list.
 */
package com.bralatec.lib_base.data.pojo

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity

data class LabelTopicItemsWrapper(
    val id: String,
    var image: String?,
    val liked: Boolean,
    var list: List<CommonMomentWrapperEntity>,
    var name: String?,
    val relationLabels: List<RelationLabel>?,
    val totalCount: Int,
)
