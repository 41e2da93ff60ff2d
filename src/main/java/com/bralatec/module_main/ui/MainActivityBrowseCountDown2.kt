/*
 * Resumes BrowseCountDownManager when the app comes to the foreground and pauses it when the app
 * goes to the background.
 */
package com.bralatec.module_main.ui

import android.app.Activity

import com.blankj.utilcode.util.Utils
import com.bralatec.lib_common.common.BrowseCountDownManager

internal class MainActivityBrowseCountDown2 : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
        BrowseCountDownManager.resume()
    }

    override fun onBackground(activity: Activity?) {
        BrowseCountDownManager.pause()
    }
}
