package com.bralatec.module_study.data.helper

import com.bralatec.lib_base.bean.common.Tuple2
import java.io.File
import java.io.IOException

/**
 * Stores a news draft as text sections in one file. The first line holds the update time; the
 * sections follow, each pair split by a line holding only the section separator.
 */
object NewsFileHelper {

    private const val DEFAULT_LINE_SEPARATOR = "\n"

    @JvmStatic
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return !file.exists() || file.delete()
    }

    /**
     * [overwrite] - replace the file; otherwise the sections are appended after the existing ones.
     * [createParent] - create the missing parent folders first.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeSections(
        sections: List<String>,
        overwrite: Boolean,
        sectionSeparator: String,
        lineSeparator: String?,
        targetFile: File,
        updateTime: Long,
        createParent: Boolean
    ) {
        val ls = lineSeparator ?: DEFAULT_LINE_SEPARATOR
        if (createParent) {
            targetFile.parentFile?.mkdirs()
        }
        val allSections = if (!overwrite && targetFile.exists()) {
            (readSections(targetFile, sectionSeparator, lineSeparator)?.second ?: emptyList()) + sections
        } else {
            sections
        }
        val text = StringBuilder()
        text.append(updateTime).append(ls)
        allSections.forEachIndexed { index, section ->
            if (index > 0) {
                text.append(ls).append(sectionSeparator).append(ls)
            }
            text.append(section)
        }
        targetFile.writeText(text.toString(), Charsets.UTF_8)
    }

    /**
     * Returns the update time and the sections, at most [maxSections] of them when it is positive,
     * or null when the file does not exist. A file without a readable time gives its modification
     * time.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IOException::class)
    fun readSections(
        file: File,
        sectionSeparator: String,
        lineSeparator: String?,
        maxSections: Int = -1
    ): Tuple2<Long, List<String>>? {
        if (!file.exists()) {
            return null
        }
        val ls = lineSeparator ?: DEFAULT_LINE_SEPARATOR
        val text = file.readText(Charsets.UTF_8)
        val firstLineEnd = text.indexOf(ls)
        val timeText = if (firstLineEnd < 0) text else text.substring(0, firstLineEnd)
        val updateTime = timeText.trim().toLongOrNull() ?: file.lastModified()
        val body = if (firstLineEnd < 0) "" else text.substring(firstLineEnd + ls.length)
        var sections = if (body.isEmpty()) emptyList() else body.split(ls + sectionSeparator + ls)
        if (maxSections > 0 && sections.size > maxSections) {
            sections = sections.subList(0, maxSections)
        }
        return Tuple2(updateTime, sections)
    }
}
