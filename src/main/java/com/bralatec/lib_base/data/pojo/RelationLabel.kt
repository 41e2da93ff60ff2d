/*
 * Has the same label fields as RecommendationLabel except image and nameEn, and all of them are
 * read-only.
 */
package com.bralatec.lib_base.data.pojo

data class RelationLabel(
    val count: Int,
    val id: String,
    val index: Int,
    val momentCount: Int,
    val name: String,
    val snippetCount: Int
)
