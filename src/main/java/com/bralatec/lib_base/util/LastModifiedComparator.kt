/*
 * Compares files by lastModified with explicit branches, so no subtraction result has to fit in an
 * Int.
 */
package com.bralatec.lib_base.util

import java.io.File
import java.util.Comparator

/**
 * Orders files by last modified time, oldest first.
 */
internal class LastModifiedComparator : Comparator<File> {

    override fun compare(lhs: File, rhs: File): Int {
        return compareLong(lhs.lastModified(), rhs.lastModified())
    }

    private fun compareLong(i: Long, j: Long): Int {
        return if (i < j) -1 else if (i == j) 0 else 1
    }
}
