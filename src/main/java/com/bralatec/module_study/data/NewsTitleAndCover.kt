/*
 * Holds a news item's title and its cover image as one section of serialized content, where the
 * cover may be a local path, a remote URL, or both. An instance gives its three fields as entries
 * in a fixed order under its own prefix and separator. The companion parser rebuilds an instance
 * from entries in that same order. Emptiness and a combined hash are worked out from the same
 * three fields.
 */
package com.bralatec.module_study.data

import android.text.TextUtils

import com.bralatec.module_study.data.helper.NewsEditorHelper

class NewsTitleAndCover : BaseSectionContent() {

    var title: String? = null
    var coverPath: String? = null
    var coverUrl: String? = null
    var coverUploadStatus: Int = 0

    /**
     * Returns the stored status unless it is 0 or both cover sources are blank. In those cases it
     * derives one: 2 when a URL is set, 3 when only a path is set, and 0 otherwise. For example,
     * status 0 with path "a.jpg" and no URL gives 3, and status 4 with both sources blank gives 0.
     */
    fun coverUploadStatusCompat(): Int {
        return if (coverUploadStatus == 0 ||
            (TextUtils.isEmpty(coverUrl) && TextUtils.isEmpty(coverPath))
        ) {
            // Derive the status from whichever cover source is present
            if (!TextUtils.isEmpty(coverUrl)) {
                2
            } else if (!TextUtils.isEmpty(coverPath)) {
                3
            } else {
                0
            }
        } else {
            coverUploadStatus
        }
    }

    override fun innerPrefix(): String {
        return PREFIX
    }

    override fun innerSeparator(): String {
        return SEP
    }

    /**
     * The order here must match the index mapping in parseSection: title, then path, then URL.
     * Null fields become empty strings, so there are always three entries.
     */
    override fun entryList(): MutableList<String> {
        val result = mutableListOf<String>()
        result.add(title ?: "")
        result.add(coverPath ?: "")
        result.add(coverUrl ?: "")
        return result
    }

    override fun isSectionEmpty(): Boolean {
        if (!TextUtils.isEmpty(title)) {
            return false
        }

        if (!TextUtils.isEmpty(coverPath)) {
            return false
        }

        if (!TextUtils.isEmpty(coverUrl)) {
            return false
        }

        return true
    }

    /**
     * Combines the three field hashes with the multiplier 31. Null and empty fields both count as
     * 0, so an instance with every field blank hashes to 0.
     */
    override fun extractNewsSectionHash(): Int {
        var result = 0
        result = result * 31 + extractNewsEntryHashFromString(title)
        result = result * 31 + extractNewsEntryHashFromString(coverPath)
        result = result * 31 + extractNewsEntryHashFromString(coverUrl)
        return result
    }

    override fun toString(): String {
        return "NewsTitleAndCover(title=$title, coverPath=$coverPath, coverUrl=$coverUrl)"
    }

    companion object {

        val PREFIX = "__prefix_title__"
        val SEP = "__sep_title__"

        val SECTION_CONTENT_PARSER = object : SectionContentParser {

            override fun parseSection(sectionContentText: String, entryList: List<String>) : SectionContent {
                val newsRichTextSection = NewsTitleAndCover()
                // Entries past index 2 are ignored, and a short list leaves the remaining fields
                // null.
                entryList.forEachIndexed { index, buff ->
                    when(index) {
                        0 -> newsRichTextSection.title = NewsEditorHelper.trimLocalOrRemoteKey(buff)
                        1 -> newsRichTextSection.coverPath = NewsEditorHelper.trimLocalOrRemoteKey(buff)
                        2 -> newsRichTextSection.coverUrl = NewsEditorHelper.trimLocalOrRemoteKey(buff)
                    }
                }
                return newsRichTextSection
            }

            override fun innerPrefix(): String {
                return PREFIX
            }

            override fun innerSeparator(): String {
                return SEP
            }
        }
    }
}
