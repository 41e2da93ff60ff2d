/*
 * Holds a mutable label text and float size, both set from the constructor.
 */
package com.bralatec.lib_player.subtitle

class TextSizeItem(text: String, size: Float) {
    var text: String? = text
    var size = size
}
