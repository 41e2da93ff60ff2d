/*
 * Holds one selectable subtitle colour entry: a label, the colour value, and four preview colours
 * for the entry's text and border in the normal and checked states. The secondary constructors
 * differ only in how many preview colours they take separately. Equality and hashing use the
 * colour value alone, so the label and preview colours never affect comparisons.
 */
package com.bralatec.lib_player.subtitle

class ColorItem(var text: String?, var color: Int) {

    /**
     * Each preview colour starts as -0x1, the same bits as 0xFFFFFFFF, until a constructor or
     * caller overrides it.
     */
    var demonstrateTextColorNormal: Int = -0x1
    var demonstrateTextColorChecked: Int = -0x1
    var demonstrateBorderColorNormal: Int = -0x1
    var demonstrateBorderColorChecked: Int = -0x1

    /**
     * One text colour and one border colour are shared by the normal and checked states.
     */
    constructor(
        text: String?,
        color: Int,
        demonstrateTextColor: Int,
        demonstrateBorderColor: Int
    ) : this(text, color) {
        demonstrateTextColorNormal = demonstrateTextColor
        demonstrateTextColorChecked = demonstrateTextColor
        demonstrateBorderColorNormal = demonstrateBorderColor
        demonstrateBorderColorChecked = demonstrateBorderColor
    }

    /**
     * The text colour is shared by both states, while the border has separate normal and checked
     * colours.
     */
    constructor(
        text: String?,
        color: Int,
        demonstrateTextColor: Int,
        demonstrateBorderColorNormal: Int,
        demonstrateBorderColorChecked: Int
    ) : this(text, color) {
        demonstrateTextColorNormal = demonstrateTextColor
        demonstrateTextColorChecked = demonstrateTextColor
        this.demonstrateBorderColorNormal = demonstrateBorderColorNormal
        this.demonstrateBorderColorChecked = demonstrateBorderColorChecked
    }

    constructor(
        text: String?,
        color: Int,
        demonstrateTextColorNormal: Int,
        demonstrateTextColorChecked: Int,
        demonstrateBorderColorNormal: Int,
        demonstrateBorderColorChecked: Int
    ) : this(text, color) {
        this.demonstrateTextColorNormal = demonstrateTextColorNormal
        this.demonstrateTextColorChecked = demonstrateTextColorChecked
        this.demonstrateBorderColorNormal = demonstrateBorderColorNormal
        this.demonstrateBorderColorChecked = demonstrateBorderColorChecked
    }

    /**
     * Items with the same colour are equal even when their labels differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColorItem

        if (color != other.color) return false

        return true
    }

    /**
     * Returns the colour alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return color
    }
}
