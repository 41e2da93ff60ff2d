/*
 * Decides whether two items, possibly of different types, count as equal.
 */
package com.bralatec.lib_common.utils

interface ItemComparator<T1, T2> {

    fun isEqual(item1: T1, item2: T2): Boolean
}
