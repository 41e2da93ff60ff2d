/*
 * Represents one paragraph of an article, either English and Chinese text or an image, told apart
 * by sectionType, which is read from the JSON type key.
 */
package com.bralatec.lib_base.bean.news

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * 文章内容类
 */
data class NewsSectionEntity(
    /**
     * 文章段落图片
     */
    var image: String?,

    /**
     * 文章段落英文
     */
    @SerializedName(value = "sectionEn")
    var contentEn: String?,

    /**
     * 文章段落中文
     */
    @SerializedName(value = "sectionCn")
    var contentCn: String?,

    /**
     * 文章段落类型
     */
    @SerializedName(value = "type")
    var sectionType: Int
): BaseEntity() {
    companion object {
        // 文章类型，1=文本段落
        const val NEWS_SECTION_TEXT = 1
        // 文章类型，2=图片段落
        const val NEWS_SECTION_IMAGE = 2
    }

    /**
     * Both secondary constructors set sectionType to -1, so neither isImageParagraph nor
     * isTextParagraph returns true until a real type is assigned.
     */
    constructor() : this(null, null, null, -1)
    constructor(image: String?, contentEn: String?, contentCn: String?) :
            this(image, contentEn, contentCn, -1)

    fun isImageParagraph() : Boolean {
        return NEWS_SECTION_IMAGE == sectionType
    }

    fun isTextParagraph() : Boolean {
        return NEWS_SECTION_TEXT == sectionType
    }
}
