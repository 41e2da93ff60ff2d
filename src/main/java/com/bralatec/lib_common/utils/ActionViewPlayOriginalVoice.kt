/*
 * Groups a root view with its text and image child views as one holder.
 */
package com.bralatec.lib_common.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ActionViewPlayOriginalVoice(
    val rootView: View,
    val textView: TextView,
    val imageView: ImageView
)
