/*
 * Callback that receives the views of an error or empty page once it is shown.
 */
package com.bralatec.lib_common.base

interface ErrorOrEmptyViewCallback {
    fun onStatusViewShown(view: ErrorOrEmptyView)
}
