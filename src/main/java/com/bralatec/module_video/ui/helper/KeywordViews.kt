package com.bralatec.module_video.ui.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The root view must be an RLinearLayout, because the helper casts it.
 */
class KeywordView(
    val rootView: View,
    val imageView: ImageView,
    val spaceView: View,
    val textView: TextView
)
