/*
 * Contract for one content section: its framing prefix and separator, ordered entries, an
 * emptiness check, a marker slot and a content hash.
 */
package com.bralatec.module_study.data

interface SectionContent : Section {

    fun innerPrefix(): String
    fun innerSeparator(): String

    fun entryList(): List<String>
    fun isSectionEmpty() : Boolean

    fun currentMarker() : Any?
    fun removeMarker()
    fun setCurrentMarker(anchor : Any?)

    fun extractNewsSectionHash(): Int
}
