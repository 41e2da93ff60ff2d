/*
 * Describes a subtitle style (colours, edge type, text size and typeface) and supplies factories
 * for the default style and for the option lists a settings screen can show. Edge types are plain
 * integers from 0 to 4 that other classes compare against these constants. The style is a mutable
 * holder, which the global setting object updates in place.
 */
package com.bralatec.lib_player.subtitle

import android.graphics.Typeface
import android.os.Build
import java.io.Serializable
import kotlin.math.min

class SubtitleStyleSetting : Serializable {

    companion object {
        const val EDGE_TYPE_NONE = 0
        const val EDGE_TYPE_OUTLINE = 1
        const val EDGE_TYPE_DROP_SHADOW = 2
        const val EDGE_TYPE_RAISED = 3
        const val EDGE_TYPE_DEPRESSED = 4

        const val ENGLISH_CHINESE_DIFF = 1.5f

        /**
         * A negative weight, or an SDK below P, falls back to the style-only create. Otherwise the
         * weight is capped at 1000 and the italic bit is taken from style, so weight 1200 with
         * ITALIC gives weight 1000, italic.
         */
        @JvmStatic
        fun resolveStyleAndSetTypeface(typeface: Typeface, style: Int, weight: Int): Typeface {
            return if (weight >= 0) {
                val adjustedWeight = min(weight, 1000)
                val italic = (style and Typeface.ITALIC) != 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(typeface, adjustedWeight, italic)
                } else {
                    Typeface.create(typeface, style)
                }
            } else {
                Typeface.create(typeface, style)
            }
        }

        /**
         * Only the foreground colour and text size are compared, so a style with the default
         * values for these two counts as default even if its edge or background differs. The size
         * check is an exact float match against 13.0f.
         */
        fun isSettingsDefault(style: SubtitleStyleSetting): Boolean {
            return style.foregroundColor == -0x1 && style.textSize == 13.0f
        }

        @JvmStatic
        fun createDefault(): SubtitleStyleSetting {
            val style = SubtitleStyleSetting()
            style.foregroundColor = -0x1
            style.backgroundColor = -0x1000000
            style.edgeType = EDGE_TYPE_NONE
            style.edgeColor = 0
            style.textSize = 13.0f
            style.typeface = null
            return style
        }

        @JvmStatic
        fun buildTextSizeList(): List<TextSizeItem> {
            val list = ArrayList<TextSizeItem>()
            list.add(TextSizeItem("小", 8f))
            list.add(TextSizeItem("标准", 13f))
            list.add(TextSizeItem("大", 18f))
            list.add(TextSizeItem("超大", 23f))
            return list
        }

        @JvmStatic
        fun buildColorList(isLightStyle: Boolean): List<ColorItem> {
            val list = ArrayList<ColorItem>()
            if (isLightStyle) {
                list.add(
                    ColorItem(
                        "默认白",
                        -0x1,
                        0xFF999999.toInt(),
                        0xFF666666.toInt(),
                        0xFFCCCCCC.toInt(),
                        0xFFFF7385.toInt(),
                    )
                )
            } else {
                list.add(ColorItem("默认白", -0x1, -0x1, -0x1, -0x1, 0xFFFF7385.toInt()))
            }
            list.add(
                ColorItem("森林绿", -11544145)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )
            list.add(
                ColorItem("松石蓝", -14885673)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )
            list.add(
                ColorItem("柠檬黄", -1255351)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )
            list.add(
                ColorItem("喜庆红", -3735464)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )
            list.add(
                ColorItem("活力橙", -40645)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )

            list.add(
                ColorItem("初恋粉", -1471560)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )
            list.add(
                ColorItem("神秘紫", -4811284)
                    .apply {
                        demonstrateTextColorNormal = color
                        demonstrateTextColorChecked = color
                        demonstrateBorderColorNormal = color
                        demonstrateBorderColorChecked = 0xFFFF7385.toInt()
                    }
            )
            return list
        }
    }

    /**
     * These initial values apply to styles built without createDefault. The text size of -1.0f
     * differs from the default 13.0f.
     */
    var foregroundColor: Int = -0x1
    var backgroundColor: Int = -0x1000000
    var edgeType: Int = 0
    var edgeColor: Int = 0
    var textSize: Float = -1.0f
    var typeface: Typeface? = null
}
