/*
 * Builds SpannableStrings whose first line is indented far enough to leave room for a label drawn
 * in front of the description. The width is estimated as 10sp per label character plus a fixed
 * gap. Wrapped lines get no indent.
 */
package com.bralatec.module_video.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import com.blankj.utilcode.util.ConvertUtils

object TextUtil {

    fun getSpannableString(label: String, description: String): SpannableString {
        val spannableString = SpannableString(description)
        // For the label "abc", the indent is 3 × sp2px(10) + dp2px(10).
        val length: Int = label.length * ConvertUtils.sp2px(10f) + ConvertUtils.dp2px(10f)
        spannableString.setSpan(
            LeadingMarginSpan.Standard(length, 0),
            0,
            description.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
    fun getSpannableString(label: List<String>, description: String): SpannableString {
        val spannableString = SpannableString(description)
        // Each tag is counted with a leading "#" and its own 14dp gap. For ["a", "bc"], that is 5
        // × sp2px(10) + 2 × dp2px(14). An empty list gives no indent.
        val length: Int = label.sumOf { "#$it".length * ConvertUtils.sp2px(10f) + ConvertUtils.dp2px(14f) }
        spannableString.setSpan(
            LeadingMarginSpan.Standard(length, 0),
            0,
            description.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
