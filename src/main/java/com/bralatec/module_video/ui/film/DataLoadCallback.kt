/*
 * Single-method callback that is handed a flag telling whether the loaded data came back empty.
 */
package com.bralatec.module_video.ui.film

interface DataLoadCallback {

    fun onDataLoaded(isEmpty: Boolean)
}
