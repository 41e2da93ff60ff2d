package com.bralatec.module_video.ui.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Groups the views of one keyword item so they can be resized together.
 * The root view must be an RLinearLayout, because the helper casts it.
 */
class KeywordView(val rootView: View, val textView: TextView, val imageView: ImageView, val spaceView: View)
