/*
 * Describes one cache category by its key, display name and size, and defines the key strings.
 */
package com.bralatec.lib_base.bean.user

data class CacheEntity(
    val key: String,
    val name: String,
    val cacheSize: Long
) {
    /**
     * The keys are mutable and visible to Java as static fields.
     */
    companion object {
        @JvmField
        var KEY_CACHE_IMAGE = "key_cache_image"
        @JvmField
        var KEY_CACHE_VIDEO = "key_cache_video"
        @JvmField
        var KEY_CACHE_VOICE = "key_cache_voice"
        @JvmField
        var KEY_CACHE_WEB_VIEW = "key_cache_web_view"
        @JvmField
        var KEY_CACHE_NET = "key_cache_net"
        @JvmField
        var KEY_CACHE_OTHER = "key_cache_other"
    }
}
