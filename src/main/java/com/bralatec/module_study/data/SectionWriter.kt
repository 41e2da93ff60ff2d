/*
 * Produces the serialized text of one section.
 */
package com.bralatec.module_study.data

interface SectionWriter : Section {
    fun generateSectionContent(): String
}
