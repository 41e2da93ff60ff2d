/*
 * Holds one marquee item's text and image, where the image is given as either a resource id or a
 * URL.
 */
package com.bralatec.module_study.data.helper

class MarqueeEntry {

    val name: String?
    val content: String
    val imageUrl: String?
    val imageRes: Int

    var formattedText: CharSequence? = null

    constructor(name: String?, content: String, imageRes: Int) {
        this.name = name
        this.content = content
        this.imageUrl = null
        this.imageRes = imageRes
    }

    constructor(name: String?, content: String, imageUrl: String?) {
        this.name = name
        this.content = content
        this.imageUrl = imageUrl
        // -1 means no resource, so MarqueeHelper falls back to imageUrl.
        this.imageRes = -1
    }
}
