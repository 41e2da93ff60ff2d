/*
 * Serializable video descriptor with file id, signature, play URL and token, plus three flags and
 * a module set through accessors.
 */
package com.bralatec.lib_base.data.pojo

import java.io.Serializable

data class TxVideoEntity(
    val fileId: String?,
    val pSign: String?,
    var playUrl: String = "",
    var token: String? = "",
) : Serializable {
    /**
     * These are declared in the body, so they are left out of equals, hashCode, toString and copy.
     */
    private var module: Any? = null
    private var remainPlayerOnRelease = false
    private var userExternalCacheInternal = false

    fun setUseExternalCache(f: Boolean) {
        userExternalCacheInternal = f
    }

    fun isUseExternalCache(): Boolean {
        return userExternalCacheInternal
    }

    fun setModule(module: Any) {
        this.module = module
    }

    fun getModule(): Any? {
        return module
    }

    fun setRemainPlayerOnRelease(f: Boolean) {
        remainPlayerOnRelease = f
    }

    fun isRemainPlayerOnRelease(): Boolean {
        return remainPlayerOnRelease
    }
}
