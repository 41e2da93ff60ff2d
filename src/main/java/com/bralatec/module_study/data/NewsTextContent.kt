/*
 * Text section of a news entry, holding English text and optional Chinese text. It has two string
 * forms. generateSectionContent writes the prefix line, the English text and, only when Chinese
 * text exists, the separator followed by that text, and SECTION_PARSER reads this form back.
 * SECTION_CONTENT_PARSER instead builds a section from an already split entry list, English first
 * and Chinese second.
 */
package com.bralatec.module_study.data

import android.text.TextUtils
import com.bralatec.module_study.data.helper.NewsEditorHelper

class NewsTextContent : BaseSectionContent(), SectionWriter {

    companion object {
        val PREFIX = "__prefix_text__"
        val SEP = "__sep_text__"

        /**
         * A null contentEn is written as empty text, and a null contentCn adds no separator, so
         * parsing gives contentCn null again. For example, English Hi with Chinese X gives the
         * prefix, a newline, Hi, the separator and X.
         */
        fun generateSectionContent(entity: NewsTextContent): String {
            return StringBuilder().apply {
                append(PREFIX)
                append("\n")
                append(entity.contentEn ?: "")
                entity.contentCn?.let {
                    append(SEP)
                    append(it)
                }
            }.toString()
        }

        val SECTION_PARSER: SectionParser = object : SectionParser {

            override fun parseSection(sectionText: String): SectionWriter? {
                // The first line must be exactly PREFIX; text with no newline, or text that starts
                // with one, returns null.
                val linePos = sectionText.indexOf('\n')
                if (linePos <= 0) {
                    return null
                }

                val sectionPrefix = sectionText.substring(0, linePos)
                if (PREFIX != sectionPrefix) {
                    return null
                }

                val contentLine = NewsTextContent()

                val sectionTextContent = sectionText.substring(linePos + 1)
                // Only the first separator splits the text; everything after it, further
                // separators included, becomes contentCn.
                val sepPos = sectionTextContent.indexOf(SEP)

                // Requires sepPos >= 0. If SEP sits at index 0, meaning empty English text,
                // contentEn becomes empty.
                if (sepPos >= 0) {
                    contentLine.contentEn = sectionTextContent.substring(0, sepPos)
                    contentLine.contentCn = sectionTextContent.substring(sepPos + SEP.length)
                } else {
                    contentLine.contentEn = sectionTextContent
                }

                return contentLine
            }
        }

        val SECTION_CONTENT_PARSER: SectionContentParser =
            object : SectionContentParser {
                override fun innerPrefix(): String {
                    return PREFIX
                }

                override fun innerSeparator(): String {
                    return SEP
                }

                override fun parseSection(
                    sectionContentText: String,
                    entryList: List<String>
                ): SectionContent {
                    val sectionContent = NewsTextContent()
                    // Index 0 fills contentEn and index 1 fills contentCn, each trimmed by
                    // NewsEditorHelper; any other entries are ignored.
                    entryList.forEachIndexed { index, content ->
                        when (index) {
                            0 -> {
                                sectionContent.contentEn =
                                    NewsEditorHelper.trimLocalOrRemoteKey(content)
                            }

                            1 -> {
                                sectionContent.contentCn =
                                    NewsEditorHelper.trimLocalOrRemoteKey(content)
                            }
                        }
                    }
                    return sectionContent
                }
            }
    }

    /**
     * A CharSequence, so it can hold spanned text; serialization, entryList, the hash and toString
     * all work on plain characters, so spans are not kept.
     */
    var contentEn: CharSequence? = null

    var contentCn: CharSequence? = null

    var isFirstText: Boolean = false

    override fun generateSectionContent(): String {
        return Companion.generateSectionContent(this)
    }

    override fun innerPrefix(): String {
        return PREFIX
    }

    override fun innerSeparator(): String {
        return SEP
    }

    override fun entryList(): List<String> {
        val list = ArrayList<String>()
        list.add(contentEn?.toString().orEmpty())
        // Always two entries, with nulls written as empty strings.
        list.add(contentCn?.toString().orEmpty())
        return list
    }

    override fun isSectionEmpty(): Boolean {
        if (!TextUtils.isEmpty(contentEn)) return false
        if (!TextUtils.isEmpty(contentCn)) return false
        return true
    }

    override fun extractNewsSectionHash(): Int {
        return extractNewsEntryHashFromString(contentEn?.toString().orEmpty()) * 31 + extractNewsEntryHashFromString(contentCn?.toString().orEmpty())
    }

    override fun toString(): String {
        return "NewsTextContent(contentEn=$contentEn, contentCn=$contentCn)"
    }
}
