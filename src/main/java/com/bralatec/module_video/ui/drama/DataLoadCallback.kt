/*
 * Callback reporting that a data load finished and whether it was empty.
 */
package com.bralatec.module_video.ui.drama

interface DataLoadCallback {
    fun onDataLoaded(isEmpty: Boolean)
}
