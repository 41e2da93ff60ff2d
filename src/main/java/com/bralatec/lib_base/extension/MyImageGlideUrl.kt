/*
 * Cuts Glide's cache key at "?imageView2", so URLs that differ only from that point share one
 * cache entry. Empty URLs become a single space.
 */
package com.bralatec.lib_base.extension

import android.text.TextUtils

import com.bumptech.glide.load.model.GlideUrl

class MyImageGlideUrl(url: String?) : GlideUrl(if (TextUtils.isEmpty(url)) " " else url) {

    override fun getCacheKey(): String {
        var key = super.getCacheKey()
        val idx = key.indexOf("?imageView2")
        if (idx >= 0) {
            key = key.substring(0, idx)
        }
        return key
    }
}
