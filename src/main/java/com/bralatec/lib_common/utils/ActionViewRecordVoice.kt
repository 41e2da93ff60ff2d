/*
 * Groups a root view, two text views, an image view and a ring view into one holder.
 */
package com.bralatec.lib_common.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ActionViewRecordVoice(
    val rootView: View,
    val textView: TextView,
    val imageView: ImageView,
    val textHintView: TextView,
    val ringView: View
)
