/*
 * Extension functions that map a collection, in iteration order, to strings through either an
 * ItemConverter or each item's own toString.
 */
package com.bralatec.module_login.common

fun Collection<Any>.toStringList(c : ItemConverter) : List<String> {
    return map { item ->
        c.convert(item)
    }
}

fun Collection<Any>.toStringList() : List<String> {
    return map { item ->
        item.toString()
    }
}
