/*
 * Lets a host receive WebView page-finished, title, error and progress events, and decide on
 * overriding URL loads.
 */
package com.bralatec.module_study.helper.h5

import android.webkit.WebResourceRequest
import android.webkit.WebView

internal interface WebViewCallbackInternal  {
    fun onPageFinished(view: WebView, url: String?)

    fun onReceivePageTitle(view: WebView?, title: String?)

    fun onReceivePageError(view: WebView?, error: PageError)

    fun onProgressChanged(view: WebView, progress: Int)

    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
}
