/*
 * Rewrites inline CSS colours written as rgb(r, g, b) into hex, so "color: rgb(255, 0, 16);"
 * becomes "color:#FF0010;". fixRGBColor runs fixColorInner up to twice, once with a color pattern
 * and once with a background pattern, and the second pass works on the output of the first. The
 * two passes share one replacement list. Each pass records match spans with their new text, then
 * rebuilds the string around them.
 */
package com.bralatec.lib_common.utils

import android.util.Log
import com.bralatec.lib_base.bean.common.Tuple3
import java.util.Locale
import java.util.regex.Pattern

class HtmlUtils {

    companion object {
        @JvmStatic
        fun fixRGBColor(inputValue: String): String {
            if (inputValue.isEmpty()) {
                return inputValue
            }

            // Any exception from either pass discards both passes, and the input comes back
            // unchanged. A match with fewer than three numbers or a non-numeric part causes such
            // an exception.
            try {
                val replaceList = ArrayList<Tuple3<Int, Int, String>>()
                var tempValue = inputValue

                if (tempValue.contains("color")) {
                    tempValue = fixColorInner(tempValue,"color\\s*:\\s*rgb\\(((\\d|\\s|,)*)\\);?", false, replaceList)
                }

                if (tempValue.contains("background")) {
                    tempValue = fixColorInner(tempValue,"background(?:-color)?\\s*:\\s*rgb\\(((\\d|\\s|,)*)\\);?", true, replaceList)
                }

                return tempValue
            } catch (e: Exception) {
                Log.e("HtmlUtils", "fixColor error", e)
            }

            return inputValue
        }

        private fun fixColorInner(
            input: String,
            patternText: String,
            isBackground: Boolean,
            replaceList: MutableList<Tuple3<Int, Int, String>>
        ): String {

            // The list is shared between passes, so spans left from an earlier pass would point
            // into a different string.
            replaceList.clear()

            val pattern = Pattern.compile(patternText)
            val matcher = pattern.matcher(input)

            while (matcher.find()) {
                val colorString: String = matcher.group(1)!!
                val result: String = if (isBackground) {
                    String.format("background-color:%s;", toHex(colorString))
                } else {
                    String.format("color:%s;", toHex(colorString))
                }

                // find reports spans in ascending, non-overlapping order, and the rebuild loop
                // below relies on that order.
                replaceList.add(Tuple3(matcher.start(0), matcher.end(0), result))
            }

            val builder = StringBuilder()

            // -1 marks that nothing matched, so the input is appended whole. Otherwise this holds
            // the end of the last replaced span.
            var startIndex = -1

            for (replaceInfo in replaceList) {
               val replaceStart = replaceInfo.first
               val replaceEnd = replaceInfo.second

               if (startIndex == -1) {
                   startIndex = 0
               }

                builder.append(input, startIndex, replaceStart)
                builder.append(replaceInfo.third)

                startIndex = replaceEnd
            }

            if (startIndex == -1) {
                builder.append(input)
            } else if (startIndex < input.length) {
                builder.append(input, startIndex, input.length)
            }

            return builder.toString()
        }

        private fun toHex(text: String): String {
            // Trailing empty parts are dropped, so "1,2,3," still yields three values. Only the
            // first three values are read.
            val rgbValues = text.split(",".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()

            val r = rgbValues[0].trim().toInt()
            val g = rgbValues[1].trim().toInt()
            val b = rgbValues[2].trim { it <= ' ' }.toInt()
            return toHex(r, g, b)
        }

        private fun toHex(r: Int, g: Int, b: Int): String {
            return "#" + toBrowserHexValue(r) + toBrowserHexValue(g) + toBrowserHexValue(b)
        }

        private fun toBrowserHexValue(number: Int): String {
            // Masking with 0xFF keeps only the low byte, so 256 becomes "00". Single digits are
            // zero-padded, so 10 gives "0A".
            val builder = StringBuilder(Integer.toHexString(number and 0xFF))
            while (builder.length < 2) {
                builder.insert(0, "0")
            }
            return builder.toString().uppercase(Locale.getDefault())
        }
    }
}
