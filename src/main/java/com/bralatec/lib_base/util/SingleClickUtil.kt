package com.bralatec.lib_base.util

import android.view.View

/**
 * Java entry to the single-click helpers in Views.kt: a click is dropped when it comes within the
 * interval after the last accepted one (shared by the whole page by default).
 */
object SingleClickUtil {

    private const val SINGLE_CLICK_INTERVAL = 500

    @JvmStatic
    fun getSingleClickInterval(): Int = SINGLE_CLICK_INTERVAL

    @JvmStatic
    @JvmOverloads
    fun onSingleClick(
        view: View,
        listener: View.OnClickListener,
        interval: Int = getSingleClickInterval(),
        isShareSingleClick: Boolean = true
    ) {
        view.onSingleClick(interval, isShareSingleClick, listener)
    }
}
