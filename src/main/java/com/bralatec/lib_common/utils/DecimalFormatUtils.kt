/*
 * Turns Float and Double values into display strings with a chosen number of decimals, and parses
 * strings back to Float with fallbacks. The top-level format and floatByString functions give Java
 * callers static call forms.
 */
package com.bralatec.lib_common.utils

import android.text.TextUtils
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * "#0.##" prints at most two decimals and drops trailing zeros (3.10 gives "3.1"), while "#0.00"
 * always prints two (3.1 gives "3.10").
 */
val decimalFormat0 = DecimalFormat("#0.##")
val decimalFormat1 = DecimalFormat("#0.0")
val decimalFormat2 = DecimalFormat("#0.00")

@JvmOverloads
fun Float?.format(decimal: Int = -1): String = this?.let {
    when (decimal) {
        -1 -> it.toString().subZeroAndDot()
        0 -> decimalFormat0.format(it)
        1 -> decimalFormat1.format(it)
        2 -> decimalFormat2.format(it)
        else -> {
            it.toString()
        }
    }
}.orEmpty()

@JvmOverloads
fun Double?.format(decimal: Int = -1): String = this?.let {
    when (decimal) {
        -1 -> it.toString().subZeroAndDot()
        0 -> decimalFormat0.format(it)
        1 -> decimalFormat1.format(it)
        2 -> decimalFormat2.format(it)
        else -> {
            it.toString()
        }
    }
}.orEmpty()

private fun String.subZeroAndDot(): String {
    // Example: 100.0 prints as "100.0", stripTrailingZeros turns it into 1E+2, and toPlainString
    // gives "100".
    val targetString = BigDecimal(this).stripTrailingZeros().toPlainString()
    return targetString
}

@JvmOverloads
fun String?.formatFloat(decimal: Int = -1): String = try {
    // A string that is not a number is returned unchanged, and null gives "".
    this?.toFloat().format(decimal)
} catch (e: Exception) {
    this.orEmpty()
}

fun String?.floatByString(): Float {
    // Null, empty and unparseable input all become 0.0f.
    val indexAmount: Float = if (TextUtils.isEmpty(this)) {
        0.0f
    } else {
        try {
            this?.toFloat() ?: 0.0f
        } catch (e: NumberFormatException) {
            0.0f
        }
    }
    return indexAmount
}

/**
 * The call form of [Float.format] (format(price, 0)); the JVM name keeps it apart from the extension.
 */
@JvmName("formatFloatValue")
fun format(value: Float?, decimal: Int = -1): String = value.format(decimal)

/**
 * The call form of [String.floatByString]; the JVM name keeps it apart from the extension.
 */
@JvmName("floatByStringValue")
fun floatByString(value: String?): Float = value.floatByString()
