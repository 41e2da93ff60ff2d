/*
 * Colors every case-insensitive occurrence of a keyword in the text with the app's accent color,
 * and returns either a styled copy or the input unchanged.
 */
package com.bralatec.module_study.activity.qa

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.bralatec.module_study.R

import java.util.regex.Pattern

internal fun highLightKeywordText(input: CharSequence?, 
                         keyword: String?): CharSequence? {

    if (TextUtils.isEmpty(input) || TextUtils.isEmpty(keyword)) {
        return input
    }

    return try {
        val content = SpannableStringBuilder(input)
        val color = ContextCompat.getColor(Utils.getApp(), R.color.colorAccent)
        // Pattern.quote makes the keyword match literally, so characters like . or + are not read
        // as regex syntax. For example, "pass" in "Reset Password" colors indices 6 to 10.
        val regex = Pattern.compile(Pattern.quote(keyword!!), Pattern.CASE_INSENSITIVE)
        val matcher = regex.matcher(input)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            content.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        content

    } catch (ignore: Exception) {
        // Any failure falls back to the plain input instead of throwing.
        input
    }
}
