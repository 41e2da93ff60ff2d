/*
 * Holds a label's counts, index, id and names. Only image is declared var, so only it can be
 * reassigned.
 */
package com.bralatec.lib_base.data.pojo

data class RecommendationLabel(
    val count: Int,
    val id: String,
    val index: Int,
    var image: String,
    val momentCount: Int,
    val name: String,
    val nameEn: String,
    val snippetCount: Int
)
