/*
 * Holds the loading page's views for a LoadingViewCallback.
 */
package com.bralatec.lib_common.base

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

class LoadingView(val root: View, val titleView: TextView?, val progressBar: ProgressBar?)
