/*
 * Supplies the ColorItem palette and a check for its default entry. buildColorList returns a new
 * mutable list of 31 labelled items on each call, with DEFAULT_COLOR first. Colors are Longs with
 * the alpha byte on top, and ColorsAdapter narrows them to Int for drawing.
 */
package com.bralatec.lib_base.common.notes.ui.data

class Helper {
    companion object {
        /**
         * Only the first entry of buildColorList uses this value, so isSettingsDefault is true
         * just for that entry.
         */
        const val DEFAULT_COLOR = 0xFF666666L

        fun isSettingsDefault(style: ColorItem): Boolean {
            // The match is by color alone; the label is ignored.
            return style.color == DEFAULT_COLOR
        }

        @JvmStatic
        fun buildColorList(): List<ColorItem> {
            val colorList = mutableListOf<ColorItem>()

            // Labels repeat, and several entries share one color, e.g. the five 0xFFB695EC rows.
            // Anything keyed on color, such as ColorsAdapter.isItemEqual, counts those entries as
            // equal.
            colorList.add(ColorItem("森林绿", DEFAULT_COLOR))
            colorList.add(ColorItem("森林绿", 0xFF4FD9AF))
            colorList.add(ColorItem("松石蓝", 0xFF1CDCD7))
            colorList.add(ColorItem("松石蓝", 0xFF2CDCD7))
            colorList.add(ColorItem("松石蓝", 0xFF3CDCD7))
            colorList.add(ColorItem("松石蓝", 0xFF4CDCD7))
            colorList.add(ColorItem("柠檬黄", 0xFFECD849))
            colorList.add(ColorItem("喜庆红", 0xFFC70058))
            colorList.add(ColorItem("活力橙", 0xFFFF613B))
            colorList.add(ColorItem("初恋粉", 0xFFE98BB8))
            colorList.add(ColorItem("神秘紫", 0xFFB695EC))
            colorList.add(ColorItem("神秘紫", 0xFFB695EC))
            colorList.add(ColorItem("神秘紫", 0xFFB695EC))
            colorList.add(ColorItem("神秘紫", 0xFFB695EC))
            colorList.add(ColorItem("神秘紫", 0xFFB695EC))

            colorList.add(ColorItem("柠檬黄", 0xFFECD849))
            colorList.add(ColorItem("喜庆红", 0xFFC71058))
            colorList.add(ColorItem("柠檬黄", 0xFFEC2849))
            colorList.add(ColorItem("喜庆红", 0xFFC73058))
            colorList.add(ColorItem("柠檬黄", 0xFFEC4849))
            colorList.add(ColorItem("喜庆红", 0xFFC75058))

            colorList.add(ColorItem("喜庆红", 0xFFC76058))
            colorList.add(ColorItem("喜庆红", 0xFFC77058))
            colorList.add(ColorItem("喜庆红", 0xFFC78058))
            colorList.add(ColorItem("喜庆红", 0xFFC79058))
            colorList.add(ColorItem("喜庆红", 0xFFC7A058))
            colorList.add(ColorItem("喜庆红", 0xFFC7B058))
            colorList.add(ColorItem("喜庆红", 0xFFC7C058))
            colorList.add(ColorItem("喜庆红", 0xFFC7D058))
            colorList.add(ColorItem("喜庆红", 0xFFC7E058))
            colorList.add(ColorItem("喜庆红", 0xFFC7F058))

            return colorList
        }

    }
}
