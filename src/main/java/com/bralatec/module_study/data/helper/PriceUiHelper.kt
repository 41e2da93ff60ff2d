/*
 * Returns a spannable copy of the text with each number colored in the app's accent color, or the
 * input unchanged when it is empty or an exception occurs.
 */
package com.bralatec.module_study.data.helper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.bralatec.module_study.R

import java.util.regex.Pattern

class PriceUiHelper {

    companion object {
        /**
         * For example, "Pay -3 or 4.25" colors both "-3" and "4.25". With includingUnit and unit
         * "kg", "12.5kg" colors only "12.5".
         */
        @JvmStatic
        fun markRedPrice(input: CharSequence?, includingUnit: Boolean = false, unit: String? = null): CharSequence? {
            if (TextUtils.isEmpty(input)) {
                return input
            }

            try {
                val inputSpannable = SpannableStringBuilder(input)
                val highlightColor = ContextCompat.getColor(Utils.getApp(), R.color.colorAccent)
                // The unit is placed into the regex as it is.
                val pattern = if (includingUnit && unit != null) "(-?\\d+(\\.\\d+)?)$unit" else "-?\\d+(\\.\\d+)?"
                val matcher = Pattern.compile(pattern).matcher(input)

                while (matcher.find()) {

                    var start = 0
                    var end = 0

                    // The plain pattern has one group, so the whole match is colored. The unit
                    // pattern has two groups, so only group 1 is colored, which leaves the unit
                    // uncolored.
                    if (matcher.groupCount() == 1) {
                        val matched = matcher.group()
                        start = matcher.start()
                        end = matcher.end()

                    } else {
                        //有多个分组时取第一个
                        val matched = matcher.group(1)
                        start = matcher.start(1)
                        end = matcher.end(1)
                    }

                    inputSpannable.setSpan(
                        ForegroundColorSpan(highlightColor), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                return inputSpannable
            } catch (e: Exception) {

            }

            // This is reached only when an exception was caught, so a failure returns the
            // uncolored input.
            return input
        }
    }

}
