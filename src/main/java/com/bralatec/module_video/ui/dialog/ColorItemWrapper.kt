/*
 * Pairs a color item with an isDumpItem flag; only the two-argument constructor sets the flag or
 * accepts a null item.
 */
package com.bralatec.module_video.ui.dialog

import com.bralatec.lib_player.subtitle.ColorItem

class ColorItemWrapper {
    var colorItem: ColorItem?
    var isDumpItem: Boolean = false

    constructor(colorItem: ColorItem) {
        this.colorItem = colorItem
    }

    constructor(colorItem: ColorItem?, isDumpItem: Boolean) {
        this.colorItem = colorItem
        this.isDumpItem = isDumpItem
    }

    companion object {
        const val DUMP_ITEM_TEXT = "默认色"
    }
}
