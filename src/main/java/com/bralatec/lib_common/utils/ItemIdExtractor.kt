/*
 * Maps an item of type T to a String identifier.
 */
package com.bralatec.lib_common.utils

interface ItemIdExtractor<T> {

    fun extractId(t: T): String
}
