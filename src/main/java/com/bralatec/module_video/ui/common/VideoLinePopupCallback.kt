/*
 * Receives the copy, share, sync and dismiss actions of a line popup for item T.
 */
package com.bralatec.module_video.ui.common

interface VideoLinePopupCallback<T> {

    fun onCopyClick(data: T)
    fun onShareClick(data: T)
    fun onSynClick(data: T)
    fun onPopupDismiss(data: T)
}
