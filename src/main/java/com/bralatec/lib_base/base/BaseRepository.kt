/*
 * Base repository; its onCleared does nothing and, not being open, cannot be overridden.
 */
package com.bralatec.lib_base.base

open class BaseRepository {
    fun onCleared() {
    }
}
