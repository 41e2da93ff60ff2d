/*
 * Converts dp to px by screen density; the added 0.5 rounds once a caller truncates to Int.
 */
package com.bralatec.module_video.widget.clip

import android.content.Context

fun dip2px(context: Context, dipValue: Float): Float {
    return dipValue * context.applicationContext.resources.displayMetrics.density + 0.5f
}
