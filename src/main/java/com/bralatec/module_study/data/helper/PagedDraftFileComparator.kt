/*
 * Sorts files by name length, longest first, and breaks ties by name in descending order, so "p12"
 * comes before "p9".
 */
package com.bralatec.module_study.data.helper

import java.io.File
import java.util.Comparator

class PagedDraftFileComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return if (o1.name.length == o2.name.length) {
            o2.name.compareTo(o1.name)
        } else {
            o2.name.length.compareTo(o1.name.length)
        }
    }
}
