/*
 * Builds price text as the unit followed by the number, with the number drawn 1.3 times larger.
 * The one-argument overload uses ¥ as the unit.
 */
package com.bralatec.module_study.helper

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import com.bralatec.lib_common.utils.NumberUtils

class CourseUiHelper {

    companion object {
        @JvmStatic
        fun formatPrice(rawPriceTextInput: String, unit: String): CharSequence {
            val rawPriceText = NumberUtils.castToIntegerStringIfNecessary(rawPriceTextInput)
            val priceSpannable = SpannableStringBuilder()
            priceSpannable.append(unit)
            priceSpannable.append(rawPriceText)
            // The span covers only the number. For unit "¥" and text "12" it runs from 1 to 3.
            // Text inserted at its start takes the span, and text inserted at its end does not.
            priceSpannable.setSpan(
                RelativeSizeSpan(1.3f),
                unit.length, unit.length + rawPriceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return priceSpannable
        }

        @JvmStatic
        fun formatPrice(rawPriceText: String): CharSequence {
            return formatPrice(rawPriceText, "¥")
        }
    }
}
