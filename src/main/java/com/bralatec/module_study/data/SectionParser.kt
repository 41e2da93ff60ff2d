/*
 * Turns one section's text into a writer, or returns null when the text is not handled.
 */
package com.bralatec.module_study.data

interface SectionParser : Section {
    fun parseSection(sectionText: String): SectionWriter?
}
