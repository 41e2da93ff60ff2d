/*
 * Callback pair for entering and leaving a web page's custom full-screen view.
 */
package com.bralatec.module_study.helper.h5

import android.view.View
import android.webkit.WebChromeClient

interface CustomViewCallbackInternal {

    fun onShowCustomView(view : View?, callback : WebChromeClient.CustomViewCallback?)

    fun onHideCustomView()
}
