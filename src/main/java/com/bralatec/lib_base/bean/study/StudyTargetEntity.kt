/*
 * Study target node that can nest further targets in children to form a tree, with counts, names
 * in two languages and images.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

import java.io.Serializable

data class StudyTargetEntity(
    val count: Int,
    val image: String?,
    val index: Int,
    val momentCount: Int,
    val name: String?,
    val nameEn: String?,
    val snippetCount: Int,
    val packageImage: String? = null,
    val children: List<StudyTargetEntity>? = null
) : BaseEntity(), Serializable
