/*
 * Strategy for turning any item, null included, into the string that toStringList puts in its
 * result.
 */
package com.bralatec.module_login.common

interface ItemConverter {

    fun convert(e : Any?) : String
}
