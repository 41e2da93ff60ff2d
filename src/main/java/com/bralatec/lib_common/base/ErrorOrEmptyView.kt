/*
 * Holds the views of a shown state page, with isErrorPage telling error from empty.
 */
package com.bralatec.lib_common.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ErrorOrEmptyView(
    val isErrorPage: Boolean,
    val root: View,
    val titleView: TextView?,
    val iconView: ImageView?,
    val buttonView: View?
)
