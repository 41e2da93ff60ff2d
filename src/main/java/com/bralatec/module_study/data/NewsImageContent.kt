/*
 * Image section of a news entry, holding a local cover path and a remote cover URL. It is
 * serialized as a two-entry list, path then URL, under its own prefix and separator, and
 * SECTION_CONTENT_PARSER reads the entries back in the same order. An explicit upload status is
 * combined with which of the two values is present to give an effective status.
 */
package com.bralatec.module_study.data

import android.text.TextUtils
import com.bralatec.module_study.data.helper.NewsEditorHelper

class NewsImageContent : BaseSectionContent() {

    companion object {
        val PREFIX = "__prefix_image__"
        val SEP = "__sep_image__"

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
                    val sectionContent = NewsImageContent()
                    // Index 0 is the path and index 1 the URL, each trimmed by NewsEditorHelper;
                    // extra entries are ignored, and a missing entry leaves its field null.
                    entryList.forEachIndexed { index, content ->
                        when (index) {
                            0 -> {
                                sectionContent.coverPath =
                                    NewsEditorHelper.trimLocalOrRemoteKey(content)
                            }

                            1 -> {
                                sectionContent.coverUrl =
                                    NewsEditorHelper.trimLocalOrRemoteKey(content)
                            }
                        }
                    }
                    return sectionContent
                }
            }
    }

    var coverPath: String? = null

    var coverUrl: String? = null

    var coverUploadStatus: Int = 0

    var isFirstImage: Boolean = false

    override fun extractNewsSectionHash(): Int {
        // Order-sensitive: swapping the path and the URL gives a different hash.
        return extractNewsEntryHashFromString(coverPath) * 31 +
                extractNewsEntryHashFromString(coverUrl)
    }

    override fun isSectionEmpty(): Boolean {
        if (!TextUtils.isEmpty(coverPath)) return false
        if (!TextUtils.isEmpty(coverUrl)) return false
        return true
    }

    /**
     * A non-zero stored status wins only when a path or a URL exists. Otherwise the result is 2
     * with a URL, 3 with only a path, and 0 with neither; for example, status 0, an empty URL and
     * a set path give 3.
     */
    fun coverUploadStatusCompat(): Int {
        return when {
            coverUploadStatus != 0 && (!TextUtils.isEmpty(coverUrl) || !TextUtils.isEmpty(coverPath)) -> coverUploadStatus
            // uploaded image
            !TextUtils.isEmpty(coverUrl) -> 2
            // local image only
            !TextUtils.isEmpty(coverPath) -> 3
            else -> 0
        }
    }

    fun hasImage(): Boolean {
        // Checks only that coverPath is non-null, so an empty path counts and a URL alone does
        // not.
        return coverPath != null
    }

    override fun innerPrefix(): String {
        return PREFIX
    }

    override fun innerSeparator(): String {
        return SEP
    }

    override fun entryList(): List<String> {
        val list = ArrayList<String>()
        // Nulls become empty strings, so the list always has two entries in parser order.
        list.add(coverPath.orEmpty())
        list.add(coverUrl.orEmpty())
        return list
    }

    override fun toString(): String {
        return "NewsImageContent(coverPath=$coverPath, coverUrl=$coverUrl)"
    }


}
