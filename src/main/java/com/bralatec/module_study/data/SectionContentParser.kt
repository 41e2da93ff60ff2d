/*
 * Rebuilds a content object from a section's text and split entries, using the same prefix and
 * separator that the content writes.
 */
package com.bralatec.module_study.data

interface SectionContentParser : Section {
    fun innerPrefix(): String
    fun innerSeparator(): String
    fun parseSection(sectionContentText: String, entryList: List<String>): SectionContent
}
