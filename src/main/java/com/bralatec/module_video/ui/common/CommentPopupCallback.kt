/*
 * Receives the copy, translate, delete and dismiss actions of a comment popup for item T.
 */
package com.bralatec.module_video.ui.common

interface CommentPopupCallback<T> {
    fun onCopyClick(data: T)
    fun onTranslateClick(data: T)
    fun onDeleteClick(data: T)
    fun onPopupDismiss(data: T)
}
