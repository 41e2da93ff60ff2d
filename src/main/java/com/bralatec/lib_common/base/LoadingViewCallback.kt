/*
 * Lets callers adjust the loading page's views once it is shown.
 */
package com.bralatec.lib_common.base

interface LoadingViewCallback {

    fun onLoadingViewShown(loadingView: LoadingView)
}
