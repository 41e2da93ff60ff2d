/*
 * Linear searches that return the first match's index (or -1) in a list, or the matching element
 * (or null) in a collection. Matching either calls ItemComparator.isEqual(target, element) or
 * compares ids from ItemIdExtractor. When the extractor is null or returns null, the id falls back
 * to BaseEntity.idString.
 */
package com.bralatec.lib_common.utils

import com.bralatec.lib_base.bean.base.BaseEntity

fun <E, T> List<E>.findTargetItemIndex(target: T, itemComparator: ItemComparator<T, E>): Int {
    val size = this.size

    for (i in 0 until size) {
        val element = this[i]

        if (itemComparator.isEqual(target, element)) {
            return i
        }
    }

    return -1
}

fun <E> List<E>.findTargetItemIndex(targetId: String, idExtractor: ItemIdExtractor<E>?): Int {

    val size = this.size

    for (i in 0 until size) {
        val element = this[i]
        var idString = idExtractor?.extractId(element)
        if (idString == null && element is BaseEntity) {
            idString = element.idString
        }

        // An element with no id never matches, because targetId is a non-null String.
        if (idString == targetId) {
            return i
        }
    }

    return -1
}

fun <E, T> Collection<E>.findTargetItem(target: T, itemComparator: ItemComparator<T, E>): E? {
    for (element in this) {
        if (itemComparator.isEqual(target, element)) {
            return element
        }
    }

    return null
}

fun <E> Collection<E>.findTargetItem(targetId: String, idExtractor: ItemIdExtractor<E>?): E? {
    for (element in this) {
        var idString = idExtractor?.extractId(element)
        if (idString == null && element is BaseEntity) {
            idString = element.idString
        }

        if (idString == targetId) {
            return element
        }
    }

    return null
}
