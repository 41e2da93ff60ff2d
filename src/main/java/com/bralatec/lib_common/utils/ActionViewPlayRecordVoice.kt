/*
 * Groups a root view with its text view, image view and RingView, so callers can pass them
 * together.
 */
package com.bralatec.lib_common.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralatec.lib_common.widget.RingView

class ActionViewPlayRecordVoice(
    val rootView: View,
    val textView: TextView,
    val imageView: ImageView,
    val ringView: RingView
)
